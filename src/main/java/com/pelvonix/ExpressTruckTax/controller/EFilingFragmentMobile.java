/*
 * Inflates the e-filing layout; tapping its text view cancels the static timer held by
 * ViewPagerStyle1Activity when that timer exists.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;

public class EFilingFragmentMobile extends Fragment {

    /**
     * The context argument is not used; the fragment is created with no arguments.
     */
    public static Fragment newInstance(Context context) {
        EFilingFragmentMobile f = new EFilingFragmentMobile();

        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.efiling_fragment_mobile, null);

        final TextView text1 = (TextView) root.findViewById(R.id.textView1efiling);


        text1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stop the pager's auto-advance timer
                if(ViewPagerStyle1Activity.timer!=null) {
                    ViewPagerStyle1Activity.timer.cancel();
                }
            }
        });

        return root;
    }

}
