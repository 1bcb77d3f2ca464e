// Stands in for ButterKnife's DebouncingOnClickListener: the click listener of generated binders.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    /**
     * False from a handled tap until the main thread has finished with it, so a quick second tap
     * (which would e.g. open a screen twice) is dropped.
     */
    private boolean enabled = true;
    /**
     * enabled is per listener here; ButterKnife's is static, shared by all its listeners.
     */
    private final Runnable enableAgain = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Posted to the main looper rather than through v.post, which never runs for a view
            // that is detached meanwhile.
            new Handler(Looper.getMainLooper()).post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
