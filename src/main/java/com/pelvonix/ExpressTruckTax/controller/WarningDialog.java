/*
 * Shows a yes/no warning as a dialog fragment and reports the choice through AlertDialogInterface.
 * onCreateDialog supplies a bare Dialog with no title and a transparent background, built on the
 * context given to the constructor. onCreateView then inflates the warning layout into it, looks
 * up the close image and both buttons, and wires their clicks. Yes and No call the matching
 * callback when one was given, then dismiss; the close image only dismisses.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;

public class WarningDialog extends DialogFragment {

    private Context mContext;
    private View mView;
    private ImageView closeImg;
    private AnyButton yesBtn, noBtn;
    private AlertDialogInterface alertDialogInterface;

    /**
     * Leaves the context and callback null; with no callback the Yes and No buttons only dismiss.
     */
    public WarningDialog() {
    }

    public WarningDialog(Context mContext, AlertDialogInterface alertDialogInterface) {
        this.mContext = mContext;
        this.alertDialogInterface = alertDialogInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A view kept from an earlier call is detached from its old parent before a freshly
        // inflated one replaces it.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        try {
            // attachToRoot is false because the fragment itself adds the returned view to the
            // dialog; if inflation throws, the previous mView, possibly null, is returned.
            mView = inflater.inflate(R.layout.warning_dialog, container, false);
            initialization();
            setOnClickListener();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return mView;
    }

    private void setOnClickListener() {
        closeImg.setOnClickListener(view -> dismiss());
        noBtn.setOnClickListener(view -> {
            if (alertDialogInterface != null) {
                alertDialogInterface.onNoSelected();
            }
            dismiss();
        });
        yesBtn.setOnClickListener(view -> {
            if (alertDialogInterface != null) {
                alertDialogInterface.onYesSelected();
            }
            dismiss();
        });
    }

    private void initialization() {
        closeImg = mView.findViewById(R.id.closeImg);
        noBtn = mView.findViewById(R.id.noBtn);
        yesBtn = mView.findViewById(R.id.yesBtn);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        // A transparent window sized to wrap its content lets the inflated layout's own background
        // and size decide what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

}
