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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;

/**
 * The app's two-button alert. The positive button calls onYesSelected and the negative one
 * onNoSelected; either closes the dialog first. An empty negative text hides that button, and an
 * empty title hides the title line.
 * The flag tells an informational alert (true) from a question (false): an informational alert
 * may also be closed with Back or a touch outside it, which calls neither method; a question
 * stays until one of its buttons is chosen.
 */
public class CommonAlertDialog extends DialogFragment {

    private Context mContext;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean isInformation;
    private AlertDialogInterface alertDialogInterface;

    public CommonAlertDialog() {
    }

    public CommonAlertDialog(Context mContext, String title, String message, String positiveText, String negativeText, boolean isInformation, AlertDialogInterface alertDialogInterface) {
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.isInformation = isInformation;
        this.alertDialogInterface = alertDialogInterface;
        setCancelable(isInformation);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = mContext != null ? mContext : requireActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null, false);
        Dialog dialog = plainDialog(context, view);
        dialog.setCanceledOnTouchOutside(isInformation);

        TextView titleView = view.findViewById(R.id.commonAlertTitle);
        TextView messageView = view.findViewById(R.id.commonAlertMessage);
        AnyButton positiveButton = view.findViewById(R.id.commonAlertPositive);
        AnyButton negativeButton = view.findViewById(R.id.commonAlertNegative);

        if (hasText(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message != null ? message : "");
        positiveButton.setText(positiveText != null ? positiveText : "Ok");
        if (hasText(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(v -> {
            dismiss();
            if (alertDialogInterface != null) {
                alertDialogInterface.onYesSelected();
            }
        });
        negativeButton.setOnClickListener(v -> {
            dismiss();
            if (alertDialogInterface != null) {
                alertDialogInterface.onNoSelected();
            }
        });
        return dialog;
    }

    /**
     * A dialog without a title that shows the given view across the screen's width on a
     * transparent window, as the app's own dialogs in this package are shown.
     */
    static Dialog plainDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
