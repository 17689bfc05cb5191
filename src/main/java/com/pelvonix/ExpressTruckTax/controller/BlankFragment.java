/*
 * A fragment that shows only the fragment_blank layout and holds no other state or behavior.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;

public class BlankFragment extends Fragment{

    private View view;
    public BlankFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_blank, container, false);

        return view;
    }

}
