/*
 * Dialog that owns one progress dialog, created lazily on the first showProgress call and then
 * reused, so repeated show and hide calls toggle the same spinner.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;

public class CommonDialog extends Dialog {
    public ProgressDialog progressDialog;

    public CommonDialog(Context context) {
        super(context);
    }


    public void showProgress(Context context) {
        // The context is used only for this first creation; later calls ignore it.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(context);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

}
