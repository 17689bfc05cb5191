package com.pelvonix.ExpressTruckTax.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;

/**
 * Asks where the signed Form 8453-EX comes from: "Take a photo" calls onYesSelected (camera),
 * "Choose from gallery" calls onNoSelected. The close icon only closes the dialog.
 */
public class UploadSigned8453ExDialog extends DialogFragment {

    private Context mContext;
    private AlertDialogInterface alertDialogInterface;

    public UploadSigned8453ExDialog() {
    }

    public UploadSigned8453ExDialog(Context mContext, AlertDialogInterface alertDialogInterface) {
        this.mContext = mContext;
        this.alertDialogInterface = alertDialogInterface;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = mContext != null ? mContext : requireActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_signed_8453ex, null, false);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        view.findViewById(R.id.uploadSignedClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.uploadSignedCamera).setOnClickListener(v -> {
            dismiss();
            if (alertDialogInterface != null) {
                alertDialogInterface.onYesSelected();
            }
        });
        view.findViewById(R.id.uploadSignedGallery).setOnClickListener(v -> {
            dismiss();
            if (alertDialogInterface != null) {
                alertDialogInterface.onNoSelected();
            }
        });
        return dialog;
    }
}
