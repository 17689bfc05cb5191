/*
 * Finishes account sign-up after a Facebook or Google sign-in, shown as a full-screen dialog that
 * is filled from the arguments bundle (provider flag, provider id, email and display name). The
 * user completes the contact name, phone and optional PTIN fields. Submit first validates the
 * form, then asks EmailAddressAvailable whether the email is taken. The reply either opens
 * AlreadyHaveAndAccountWithOtherParty, shows an "already exists" error, or sends a MobTaxUser
 * through RegisterMobUser. A successful registration hands the SigninModel to signInSuccess and
 * closes the dialog. Cancel signs out of Firebase and the Facebook LoginManager and then closes
 * the dialog.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.MaterialSpinner.MaterialSpinner;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.EmailAddressAvailable;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

import java.util.ArrayList;

/**
 * The arguments bundle must be set before the dialog is shown, because getArgumentsData reads
 * every key from getArguments() without a null check.
 */
public class GoogleOrFaceBookSignUpFragment extends DialogFragment {
    View view;
    Context mContext;
    TextInputEditText thirdPartyEmailAddress;
    TextInputEditText contactName, phoneNumber, ptin_et;
    TextView signUpGmailId, greeting_txt, signUpText;
    MaterialSpinner howYouFindUs;
    ProgressDialog progressDialog;
    Button submitBtn;
    /**
     * Compared against LoginActivity.FACEBOOK and LoginActivity.GOOGLE. setTypeOfMedia treats any
     * other value as Google, while register and updateRegister set no provider fields for it.
     */
    int fromWhere;
    TextInputLayout thirdPartyEmailAddressLayout, contactNameLayout, phoneNumberLayout, PtinInputLayout;
    Util util = new Util();
    CheckBox TaxPreparerCheck;
    ImageView cancelBtn;
    /**
     * emailAddress is null when the argument is absent or is the text "null" in any letter case.
     */
    String displayName, emailAddress, faceBookId, googleId, IsFU, IsGU;
    LinearLayout PTINLayout;
    ArrayList<String> howYouFindUSList;
    /**
     * Called with the SigninModel after a successful registration, and also passed on to any
     * AlreadyHaveAndAccountWithOtherParty dialog opened from here.
     */
    LoginActivity.signInSuccess signInSuccess;
    CheckValidEmailModel checkValidEmailModel;
    SigninModel signinModel;
    /**
     * Replaced by a new object on each call to register or updateRegister, so the last call made
     * decides what is sent.
     */
    MobTaxUser mobTaxUser;
    /**
     * Created on first registration and reused by later submits.
     */
    RegisterMobUser registerMobUser;

    /**
     * Leaves signInSuccess null, and onRegisterMobUser calls it on success, so the one-argument
     * constructor is the one that supports a full registration.
     */
    public GoogleOrFaceBookSignUpFragment() {
    }

    public GoogleOrFaceBookSignUpFragment(LoginActivity.signInSuccess signInSuccess) {
        this.signInSuccess = signInSuccess;
    }

