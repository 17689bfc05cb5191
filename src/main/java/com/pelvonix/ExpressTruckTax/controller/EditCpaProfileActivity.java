/*
 * Runs a screen for editing a CPA profile, filling the form from a BusinessDetail passed in the
 * starting intent and from the stored login record. onCreate creates the helpers, binds the views,
 * fills the fields and only then attaches listeners. The listeners format phone, fax, ZIP, EIN and
 * PTIN input as it is typed and note that the form has changed. Save runs ValidationAlert, which
 * checks the required fields for the chosen radio, resolves the typed state name to an ID and
 * calls updateCPAProfile. A successful reply is stored in cpaprofile, and PostRunnable, posted on
 * handler, decides where to go next.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCPAProfile;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCpaProfileActivity extends AppCompatActivity {

    /**
     * Bound in initializtion. Every later setup step writes to or listens on these views, so
     * initializtion must run before setInitialValues and setOnclickListener.
     */
    EditText FirmNameEditText, EINEditText, FirstNameEditText, LastNameEditText, PtinEditText,
            AddressEditText, ZipCodeEditText, FaxNumberEditText, EmailAddressEditText, CityEditText, PhoneNumberEditText;
    TextInputLayout firmNameLayout, EINInputLayout, FirstNameInputLayout, LastNameInputLayout,
            PtinInputLayout, AddressInputLayout, CityInputLayout, ZipCodeInputLayout, PhoneNumberInputLayout,
            faxNumberInputLayout, etEmailAddressLayout;
    private TextInputLayout StateLayout;
    Spinner Country;
    Button BackButtonText, SaveButtonText;
    RadioButton selfEmployedRadio, OwnWorkRadio;
    private AutoCompleteTextView State;
    TextView EmailAddressText, ContactName;
    /**
     * stateString holds the state text read on save and is sent as ST. StateIDString is the
     * matching state ID sent as SID, and it stays null when the typed text matches no listed
     * state.
     */
    String stateString, StateName, CountryString, CpaPostReponseString, BusinessId, StateIDString;
    LinearLayout FirmDetails, DashboardList, addNewDashBoard, Support, LogOut, oneLayout, twoLayout;
    ImageView homeButton, allSide;
    protected SQLiteDatabase db;
    /**
     * Filled from the et_Business_State rows for country cidValue, in cursor order. Its index i
     * lines up with StateList index i, and ValidationAlert relies on that to turn a name into an
     * ID.
     */
    Vector<StateList> stateListVector = new Vector<StateList>();
    Vector<CountryList> countryListVector = new Vector<CountryList>();
    Cursor StateCursor, BusinessCursor, CountryCursor;
    ArrayList<String> BusinessTypeList = new ArrayList<String>();
    ArrayList<String> StateList = new ArrayList<String>();
    ArrayList<String> CountryList = new ArrayList<String>();
    /**
     * Country ID used to filter the state query. SetValues sets it from the profile's CID, and a
     * value of 0 is replaced by 1 before querying.
     */
    int cidValue = 0;
    Context mContext = EditCpaProfileActivity.this;
    /**
     * State IDs with a placeholder at index 0, so the ID of StateList entry k sits at index k + 1
     * here.
     */
    ArrayList<String> StateIDArraylist = new ArrayList<String>();
    /**
     * Copies of the incoming BusinessDetail fields, set by SetValues. SIDvalues picks the state
     * shown first, and TPREID is sent back on save while isEdit is true.
     */
    String CId, SID, ST, PTIN, EIN, FIRN, ISSEM, LN, FN, PH, FAX, EA, ZIP, ISFADD, TPREID, CTY, Add1, Add2, cpaProfileString, checkRID, JsonResponse, SIDvalues;
    /**
     * Belongs to this instance of the screen. onCreate creates it with this screen's context.
     */
    ProgressDialog progress;
    /**
     * One flag shared by the phone and fax formatters. It is raised when the raw text reaches 3, 6
     * or 10 characters and lowered after each rewrite, so the nested afterTextChanged that setText
     * triggers does not rewrite again. isEdit chooses between the stored TPREID and "0" in
     * updateCPAProfile.
     */
    boolean flag = true, isEdit = true;
    private TextWatcher cancelValidationTextWatcher;
    ExpressTruckTaxDBHelper dBhelper;
    boolean first_checkCity = false;
    String CountryId = "1";

    String FirmNameEditTextString, EINEditTextString, FirstNameEditTextString, LastNameEditTextString, PtinEditTextString, AddressEditTextString,
            ZipCodeEditTextString, FaxNumberEditTextString, EmailAddressEditTextString,
            PhoneNumberEditTextString, ValidationString, CityString;

    /**
     * Reset to true at the start of every save. Any failed check clears it, and the profile is
     * sent only while it stays true.
     */
    boolean isInputValid = true;
    /**
     * Holds "true" or "false" and is sent as ISSEM. While it is "false", updateCPAProfile also
     * sends the firm name and EIN.
     */
    String selfEmployedRadioStr = "false";

    LoginModel loginModel;
    /**
     * Set by the text watchers. Because the fields are filled before the watchers are attached,
     * pre-filled values leave it false, and only the user's own edits make the back button ask for
     * confirmation.
     */
    private boolean isEditChanges = false;

    BusinessDetail businessdetail;
    Bundle extras;

    ServiceManager serviceManager;
    SharedPrefernceValues sharedPrefernceValues;
    PdfSaving pdfSaving;
    DrawerLayout drawer;
    Util utilClass;

    /**
     * Created on the thread that builds the activity, the main thread. Work posted to it therefore
     * runs on the UI thread, whatever thread the result callback arrives on.
     */
    public Handler handler = new Handler();
    /**
     * Reads cpaprofile, so it must only be posted after onResultSuccess has stored the reply. That
     * method has already dismissed the progress dialog before posting.
     */
    public Runnable PostRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // An invalid-token response logs the user off; any other failure shows its
                // message, and any other result leaves this screen.
                if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure") && Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    serviceManager.Logoff();
                } else if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure")) {
                    Toast.makeText(mContext, Util.validateString(cpaprofile.getEM()), Toast.LENGTH_SHORT).show();
                } else {
                    // AppConstantClass.isBE picks the destination. When it is set, MainActivity
                    // starts and this screen finishes with a left slide. Otherwise control passes
                    // to Util.addNewBusinessActivity.
                    if (AppConstantClass.isBE) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        ((Activity) mContext).finish();
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    } else {
                        Util.addNewBusinessActivity(EditCpaProfileActivity.this, null);
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };
    /**
     * The last successful update reply. Only onResultSuccess sets it, and only PostRunnable reads
     * it.
     */
    BusinessDetail cpaprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait when the portrait_only resource is true. setOrientation, called at the
        // end of setup, later requests sensor portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_cpa_profile_activity);
        // The order matters. DefaultDeclartion creates serviceManager and progress, which
        // SetValues uses. initializtion binds the views that SetValues writes. setInitialValues
        // runs before setOnclickListener so that pre-filled text neither marks the form changed
        // nor goes through the formatters. An exception skips the remaining steps and is reported
        // through SendException.
        try {
            DefaultDeclartion();
            initializtion();
            setInitialValues();
            setOnclickListener();
            setOrientation();
        } catch (Exception e) {
            new SendException(mContext, e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // db is opened only by setSpinnerValue or getValueFrom_Database, so it may be null or
        // already closed here.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Requests sensor portrait whatever AndroidDeviceInfo.getDeviceType returns, which replaces
     * the fixed portrait request from onCreate.
     */
    private void setOrientation() {
        Activity activity = (Activity) mContext;
        if (AndroidDeviceInfo.getDeviceType()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Creates the helpers used throughout the screen. checkRID comes from shared preferences and
     * later goes out as RID. A failure is reported but not rethrown, so any helper not yet created
     * stays null.
     */
    private void DefaultDeclartion() {
        try {
            pdfSaving = new PdfSaving();
            serviceManager = new ServiceManager(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            progress = CustomProgressDialog.pd(mContext);
            businessdetail = new BusinessDetail();
            utilClass = new Util();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * If the extra "cpaProfileEdit" is missing, businessdetail becomes null. SetValues then
     * reports the exception from its own catch, so the login-based values below are still filled.
     */
    private void setInitialValues() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                businessdetail = (BusinessDetail) intent.getExtras().getSerializable("cpaProfileEdit");
            }
            // SetValues must run before getUserDetails. getValueFrom_Database opens db only while
            // dBhelper is still null, and getUserDetails sets dBhelper.
            SetValues();
            getUserDetails();
            // The email and phone from the stored login overwrite the values SetValues took from
            // the profile.
            EmailAddressEditText.setText(loginModel.getEmailAddress());
            PhoneNumberEditText.setText(loginModel.getPhone());
            EmailAddressText.setText(loginModel.getEmailAddress());
            ContactName.setText(loginModel.getContactName());
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setOnclickListener() {

        try {
            // Shared by ten fields. ZIP is not among them, because its own watcher below sets the
            // same change flag.
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit, including emptying a field, marks the form as changed until it
                    // leaves, so the back button asks before discarding the edits.
                    isEditChanges = true;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            FirmNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            EINEditText.addTextChangedListener(cancelValidationTextWatcher);
            FirstNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            LastNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            PtinEditText.addTextChangedListener(cancelValidationTextWatcher);
            AddressEditText.addTextChangedListener(cancelValidationTextWatcher);
            CityEditText.addTextChangedListener(cancelValidationTextWatcher);
            PhoneNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
            FaxNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
            EmailAddressEditText.addTextChangedListener(cancelValidationTextWatcher);

            // Each field gets a second watcher that clears the error shown on its own layout as
            // soon as the user types.
            FirmNameEditText.addTextChangedListener(clearError(firmNameLayout));
            EINEditText.addTextChangedListener(clearError(EINInputLayout));
            FirstNameEditText.addTextChangedListener(clearError(FirstNameInputLayout));
            LastNameEditText.addTextChangedListener(clearError(LastNameInputLayout));
            PtinEditText.addTextChangedListener(clearError(PtinInputLayout));
            AddressEditText.addTextChangedListener(clearError(AddressInputLayout));
            CityEditText.addTextChangedListener(clearError(CityInputLayout));
            PhoneNumberEditText.addTextChangedListener(clearError(PhoneNumberInputLayout));
            FaxNumberEditText.addTextChangedListener(clearError(faxNumberInputLayout));
            EmailAddressEditText.addTextChangedListener(clearError(etEmailAddressLayout));


            ZipCodeEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    isEditChanges = true;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Separators are stripped first. Once nine letters or digits are typed with no
                    // hyphen yet, the text is rewritten as the first five, a hyphen and the next
                    // four; for example, 123456789 becomes 12345-6789. The rewritten text is ten
                    // characters long, so the nested afterTextChanged does not rewrite it again.
                    String temp = ZipCodeEditText.getText().toString().replaceAll("\\W", "");
                    if (temp.length() == 9 && s.length() == 9) {
                        ZipCodeEditText.requestFocus();
                        ZipCodeEditText.setText(String.format("%s-%s", temp.substring(0, 5), temp.substring(5, 9)));
                        ZipCodeEditText.setSelection(ZipCodeEditText.getText().length());
                    }
                }
            });
            // With unsaved edits, a Yes/No dialog decides. Without edits, the same navigation runs
            // at once. Either way, MainActivity opens only when Util.continuousClickCheck returns
            // true and AppConstantClass.isBE is set; otherwise the tap does nothing.
            BackButtonText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isEditChanges) {
                        CommonAlertDialog dialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck() && AppConstantClass.isBE) {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
                                    // existing MainActivity in the task instead of stacking a new
                                    // copy on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                                }
                            }

                            @Override
                            public void onNoSelected() {
                            }
                        });
                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck() && AppConstantClass.isBE) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                        }
                    }
                }
            });

            SaveButtonText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // ValidationAlert resets the flag as well. Every save starts from a valid
                    // state, so errors from an earlier attempt do not block this one.
                    isInputValid = true;
                    ValidationAlert();
                }
            });

            // The two radios mirror each other. Checking one unchecks the other, whose listener
            // then sets the same values again. The recursion ends because setChecked with an
            // unchanged state fires no listener. For example, checking self-employed hides
            // FirmDetails and sets selfEmployedRadioStr to "true".
            OwnWorkRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                OwnWorkRadio.setChecked(isChecked);
                selfEmployedRadio.setChecked(!isChecked);
                FirmDetails.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                selfEmployedRadioStr = String.valueOf(!isChecked);
                updateBg();
            });
            selfEmployedRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                OwnWorkRadio.setChecked(!isChecked);
                selfEmployedRadio.setChecked(isChecked);
                FirmDetails.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                selfEmployedRadioStr = String.valueOf(isChecked);
                updateBg();
            });

            EINEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus, any EIN that is not exactly ten characters long is cleared.
                    // For example, "12-3456789" is kept and "12-345" is emptied.
                    if (!hasFocus) {
                        if (EINEditText.getText().toString().length() != 10) {
                            EINEditText.setText("");
                        }
                    }
                }
            });

            DashboardList.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            addNewDashBoard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });

            // Opens support through Util.support and then closes the side drawer.
            Support.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Util.support(mContext);
                    drawer.closeDrawer(DashboardList);
                }
            });

            LogOut.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Util.LogOutMethod(mContext);
                }
            });

            PtinEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus, the PTIN is kept only if it is nine characters long and
                    // contains a "P" somewhere. Otherwise it is emptied, for example "P12345" or a
                    // nine-digit value with no "P".
                    if (!hasFocus) {
                        if (PtinEditText.getText().toString().length() != 9) {

                            PtinEditText.setText("");

                        } else if (PtinEditText.getText().toString().length() == 9 && PtinEditText.getText().toString().indexOf("P") == -1) {

                            PtinEditText.setText("");

                        }


                    }
                }
            });

            flag = true;

            FaxNumberEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // \W strips everything but letters, digits and underscores, so temp counts the
                    // typed characters without the brackets, space and hyphen.
                    String s1 = FaxNumberEditText.getText().toString();
                    String temp = s1.replaceAll("\\W", "");

                    // The flag is raised again only at these display lengths of the raw text, so
                    // each group boundary triggers at most one rewrite. For example, typing
                    // 5551234567 gives "(555)", then "(555) 123", then "(555) 123-4567".
                    if (s1.length() == 3 || s1.length() == 6 || s1.length() == 10) {
                        flag = true;
                    }

                    // The rewritten text has a different length from the trigger, and the flag is
                    // lowered first, so the afterTextChanged that setText fires does not rewrite
                    // it again.
                    if (temp.length() == 3 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s)", temp.substring(0, 3)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (temp.length() == 6 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s) %s", temp.substring(0, 3), temp.substring(3, 6)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (temp.length() == 10 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s) %s-%s", temp.substring(0, 3), temp.substring(3, 6), temp.substring(6, 10)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    }
                }
            });

            flag = true;

            PtinEditText.addTextChangedListener(new TextWatcher() {
                // The text length before the change. Comparing it with the new length tells typing
                // apart from deleting.
                int len = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    len = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {


                    String s1 = PtinEditText.getText().toString();
                    // Fires only when the text grows to one character that is not a "P". For
                    // example, typing "1" becomes "P1". Typing "P" or deleting down to one
                    // character leaves the text as it is.
                    if (s.length() == 1 && len < s.length() && !s1.startsWith("P")) {
                        PtinEditText.setText(String.format("P%s", s1.substring(0, 1)));
                        PtinEditText.setSelection(PtinEditText.getText().length());

                    }

                }
            });

            flag = true;

            EINEditText.addTextChangedListener(new TextWatcher() {
                int len = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    len = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {


                    String s1 = EINEditText.getText().toString();
                    // Adds the hyphen only when typing grows the text to two characters: "12"
                    // becomes "12-". Deleting back to two characters keeps the text without a
                    // hyphen, and the three-character result does not trigger the rule again.
                    if (s.length() == 2 && len < s.length()) {
                        EINEditText.setText(String.format("%s-", s1.substring(0, 2)));
                        EINEditText.setSelection(EINEditText.getText().length());

                    }

                }
            });


            flag = true;

            PhoneNumberEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    String s1 = PhoneNumberEditText.getText().toString();
                    String temp = s1.replaceAll("\\W", "");

                    // Same scheme as the fax field, and both use the shared flag. Ten digits end
                    // up as fourteen characters, for example "(555) 123-4567".
                    if (s1.length() == 3 || s1.length() == 6 || s1.length() == 10) {
                        flag = true;
                    }

                    if (temp.length() == 3 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s)", temp.substring(0, 3)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (temp.length() == 6 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s) %s", temp.substring(0, 3), temp.substring(3, 6)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (temp.length() == 10 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s) %s-%s", temp.substring(0, 3), temp.substring(3, 6), temp.substring(6, 10)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());

                    }

                }
            });

            PhoneNumberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Fourteen is exactly the length of a fully formatted number. Anything
                        // shorter or longer, including a partly typed number, is cleared when the
                        // field loses focus.
                        if (PhoneNumberEditText.getText().toString().length() != 14) {
                            PhoneNumberEditText.setText("");
                        }
                    }
                }
            });

            FaxNumberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Fax uses the same fourteen-character rule. An empty fax stays empty,
                        // which is allowed because validation never requires a fax.
                        if (FaxNumberEditText.getText().toString().length() != 14) {
                            FaxNumberEditText.setText("");
                        }
                    }
                }
            });
            homeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            // Toggles the side drawer: it closes the drawer if it is open and opens it otherwise.
            allSide.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(DashboardList)) {

                        drawer.closeDrawer(DashboardList);
                    } else {

                        drawer.openDrawer(DashboardList);
                    }

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Returns a watcher bound to one layout. Each edit calls Util.clearError on that layout, so a
     * message set by ValidationAlert disappears as soon as the field changes.
     */
    private TextWatcher clearError(TextInputLayout textInputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(textInputLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public void initializtion() {
        try {
            firmNameLayout = (TextInputLayout) findViewById(R.id.firmNameLayout);
            EINInputLayout = (TextInputLayout) findViewById(R.id.EINInputLayout);
            FirstNameInputLayout = (TextInputLayout) findViewById(R.id.FirstNameInputLayout);
            LastNameInputLayout = (TextInputLayout) findViewById(R.id.LastNameInputLayout);
            PtinInputLayout = (TextInputLayout) findViewById(R.id.PtinInputLayout);
            AddressInputLayout = (TextInputLayout) findViewById(R.id.AddressInputLayout);
            CityInputLayout = (TextInputLayout) findViewById(R.id.CityInputLayout);
            ZipCodeInputLayout = (TextInputLayout) findViewById(R.id.ZipCodeInputLayout);
            PhoneNumberInputLayout = (TextInputLayout) findViewById(R.id.PhoneNumberInputLayout);
            faxNumberInputLayout = (TextInputLayout) findViewById(R.id.faxNumberInputLayout);
            etEmailAddressLayout = (TextInputLayout) findViewById(R.id.etEmailAddressLayout);
            StateLayout = (TextInputLayout) findViewById(R.id.StateLayout);
            oneLayout = findViewById(R.id.oneLayout);
            twoLayout = findViewById(R.id.twoLayout);

            FirmNameEditText = (EditText) findViewById(R.id.FirmNameEditText);
            EINEditText = (EditText) findViewById(R.id.EINEditText);
            FirstNameEditText = (EditText) findViewById(R.id.FirstNameEditText);
            LastNameEditText = (EditText) findViewById(R.id.LastNameEditText);
            PtinEditText = (EditText) findViewById(R.id.PtinEditText);
            AddressEditText = (EditText) findViewById(R.id.AddressEditText);
            ZipCodeEditText = (EditText) findViewById(R.id.ZipCodeEditText);
            FaxNumberEditText = (EditText) findViewById(R.id.FaxNumberEditText);
            EmailAddressEditText = (EditText) findViewById(R.id.EmailAddressEditText);
            CityEditText = (EditText) findViewById(R.id.CityEditText);
            PhoneNumberEditText = (EditText) findViewById(R.id.PhoneNumberEditText);
            FirmDetails = (LinearLayout) findViewById(R.id.FirmDetails);
            homeButton = (ImageView) findViewById(R.id.ettImage);
            // The home image is hidden, so its click listener has no visible target on this
            // screen.
            homeButton.setVisibility(View.GONE);
            allSide = (ImageView) findViewById(R.id.allSide);
            LogOut = (LinearLayout) findViewById(R.id.Logout);
            Support = (LinearLayout) findViewById(R.id.Support);
            EmailAddressText = (TextView) findViewById(R.id.EmailAddressText);
            ContactName = (TextView) findViewById(R.id.ContactName);
            DashboardList = (LinearLayout) findViewById(R.id.DashboardList);
            drawer = (DrawerLayout) findViewById(R.id.drawercpaPage);
            addNewDashBoard = (LinearLayout) findViewById(R.id.addNewDashBoard);

            State = (AutoCompleteTextView) findViewById(R.id.State);

            selfEmployedRadio = (RadioButton) findViewById(R.id.selfEmployedRadio);
            OwnWorkRadio = (RadioButton) findViewById(R.id.OwnWorkRadio);

            BackButtonText = (Button) findViewById(R.id.backButton);
            SaveButtonText = (Button) findViewById(R.id.nextButton);
            // Checked before any listener is attached, so no callback runs. The own-firm layout is
            // therefore the default until SetValues reads ISSEM.
            OwnWorkRadio.setChecked(true);

            updateBg();
            setHints();

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * The leading asterisk marks a required field. Fax has none and is never validated. Firm name
     * and EIN are starred but required only when the own-firm radio is checked.
     */
    private void setHints() {
        firmNameLayout.setHint(Util.setSpannableTv("*Firm Name"));
        EINInputLayout.setHint(Util.setSpannableTv("*Enter the EIN"));
        FirstNameInputLayout.setHint(Util.setSpannableTv("*First Name"));
        LastNameInputLayout.setHint(Util.setSpannableTv("*Last Name"));
        PtinInputLayout.setHint(Util.setSpannableTv("*PTIN"));
        AddressInputLayout.setHint(Util.setSpannableTv("*Address"));
        CityInputLayout.setHint(Util.setSpannableTv("*City"));
        ZipCodeInputLayout.setHint(Util.setSpannableTv("*Zip Code"));
        PhoneNumberInputLayout.setHint(Util.setSpannableTv("*Phone Number"));
        etEmailAddressLayout.setHint(Util.setSpannableTv("*Email Address"));
        StateLayout.setHint(Util.setSpannableTv("*State"));
    }

    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        // The LoginModel created above is replaced by the database result. If that result is null,
        // the later reads in setInitialValues throw and land in its catch.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Rebuilds the state names for country cidValue and rebinds the State adapter. The database is
     * opened here only when dBhelper has not been set yet.
     */
    protected void setSpinnerValue() {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = (new ExpressTruckTaxDBHelper.OpenHelper(this)).getWritableDatabase();
            }
            stateListVector.clear();
            StateList.clear();
            stateListVector = new Vector<StateList>();

            if (cidValue == 0) {
                cidValue = 1;
            }

            // cidValue is an int, so the concatenated filter is always numeric.
            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null && StateCursor.moveToFirst()) {
                do {
                    StateList stateList = new StateList();
                    stateList.setCID(StateCursor.getString(0));
                    stateList.setSC(StateCursor.getString(1));
                    stateList.setSID(StateCursor.getString(2));
                    stateList.setSN(StateCursor.getString(3));

                    stateListVector.add(stateList);
                } while (StateCursor.moveToNext());
            }
            if (StateCursor != null) {
                StateCursor.close();
            }
            // The placeholder keeps StateIDArraylist one entry ahead of StateList.
            StateIDArraylist.add("sds");
            for (int i = 0; i < stateListVector.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateListVector.get(i);

                StateIDArraylist.add(stateList.getSID());
                StateList.add(stateList.getSN());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, StateList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            State.setAdapter(dataAdapter);

            if (isEdit) {
                for (int i = 0; i < stateListVector.size(); i++) {
                    StateList stateList = new StateList();
                    stateList = stateListVector.get(i);

                    SID.equalsIgnoreCase(stateList.getSID());

                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Loads the states for country cidValue and every country name from the local tables. It binds
     * the state names to the State field and shows the profile's state, or the first state when
     * SIDvalues is not listed.
     */
    private void getValueFrom_Database() {
        try {

            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = (new ExpressTruckTaxDBHelper.OpenHelper(this)).getWritableDatabase();
            }
            stateListVector.clear();
            stateListVector = new Vector<StateList>();

            if (cidValue == 0) {
                cidValue = 1;
            }

            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null && StateCursor.moveToFirst()) {
                do {
                    StateList stateList = new StateList();
                    stateList.setCID(StateCursor.getString(0));
                    stateList.setSC(StateCursor.getString(1));
                    stateList.setSID(StateCursor.getString(2));
                    stateList.setSN(StateCursor.getString(3));
                    stateListVector.add(stateList);
                } while (StateCursor.moveToNext());
            }
            if (StateCursor != null) {
                StateCursor.close();
            }

            countryListVector.clear();
            // Country names go into CountryList, in cursor order.
            countryListVector = new Vector<CountryList>();

            CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);
            if (CountryCursor != null && CountryCursor.moveToFirst()) {
                do {
                    CountryList countryList = new CountryList();
                    countryList.setCC(CountryCursor.getString(0));
                    countryList.setCID(CountryCursor.getString(1));
                    countryList.setCN(CountryCursor.getString(2));
                    countryListVector.add(countryList);
                } while (CountryCursor.moveToNext());
            }
            if (CountryCursor != null) {
                CountryCursor.close();
            }

            StateIDArraylist = new ArrayList<String>();
            StateIDArraylist.add("sds");
            for (int i = 0; i < stateListVector.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateListVector.get(i);

                StateIDArraylist.add(stateList.getSID());
                StateList.add(stateList.getSN());
            }

            for (int i = 0; i < countryListVector.size(); i++) {
                CountryList countryList = new CountryList();
                countryList = countryListVector.get(i);

                CountryList.add(countryList.getCN());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, StateList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            State.setAdapter(dataAdapter);
            // For example, when SIDvalues sits at index 5 of StateIDArraylist, the state at
            // StateList index 4 is shown. If StateList is empty, get(0) throws and the catch
            // reports it.
            int pos = 0;
            if (StateIDArraylist.contains(SIDvalues)) {
                // StateIDArraylist runs one ahead of StateList (its placeholder at index 0).
                pos = StateIDArraylist.indexOf(SIDvalues) - 1;
            }
            Log.i("POS2", "" + pos);
            Log.i("POS3", "" + stateString);

            // Passing false sets the text without filtering, so no suggestion dropdown opens.
            State.setText(StateList.get(pos), false);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Reads every field, resolves the state ID and then runs all checks without stopping early, so
     * every failing field shows its error at once. The profile is sent only when all checks pass.
     */
    public void ValidationAlert() {
        try {
            isInputValid = true;
            FirmNameEditTextString = FirmNameEditText.getText().toString();
            EINEditTextString = EINEditText.getText().toString();
            FirstNameEditTextString = FirstNameEditText.getText().toString();
            LastNameEditTextString = LastNameEditText.getText().toString();
            PtinEditTextString = PtinEditText.getText().toString();
            AddressEditTextString = AddressEditText.getText().toString();
            ZipCodeEditTextString = ZipCodeEditText.getText().toString();
            FaxNumberEditTextString = FaxNumberEditText.getText().toString();
            PhoneNumberEditTextString = PhoneNumberEditText.getText().toString();
            EmailAddressEditTextString = EmailAddressEditText.getText().toString();
            CityString = CityEditText.getText().toString();
            stateString = State.getText().toString();

            // Maps the typed state name to its ID: a match at index i takes the ID from
            // stateListVector entry i. If nothing matches, StateIDString stays null.
            StateIDString = null;
            for (int i = 0; i < StateList.size(); i++) {
                String ss = stateString;
                String str = StateList.get(i);

                if (ss.equals(str)) {
                        StateList stateList = new StateList();
                        stateList = stateListVector.get(i);
                        StateIDString = stateList.getSID();
                        Log.i("POS1", StateIDString);

                }
            }


            Pattern p = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
            Matcher m = p.matcher(EmailAddressEditTextString);
            boolean b = m.matches();

            // Validation
            if (OwnWorkRadio.isChecked()) {

                // Each test passes exactly when the string is empty. Whitespace counts as input.
                if (FirmNameEditTextString.equals("") && FirmNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(firmNameLayout, "Enter the Firm Name");
                }
                if (EINEditTextString.equals("") && EINEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(EINInputLayout, "Enter the EIN");
                }
                if (FirstNameEditTextString.equals("") && FirstNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(FirstNameInputLayout, "Enter the First Name");
                }
                if (LastNameEditTextString.equals("") && LastNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(LastNameInputLayout, "Enter the Last Name");
                }
                if (PtinEditTextString.equals("") && PtinEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(PtinInputLayout, "Enter the PTIN");
                }
                if (AddressEditTextString.equals("") && AddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(AddressInputLayout, "Enter the Address");
                }
                if (CityString.equals("") && CityString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(CityInputLayout, "Enter the City");
                }
                if (ZipCodeEditTextString.equals("") && ZipCodeEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(ZipCodeInputLayout, "Zip code is required");
                }
                if (PhoneNumberEditTextString.equals("") && PhoneNumberEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(PhoneNumberInputLayout, "Enter the Phone number");
                }
                if (EmailAddressEditTextString.equals("") && EmailAddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Enter the Email Address");

                } else if (!b) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Email Address is invalid");
                }

                // The literal text "*State" and any text that matched no state in the list are
                // rejected here, including an empty field.
                if (stateString.equals("*State") || StateIDString == null) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Please Select the State", Toast.LENGTH_SHORT).show();

                }

            } else {
                if (FirstNameEditTextString.equals("") && FirstNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(FirstNameInputLayout, "Enter the First Name");

                }
                if (LastNameEditTextString.equals("") && LastNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(LastNameInputLayout, "Enter the Last Name");

                }
                if (PtinEditTextString.equals("") && PtinEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(PtinInputLayout, "Enter the Last PTIN");

                }
                if (AddressEditTextString.equals("") && AddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(AddressInputLayout, "Enter the Address");

                }
                if (CityString.equals("") && CityString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(CityInputLayout, "Enter the City");
                }
                if (ZipCodeEditTextString.equals("") && ZipCodeEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(ZipCodeInputLayout, "Zip code is required");
                }
                if (PhoneNumberEditTextString.equals("") && PhoneNumberEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(PhoneNumberInputLayout, "Enter the Phone number");
                }

                if (EmailAddressEditTextString.equals("") && EmailAddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Enter the Email Address");


                } else if (!b) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Email Address is invalid");
                }
                if (stateString.equals("*State") || StateIDString == null) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Please Select the State", Toast.LENGTH_SHORT).show();
                }
            }

            // Only a fully valid form reaches the network call. Errors stay on screen until the
            // user edits the fields.
            if (isInputValid) {
                FirmNameEditTextString = FirmNameEditText.getText().toString();
                EINEditTextString = EINEditText.getText().toString();

                updateCPAProfile();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }


    /**
     * Recreates the dialog if it is missing and shows it only when it is not already showing, so
     * repeated saves do not stack dialogs.
     */
    void Showprogress() {

        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (progress != null) {
            if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    /**
     * Fills the form from businessdetail. An invalid-token failure in that object logs off
     * instead. Null fields leave their inputs untouched, and getValueFrom_Database runs last
     * because it needs cidValue and SIDvalues.
     */
    public void SetValues() {

        try {
            if (Util.validateString(businessdetail.getOS()).equalsIgnoreCase("Failure") && Util.validateString(businessdetail.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                serviceManager = new ServiceManager(mContext);
                serviceManager.Logoff();
            } else {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                Add1 = businessdetail.getADD1();
                Add2 = businessdetail.getADD2();

                // The address field shows ADD1, followed by a space and ADD2 when ADD2 is present.
                // The combined text is what save later sends as ADD1.
                if (Add1 != null) {
                    if (Add2 != null) {
                        AddressEditText.setText(Add1 + " " + Add2);
                    } else {
                        AddressEditText.setText(Add1);
                    }
                }

                CTY = businessdetail.getCTY();
                if (CTY != null) {
                    CityEditText.setText(CTY);
                }
                EA = businessdetail.getEA();
                if (EA != null) {
                    EmailAddressEditText.setText(EA);
                }
                EIN = businessdetail.getEIN();
                if (EIN != null) {
                    EINEditText.setText(EIN);
                }
                FAX = businessdetail.getFAX();

                if (FAX != null) {
                    // A fax stored as the literal text "null" is treated as absent.
                    if (!FAX.equals("null")) {
                        FaxNumberEditText.setText(FAX);
                    }

                }
                FIRN = businessdetail.getFIRN();
                if (FIRN != null) {
                    FirmNameEditText.setText(FIRN);
                }
                FN = businessdetail.getFN();
                if (FN != null) {
                    FirstNameEditText.setText(FN);
                }
                LN = businessdetail.getLN();
                if (LN != null) {
                    LastNameEditText.setText(LN);
                }
                PH = businessdetail.getPH();

                if (PH != null) {
                    PhoneNumberEditText.setText(PH);
                }
                PTIN = businessdetail.getPTIN();
                if (PTIN != null) {
                    PtinEditText.setText(PTIN);
                }
                ZIP = businessdetail.getZIP();

                if (ZIP != null) {
                    ZipCodeEditText.setText(ZIP);
                }
                ISSEM = businessdetail.getISSEM();
                // Only the exact string "true" selects self-employed; any other value selects the
                // own firm. A null ISSEM throws, and the catch then skips CID, TPREID and the
                // state lookup.
                if (ISSEM.equals("true")) {
                    FirmDetails.setVisibility(View.GONE);
                    OwnWorkRadio.setChecked(false);
                    selfEmployedRadioStr = "true";

                    selfEmployedRadio.setChecked(true);
                } else {
                    FirmDetails.setVisibility(View.VISIBLE);
                    OwnWorkRadio.setChecked(true);
                    selfEmployedRadioStr = "false";
                    selfEmployedRadio.setChecked(false);
                }
                updateBg();
                ISFADD = businessdetail.getISFADD();

                SIDvalues = businessdetail.getSID();

                CId = businessdetail.getCID();
                // A CID that does not parse as a number throws, so the state list is not loaded
                // and the State field stays empty.
                cidValue = Integer.parseInt(CId);
                ST = businessdetail.getST();
                TPREID = businessdetail.getTPREID();
                getValueFrom_Database();

            }

        } catch (Exception e) {
            new SendException(mContext, e);
            e.printStackTrace();

        }

    }

    /**
     * Builds a TaxPreparer from the login credentials and the strings ValidationAlert captured,
     * then sends it through UpdateCPAProfile. It must be called only after ValidationAlert, which
     * fills those strings and StateIDString.
     */
    private void updateCPAProfile() {
        Showprogress();
        TaxPreparer preparer = new TaxPreparer();
        preparer.setRID(checkRID);
        preparer.setUId(loginModel.getUserId());
        preparer.setAT(loginModel.getAccessToken());
        preparer.setDId(loginModel.getDeviceId());
        preparer.setFN(FirstNameEditTextString);
        preparer.setLN(LastNameEditTextString);
        preparer.setPTIN(PtinEditTextString);
        preparer.setADD1(AddressEditTextString);
        preparer.setCTY(CityString);
        // ST receives the state name as typed, and SID receives the ID resolved from it.
        preparer.setST(stateString);
        preparer.setZIP(ZipCodeEditTextString);
        preparer.setPH(PhoneNumberEditTextString);
        preparer.setISSEM(selfEmployedRadioStr);
        // CID is always sent as "1", whatever cidValue holds.
        preparer.setCID("1");
        if (!isEdit) {
            preparer.setTPREID("0");
        } else {
            preparer.setTPREID(TPREID);
        }

        // Firm name and EIN are set only for the own-firm choice. In self-employed mode they are
        // left unset on the preparer, even if the hidden fields hold text.
        if (selfEmployedRadioStr.equalsIgnoreCase("false")) {
            preparer.setFIRN(FirmNameEditTextString);
            preparer.setEIN(EINEditTextString);
        }

        preparer.setSID(StateIDString);
        preparer.setEA(EmailAddressEditTextString);
        preparer.setFAX(FaxNumberEditTextString);
        // ISFADD is always sent as "false", whatever value SetValues read into the field.
        preparer.setISFADD("false");
        preparer.setAL(Util.getDeviceDetails());

        UpdateCPAProfile profile = new UpdateCPAProfile();
        profile.updateCPAProfile(mContext, preparer);
        profile.setOnResultListener(new UpdateCPAProfile.OnUpdateCPAProfile() {
            @Override
            public void onResultSuccess(BusinessDetail businessDetail) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                try {
                    cpaprofile = new BusinessDetail();
                    cpaprofile = businessDetail;
                    handler.post(PostRunnable);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int respCode, String message) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * Gives the layout of the checked radio the highlight background and the other layout the blue
     * border. It is called after every radio change so the two stay in step.
     */
    private void updateBg() {
        oneLayout.setBackgroundResource(OwnWorkRadio.isChecked() ? R.drawable.res_irs_gree : R.drawable.blue_border_thickness);
        twoLayout.setBackgroundResource(selfEmployedRadio.isChecked() ? R.drawable.res_irs_gree : R.drawable.blue_border_thickness);
    }
}
