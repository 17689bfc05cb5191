/*
 * A no-title dialog with an ok button and a close icon, sized by AndroidDeviceInfo.getDeviceType.
 * onCreate sets up the window and then calls initialization, which finds the views and attaches
 * one shared ClickableSpan to part of two string resources. onClickListener runs only after that,
 * because it needs the views already found. A tap on either linked span opens a fixed web page in
 * a browser.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

public class AfterTransmitPopUpDialog extends CommonDialog {

    private AnyTextView titleTv, payOnlineTv;
    private AnyButton okBtn;
    private ClickableSpan clickableSpan;
    private SpannableString payOnlineString, titleString;
    private ImageView close_dialog;
    private Context mContext;

    public AfterTransmitPopUpDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.after_transmit_pop_up_dialog);
        // Only the ok button or the close icon closes it; a tap outside the window does not.
        setCanceledOnTouchOutside(false);

        if (AndroidDeviceInfo.getDeviceType())
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Replaces the default window background with the transparent color resource.
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        initialization();
        onClickListener();

    }

    private void onClickListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initialization() {
        close_dialog = (ImageView) findViewById(R.id.close_dialog);
        titleTv = (AnyTextView) findViewById(R.id.titleTv);
        payOnlineTv = (AnyTextView) findViewById(R.id.payOnlineTv);
        okBtn = (AnyButton) findViewById(R.id.okBtn);


        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Prefer Chrome, fall back to any browser
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://officialpayments.com/index.jsp/"));
                launchBrowser.setPackage("com.android.chrome");
                try {
                    mContext.startActivity(launchBrowser);
                } catch (ActivityNotFoundException ex) {
                    // With no activity for the pinned package, the package is cleared and the
                    // start is retried, so the system resolves any handler. A second failure
                    // propagates out of onClick.
                    launchBrowser.setPackage(null);
                    mContext.startActivity(launchBrowser);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling of ClickableSpan and changes only the color, to
                // the blue resource.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.blue));
            }
        };

        payOnlineString = new SpannableString(mContext.getResources().getString(R.string.to_pay_online));
        // Offsets 15 to 25 are character positions in the string resource. That text must hold at
        // least 25 characters, or setSpan throws an IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE
        // keeps text added at either edge outside the link.
        payOnlineString.setSpan(clickableSpan, 15, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOnlineTv.setText(payOnlineString);
        // LinkMovementMethod sends taps on the span to its onClick; without it the text would only
        // be colored.
        payOnlineTv.setMovementMethod(LinkMovementMethod.getInstance());


        titleString = new SpannableString(mContext.getResources().getString(R.string.you_choose_to_pay_your));
        // The same span object serves both strings; this range needs the title text to hold at
        // least 92 characters.
        titleString.setSpan(clickableSpan, 72, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(titleString);
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