    /**
     * Order matters here: arguments are read first because initialization fills the email and
     * contact fields from them. Views are bound before setTypeOfMedia and onClick because both use
     * those views. The progress dialog is created here, so the lazy creation in showProgress only
     * runs if it is null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.face_book_or_google_signup, container, false);
        getArgumentsData();
        // Removes the title and sizes the window to fill the screen, with a transparent background
        // behind the inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        initialization();
        progressDialog = new CustomProgressDialog(mContext, 1);
        setTypeOfMedia();
        onClick();
        return view;
    }

    private void getArgumentsData() {
        // getInt returns 0 when the key is absent, and 0 is then compared like any other provider
        // value.
        fromWhere = getArguments().getInt("fromWhere");
        faceBookId = getArguments().getString("faceBookId");
        googleId = getArguments().getString("googleId");
        emailAddress = getArguments().getString("emailAddress");
        IsFU = getArguments().getString("IsFU");
        IsGU = getArguments().getString("IsGU");
        // A literal "null" string is turned into a real null, so initialization shows the email
        // field for manual entry instead of prefilling the text "null".
        if (emailAddress != null && emailAddress.equalsIgnoreCase("null")) {
            emailAddress = null;
        }
        displayName = getArguments().getString("displayName");
        mContext = getActivity();
    }

    /**
     * With a known email, the greeting and title are set for the provider and the email is shown.
     * Without one, only the email label is hidden, and the greeting and title keep the text from
     * the layout.
     */
    private void setTypeOfMedia() {
        if (fromWhere == LoginActivity.FACEBOOK) {
            if (emailAddress != null && !emailAddress.equalsIgnoreCase("null")) {
                greeting_txt.setText(mContext.getResources().getString(R.string.greeting_fb_txt));
                signUpText.setText("Sign Up Using Facebook");
                signUpGmailId.setText(emailAddress);
            } else {
                signUpGmailId.setVisibility(View.GONE);
            }
        } else {
            if (emailAddress != null && !emailAddress.equalsIgnoreCase("null")) {
                greeting_txt.setText(mContext.getResources().getString(R.string.greeting_google_txt));
                signUpText.setText("Sign Up Using Google");
                signUpGmailId.setText(emailAddress);
            } else {
                signUpGmailId.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs when the email field changes focus. The result goes to onGetUserDetailsByEmailAddress,
     * which shows no progress dialog.
     */
    private void getUserDetailsByEmailAddress(String emailAddress) {
        UserLogin checkValidEmail = new UserLogin();
        checkValidEmail.setEA(emailAddress);
        EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
        emailAddressAvailable.getUserDetailsByEmailAddress(mContext, checkValidEmail);
        emailAddressAvailable.setOnResultListener(onGetUserDetailsByEmailAddress);
    }

    EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress = new EmailAddressAvailable.OnEmailAddressAvailable() {
        @Override
        public void onResultSuccess(CheckValidEmailModel checkValidEmailModel) {
            // Reacts only to an address that already exists: it sets the field error and rebuilds
            // mobTaxUser through updateRegister. An available address or a failed request leaves
            // the form as it was.
            if (checkValidEmailModel != null && checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")) {
                thirdPartyEmailAddressLayout.setError("This Email Address already exists");
                updateRegister();
            }
        }

        @Override
        public void onResultFail(int errorCode, String message) {
        }
    };

    /**
     * Same request as the focus check, but its result goes to onSubmitEmailAddressAvailable. That
     * listener hides the progress shown by the submit click and then runs checkEmailAddressStatus.
     */
    private void getUserDetailsByEmailAddressForSubmit(String emailAddress) {
        UserLogin checkValidEmail = new UserLogin();
        checkValidEmail.setEA(emailAddress);
        EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
        emailAddressAvailable.getUserDetailsByEmailAddress(mContext, checkValidEmail);
        emailAddressAvailable.setOnResultListener(onSubmitEmailAddressAvailable);
    }

    EmailAddressAvailable.OnEmailAddressAvailable onSubmitEmailAddressAvailable = new EmailAddressAvailable.OnEmailAddressAvailable() {
        @Override
        public void onResultSuccess(CheckValidEmailModel checkValidEmailModel) {
            hideProgress();
            checkEmailAddressStatus(checkValidEmailModel);
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            // On failure the progress is hidden and nothing else happens, so the user can submit
            // again.
            hideProgress();
        }
    };


    /**
     * Example: Google sign-in, server replies IsAlreadyExist "true", IsFU "true", IsGU "false", so
     * the first branch opens the other-party dialog carrying googleId. The Facebook case mirrors
     * this. Any other existing account only shows an error, and an address that does not exist
     * goes on to registerUser.
     */
    private void checkEmailAddressStatus(CheckValidEmailModel checkValidEmailModel) {
        // mContext is the hosting activity from getActivity(), so the cast gives access to its
        // fragment manager.
        FragmentManager fm = ((Activity) mContext).getFragmentManager();
        if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && fromWhere == LoginActivity.GOOGLE &&
                checkValidEmailModel.getIsFU().equalsIgnoreCase("true") && checkValidEmailModel.getIsGU().equalsIgnoreCase("false")) {
            AlreadyHaveAndAccountWithOtherParty alreadyHaveAnAccountWithOtherParty = new AlreadyHaveAndAccountWithOtherParty(signInSuccess);
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhere", LoginActivity.GOOGLE);
            // The field holds either the provider's email, set in initialization, or what the user
            // typed.
            bundle.putString("emailAddress", thirdPartyEmailAddress.getText().toString());
            bundle.putString("IsGU", checkValidEmailModel.getIsGU());
            bundle.putString("IsFU", checkValidEmailModel.getIsFU());
            // Only the current provider's id is passed on, and the other id is set to null.
            bundle.putString("faceBookId", null);
            bundle.putString("googleId", googleId);
            alreadyHaveAnAccountWithOtherParty.setArguments(bundle);
            alreadyHaveAnAccountWithOtherParty.show(fm, "OtherParty");
        } else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && fromWhere == LoginActivity.FACEBOOK &&
                checkValidEmailModel.getIsGU().equalsIgnoreCase("true") && checkValidEmailModel.getIsFU().equalsIgnoreCase("false")) {
            AlreadyHaveAndAccountWithOtherParty alreadyHaveAnAccountWithOtherParty = new AlreadyHaveAndAccountWithOtherParty(signInSuccess);
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhere", LoginActivity.FACEBOOK);
            bundle.putString("emailAddress", thirdPartyEmailAddress.getText().toString());
            bundle.putString("IsGU", checkValidEmailModel.getIsGU());
            bundle.putString("IsFU", checkValidEmailModel.getIsFU());
            bundle.putString("faceBookId", faceBookId);
            bundle.putString("googleId", null);
            alreadyHaveAnAccountWithOtherParty.setArguments(bundle);
            alreadyHaveAnAccountWithOtherParty.show(fm, "OtherParty");
        } else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")) {
            thirdPartyEmailAddressLayout.setError("This Email Address already exists");
            if (thirdPartyEmailAddressLayout.getVisibility() != View.VISIBLE) {
                snackBar("This Email Address already exists");
            }
        } else {
            registerUser();
        }
    }

