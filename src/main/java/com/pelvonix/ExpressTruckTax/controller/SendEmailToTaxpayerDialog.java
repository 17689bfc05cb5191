/*
 * Lets the user edit and send an email to a taxpayer from a dialog prefilled with the address and
 * body of the given Form8453ExModel. Send runs checkValidation. When the address and body pass, a
 * new Form8453ExModel is built from the edited text, the original model's ids, the return id and
 * the device type, and saveDetails hands it to UpdateForm8453ExSaveDetails while the host shows
 * progress. Success hides progress, shows a snackbar, closes the dialog through the dismiss
 * listener and asks the signature screen to refresh. Failure only hides progress and leaves the
 * dialog open.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453ExSaveDetails;

public class SendEmailToTaxpayerDialog extends EsignSendEmailCommonDialog {

    Context mContext;
    Form8453ExModel form8453ExModel;
    private View view;
    private TextInputEditText etTaxPayerEmailAddress,etTaxPayerEmailContent;
    private Button btnEmailCancel1,btnEmailSend1;
    EsignSendEmailCommonDialog.OnDismissListener onDismissListener;
    String returnId;
    Form8453ExModel saveForm8453ExModel;
    SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * All collaborators come from the caller. Closing goes through onDismissListener rather than
     * dismiss(), so the owner decides how the dialog is removed.
     */
    public SendEmailToTaxpayerDialog(Context context, Form8453ExModel form8453ExModel, EsignSendEmailCommonDialog.OnDismissListener onDismissListener, ReturnBaseActivityInterface returnBaseActivityInterface, String returnId, SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
        this.mContext = context;
        this.onDismissListener = onDismissListener;
        this.form8453ExModel = form8453ExModel;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
        this.returnId=returnId;
        this.onRefreshLayout=onRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.esign_send_email_content, container, false);
        ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initialization();
        OnClickListeners();
        return view;
    }

    private void initialization() {
        TextInputLayout emailAddressLayout=(TextInputLayout)view.findViewById(R.id.email);
        TextInputLayout contentLayout=(TextInputLayout)view.findViewById(R.id.content);

        emailAddressLayout.setHint(Util.setSpannableTv("*Taxpayer Email"));
        contentLayout.setHint(Util.setSpannableTv("*Message"));

        btnEmailCancel1 = (Button) view.findViewById(R.id.btnEmailCancel1);
        btnEmailSend1 = (Button) view.findViewById(R.id.btnEmailSend1);

        etTaxPayerEmailAddress=(TextInputEditText) view.findViewById(R.id.etTaxPayerEmailAddress);
        etTaxPayerEmailContent =(TextInputEditText)view.findViewById(R.id.etTaxPayerEmailContent);
        setEmailValues();
    }

    /**
     * Copies the model's stored address and body into the fields, so the user edits the existing
     * values instead of starting blank.
     */
    private void setEmailValues() {
        etTaxPayerEmailAddress.setText(form8453ExModel.getEmailAddress());
        etTaxPayerEmailContent.setText(form8453ExModel.getMailBody());
    }

    private void OnClickListeners(){
        btnEmailSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });

        btnEmailCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissListener.dismissDialog();
            }
        });
    }


    /**
     * An empty or whitespace-only address gets the "required" error, and only a non-empty one is
     * tested with Util.isValidEmail, so a field never shows both errors. The errors appear on the
     * EditTexts themselves.
     */
    private boolean checkValidation(){

        boolean isValid = true;
        try {
            // EMAIL ADDRESS
            if (etTaxPayerEmailAddress.getText().toString() == null
                    || etTaxPayerEmailAddress.getText().toString().trim().length() == 0) {
                isValid = false;
                etTaxPayerEmailAddress.setError(("Email Address is required"));

            }else if (etTaxPayerEmailAddress.getText().toString() != null
                    && ! Util.isValidEmail(etTaxPayerEmailAddress.getText().toString())) {
                isValid = false;
                etTaxPayerEmailAddress.setError("Email Address is invalid");

            }


            if (etTaxPayerEmailContent.getText().toString() == null
                    || etTaxPayerEmailContent.getText().toString().trim().length() == 0) {
                isValid = false;
                etTaxPayerEmailContent.setError(("Email content is required"));

            }


        } catch (Exception e) {
            // An exception during the checks is reported through SendException, and isValid keeps
            // the value it had reached.
            new SendException(mContext, e);
        }


        if (isValid) {
            saveForm8453ExModel =new Form8453ExModel();
            saveForm8453ExModel.setEmailAddress(String.valueOf(Util.validateString(etTaxPayerEmailAddress.getText().toString())));
            saveForm8453ExModel.setMailBody(String.valueOf(Util.validateString(etTaxPayerEmailContent.getText().toString())));

            // returnId must be decimal integer text, because Integer.parseInt throws
            // NumberFormatException otherwise and this block is outside the try. BId goes through
            // the same parse after String.valueOf.
            saveForm8453ExModel.setBId(Integer.parseInt(String.valueOf(form8453ExModel.getBId())));
            saveForm8453ExModel.setRID(Integer.parseInt(String.valueOf(returnId)));
            saveForm8453ExModel.setUId(String.valueOf(form8453ExModel.getUId()));
            saveForm8453ExModel.setDN(Util.getDeviceTypeEnum(mContext));
            saveDetails();

        }

        return isValid;

    }

    private void saveDetails() {
        // Progress is shown on the host through returnBaseActivityInterface and hidden again in
        // both callbacks of onUpdateForm8453ExSaveDetails.
        returnBaseActivityInterface.showProgress();
        UpdateForm8453ExSaveDetails updateForm8453ExSaveDetails = new UpdateForm8453ExSaveDetails();
        updateForm8453ExSaveDetails.update_8453Ex_NotificationDetails(mContext, saveForm8453ExModel);
        updateForm8453ExSaveDetails.setOnResultListener(onUpdateForm8453ExSaveDetails);
    }
    UpdateForm8453ExSaveDetails.OnUpdateForm8453ExSaveDetails onUpdateForm8453ExSaveDetails=new UpdateForm8453ExSaveDetails.OnUpdateForm8453ExSaveDetails() {
        @Override
        public void onResultSuccess(Form8453ExModel addForm8453ExSaveDetailModel) {

            returnBaseActivityInterface.hideProgress();
            new Util().SnackBar(mContext, "Email has been sent successfully");
            onDismissListener.dismissDialog();
            onRefreshLayout.refreshStatus();
        }

        @Override
        public void onResultFail(int code, String response) {
            // The dialog stays open with the user's text, so Send can be pressed again.
            returnBaseActivityInterface.hideProgress();
        }


    };

}
