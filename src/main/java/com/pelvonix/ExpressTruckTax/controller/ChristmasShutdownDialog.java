/*
 * Shows a dialog whose message is HTML text taken from SharedPrefernceValues.mGetChristmasDayText,
 * with tappable links. The isFromAfterTransmit flag picks one of two forms. When it is false, both
 * the Yes and No buttons show, and the dialog cannot be cancelled with Back or by touching outside
 * it. When it is true, both buttons are hidden and a close icon in the toolbar dismisses the
 * dialog. Yes dismisses the dialog and then calls the PopupClickListener's onYesClickListener.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

public class ChristmasShutdownDialog extends Dialog {

    private Context mContext;
    private Toolbar toolbar;
    private AnyTextView christmasShutdownLbl, noBtn, yesBtn;
    private PopupClickListener popupClickListener;
    /**
     * Set at construction and read in onCreate and init, so it fixes the dialog's form for its
     * whole life.
     */
    private boolean isFromAfterTransmit;

    public ChristmasShutdownDialog(Context context, PopupClickListener registerEtftNowListener, boolean isFromAfterTransmit) {
        super(context);
        this.mContext = context;
        this.popupClickListener = registerEtftNowListener;
        this.isFromAfterTransmit = isFromAfterTransmit;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, which is why it comes first; Android
        // throws if a window feature is requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_christmas_shutdown);

        // The window is stretched to fill the screen in both directions only when getDeviceType
        // returns false; otherwise the default dialog size stays.
        if (!AndroidDeviceInfo.getDeviceType()) {
            getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        }
        // The transparent window background leaves only what the layout itself draws visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (!isFromAfterTransmit) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        init();
        setOnClickListener();
    }

    private void init() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        christmasShutdownLbl = (AnyTextView) findViewById(R.id.christmasShutdownLbl);
        noBtn = (AnyTextView) findViewById(R.id.noBtn);
        yesBtn = (AnyTextView) findViewById(R.id.yesBtn);

        christmasShutdownLbl.setText(Html.fromHtml(Util.validateString(SharedPrefernceValues.mGetChristmasDayText())));
        // LinkMovementMethod makes the links in the parsed HTML respond to taps.
        christmasShutdownLbl.setMovementMethod(LinkMovementMethod.getInstance());

        toolbar.setTitle("Confirm");
        yesBtn.setVisibility(isFromAfterTransmit ? View.GONE:View.VISIBLE);
        noBtn.setVisibility(!isFromAfterTransmit? View.VISIBLE: View.GONE);
        if (isFromAfterTransmit) {
            toolbar.setNavigationIcon(R.drawable.close_icon_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void setOnClickListener() {
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first, so the listener runs with it already closed; with
                // a null listener the tap only closes it.
                if (popupClickListener != null)
                    popupClickListener.onYesClickListener();

            }
        });
    }
}