    private void onClick() {
        /*OnClick TaxPreparerCheck*/
        TaxPreparerCheck.setOnCheckedChangeListener((buttonView, onChecked) -> {
            if (onChecked) {
                PTINLayout.setVisibility(View.VISIBLE);
            } else {
                PTINLayout.setVisibility(View.GONE);
            }
        });
        thirdPartyEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // hasFocus is not checked, so the availability check runs both when the field
                // gains focus and when it loses it. This happens only if the field is visible and
                // holds a valid email.
                if (thirdPartyEmailAddress.getVisibility() == View.VISIBLE && thirdPartyEmailAddress.getText().toString() != null && thirdPartyEmailAddress.getText().toString().length() != 0) {
                    if (Util.isValidEmail(thirdPartyEmailAddress.getText().toString())) {
                        getUserDetailsByEmailAddress(thirdPartyEmailAddress.getText().toString());
                    }
                }
            }
        });
        /*PTIN input addTextChangedListener*/
        ptin_et.addTextChangedListener(new TextWatcher() {
            // Length before each edit, used in onTextChanged to tell typing from deleting.
            int len = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count > 0 means characters were inserted, so a deletion keeps any error that is
                // shown.
                if (count > 0) {
                    Util.clearError(PtinInputLayout);
                }
                String val = ptin_et.getText().toString();
                // When the field grows from empty to one character other than "P", the text is
                // replaced with "P" plus that character. For example, typing "1" gives "P1" with
                // the cursor at the end. The setText call fires this method again with length 2,
                // so it does not repeat. Deleting back down to one character does not trigger it,
                // because len is then larger.
                if ((s.length() == 1) && (len < s.length()) && !val.startsWith("P")) {
                    ptin_et.setText(String.format("P%s", val.substring(0, 1)));
                    ptin_et.setSelection(ptin_et.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*email Address editText addTextChangedListener*/
        thirdPartyEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the PTIN field: only inserted text clears the email error.
                if (count > 0) {
                    Util.clearError(thirdPartyEmailAddressLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*Contact Name editText addTextChangedListener*/
        contactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    Util.clearError(contactNameLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*Phone input addTextChangedListener*/
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    Util.clearError(phoneNumberLayout);
                }
                // Masking is applied only when the field holds non-blank text, so clearing the
                // field leaves it empty.
                if (phoneNumber.getText().toString() != null && phoneNumber.getText().toString().trim().length() != 0) {
                    Util.maskingPhone(phoneNumber, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is checked first. If it is missing or invalid, only the email error is
                // set and no other field is validated. With a valid email, isValidInput runs only
                // when Util.continuousClickCheck() returns true, because && stops early.
                if (thirdPartyEmailAddress.getText().toString() != null && thirdPartyEmailAddress.getText().toString().length() != 0 &&
                        Util.isValidEmail(thirdPartyEmailAddress.getText().toString())) {
                    if (Util.continuousClickCheck() && isValidInput()) {
                        showProgress();
                        // The progress stays on screen until onSubmitEmailAddressAvailable
                        // receives a success or a failure.
                        getUserDetailsByEmailAddressForSubmit(thirdPartyEmailAddress.getText().toString());
                    }
                } else {
                    thirdPartyEmailAddressLayout.setError("Valid Email Address is required");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out of both providers, whichever one was used to start this dialog.
                faceBookAndGoogleSignOut();
            }
        });
    }

    /**
     * Checks every field without stopping at the first error, so all errors show at once. Example:
     * PTIN required and "P123" entered gives "Enter a valid PTIN" when Util.validateString of it
     * is shorter than 9 characters. An empty contact name is flagged in the same pass.
     */
    private boolean isValidInput() {
        boolean result = true;
        if (TaxPreparerCheck.isChecked()) {
            if (!Util.isValidString(ptin_et.getText().toString())) {
                Util.setError(PtinInputLayout, "PTIN required");
                result = false;
            } else if (Util.isValidString(ptin_et.getText().toString()) && Util.validateString(ptin_et.getText().toString()).length() < 9) {
                Util.setError(PtinInputLayout, "Enter a valid PTIN");
                result = false;
            }
        }
        // This layout is hidden when the provider supplied the email, so the email is only checked
        // here when the user typed it.
        if (thirdPartyEmailAddressLayout.getVisibility() == View.VISIBLE) {
            if (!Util.isValidString(thirdPartyEmailAddress.getText().toString())) {
                Util.setError(thirdPartyEmailAddressLayout, "Email required");
                result = false;
            } else if (!Util.isValidEmail(thirdPartyEmailAddress.getText().toString())) {
                Util.setError(thirdPartyEmailAddressLayout, "Enter a valid email");
                result = false;
            }
        }
        if (contactNameLayout.getVisibility() == View.VISIBLE) {
            if (!Util.isValidString(contactName.getText().toString())) {
                Util.setError(contactNameLayout, "Contact name required");
                result = false;
            }
        }
        if (phoneNumberLayout.getVisibility() == View.VISIBLE) {
            if (!Util.isValidString(phoneNumber.getText().toString())) {
                Util.setError(phoneNumberLayout, "Phone number required");
                result = false;
            } else if (Util.isValidString(phoneNumber.getText().toString()) && Util.validateString(phoneNumber.getText().toString()).length() < 14) {
                Util.setError(phoneNumberLayout, "Enter a valid phone number");
                result = false;
            }
        }
        return result;
    }

    private void faceBookAndGoogleSignOut() {
        try {
            // Any exception from either sign-out is caught and printed, so the dialog is still
            // dismissed.
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getDialog().dismiss();
    }

    private void registerUser() {
        // register returns true on its only path, so each call sends a request with a freshly
        // built mobTaxUser.
        if (register()) {
            if (registerMobUser == null) {
                registerMobUser = new RegisterMobUser();
            }
            registerMobUser.registerMobUser(mContext, mobTaxUser);
            registerMobUser.setOnResultListener(onRegisterMobUser);
        }
    }

    private void updateHowYouFindUsList() {
        howYouFindUs.setAdapter(howYouFindUSList);
    }

    RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {
        @Override
        public void onResultSuccess(SigninModel signinModel) {
            // The callback receives the model before the dialog closes.
            signInSuccess.OnSuccessListener(signinModel);
            getDialog().dismiss();
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            // The dialog stays open after a failure, with the form intact, for another try.
            hideProgress();
        }
    };

    /**
     * Rebuilds mobTaxUser from scratch on every submit. UT is "2" when the tax-preparer box is
     * checked and "1" otherwise. The PTIN text is sent whether or not the box is checked. The
     * email comes from the field (filled from the emailAddress argument when the provider gave one).
     */
    private boolean register() {
        mobTaxUser = new MobTaxUser();
        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress());
        mobTaxUser.setPH(phoneNumber.getText().toString());
        mobTaxUser.setCN(contactName.getText().toString());
        mobTaxUser.setUT(TaxPreparerCheck.isChecked() ? "2" : "1");
        // Each branch takes the email from the field. Facebook sets IsFU and FAID, Google sets
        // IsGU and GID, and any other fromWhere sets neither.
        if (fromWhere == LoginActivity.FACEBOOK) {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
            mobTaxUser.setCN(contactName.getText().toString());
        } else if (fromWhere == LoginActivity.GOOGLE) {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
            mobTaxUser.setCN(contactName.getText().toString());
        } else {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setCN(contactName.getText().toString());
        }
        mobTaxUser.setPTIN(ptin_et.getText().toString());
        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));
        return true;
    }

    private void initialization() {
        PTINLayout = view.findViewById(R.id.PTINLayout);
        TaxPreparerCheck = view.findViewById(R.id.TaxPreparerCheck);
        signUpText = view.findViewById(R.id.signUpText);
        greeting_txt = view.findViewById(R.id.greeting_txt);
        thirdPartyEmailAddressLayout = view.findViewById(R.id.thirdPartyEmailAddressLayout);
        // Each required field gets a hint starting with "*", passed through Util.setSpannableTv.
        thirdPartyEmailAddressLayout.setHint(Util.setSpannableTv("*Email Address"));
        contactNameLayout = view.findViewById(R.id.contactNameLayout);
        contactNameLayout.setHint(Util.setSpannableTv("*Contact Name"));
        phoneNumberLayout = view.findViewById(R.id.phoneNumberLayout);
        phoneNumberLayout.setHint(Util.setSpannableTv("*Phone"));
        PtinInputLayout = view.findViewById(R.id.PtinInputLayout);
        PtinInputLayout.setHint(Util.setSpannableTv("*PTIN"));
        signUpGmailId = view.findViewById(R.id.signUpGmailId);
        contactName = view.findViewById(R.id.contactName);
        thirdPartyEmailAddress = view.findViewById(R.id.thirdPartyEmailAddress);
        // A non-blank provider email fills the field and hides its layout. The hidden field is
        // still the source for the availability checks and for EA.
        if (emailAddress != null && emailAddress.trim().length() != 0) {
            thirdPartyEmailAddress.setText(emailAddress);
            thirdPartyEmailAddressLayout.setVisibility(View.GONE);
        } else {
            thirdPartyEmailAddressLayout.setVisibility(View.VISIBLE);
        }
        phoneNumber = view.findViewById(R.id.phoneNumber);
        ptin_et = view.findViewById(R.id.ptin_et);
        howYouFindUs = view.findViewById(R.id.howYouFindUs);
        submitBtn = view.findViewById(R.id.submitBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        // The provider's display name fills the contact name, which the user can still edit.
        if (displayName != null) {
            contactName.setText(displayName);
        }
    }

    /*Snackbar*/
    public void snackBar(String msg) {
        // util is built again if it is null before the snackbar is shown.
        if (util == null) {
            util = new Util();
        }
        util.SnackBar(mContext, msg);
    }

    /*showProgressDialog*/
    public void showProgress() {
        // Normally created in onCreateView. CustomProgressDialog.pd is the fallback when the field
        // is null.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(mContext);
        }
        // Skips show() when the dialog is already visible, so repeated calls do not stack it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /*hideProgressDialog*/
    public void hideProgress() {
        // Does nothing when no dialog exists or none is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds mobTaxUser like register, but without phone, contact name or PTIN, and with the IP
     * address trimmed. Its caller ignores the returned true, and the next submit's register
     * replaces the object.
     */
    private boolean updateRegister() {
        mobTaxUser = new MobTaxUser();
        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
        mobTaxUser.setUT(TaxPreparerCheck.isChecked() ? "2" : "1");
        mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
        if (fromWhere == LoginActivity.FACEBOOK) {
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
        } else if (fromWhere == LoginActivity.GOOGLE) {
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
        }
        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));
        return true;
    }
}
