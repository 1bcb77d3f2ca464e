// Stands in for appcompat's SearchView: the framework SearchView with the app's query listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Appcompat's SearchView extends LinearLayoutCompat; this one is the framework widget itself.
 */
public class SearchView extends android.widget.SearchView {

    /**
     * The query callbacks: a on submit, b on every change of the text. True means handled.
     */
    public interface OnQueryTextListener {
        boolean a(String query);

        boolean b(String newText);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }
}
