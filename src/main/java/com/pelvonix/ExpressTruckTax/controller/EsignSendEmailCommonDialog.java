package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

/**
 * The frame of the "send e-sign request" dialog: a title bar with a close button, and below it the
 * e-mail form, SendEmailToTaxpayerDialog, placed as a child fragment. The form closes this dialog
 * through OnDismissListener, on Cancel and after a successful send.
 * Subclasses (the form itself) replace onCreateView and are embedded, so they get no frame.
 */
public class EsignSendEmailCommonDialog extends DialogFragment {

    /**
     * Lets the embedded form close the dialog that hosts it.
     */
    public interface OnDismissListener {
        void dismissDialog();
    }

    private Context commonContext;
    private Form8453ExModel commonForm8453ExModel;
    private ReturnBaseActivityInterface commonReturnBaseActivityInterface;
    private String commonReturnId;
    private SignatureForm8453ExFragment.OnRefreshLayout commonOnRefreshLayout;

    private final OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void dismissDialog() {
            dismiss();
        }
    };

    public EsignSendEmailCommonDialog() {
    }

    public EsignSendEmailCommonDialog(Context context, Form8453ExModel form8453ExModel, ReturnBaseActivityInterface returnBaseActivityInterface, String returnId, SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
        this.commonContext = context;
        this.commonForm8453ExModel = form8453ExModel;
        this.commonReturnBaseActivityInterface = returnBaseActivityInterface;
        this.commonReturnId = returnId;
        this.commonOnRefreshLayout = onRefreshLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_esign_send_email_common, container, false);
        try {
            view.findViewById(R.id.esignEmailClose).setOnClickListener(v -> dismiss());
            // The form is prefilled from the notification details (taxpayer e-mail and mail body).
            if (savedInstanceState == null) {
                SendEmailToTaxpayerDialog sendEmailToTaxpayerDialog = new SendEmailToTaxpayerDialog(commonContext, commonForm8453ExModel, dismissListener, commonReturnBaseActivityInterface, commonReturnId, commonOnRefreshLayout);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.esignEmailContainer, sendEmailToTaxpayerDialog)
                        .commit();
            }
        } catch (Exception ex) {
            new SendException(commonContext, ex);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getShowsDialog() && getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
