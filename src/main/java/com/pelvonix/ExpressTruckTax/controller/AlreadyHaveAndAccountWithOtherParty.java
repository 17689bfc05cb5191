/*
 * Tells the user that a third-party sign-in will be linked to an account already registered under
 * the same email, then sends that registration. onCreateView inflates the layout, reads the
 * arguments bundle, builds the message and wires the confirm button, in that order because the
 * message depends on the arguments. Confirming builds a MobTaxUser, shows a progress dialog and
 * sends it through RegisterMobUser. On success the progress is hidden and the SigninModel goes to
 * the signInSuccess callback; on failure the progress is only hidden.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

public class AlreadyHaveAndAccountWithOtherParty extends DialogFragment {

    AnyTextView switchContent, confirmAndContinue;
    /**
     * Set only by the one-argument constructor; called when registration succeeds.
     */
    LoginActivity.signInSuccess signInSuccess;
    int fromWhere;
    String faceBookId, googleId,emailAddress,IsFU,IsGU;
    ProgressDialog progressDialog;
    View view;
    Util utils = new Util();
    MobTaxUser mobTaxUser;

    public AlreadyHaveAndAccountWithOtherParty() {
    }

    public AlreadyHaveAndAccountWithOtherParty(LoginActivity.signInSuccess signInSuccess2) {
        signInSuccess = signInSuccess2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.third_party_account_switch, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        getArgumentsData();
        initialization();
        onClick();
        return view;
    }

    /**
     * Runs at construction, before the fragment is attached; getArgumentsData later replaces it
     * with the attached activity.
     */
    Context mContext = getActivity();

    private void getArgumentsData() {
        mContext = getActivity();
        // Needs an arguments bundle with these keys before the dialog is shown; a null bundle
        // throws here, and a missing string key reads as null.
        fromWhere = getArguments().getInt("fromWhere");
        faceBookId = getArguments().getString("faceBookId");
        googleId = getArguments().getString("googleId");
        emailAddress = getArguments().getString("emailAddress");
        IsFU = getArguments().getString("IsFU");
        IsGU = getArguments().getString("IsGU");

    }

    private void onClick() {
        confirmAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration starts only when Util.continuousClickCheck returns true.
                if(Util.continuousClickCheck())
                registerUser();
            }
        });
    }

    /**
     * Fills a new MobTaxUser with fixed values, device details and the email. It always returns
     * true, so registerUser never skips the request.
     */
    private boolean register() {

        mobTaxUser = new MobTaxUser();

        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
        mobTaxUser.setUT("1");
        mobTaxUser.setEA(emailAddress);
        // LoginActivity.FACEBOOK sets only IsFU and FAID, and LoginActivity.GOOGLE sets only IsGU
        // and GID; any other fromWhere sets neither pair.
        if (fromWhere == LoginActivity.FACEBOOK) {
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
        } else if(fromWhere == LoginActivity.GOOGLE){
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
        }

        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));
        return true;
    }

    private void registerUser() {
        if (register()) {
            showProgress();
            RegisterMobUser registerMobUser = new RegisterMobUser();
            registerMobUser.registerMobUser(mContext, mobTaxUser);
            registerMobUser.setOnResultListener(onRegisterMobUser);
        }

    }

    RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {
        @Override
        public void onResultSuccess(SigninModel signinModel) {
            hideProgress();
            signInSuccess.OnSuccessListener(signinModel);
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            hideProgress();
        }
    };

    private void initialization() {
        switchContent = (AnyTextView) view.findViewById(R.id.switchContent);
        confirmAndContinue = (AnyTextView) view.findViewById(R.id.confirmAndContinue);
        // Three message variants. LoginActivity.FACEBOOK with IsGU equal to "true" names Google as
        // the existing account. LoginActivity.GOOGLE with IsFU equal to "true" is the mirror case.
        // Any other case gets a generic text naming the current provider.
        if(fromWhere == LoginActivity.FACEBOOK && IsGU.equalsIgnoreCase("true")){
            switchContent.setText("The email address associated with Google ("+emailAddress+") is already registered with us. " +
                    "We will automatically link this Facebook account with the other account.");
        }else if(fromWhere == LoginActivity.GOOGLE && IsFU.equalsIgnoreCase("true")){
            switchContent.setText("The email address associated with Facebook ("+emailAddress+") is already registered with us. " +
                    "We will automatically link this Google account with the other account.");
        }else {
            // Every fromWhere other than LoginActivity.GOOGLE reads as "Facebook" here.
            String from = "Facebook";
            if (fromWhere == LoginActivity.GOOGLE)
                from="Google";

            switchContent.setText("The email address  ("+emailAddress+") is already registered with us. " +
                    "We will automatically link this "+from+" account with the other account.");
        }

    }

    public void snackBar(String message) {
        // Recreates the helper if the field is null, then shows the message through Util.SnackBar.
        if (utils == null)
            utils = new Util();
        utils.SnackBar(mContext, message);
    }

    public void showProgress() {
        // The dialog is created once and reused. show is skipped while it is already visible, so
        // repeated calls don't stack dialogs.
        if (progressDialog == null) progressDialog = CustomProgressDialog.pd(mContext);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

    }

    /**
     * Copies the sign-in fields of the model into shared preferences, with one
     * SharedPrefernceValues save call per field.
     */
    private void setUserAccount(SigninModel model) {
        SharedPrefernceValues sharedPrefernceValues = new SharedPrefernceValues();
        sharedPrefernceValues.mSaveUT(mContext, model.getUT());
        sharedPrefernceValues.mSaveTY(mContext, model.getTY());
        sharedPrefernceValues.mSaveISAF(mContext, model.getIsAF());
        sharedPrefernceValues.mSaveFirstTimeUser(mContext, model.getIsFTSI());
        sharedPrefernceValues.mSaveSubUserId(mContext, model.getSUId());
        sharedPrefernceValues.mSaveIsSubUser(mContext, model.getIsSU());
        sharedPrefernceValues.mSavePermissionId(mContext, model.getPId());
    }
}
