/*
 * Offers two sources for the signed form and forwards the choice to the AlertDialogInterface given
 * at construction. Each choice button first dismisses the dialog and then calls its callback. With
 * no callback, as after recreation through the empty constructor, the buttons only close the
 * dialog.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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

    /**
     * Needed for recreation by the framework; mContext and alertDialogInterface then stay null, so
     * the context falls back to the host activity.
     */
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
        // Inflated with no parent because CommonAlertDialog.plainDialog places the view in its own
        // window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_signed_8453ex, null, false);
        Dialog dialog = CommonAlertDialog.plainDialog(context, view);

        view.findViewById(R.id.uploadSignedClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.uploadSignedCamera).setOnClickListener(v -> {
            // Dismissed before the callback runs, so the dialog is already closing when the camera
            // or gallery step starts.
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
