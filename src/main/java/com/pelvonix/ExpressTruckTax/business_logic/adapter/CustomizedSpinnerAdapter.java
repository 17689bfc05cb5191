/*
 * Supplies spinner items from a list of strings. Each drop-down entry is drawn from the
 * spinnerlayout row, with the string placed in its text1spinner view. The closed spinner view is
 * left to ArrayAdapter and the resource ids given to the constructor.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;

import java.util.ArrayList;

/**
 * Adapter to customize the spinner
 */
public class CustomizedSpinnerAdapter extends ArrayAdapter<String> {
    private Activity context;
    ArrayList<String> data = new ArrayList<String>();
    TypeFaceClass typeFaceClass;

    public CustomizedSpinnerAdapter(Activity context, int resource, int textViewResourceId, ArrayList<String> data) {
        super(context, resource, textViewResourceId, data);
        this.context = context;
        this.data = data;
        typeFaceClass = new TypeFaceClass(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Inflated against parent without attaching, so the row takes the parent's layout
            // params. Recycled rows are reused as they are.
            convertView = context.getLayoutInflater().inflate(R.layout.spinnerlayout, parent, false);
        }
        String temp = data.get(position);

        // A null entry leaves whatever text the recycled row showed before.
        if (temp != null) {
            TextView main_text = (TextView) convertView
                    .findViewById(R.id.text1spinner);
            main_text.setText(temp);

        }

        return convertView;
    }

}
