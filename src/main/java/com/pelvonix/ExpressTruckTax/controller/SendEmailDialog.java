/*
 * Shows a form for an email (recipient, subject, message) in a dialog fragment and passes a
 * validated message to a caller-supplied SendEmailParameters callback. onCreateDialog first builds
 * a bare window with no title and a transparent background. onCreateView then inflates the form,
 * looks up its views, attaches text watchers that clear field errors as the user types, and wires
 * the close, cancel and send controls. Send runs isInputValid, flattens the message's line breaks
 * with getValidEmailMessage, calls the callback and dismisses. A progress dialog is created lazily
 * and can be shown and hidden.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendEmailDialog extends DialogFragment {
    private View mView;
    private Context mContext;
    private AnyButton sendBtn,cancelBtn;
    private TextInputEditText emailToEt,subjectEt,messageEt;
    private TextInputLayout subjectLayout,messageLayout,emailToLayout;
    private ImageView closeImg;
    private ProgressDialog progress;
    /**
     * Receives the recipient, subject and flattened message when Send passes validation; the
     * dialog itself only collects and checks the text.
     */
    private SendEmailParameters sendEmailParameters;

    public SendEmailDialog(Context mContext, SendEmailParameters sendEmailParameters) {
        this.mContext = mContext;
        this.sendEmailParameters = sendEmailParameters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is already set here because a DialogFragment calls onCreateDialog before
        // onCreateView. The keyboard starts hidden and the window uses the PauseDialogAnimation
        // style.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // mView survives between onCreateView calls, so a previously inflated view is detached
        // from its old parent before a new one replaces it.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        try {
            mView = inflater.inflate(R.layout.send_email_dialog, container, false);
            initialization();
            onClickListener();

        } catch (InflateException e) {
            e.printStackTrace();
        }

        return mView;
    }

    private void onClickListener() {

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // On failure the dialog stays open with the field errors shown; on success it
               // closes right after the callback returns.
               if(isInputValid()){
                   sendEmailParameters.sendEmail(emailToEt.getText().toString(),subjectEt.getText().toString(), getValidEmailMessage(messageEt.getText().toString()));
                   dismiss();
               }
            }
        });

       cancelBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dismiss();
           }
       });

    }

    /**
     * Splits on every run of line breaks, including spaces, tabs or carriage returns around them,
     * then joins the pieces with a single space. For example "Hi \n\n  there" becomes "Hi there".
     */
    private String getValidEmailMessage(String messageContent){
        String[] message =messageContent.split("([ \\t\\r]*\\n[ \\t\\r]*)+");
        StringBuilder messageBuild=new StringBuilder();
        for (String s : message) {
            // The test is on the builder's length, so an empty first piece adds no space: "\nHi"
            // splits into "" and "Hi" and yields "Hi". Trailing line breaks leave no piece at all
            // because split drops trailing empty strings.
            if (messageBuild.length() > 0) {
                messageBuild.append(' ');
            }
            messageBuild.append(s);
        }
        return messageBuild.toString();
    }

    protected boolean emailValidation(String email) {
        String emailRegex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isInputValid(){
        boolean isValid=true;

        // Every field is checked even after one fails, so all bad fields show their errors
        // together. An address that is empty or fails emailValidation gets the same "Email is
        // required" text.
        if(!Util.isValidString(emailToEt.getText().toString()) || !emailValidation(emailToEt.getText().toString())){
            emailToLayout.setError("Email is required");
            // Resource id 0 removes the error icon, leaving only the error text.
            emailToLayout.setErrorIconDrawable(0);
            isValid=false;
        }
        if(!Util.isValidString(subjectEt.getText().toString())){
            subjectLayout.setError("Subject is required");
            subjectLayout.setErrorIconDrawable(0);
            isValid=false;
        }
        if(!Util.isValidString(messageEt.getText().toString())){
            messageLayout.setError("Message is required");
            messageLayout.setErrorIconDrawable(0);
            isValid=false;
        }
        return isValid;
    }

    private void initialization(){
        closeImg=(ImageView)mView.findViewById(R.id.closeImg);
        sendBtn=(AnyButton)mView.findViewById(R.id.sendBtn);
        cancelBtn=(AnyButton)mView.findViewById(R.id.cancelBtn);
        emailToEt=(TextInputEditText) mView.findViewById(R.id.emailToEt);
        subjectEt=(TextInputEditText) mView.findViewById(R.id.subjectEt);
        messageEt=(TextInputEditText) mView.findViewById(R.id.messageEt);
        emailToLayout=(TextInputLayout) mView.findViewById(R.id.emailToLayout);
        subjectLayout=(TextInputLayout) mView.findViewById(R.id.subjectLayout);
        messageLayout=(TextInputLayout) mView.findViewById(R.id.messageLayout);
        textWatcher();
    }

    private void textWatcher(){
        emailToEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The third int is the number of characters just inserted, so typing or pasting
                // hides this field's error while pure deletions leave it shown. A later failed
                // Send sets the error again.
                if (i2 > 0) {
                    emailToLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    subjectLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    messageLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(mContext);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    void showProgress() {

        // Creates the progress dialog once through CustomProgressDialog and reuses it, and shows
        // it only when it is not already on screen, so repeated calls do not stack dialogs.
        if(progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }

        if(!progress.isShowing()) {
            progress.show();
        }

    }

    /************
     * Hide the progress
     */
    public void hideProgress() {

        // Dismisses only a dialog that is showing and keeps the instance for the next
        // showProgress; before any showProgress this does nothing.
        if(progress != null && progress.isShowing()) {
            progress.dismiss();
        }

    }
}
