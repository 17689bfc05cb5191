/*
 * Shows a dialog with no title bar, sized to its content and with a transparent background. Its
 * button only dismisses it, and tapping outside also closes it.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

public class SupportDialog extends CommonDialog{

	private Button btnGoToDashboard;
	private Context mContext;

	public SupportDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is why
		// this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_dialog_support);
		setCanceledOnTouchOutside(true);
		this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setBackgroundDrawableResource(R.color.transparent);
		initialize();
		// Must follow initialize(), because the listener is attached to the button found there.
		onClick();
	}

	private void initialize(){
		btnGoToDashboard = (Button)findViewById(R.id.btnGoToDashboard);
	}

	private void onClick(){
		btnGoToDashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}


}
