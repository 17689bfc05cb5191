/*
 * Inflates the mobile tax layout. Tapping textView1tax cancels ViewPagerStyle1Activity's shared
 * static timer when one exists. newInstance ignores its Context argument.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;

@SuppressLint("ValidFragment")
public class TaxFragmentMobile extends Fragment {
	
	public static Fragment newInstance(Context context) {
		TaxFragmentMobile f = new TaxFragmentMobile();
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout_* attributes are not applied. The
		// caller's container decides its layout.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.tax_fragment_mobile, null);
		
		TextView tax1 = root.findViewById(R.id.textView1tax);
		tax1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The timer is static and shared, so a null check guards against no timer having
				// been started.
				if (ViewPagerStyle1Activity.timer != null)
				ViewPagerStyle1Activity.timer.cancel();
			}
		});
		
		return root;
	}
}
