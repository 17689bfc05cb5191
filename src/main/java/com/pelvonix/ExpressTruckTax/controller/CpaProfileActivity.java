/*
 * Runs a form where a tax preparer's profile is entered, reshaped as it is typed, checked, and
 * sent to a web service. onCreate fixes the call order. DefaultDeclartion builds the network
 * receiver, the progress dialog and the service helpers; initializtion binds the views;
 * getValueFrom_Database fills the State autocomplete from local SQLite tables; getUserDetails
 * loads the stored login record; setOnclickListener attaches the watchers and buttons; and getptin
 * asks the server for a stored PTIN. Save runs ValidationAlert, which copies every field into
 * string fields that updateCPAProfile then packs into a TaxPreparer request. A successful reply is
 * kept in cpaprofile and handled by PostRunnable on the main-thread handler, while isEditChanges
 * decides whether Back asks for confirmation.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCPAProfile;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpaProfileActivity extends AppCompatActivity {

    /**
     * View references, all bound in initializtion. Any method that reaches them before that call
     * would see null.
     */
    EditText FirmNameEditText, EINEditText, FirstNameEditText, LastNameEditText, PtinEditText, AddressEditText, ZipCodeEditText, FaxNumberEditText, EmailAddressEditText, CityEditText, PhoneNumberEditText;
    RadioButton OwnWorkRadio, selfEmployedRadio;
    LinearLayout FirmDetails, Support;
    DrawerLayout drawer;
    LinearLayout LogOut, DashboardList, DashBoardMenu;

    /**
     * Snapshots of the form that ValidationAlert takes on each Save. updateCPAProfile reads these
     * strings, not the views, so it only sends what the last validation pass saw.
     */
    String FirmNameEditTextString, EINEditTextString, FirstNameEditTextString, LastNameEditTextString, PtinEditTextString, AddressEditTextString,
            CityString, ZipCodeEditTextString, FaxNumberEditTextString, PhoneNumberEditTextString, EmailAddressEditTextString, ValidationString, stateString, StateIDString, CountryString;
    Util utilClass;
    private AutoCompleteTextView State;
    Button BackButtonText, SaveButtonText;
    /**
     * stateListVector and the StateList field below are filled in step by getValueFrom_Database.
     * The name at position i in StateList belongs to the entry at position i here, which is how
     * ValidationAlert finds the selected state's SID.
     */
    Vector<StateList> stateListVector = new Vector<StateList>();
    Vector<CountryList> countryListVector = new Vector<CountryList>();
    ArrayList<String> StateList = new ArrayList<String>();
    ArrayList<String> CountryList = new ArrayList<String>();
    Cursor StateCursor, CountryCursor, BusinessCursor;
    /**
     * Starts at 0; getValueFrom_Database turns 0 into 1 before building the state query.
     */
    int cidValue = 0;
    ExpressTruckTaxDBHelper dBhelper;
    SharedPrefernceValues sharedPrefernceValues;
    Context mContext = this;
    String SID;
    ArrayList<String> StateIDArraylist = new ArrayList<>();
    Spinner Country;
    /**
     * A single flag shared by the phone and fax watchers. It lets each reformat happen once per
     * length threshold, so the setText inside a watcher does not reformat again on re-entry.
     */
    boolean flag = true;
    ImageView allSide;
    protected SQLiteDatabase db;
    boolean isEdit = false;
    TextView EmailAddressText, ContactName;
    LinearLayout oneLayout;
    LinearLayout twoLayout;
    /**
     * Kept as the text "true" or "false" because it is sent as a string. updateCPAProfile adds the
     * firm name and EIN only when it equals "false".
     */
    String selfEmployedRadioStr = "false";
    PdfSaving pdfSaving;
    TextInputLayout firmNameLayout, EINInputLayout, FirstNameInputLayout, LastNameInputLayout, PtinInputLayout, AddressInputLayout, CityInputLayout, ZipCodeInputLayout, PhoneNumberInputLayout, StateLayout, faxNumberInputLayout, etEmailAddressLayout;

    private NetworkChangeReceiver receiver;
    /**
     * Reset to true at the start of each validation pass. Any failed check clears it, and only a
     * pass that ends true sends the update.
     */
    boolean isInputValid = true;
    ProgressDialog progress;
    ServiceManager serviceManager;
    /**
     * Sent as the TPREID only when isEdit is true; otherwise the request carries "0".
     */
    String tPREID = "0";

    String JsonResponse;
    String CpaPostReponseString;
    LoginModel loginModel;

    /*For Back button validation*/
    private TextWatcher cancelValidationTextWatcher;
    /**
     * Raised by the text watchers on ten fields and on the zip field. Back reads it to choose
     * between leaving at once and asking first.
     */
    private boolean isEditChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource can lock portrait here, but setOrientation runs later in
        // onCreate and its request is the one left in effect.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_cpa_profile_activity);
        // The order matters. getValueFrom_Database needs the State view from initializtion.
        // getptin needs loginModel from getUserDetails and progress from DefaultDeclartion.
        // getUserDetails fills phone and email before setOnclickListener attaches the watchers, so
        // that prefill neither reformats those fields nor sets isEditChanges.
        DefaultDeclartion();
        initializtion();
        setOrientation();
        getValueFrom_Database();
        getUserDetails();
        setOnclickListener();
        getptin();
    }

    /**
     * Read from shared preferences in DefaultDeclartion and later sent as the request's RID.
     */
    String checkRID;

    private void DefaultDeclartion() {

        try {
            // onDestroy unregisters this receiver, so the registration and release stay paired
            // over the activity's life.
            receiver = new NetworkChangeReceiver();
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            pdfSaving = new PdfSaving();
            utilClass = new Util();
            serviceManager = new ServiceManager(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            // Created once here. Showprogress rebuilds it if it is ever null.
            progress = CustomProgressDialog.pd(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            // An exception skips the rest of the try block, so every field assigned after the
            // failing line stays null for the later steps.
            new SendException(mContext, e);
        }
    }

    public void initializtion() {

        try {
            // Hides this image on this screen only; the layout itself still declares it.
            ImageView ettImage = findViewById(R.id.ettImage);
            ettImage.setVisibility(View.GONE);
            firmNameLayout = findViewById(R.id.firmNameLayout);
            EINInputLayout = findViewById(R.id.EINInputLayout);
            FirstNameInputLayout = findViewById(R.id.FirstNameInputLayout);
            LastNameInputLayout = findViewById(R.id.LastNameInputLayout);
            PtinInputLayout = findViewById(R.id.PtinInputLayout);
            AddressInputLayout = findViewById(R.id.AddressInputLayout);
            CityInputLayout = findViewById(R.id.CityInputLayout);
            ZipCodeInputLayout = findViewById(R.id.ZipCodeInputLayout);
            PhoneNumberInputLayout = findViewById(R.id.PhoneNumberInputLayout);
            faxNumberInputLayout = findViewById(R.id.faxNumberInputLayout);
            etEmailAddressLayout = findViewById(R.id.etEmailAddressLayout);
            StateLayout = (TextInputLayout) findViewById(R.id.StateLayout);

            FirmNameEditText = findViewById(R.id.FirmNameEditText);
            EINEditText = findViewById(R.id.EINEditText);
            FirstNameEditText = findViewById(R.id.FirstNameEditText);
            LastNameEditText = findViewById(R.id.LastNameEditText);
            PtinEditText = findViewById(R.id.PtinEditText);
            AddressEditText = findViewById(R.id.AddressEditText);
            ZipCodeEditText = findViewById(R.id.ZipCodeEditText);
            FaxNumberEditText = findViewById(R.id.FaxNumberEditText);
            EmailAddressEditText = findViewById(R.id.EmailAddressEditText);
            CityEditText = findViewById(R.id.CityEditText);
            PhoneNumberEditText = findViewById(R.id.PhoneNumberEditText);
            FirmDetails = findViewById(R.id.FirmDetails);
            allSide = findViewById(R.id.allSide);
            LogOut = findViewById(R.id.Logout);
            Support = findViewById(R.id.Support);
            EmailAddressText = findViewById(R.id.EmailAddressText);
            ContactName = findViewById(R.id.ContactName);
            oneLayout = findViewById(R.id.oneLayout);
            twoLayout = findViewById(R.id.twoLayout);
            DashboardList = findViewById(R.id.DashboardList);
            DashboardList.setClickable(true);

            drawer = findViewById(R.id.drawercpaPage);
            State = findViewById(R.id.State);
            selfEmployedRadio = findViewById(R.id.selfEmployedRadio);
            DashBoardMenu = findViewById(R.id.addNewDashBoard);
            // The dashboard menu entry is shown only when AppConstantClass.isBE is true, which
            // matches the Back and PostRunnable branches that go to MainActivity only in that
            // mode.
            DashBoardMenu.setVisibility(AppConstantClass.isBE ? View.VISIBLE : View.GONE);
            OwnWorkRadio = findViewById(R.id.OwnWorkRadio);
            BackButtonText = findViewById(R.id.backButton);
            SaveButtonText = findViewById(R.id.nextButton);
            // The default choice is set before setOnclickListener attaches the radio listeners, so
            // no listener runs here. That is why updateBg is called directly to paint the selected
            // card.
            OwnWorkRadio.setChecked(true);
            updateBg();
            setHints();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * The leading asterisk marks a field as required in the hint. ValidationAlert separately
     * rejects a State text equal to "*State".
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

    /**
     * Runs after the portrait_only check in onCreate, so this request replaces any orientation set
     * there.
     */
    private void setOrientation() {

        Activity mFragmentActivity = (Activity) mContext;
        if (AndroidDeviceInfo.getDeviceType()) {

            mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {

            mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Attaches every listener on the form. It must run after initializtion, because each view it
     * uses is bound there.
     */
    private void setOnclickListener() {

        try {

            // A single watcher instance is shared by ten fields, so an edit to any of them sets
            // the one flag.
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // One watcher serves ten fields. Any edit, including emptying a field, marks
                    // the form as changed until it leaves. The zip watcher applies the same rule;
                    // State and the radio buttons never touch it.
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

            // Each field gets its own watcher that clears the error on its own layout, so a
            // message set by ValidationAlert disappears as soon as that field is edited.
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

            // The zip field has its own watcher, which both clears its error and marks the form as
            // changed.
            ZipCodeEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Util.clearError(ZipCodeInputLayout);
                    isEditChanges = true;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // \W removes every character that is not a letter, digit or underscore, so
                    // "12345-6789" becomes "123456789" before its length is checked.
                    String zip = ZipCodeEditText.getText().toString().replaceAll("\\W", "");

                    // Only a 9-character value with no hyphen yet is rewritten, as 5 characters,
                    // a hyphen, then 4. The rewritten text is 10 characters long, so the setText
                    // re-entry does not match again.
                    if (zip.length() == 9 && s.length() == 9) {
                        ZipCodeEditText.requestFocus();
                        ZipCodeEditText.setText(String.format("%s-%s", zip.substring(0, 5), zip.substring(5, 9)));
                        ZipCodeEditText.setSelection(ZipCodeEditText.getText().length());
                    }
                }
            });

            // Back leaves at once when nothing was edited; otherwise it first shows a Yes/No
            // dialog. Either path opens MainActivity only when AppConstantClass.isBE is true, and
            // in the other mode the tap does nothing here.
            BackButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false,
                                new AlertDialogInterface() {
                                    @Override
                                    public void onYesSelected() {
                                        // The navigation runs only when
                                        // Util.continuousClickCheck() returns true.
                                        if (Util.continuousClickCheck()) {
                                            if (AppConstantClass.isBE) {
                                                Intent intent = new Intent(mContext, MainActivity.class);
                                                // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                                                // MainActivity in the task is brought forward and
                                                // the activities above it are closed, instead of a
                                                // second copy being stacked.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNoSelected() {

                                    }
                                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            if (AppConstantClass.isBE) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                            }
                        }
                    }
                }
            });

            // Save does no network work itself. It runs ValidationAlert, which sends the update
            // only if every check passes.
            SaveButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset here and again inside ValidationAlert, so a failed earlier attempt
                    // cannot block this one.
                    isInputValid = true;
                    ValidationAlert();
                }
            });

            // Logout, support and dashboard actions are all delegated to Util, and this screen
            // holds no state for them.
            LogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utilClass.LogOutMethod(mContext);
                }
            });

            Support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    utilClass.support(mContext);
                }
            });


            DashBoardMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });

            // Each radio listener sets both buttons, so the two always hold opposite states. The
            // nested setChecked on the other button fires its listener only when the state really
            // changes, so the chain stops after one bounce.
            OwnWorkRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                OwnWorkRadio.setChecked(isChecked);
                selfEmployedRadio.setChecked(!isChecked);
                FirmDetails.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Checking "own work" gives "false", and self-employed gives "true". The firm
                // section is hidden in the self-employed case.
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
            // Checked when focus leaves. Any EIN that is not exactly 10 characters, as in the
            // "12-3456789" form the EIN watcher builds, is wiped.
            EINEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        if (EINEditText.getText().toString().length() != 10) {
                            EINEditText.setText("");
                        }
                    }
                }
            });

            // When focus leaves, the PTIN must be 9 characters and contain a "P" somewhere, as in
            // "P12345678" from the PTIN watcher. Anything else is wiped, and wiping runs the text
            // watchers, which sets isEditChanges.
            PtinEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        if (PtinEditText.getText().toString().length() != 9) {
                            PtinEditText.setText("");
                        } else if (PtinEditText.getText().toString().length() == 9) {
                            if (PtinEditText.getText().toString().indexOf("P") == -1) {
                                PtinEditText.setText("");
                            }
                        }


                    }
                }
            });

            // flag is reset before each watcher is attached. Since all are assignments of true
            // during setup, the watchers start with flag true.
            flag = true;

            // Rebuilds the fax text from its digits at 3, 6 and 10 digits, giving "(555)", then
            // "(555) 123", then "(555) 123-4567".
            FaxNumberEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String fax = FaxNumberEditText.getText().toString();
                    String plainPhone = fax.replaceAll("\\W", "");

                    // flag turns back on only when the raw text length is 3, 6 or 10. The
                    // rewritten texts are 5, 9 and 14 characters long, so the setText re-entry
                    // finds flag false and leaves the text alone.
                    if (fax.length() == 3 || fax.length() == 6 || fax.length() == 10) {
                        flag = true;
                    }

                    // Trace for typing 5551234567. At "555" the length is 3, so flag is on and the
                    // text becomes "(555)". "(555)1" has length 6 and turns flag on, then
                    // "(555)123" has 6 digits and becomes "(555) 123". "(555) 1234" has length 10,
                    // and at 10 digits the text becomes "(555) 123-4567".
                    if (plainPhone.length() == 3 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s)", plainPhone.substring(0, 3)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (plainPhone.length() == 6 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s) %s", plainPhone.substring(0, 3), plainPhone.substring(3, 6)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (plainPhone.length() == 10 && flag) {
                        flag = false;
                        FaxNumberEditText.setText(String.format("(%s) %s-%s", plainPhone.substring(0, 3), plainPhone.substring(3, 6), plainPhone.substring(6, 10)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    }
                }
            });
            flag = true;

            // len records the length before each change, so the rule below can tell typing from
            // deleting.
            PtinEditText.addTextChangedListener(new TextWatcher() {
                int len = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // Saved before the edit is applied; afterTextChanged compares it with the new
                    // length.
                    len = s.length();

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String Firstlength = PtinEditText.getText().toString();
                    // Fires only when the text grows to one character other than a typed "P", so
                    // deleting back to one character leaves it alone. Typing "1" becomes "P1". The
                    // re-entry sees length 2 and stops.
                    if (s.length() == 1 && len < s.length() && !Firstlength.startsWith("P")) {
                        PtinEditText.setText(String.format("P%s", Firstlength.substring(0, 1)));
                        PtinEditText.setSelection(PtinEditText.getText().length());
                    }


                }


            });

            flag = true;

            // Adds a hyphen after the first two characters while typing: "12" becomes "12-". The
            // re-entry sees length 3 and stops. Deleting back to two characters is left alone,
            // because len is then larger.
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


                    String Firstlength = EINEditText.getText().toString();
                    if (s.length() == 2 && len < s.length()) {
                        EINEditText.setText(String.format("%s-", Firstlength.substring(0, 2)));
                        EINEditText.setSelection(EINEditText.getText().length());
                    }
                }
            });
            flag = true;

            // Same three-step formatting as the fax watcher, using the same shared flag. A focus
            // move from one of these fields to the other part way through can therefore change
            // when the next reformat fires.
            PhoneNumberEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String phone = PhoneNumberEditText.getText().toString();
                    String plainPhone = phone.replaceAll("\\W", "");

                    // Same threshold rule as the fax watcher: raw lengths 3, 6 and 10 turn flag
                    // back on.
                    if (phone.length() == 3 || phone.length() == 6 || phone.length() == 10) {
                        flag = true;
                    }

                    if (plainPhone.length() == 3 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s)", plainPhone.substring(0, 3)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (plainPhone.length() == 6 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s) %s", plainPhone.substring(0, 3), plainPhone.substring(3, 6)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (plainPhone.length() == 10 && flag) {
                        flag = false;
                        PhoneNumberEditText.setText(String.format("(%s) %s-%s", plainPhone.substring(0, 3), plainPhone.substring(3, 6), plainPhone.substring(6, 10)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    }
                }
            });

            PhoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 14 characters is the full "(555) 123-4567" form the watcher builds, and
                        // any other length is wiped when focus leaves. The clear fires the text
                        // watchers, so isEditChanges is set.
                        if (PhoneNumberEditText.getText().toString().length() != 14) {
                            PhoneNumberEditText.setText("");
                        }
                    }
                }
            });

            // As for the phone field, any fax that is not the full 14-character form is wiped when
            // focus leaves, so a partly typed fax number is never kept.
            FaxNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (FaxNumberEditText.getText().toString().length() != 14) {
                            FaxNumberEditText.setText("");
                        }
                    }
                }
            });

            // Toggles the side drawer that holds DashboardList.
            allSide.setOnClickListener(new View.OnClickListener() {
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
     * Paints the checked option's card with one drawable and the other card with the border
     * drawable. It runs on every radio change and once in initializtion.
     */
    private void updateBg() {
        oneLayout.setBackgroundResource(OwnWorkRadio.isChecked() ? R.drawable.res_irs_gree : R.drawable.blue_border_thickness);
        twoLayout.setBackgroundResource(selfEmployedRadio.isChecked() ? R.drawable.res_irs_gree : R.drawable.blue_border_thickness);
    }

    /**
     * Returns a fresh watcher bound to one layout, so each field clears only its own error.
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

    /**
     * Reads the stored login record and keeps it in loginModel. getptin and updateCPAProfile take
     * the user id, access token and device id from it.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        // The new LoginModel above is replaced by the database result, so loginModel is whatever
        // getLoginDetailsFromDatabase returns.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        // This runs before the watchers exist, so the stored phone is shown exactly as saved and
        // not reformatted.
        EmailAddressEditText.setText(loginModel.getEmailAddress());
        PhoneNumberEditText.setText(loginModel.getPhone());
        EmailAddressText.setText(loginModel.getEmailAddress());
        ContactName.setText(loginModel.getContactName());
    }

    /**
     * Builds the state name list for the State autocomplete from the local SQLite tables. It also
     * loads the country rows into countryListVector and CountryList.
     */
    private void getValueFrom_Database() {

        try {

            // db is opened only when dBhelper is still null. In onCreate this method runs before
            // getUserDetails creates dBhelper, so the first call opens it. onDestroy closes it.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(this).getWritableDatabase();
            }
            stateListVector.clear();
            stateListVector = new Vector<StateList>();

            // A cidValue of 0 is replaced by 1, so the query always filters on a nonzero CID.
            if (cidValue == 0) {
                cidValue = 1;
            }

            // Columns are read by position below: 0 is CID, 1 is SC, 2 is SID and 3 is SN. TZ is
            // selected but not read.
            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where " + "CID=" + cidValue, null);
            // moveToFirst returns false on an empty result, so no state is added and the
            // autocomplete list ends up empty.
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
            // Cursors are closed here, but an exception inside the loop jumps to the catch and
            // skips this close.
            if (StateCursor != null) {
                StateCursor.close();
            }

            countryListVector.clear();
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

            // The first entry here is fixed, so StateIDArraylist runs one position ahead of
            // StateList. The state at StateList index i has its SID at StateIDArraylist index i +
            // 1.
            StateIDArraylist = new ArrayList<>();
            StateIDArraylist.add("sds");
            for (int i = 0; i < stateListVector.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateListVector.get(i);
                StateIDArraylist.add(stateList.getSID());
                // Here StateList names the ArrayList field, because in an expression Java resolves
                // a name to a variable before a type. Two lines up, in the declaration, the same
                // name is the StateList class.
                StateList.add(stateList.getSN());
            }

            for (int j = 0; j < countryListVector.size(); j++) {
                CountryList countryList = new CountryList();
                countryList = countryListVector.get(j);
                CountryList.add(countryList.getCN());
            }

            // The same layout serves both the field and the dropdown, and the adapter reads the
            // names from StateList in the order they came from the query.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, StateList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            State.setAdapter(dataAdapter);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Runs on Save. It reads every field, sets an error on each empty required layout, and calls
     * updateCPAProfile only when no check failed. All checks run, so several errors can show at
     * once.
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
            // The State field is free text with autocomplete, so the typed value counts only if it
            // exactly matches a loaded name.
            stateString = State.getText().toString();

            // State names and stateListVector share the same indices
            StateIDString = null;
            for (int i = 0; i < StateList.size(); i++) {
                // A name that matches no entry leaves StateIDString null. With duplicate names,
                // the last match wins.
                if (stateString.equals(StateList.get(i))) {
                    StateList stateList = new StateList();
                    stateList = stateListVector.get(i);
                    StateIDString = stateList.getSID();
                }

            }

            Pattern pattern;
            Matcher matcher;

            final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(EmailAddressEditTextString);

            boolean isEmailIdValid = matcher.matches();

            // Firm name and EIN are required only when "own work" is chosen. The self-employed
            // branch below checks the remaining fields.
            if (OwnWorkRadio.isChecked()) {
                // The inner length check is always true once the text equals "", so each field is
                // tested for emptiness only. A value of only spaces passes.
                if (FirmNameEditTextString.equals("")) {
                    if (FirmNameEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(firmNameLayout, "Enter the Firm Name");
                    }
                }
                if (EINEditTextString.equals("")) {
                    if (EINEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(EINInputLayout, "Enter the EIN");
                    }
                }
                if (FirstNameEditTextString.equals("")) {
                    if (FirstNameEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(FirstNameInputLayout, "Enter the First Name");
                    }
                }
                if (LastNameEditTextString.equals("")) {
                    if (LastNameEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(LastNameInputLayout, "Enter the Last Name");
                    }
                }
                if (PtinEditTextString.equals("")) {
                    if (PtinEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(PtinInputLayout, "Enter the PTIN");
                    }
                }

                if (AddressEditTextString.equals("")) {
                    if (AddressEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(AddressInputLayout, "Enter the Address");
                    }
                }
                if (CityString.equals("")) {
                    if (CityString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(CityInputLayout, "Enter the City");
                    }
                }
                if (ZipCodeEditTextString.equals("")) {
                    if (ZipCodeEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(ZipCodeInputLayout, "Zip code is required");
                    }
                }

                if (PhoneNumberEditTextString.equals("")) {
                    if (PhoneNumberEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(PhoneNumberInputLayout, "Enter the Phone number");
                    }
                }
                if (EmailAddressEditTextString.equals("")) {
                    if (EmailAddressEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(etEmailAddressLayout, "Enter the Email Address");
                    }
                } else if (!isEmailIdValid) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Email Address is invalid");
                }

                // The state check shows a toast rather than a layout error, and fails when the
                // text matched no loaded name.
                if (stateString.equals("*State") || StateIDString == null) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Please Select the State", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (FirstNameEditTextString.equals("")) {
                    if (FirstNameEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(FirstNameInputLayout, "Enter the First Name");
                    }
                }
                if (LastNameEditTextString.equals("")) {
                    if (LastNameEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(LastNameInputLayout, "Enter the Last Name");
                    }
                }

                if (PtinEditTextString.equals("")) {
                    if (PtinEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(PtinInputLayout, "Enter the Last PTIN");
                    }
                }

                if (AddressEditTextString.equals("")) {
                    if (AddressEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(AddressInputLayout, "Enter the Address");
                    }
                }
                if (CityString.equals("")) {
                    if (CityString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(CityInputLayout, "Enter the City");
                    }
                }
                if (ZipCodeEditTextString.equals("")) {
                    if (ZipCodeEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(ZipCodeInputLayout, "Zip code is required");
                    }
                }


                if (PhoneNumberEditTextString.equals("")) {
                    if (PhoneNumberEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(PhoneNumberInputLayout, "Enter the Phone number");
                    }
                }
                if (EmailAddressEditTextString.equals("")) {
                    if (EmailAddressEditTextString.length() <= 0) {
                        isInputValid = false;
                        Util.setError(etEmailAddressLayout, "Enter the Email Address");
                    }
                } else if (!isEmailIdValid) {
                    isInputValid = false;
                    Util.setError(etEmailAddressLayout, "Email Address is invalid");
                }
                if (stateString.equals("*State") || StateIDString == null) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Please Select the State", Toast.LENGTH_SHORT).show();
                }
            }

            // The firm name and EIN are read again before sending. They are the same views just
            // read above, so the values match.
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
     * new Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so PostRunnable runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Reads the reply that updateCPAProfile stores in cpaprofile, so it must only be posted after
     * that field is set.
     */
    public Runnable PostRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                // Only an OS of "Failure" paired with the message "Access Token is invalid"
                // (case-insensitive) logs off. Any other failure shows its message, and any other
                // response moves on to the next screen.
                if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure")
                        && Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    serviceManager.Logoff();
                } else if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure")) {
                    Toast.makeText(mContext, Util.validateString(cpaprofile.getEM()), Toast.LENGTH_SHORT).show();
                } else {
                    // When AppConstantClass.isBE is true, MainActivity opens and this screen
                    // finishes. Otherwise a value "add" is saved and Util.addNewBusinessActivity
                    // takes over.
                    if (AppConstantClass.isBE) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        ((Activity) mContext).finish();
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    } else {
                        sharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
                        Util.addNewBusinessActivity(CpaProfileActivity.this, null);

                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };

    /**
     * progress belongs to this instance of the activity. It is recreated if missing and shown only
     * when not already showing, so repeated calls do not stack dialogs.
     */
    void Showprogress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * Asks the server for the saved profile and copies only its PTIN into the form. The progress
     * dialog is dismissed on both success and failure.
     */
    private void getptin() {

        try {
            // With no login record nothing is requested, no dialog is shown, and the PTIN stays
            // empty.
            if (loginModel != null) {
                Showprogress();
                TaxPreparer taxPreparer = new TaxPreparer();
                taxPreparer.setUId(loginModel.getUserId());
                taxPreparer.setAT(loginModel.getAccessToken());
                taxPreparer.setDId(loginModel.getDeviceId());

                GetCPAProfileByUserId getCPAProfileByUserId = new GetCPAProfileByUserId();
                getCPAProfileByUserId.getCPAProfileByUserId(this,taxPreparer);
                getCPAProfileByUserId.setOnResultListener(new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {
                    @Override
                    public void onResultSuccess(BusinessDetail cpaprofile) {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        // Setting the PTIN here runs the watchers that setOnclickListener
                        // attached, including the shared one that sets isEditChanges.
                        if (cpaprofile!=null){
                            PtinEditText.setText(Util.validateString(cpaprofile.getPTIN()));
                        }
                    }

                    @Override
                    public void onResultFail(int errorCode, String errorMessage) {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                });
            }

        } catch (Exception e) {
            new SendException(this, e);
        }
    }
    /**
     * Holds the last update reply for PostRunnable. It stays null until an update succeeds.
     */
    BusinessDetail cpaprofile;
    /**
     * Sends the snapshot taken by ValidationAlert, so ValidationAlert must run first. It also
     * needs loginModel from getUserDetails.
     */
    private void updateCPAProfile() {
        Showprogress();
        TaxPreparer updateCPAProfileModel = new TaxPreparer();
        updateCPAProfileModel.setRID(checkRID);
        updateCPAProfileModel.setUId(loginModel.getUserId());
        updateCPAProfileModel.setAT(loginModel.getAccessToken());
        updateCPAProfileModel.setDId(loginModel.getDeviceId());
        updateCPAProfileModel.setFN(FirstNameEditTextString);
        updateCPAProfileModel.setLN(LastNameEditTextString);
        updateCPAProfileModel.setPTIN(PtinEditTextString);
        updateCPAProfileModel.setADD1(AddressEditTextString);
        updateCPAProfileModel.setCTY(CityString);
        updateCPAProfileModel.setST(stateString);
        updateCPAProfileModel.setZIP(ZipCodeEditTextString);
        updateCPAProfileModel.setPH(PhoneNumberEditTextString);
        updateCPAProfileModel.setISSEM(selfEmployedRadioStr);
        // CID is sent as the fixed text "1", matching the default cidValue used for the state
        // query.
        updateCPAProfileModel.setCID("1");
        // isEdit chooses between "0" and the value held in tPREID.
        if (!isEdit) {
            updateCPAProfileModel.setTPREID("0");
        } else {
            updateCPAProfileModel.setTPREID(tPREID);
        }
        // The firm name and EIN go out only for "own work". For self-employed they are left unset
        // on the model, even if the fields still hold text.
        if (selfEmployedRadioStr.equalsIgnoreCase("false")) {
            updateCPAProfileModel.setFIRN(FirmNameEditTextString);
            updateCPAProfileModel.setEIN(EINEditTextString);
        }
        // Both the typed state name and the SID found by ValidationAlert are sent; validation
        // guarantees StateIDString is not null here.
        updateCPAProfileModel.setSID(StateIDString);
        updateCPAProfileModel.setEA(EmailAddressEditTextString);
        updateCPAProfileModel.setFAX(FaxNumberEditTextString);
        updateCPAProfileModel.setISFADD("false");
        updateCPAProfileModel.setAL(Util.getDeviceDetails());

        UpdateCPAProfile  updateCPAProfile = new UpdateCPAProfile();
        updateCPAProfile.updateCPAProfile(mContext,updateCPAProfileModel);
        // The listener is attached after the request call. Its callbacks hide the dialog and, on
        // success, hand off to PostRunnable.
        updateCPAProfile.setOnResultListener(new UpdateCPAProfile.OnUpdateCPAProfile() {
            @Override
            public void onResultSuccess(BusinessDetail cpaprofile) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                try {
                    // The reply is stored on the activity before PostRunnable is posted, because
                    // the runnable reads cpaprofile and not the callback argument.
                    CpaProfileActivity.this.cpaprofile = new BusinessDetail();
                    CpaProfileActivity.this.cpaprofile = cpaprofile;
                    handler.post(PostRunnable);
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }
    /**
     * Shows a full-screen dialog with a transparent background only when AppConstantClass.isBE is
     * false. Back and outside taps cannot close it; only the btnBegin button dismisses it.
     */
    private void showCongratulationPopup() {
        if (!AppConstantClass.isBE) {
            final Dialog dialog = new Dialog(mContext);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.new_dialog_congratulation);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            View btBegin = dialog.findViewById(R.id.btnBegin);
            btBegin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }



    /**
     * Releases what onCreate acquired: the network receiver from DefaultDeclartion and the
     * database from getValueFrom_Database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where DefaultDeclartion failed before the receiver was
        // created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // db is null if getValueFrom_Database never opened it, and the isOpen check avoids closing
        // it twice.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
