/*
 * Slide fragment that inflates stamped_fragment_mobile; tapping its text view cancels the shared
 * static timer in ViewPagerStyle1Activity when one exists.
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

public class StampedFragmentMobile extends Fragment {

    public static Fragment newInstance(Context context) {
        StampedFragmentMobile f = new StampedFragmentMobile();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so no container applies the layout parameters declared on the
        // root view.
        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.stamped_fragment_mobile, null);

        TextView slideTextButton = (TextView) root.findViewById(R.id.textView1stamped);

        slideTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers the case where no timer has been started yet.
                if (ViewPagerStyle1Activity.timer != null) {
                    ViewPagerStyle1Activity.timer.cancel();
                }
            }
        });

        return root;
    }
}
