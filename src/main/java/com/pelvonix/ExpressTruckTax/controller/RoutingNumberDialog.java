/*
 * Shows a guide text in a borderless dialog with a close icon. onCreateDialog builds a title-less,
 * transparent, wrap-content window, and onCreateView fills it from the routing_number_dialog
 * layout, where links in the text respond to taps and the close icon dismisses the dialog.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;

public class RoutingNumberDialog extends DialogFragment {
    private TextView guideText;
    private View mView;
    private Context mContext;
    private ImageView closeImg;

    public RoutingNumberDialog() {
    }

    /**
     * The context is kept for onCreateDialog, which builds the Dialog with it; the no-arg path
     * leaves it null.
     */
    @SuppressLint("ValidFragment")
    public RoutingNumberDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Detaches a view kept from an earlier call, so it is not left attached to an old parent
        // when a new one is inflated.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) parent.removeView(mView);
        }

        try {
            mView = inflater.inflate(R.layout.routing_number_dialog, container, false);
            initialization();
            setOnClickListener();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return mView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnClickListener() {
        closeImg.setOnClickListener(view -> dismiss());
    }

    private void initialization() {
        guideText = mView.findViewById(R.id.guideText);
        closeImg = mView.findViewById(R.id.closeImg);
        // LinkMovementMethod makes links in guideText respond to taps.
        guideText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty layout is only initial content for the window; the view returned by
        // onCreateView is what the dialog finally shows.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(linearLayout);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
