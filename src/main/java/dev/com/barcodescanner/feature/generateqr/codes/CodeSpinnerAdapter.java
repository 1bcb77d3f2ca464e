/*
 * Adapts a list of CodeItem pairs for a spinner. getCount reports the list size, and getView
 * inflates one row for each position, filling its code and note text views from the item at that
 * position. The list is kept as passed to the constructor, so the adapter reads whatever that list
 * holds at the time each row is drawn.
 */
package dev.com.barcodescanner.feature.generateqr.codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.com.qrcodefastest.R;

import java.util.ArrayList;

public class CodeSpinnerAdapter extends BaseAdapter {

    private Context context;

    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up in
     * getCount and getView.
     */
    private ArrayList<CodeItem> codes;

    public CodeSpinnerAdapter(Context context, ArrayList<CodeItem> ccodes) {
        this.context = context;
        this.codes = ccodes;
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call with a null parent, and convertView is not reused.
        view = inflater.inflate(R.layout.item_spinner_code, null);

        TextView txtcode = view.findViewById(R.id.txt_code);
        TextView txtnote = view.findViewById(R.id.txt_note);

        // position must lie from 0 to size minus 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        CodeItem codeItem = codes.get(position);


        txtcode.setText(codeItem.getCode());
        txtnote.setText(codeItem.getNote());

        return view;
    }
}
