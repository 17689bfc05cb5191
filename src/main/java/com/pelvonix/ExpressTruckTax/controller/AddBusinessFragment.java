/*
 * Shows a form for adding a business or, when built with the edit flag and a BusinessDetailModel,
 * updating one, and submits it through UpdateBusiness. onCreateView runs a fixed sequence:
 * initialization binds the views, getDefaultValuesFromDB fills the business type, state and
 * country lists and the login values from the local SQLite database, onClick attaches listeners
 * and input formatters, and preFillBusinessDetails copies the edit model into the fields. Text
 * watchers reformat EIN, zip, phone and fax input as it is typed, and focus listeners empty those
 * fields when they are left half formatted. Dropdown choices are kept in BusinessId, CountryId and
 * StateID, which checkSaveValidation reads when it builds a BusinessDetail once every check
 * passes. onUpdateBusiness then moves to mDashboardFragment on success.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.CommonInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class AddBusinessFragment extends Fragment {
    /**
     * Set only by the five-argument constructor and used for every dialog, toast, adapter and
     * database helper here. The no-argument constructor leaves it, mainActivityInterface and the
     * edit fields null, which onCreateView detects through mainActivityInterface.
     */
    private Context mContext;
    private MainActivityInterface mainActivityInterface;
    private View view;

    private EditText etBusinessName,etEin, etConfirmEin, etAddr1, etCity, etZipCode;
    private TextInputEditText etPhoneNumber, etFaxNumber,etEmailAddress, etAuthorityNumber, etTitle, etDaytime, etDatePicker;
    private RadioButton yesAttorneyRadioBtn, noAttorneyRadioBtn,leasedDriverYesRadioBtn, leasedDriverNoRadioBtn;
    private Button btnSave,btnCancel;
    private AnyTextView lblDbaName,lblBusinessName,dbaNameHint;
    private TextInputLayout countrySpinnerLayout,stateSpinnerLayout,BusinessNameInputLayout,etEinLayout,etConfirmEinLayout,etAddr1Layout,etCityLayout,etZipCodeLayout,etPhoneNumberLayout,etFaxNumberLayout,
            etEmailAddressLayout,etAuthorityNumberLayout,etTitleLayout,etDaytimeLayout,etDbaNameLayout,businessTypeSpinnerLayout;
    private EditText etDbaName;
    private LinearLayout signingAuthorLayout, dateLayout,powerOfAttorneyLayout, dbaLayout,leasedDriverLayout,congoPopup;
    private CheckBox dBANameDifferentCb, powerOfAttorneyCheckbox;
    private AutoCompleteTextView businessTypeSpinner,countrySpinner,stateSpinner;
    /**
     * CID used to filter et_Business_State. Zero means not yet chosen and is replaced by 1 before
     * any query. The country click sets it to the list position plus one, and the edit prefill
     * sets it from the model's CID.
     */
    private int cidValue = 0;

    private TextView dabLearnMore;
    /**
     * One field shared by the daytime phone and fax formatters. It is true while the next grouping
     * step may still be applied and false right after a reformat, so the nested text change caused
     * by setText does not reformat again.
     */
    private boolean flag = true;

    LoginModel loginModel;
    ///////////////////// Global variable ///////////////////////////
    private boolean isEditBusiness = false,isEditChanges=false,isSpinnerChanged=false;
    /**
     * BusinessId and StateID hold the BTYID and SID of the chosen dropdown rows, CountryId the
     * chosen CID (default "1"), and BidValuesend the BId of the business being edited. UID, AT and
     * DID come from et_login_details and are passed straight into the submitted BusinessDetail.
     */
    private String BusinessId,AT,UID,DID,StateID,CountryId = "1",BidValuesend;
    /**
     * businessIDList, businessTypeList and businessTypeListVector share one order, so index i in
     * each refers to the same business type row; the prefill lookup relies on this.
     */
    private ArrayList<String> businessIDList = new ArrayList<>();
    private ArrayList<String> businessTypeList = new ArrayList<>();
    /**
     * After setSpinnerValue runs, stateIdList starts with a "0" entry, so a state at index i in
     * stateNameList has its SID at index i + 1 in stateIdList. After only getDefaultValuesFromDB
     * the two lists line up index for index.
     */
    ArrayList<String> stateNameList = new ArrayList<String>();
    ArrayList<String> stateIdList = new ArrayList<String>();
    ArrayList<String> countryList = new ArrayList<String>();

    /**
     * Rows of the current state, country and business type queries. Dropdown click positions index
     * straight into these vectors because the adapters are built from lists in the same order.
     */
    private Vector<StateList> stateListVector = new Vector<StateList>();
    private Vector<CountryList> countryListVector = new Vector<CountryList>();
    private Vector<BusinessTypeList> businessTypeListVector = new Vector<BusinessTypeList>();

    ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * The business being edited, or null when adding. It supplies prefill values and the Act flag
     * sent on submit.
     */
    private BusinessDetailModel editBusinessDetailModel;
    private TextWatcher cancelValidationTextWatcher;

    /////////// Database Cursor //////////////////////
    private ExpressTruckTaxDBHelper dBhelper;
    /**
     * Opened lazily by getDefaultValuesFromDB or setSpinnerValue through a writable OpenHelper,
     * kept open for all later queries, and closed in onDestroy.
     */
    private SQLiteDatabase db;
    private Cursor BusinessCursor;
    private Cursor StateCursor;
    private Cursor CountryCursor;

    /**
     * Leaves mainActivityInterface null, so onCreateView takes the branch that restarts the
     * hosting activity instead of building the form.
     */
    public AddBusinessFragment() {
    }

    /**
     * isEditBusiness switches the form to update mode: EIN fields are locked, the save button
     * reads Update, and the submit carries BidValuesend with LGT "UPDATE".
     */
    public AddBusinessFragment(Context mContext, MainActivityInterface mainActivityInterface, boolean isEditBusiness, BusinessDetailModel editBusinessDetailModel, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.isEditBusiness = isEditBusiness;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.editBusinessDetailModel = editBusinessDetailModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.new_fragment_add_business, container, false);
        // Everything from loading data to attaching listeners needs mainActivityInterface, so a
        // fragment created without it skips all setup. The order matters: views are bound before
        // the database values fill them, and listeners come after the defaults, so the login email
        // and phone set in getDefaultValuesFromDB do not mark the form as changed.
        if (mainActivityInterface != null) {
            mainActivityInterface.updateMainActivity(isEditBusiness ? EnumClass.NavigationEnum._EDIT_BUSINESS : EnumClass.NavigationEnum._ADD_BUSINESS);
            loginModel = new LoginModel();
            // The user details read here supply only the contact name sent on submit.
            loginModel = new SQLiteDbHelper().getUserDetails(mContext);
            initialization();
            getDefaultValuesFromDB();
            onClick();

            // isSignUp is reset as soon as it is read, so the sign-up banner appears only on the
            // first creation after it was set. The Cancel button is hidden in that case, and the
            // toolbar logo is hidden or shown to match.
            if (AppConstantClass.isSignUp){
                AppConstantClass.isSignUp = false;
                congoPopup.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.imgToolbarLogo).setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }else {
                congoPopup.setVisibility(View.GONE);
                getActivity().findViewById(R.id.imgToolbarLogo).setVisibility(View.VISIBLE);
            }

            // Runs after the watchers are attached, so prefilled text passes through the
            // formatters, and prefilled values leave isEditChanges true.
            preFillBusinessDetails();
            SharedPrefernceValues.saveAddEditBusiness(false);
            mainActivityInterface.hideProgress();
        } else {
            // With no interface there is nothing to build. The activity is finished and restarted
            // with its own intent, and animations are turned off on both sides of finish so the
            // restart is not visible as a transition.
            Intent intent = getActivity().getIntent();
            getActivity().overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(intent);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes the database that getDefaultValuesFromDB or setSpinnerValue opened; each cursor
        // is closed right after its query, so only the database is left open at this point.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Binds every view from the inflated layout and applies the mode-dependent state. It must run
     * before getDefaultValuesFromDB and onClick because both use these fields without null checks.
     */
    private void initialization() {
        BusinessNameInputLayout = view.findViewById(R.id.BusinessNameInputLayout);
        etEinLayout = view.findViewById(R.id.etEinLayout);
        etConfirmEinLayout = view.findViewById(R.id.etConfirmEinLayout);
        etAddr1Layout = view.findViewById(R.id.etAddr1Layout);
        etCityLayout = view.findViewById(R.id.etCityLayout);
        etZipCodeLayout = view.findViewById(R.id.etZipCodeLayout);
        etPhoneNumberLayout = view.findViewById(R.id.etPhoneNumberLayout);
        etFaxNumberLayout = view.findViewById(R.id.etFaxNumberLayout);
        etEmailAddressLayout = view.findViewById(R.id.etEmailAddressLayout);
        etAuthorityNumberLayout = view.findViewById(R.id.etAuthorityNumberLayout);
        etTitleLayout = view.findViewById(R.id.etTitleLayout);
        etDaytimeLayout = view.findViewById(R.id.etDaytimeLayout);
        etDbaNameLayout = view.findViewById(R.id.etDbaNameLayout);
        businessTypeSpinnerLayout = view.findViewById(R.id.businessTypeSpinnerLayout);
        countrySpinnerLayout = view.findViewById(R.id.countrySpinnerLayout);
        stateSpinnerLayout = view.findViewById(R.id.stateSpinnerLayout);

        businessTypeSpinner = view.findViewById(R.id.businessTypeSpinner);
        leasedDriverLayout = view.findViewById(R.id.leasedDriverLayout);
        leasedDriverNoRadioBtn = view.findViewById(R.id.leasedDriverNoRadioBtn);
        leasedDriverYesRadioBtn = view.findViewById(R.id.leasedDriverYesRadioBtn);
        etBusinessName = view.findViewById(R.id.etBusinessName);
        etEin = view.findViewById(R.id.etEin);
        etConfirmEin = view.findViewById(R.id.etConfirmEin);
        countrySpinner = view.findViewById(R.id.countrySpinner);
        etAddr1 = view.findViewById(R.id.etAddr1);
        etCity = view.findViewById(R.id.etCity);
        stateSpinner = view.findViewById(R.id.stateSpinner);
        etZipCode = view.findViewById(R.id.etZipCode);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etFaxNumber = view.findViewById(R.id.etFaxNumber);
        etEmailAddress = view.findViewById(R.id.etEmailAddress);
        powerOfAttorneyLayout = view.findViewById(R.id.powerOfAttorneyLayout);
        noAttorneyRadioBtn = view.findViewById(R.id.noAttorneyRadioBtn);
        yesAttorneyRadioBtn = view.findViewById(R.id.yesAttorneyRadioBtn);
        dateLayout = view.findViewById(R.id.dateLayout);
        etDatePicker = view.findViewById(R.id.etDatePicker);
        powerOfAttorneyCheckbox = view.findViewById(R.id.powerOfAttorneyCheckbox);
        signingAuthorLayout = view.findViewById(R.id.signingAuthorLayout);
        etAuthorityNumber = view.findViewById(R.id.etAuthorityNumber);
        etTitle = view.findViewById(R.id.etTitle);
        etDaytime = view.findViewById(R.id.etDaytime);
        btnCancel = view.findViewById(R.id.backButton);
        btnSave = view.findViewById(R.id.nextButton);
        dBANameDifferentCb = view.findViewById(R.id.dBANameDifferentCb);
        dbaLayout = view.findViewById(R.id.dbaLayout);
        congoPopup = view.findViewById(R.id.congoPopup);
        dbaNameHint = view.findViewById(R.id.dbaNameHint);
        etDbaName = view.findViewById( R.id.etDbaName);
        // By Default Set no for Power of Attorney
        noAttorneyRadioBtn.setChecked(true);
        btnSave.setText(isEditBusiness ? "Update" : "Save");
        // EIN and Confirm EIN can only be typed when adding; in edit mode both are filled from the
        // model and stay locked.
        etEin.setEnabled(isEditBusiness ? false : true);
        etConfirmEin.setEnabled(isEditBusiness ? false : true);
        dabLearnMore = view.findViewById(R.id.dabLearnMore);

        // The power of attorney section is shown only when SharedPrefernceValues.mGetUT equals
        // "2", ignoring case. The same test in checkSaveValidation decides whether the attorney
        // date and agreement are checked and sent.
        if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
            powerOfAttorneyLayout.setVisibility(View.VISIBLE);
        } else {
            powerOfAttorneyLayout.setVisibility(View.GONE);
        }

        setHints();

    }

    /**
     * Sets the floating hints. A leading "*" marks the fields that checkSaveValidation treats as
     * required; fax has no hint here and is optional.
     */
    private void setHints() {
        // The first character of the business name hint is colored red through a span covering
        // index 0 to 1, and the layout is then handed to Util.setLayoutHint with the same text.
        Spannable mandatoryBusinessName = new SpannableString("*Business Name");
        mandatoryBusinessName.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BusinessNameInputLayout.setHint(mandatoryBusinessName);

       Util.setLayoutHint(BusinessNameInputLayout,"*Business Name");
       Util.setLayoutHint(etEinLayout,"*EIN");
       Util.setLayoutHint(etConfirmEinLayout,"*Confirm EIN");
       Util.setLayoutHint(etAddr1Layout,"*Address");
       Util.setLayoutHint(etCityLayout,"*City");
       Util.setLayoutHint(etZipCodeLayout,"*Zip Code");
       Util.setLayoutHint(etPhoneNumberLayout,"*Phone Number");
       Util.setLayoutHint(etDaytimeLayout,"*Day Time Phone");
       Util.setLayoutHint(etTitleLayout,"*Title");
       Util.setLayoutHint(etAuthorityNumberLayout,"*Name");
       Util.setLayoutHint(etEmailAddressLayout,"*Email Address");
       Util.setLayoutHint(etDbaNameLayout,"*DBA Name");

       Util.setLayoutHint(businessTypeSpinnerLayout,"*Select an Option");

       Util.setLayoutHint(countrySpinnerLayout,"*Country");
       Util.setLayoutHint(stateSpinnerLayout,"*State");


    }

    /**
     * Fills the three dropdowns and the login values from local tables. Each query is read row by
     * row into a vector, the cursor is closed, and the vector is copied into the plain string
     * lists the ArrayAdapters need. Country is not chosen yet, so states are loaded for cidValue,
     * which becomes 1 when still 0.
     */
    private void getDefaultValuesFromDB() {
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
            db = openHelper.getWritableDatabase();
        }

        //////////////////// Business Type Spinner Start const /////////////
        businessTypeListVector.clear();
        businessTypeListVector = new Vector<BusinessTypeList>();
        // Columns are read by position: index 0 to 3 map to BT, BTCD, BTYID and SBT in the order
        // the SELECT names them, so the column list and the getString indexes must change
        // together.
        BusinessCursor = db.rawQuery("SELECT BT, BTCD, BTYID, SBT FROM et_business_type", null);

        if (BusinessCursor != null) {
            if (BusinessCursor.moveToFirst()) {
                do {
                    BusinessTypeList lBusinessType = new BusinessTypeList();
                    lBusinessType.setBT(BusinessCursor.getString(0));
                    lBusinessType.setBTCD(BusinessCursor.getString(1));
                    lBusinessType.setBTYID(BusinessCursor.getString(2));
                    lBusinessType.setSBT(BusinessCursor.getString(3));
                    businessTypeListVector.add(lBusinessType);
                } while (BusinessCursor.moveToNext());

            }
        }

        // Each cursor is closed before the field is reused for the next query, so no cursor stays
        // open between calls.
        if (BusinessCursor != null && !BusinessCursor.isClosed()) {
            BusinessCursor.close();
        }

        // businessIDList is rebuilt here, but businessTypeList is only appended to, so both grow
        // in step only while this method runs once per view.
        businessIDList = new ArrayList<>();
        for (int i = 0; i < businessTypeListVector.size(); i++) {
            BusinessTypeList lBusinessType = new BusinessTypeList();
            lBusinessType = businessTypeListVector.get(i);
            businessIDList.add(lBusinessType.getBTYID());
            businessTypeList.add(lBusinessType.getBT());
        }

        //////////////////// Business Type Spinner End const /////////////

        //////////////////// Default State Spinner Start const /////////////
        stateListVector.clear();
        stateListVector = new Vector<StateList>();

        // Defaults to CID 1 so the first state list is not empty when no country has been picked.
        if (cidValue == 0) {
            cidValue = 1;
        }

        // TZ is selected but not read; only CID, SC, SID and SN are copied, at indexes 0 to 3.
        StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);

        if (StateCursor != null) {
            if (StateCursor.moveToFirst()) {
                do {
                    StateList lStateList = new StateList();
                    lStateList.setCID(StateCursor.getString(0));
                    lStateList.setSC(StateCursor.getString(1));
                    lStateList.setSID(StateCursor.getString(2));
                    lStateList.setSN(StateCursor.getString(3));
                    stateListVector.add(lStateList);
                } while (StateCursor.moveToNext());
            }
        }

        if (StateCursor != null && !StateCursor.isClosed()) {
            StateCursor.close();
        }

        // No "0" placeholder is added on this path, unlike setSpinnerValue, so stateIdList and
        // stateNameList line up index for index here.
        stateIdList = new ArrayList<>();
        stateNameList = new ArrayList<>();

        for (int i = 0; i < stateListVector.size(); i++) {
            StateList lStateList = new StateList();
            lStateList = stateListVector.get(i);
            stateIdList.add(lStateList.getSID());
            stateNameList.add(lStateList.getSN());
        }
        //////////////////// Default State Spinner End const /////////////


        //////////////////// Country Spinner Start const /////////////
        countryListVector.clear();
        countryListVector = new Vector<CountryList>();

        // Country rows are read in table order, and countrySpinnerOnClicked turns a click position
        // into cidValue as position + 1, so this order decides which CID each position maps to.
        CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);

        if (CountryCursor != null) {
            if (CountryCursor.moveToFirst()) {
                do {
                    CountryList lCountryType = new CountryList();
                    lCountryType.setCC(CountryCursor.getString(0));
                    lCountryType.setCID(CountryCursor.getString(1));
                    lCountryType.setCN(CountryCursor.getString(2));
                    countryListVector.add(lCountryType);
                } while (CountryCursor.moveToNext());
            }
        }

        if (CountryCursor != null && !CountryCursor.isClosed()) {
            CountryCursor.close();
        }

        countryList = new ArrayList<>();

        for (int i = 0; i < countryListVector.size(); i++) {
            CountryList lCountryType = new CountryList();
            lCountryType = countryListVector.get(i);
            countryList.add(lCountryType.getCN());
        }
        //////////////////// Country Spinner End const /////////////

        ArrayAdapter<String> adapter_business = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown,businessTypeList);
        // Each adapter wraps the list built above, so dropdown position n corresponds to element n
        // of the matching vector.
        adapter_business.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        businessTypeSpinner.setAdapter(adapter_business);

        ArrayAdapter<String> adapter_state = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, stateNameList);
        adapter_state.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        stateSpinner.setAdapter(adapter_state);

        ArrayAdapter<String> adapter_country = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, countryList);
        adapter_country.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        countrySpinner.setAdapter(adapter_country);

        // Every row of et_login_details overwrites UID, AT, DID and the email and phone fields, so
        // with several rows the last one wins; with none these stay null and the fields stay
        // empty.
        BusinessCursor = db.rawQuery("SELECT UId, AT, DId, EmailAddress, Phone FROM et_login_details", null);

        if (BusinessCursor != null) {
            if (BusinessCursor.moveToFirst()) {
                do {
                    UID = BusinessCursor.getString(0);
                    AT = BusinessCursor.getString(1);
                    DID = BusinessCursor.getString(2);
                    etEmailAddress.setText(Util.validateString(BusinessCursor.getString(3)));
                    etPhoneNumber.setText(Util.validateString(BusinessCursor.getString(4)));
                } while (BusinessCursor.moveToNext());
            }
        }

        if (BusinessCursor != null && !BusinessCursor.isClosed()) {
            BusinessCursor.close();
        }

    }

    /**
     * Attaches all listeners and watchers in one pass. It must run after initialization and after
     * getDefaultValuesFromDB, because the watchers react to the setText calls made by
     * preFillBusinessDetails that follows.
     */
    private void onClick() {
        // Shows the DBA explanation from R.string.dba_text in a CommonAlertDialog whose callbacks
        // do nothing. The cast assumes mContext is a FragmentActivity, as the other dialogs here
        // do.
        dabLearnMore.setOnClickListener(v -> {
            String message = getString(R.string.dba_text);
            CommonAlertDialog alertDialog = new CommonAlertDialog(mContext, "DBA Name", message, "Ok", "No", true, new AlertDialogInterface() {
                @Override
                public void onYesSelected() {

                }

                @Override
                public void onNoSelected() {

                }
            });
            alertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
        });

        // The DBA name field is shown only while this box is checked; checkSaveValidation requires
        // a DBA name and submit sends it under the same condition.
        dBANameDifferentCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dbaLayout.setVisibility(View.VISIBLE);
                } else {
                    dbaLayout.setVisibility(View.GONE);
                }
            }
        });

        // One watcher is shared by many fields. Any edit, including emptying a field, marks the
        // form as changed until it leaves.
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        // Zip code has its own watcher below that sets isEditChanges, and the DBA name field has
        // only an error-clearing watcher, so typing a DBA name alone does not trigger the cancel
        // confirmation.
        etBusinessName.addTextChangedListener(cancelValidationTextWatcher);
        etEin.addTextChangedListener(cancelValidationTextWatcher);
        etConfirmEin.addTextChangedListener(cancelValidationTextWatcher);
        etAddr1.addTextChangedListener(cancelValidationTextWatcher);
        etCity.addTextChangedListener(cancelValidationTextWatcher);
        etPhoneNumber.addTextChangedListener(cancelValidationTextWatcher);
        etFaxNumber.addTextChangedListener(cancelValidationTextWatcher);
        etEmailAddress.addTextChangedListener(cancelValidationTextWatcher);
        etAuthorityNumber.addTextChangedListener(cancelValidationTextWatcher);
        etTitle.addTextChangedListener(cancelValidationTextWatcher);
        etDaytime.addTextChangedListener(cancelValidationTextWatcher);

        // Each required field gets its own watcher from errorRemove, so typing into a field clears
        // the error checkSaveValidation set on its layout.
        etBusinessName.addTextChangedListener(errorRemove(BusinessNameInputLayout));
        etEin.addTextChangedListener(errorRemove(etEinLayout));
        etConfirmEin.addTextChangedListener(errorRemove(etConfirmEinLayout));
        etAddr1.addTextChangedListener(errorRemove(etAddr1Layout));
        etCity.addTextChangedListener(errorRemove(etCityLayout));
        etPhoneNumber.addTextChangedListener(errorRemove(etPhoneNumberLayout));
        etFaxNumber.addTextChangedListener(errorRemove(etFaxNumberLayout));
        etEmailAddress.addTextChangedListener(errorRemove(etEmailAddressLayout));
        etAuthorityNumber.addTextChangedListener(errorRemove(etAuthorityNumberLayout));
        etTitle.addTextChangedListener(errorRemove(etTitleLayout));
        etDaytime.addTextChangedListener(errorRemove(etDaytimeLayout));
        etDbaName.addTextChangedListener(errorRemove(etDbaNameLayout));

        // Besides the hyphen formatting, this watcher clears the zip error and marks the form as
        // changed on every keystroke.
        etZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(etZipCodeLayout);
                isEditChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The country check reads the visible dropdown text, not CountryId, so it follows
                // whatever text preFillBusinessDetails or the country click last placed in
                // countrySpinner.
                if (countrySpinner.getText().toString().equalsIgnoreCase("USA")) {
                    String zipCode = etZipCode.getText().toString().replaceAll("\\W", "");
                    // Applied only when the country text is "USA", ignoring case. \\W strips
                    // non-word characters, so the hyphen is removed before counting; at 9
                    // characters with no hyphen yet the text is rebuilt as first 5, "-", next 4,
                    // e.g. "123456789" becomes "12345-6789". The nested afterTextChanged call then
                    // sees 10 characters and stops.
                    if (zipCode.length() == 9 && s.length() == 9) {
                        etZipCode.requestFocus();
                        etZipCode.setText(String.format("%s-%s", zipCode.substring(0, 5), zipCode.substring(5, 9)));
                        etZipCode.setSelection(etZipCode.getText().length());
                    }
                }
            }
        });

        // Both attorney radios dim their label to gray when unchecked. Checking Yes reveals the
        // date row; the No listener hides it.
        yesAttorneyRadioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            yesAttorneyRadioBtn.setTextColor(Color.parseColor(isChecked ? "#2B2B2B" : "#757575"));
            dateLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // Becoming No also unchecks the agreement box and empties the date, so switching back to
        // Yes always starts with both blank.
        noAttorneyRadioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            noAttorneyRadioBtn.setTextColor(Color.parseColor(isChecked ? "#2B2B2B" : "#757575"));
            dateLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            if (isChecked) {
                powerOfAttorneyCheckbox.setChecked(false);
                etDatePicker.setText("");
            }
        });

        etDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, taken from a fresh Calendar on each click.
                Calendar mcurrentDate = Calendar.getInstance();
                try {
                    DatePickerDialog mDatePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                            // DatePicker months are zero-based, so one is added: month index 2 and
                            // day 5 give text starting "3-5-", followed by the year and a trailing
                            // space, with no zero padding.
                            etDatePicker.setText(new StringBuilder().append(selectedmonth + 1).append("-").append(selectedday).append("-").append(selectedyear).append(" "));
                        }
                    }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
                    long now = new Date().getTime();
                    // The minimum is ten seconds before now, which keeps today selectable while
                    // any earlier day is blocked.
                    mDatePicker.getDatePicker().setMinDate(now - 10000);
                    mDatePicker.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmation is shown only when the form has changed. On Yes, and on the
                // direct path without changes, navigation happens only when
                // Util.continuousClickCheck passes and AppConstantClass.isBE is true, and it goes
                // to mDashboardFragment with false as its flag.
                if (isEditChanges || isSpinnerChanged) {
                    CommonAlertDialog alertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            if (Util.continuousClickCheck()) {
                                if (AppConstantClass.isBE) {
                                    mainActivityInterface.changeFragment(new mDashboardFragment(mContext,mainActivityInterface,returnBaseActivityInterface, false, new CommonInterface() {
                                        @Override
                                        public void onSelected() {
                                        }

                                        @Override
                                        public void onBackPressed() {
                                        }
                                    }),true);
                                }
                            }
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    });
                   alertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    if (Util.continuousClickCheck() ) {
                        if (AppConstantClass.isBE) {
                            mainActivityInterface.changeFragment(new mDashboardFragment(mContext,mainActivityInterface,returnBaseActivityInterface, false, new CommonInterface() {
                                @Override
                                public void onSelected() {
                                }

                                @Override
                                public void onBackPressed() {
                                }
                            }), true);
                        }
                    }
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and submission happen in checkSaveValidation; nothing is saved
                // when a check fails.
                checkSaveValidation();
            }
        });

        // These two listeners keep the leased driver radios opposite. Checking one unchecks the
        // other, and that triggers the other's listener, which calls setChecked with values the
        // buttons already have; CompoundButton does not fire a listener when the state does not
        // change, so the calls stop there.
        leasedDriverYesRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    leasedDriverYesRadioBtn.setChecked(true);
                    leasedDriverNoRadioBtn.setChecked(false);
                } else {
                    leasedDriverYesRadioBtn.setChecked(false);
                    leasedDriverNoRadioBtn.setChecked(true);
                }
            }
        });
        leasedDriverNoRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    leasedDriverYesRadioBtn.setChecked(false);
                    leasedDriverNoRadioBtn.setChecked(true);
                } else {
                    leasedDriverYesRadioBtn.setChecked(true);
                    leasedDriverNoRadioBtn.setChecked(false);
                }
            }
        });

        // The click position indexes stateListVector directly, matching the order of stateNameList
        // in the adapter. StateID is the only state value read on submit besides the state text
        // sent for non-US addresses.
        stateSpinner.setOnItemClickListener((parent, view, position, id) -> {
            if (!((stateListVector == null) || (stateListVector.get(position) == null))) {
                StateID = stateListVector.get(position).getSID();
            }
        });

        // The state text is cleared before the states are reloaded for the new country, so no
        // state name from the old country stays visible.
        countrySpinner.setOnItemClickListener((parent, view, position, id) -> {
            stateSpinner.setText("");
            countrySpinnerOnClicked(parent, position);
        });

        // Position 0 of the business type list switches the labels to the owner wording, hides the
        // DBA learn-more link, and forces the leased driver answer to No. Any other position
        // restores the business wording. The label chosen here is not checked by validation; it
        // only tests the spinner text.
        businessTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
            if (businessTypeListVector.get(position) != null) {
                BusinessId = businessTypeListVector.get(position).getBTYID();

                if (position == 0) {
                    leasedDriverYesRadioBtn.setChecked(false);
                    leasedDriverNoRadioBtn.setChecked(true);
                    Util.setLayoutHint(BusinessNameInputLayout,"*Owner Name");
                    dBANameDifferentCb.setText(getResources().getString(R.string.is_dba_name_diff_sole));
                    dabLearnMore.setVisibility(View.GONE);
                    Util.setLayoutHint(etDbaNameLayout,"*Business Name");
                    dbaNameHint.setText(getResources().getString(R.string.dba_hint_sole));
                } else {
                    Util.setLayoutHint(BusinessNameInputLayout,"*Business Name");
                    dBANameDifferentCb.setText(getResources().getString(R.string.is_dba_name_diff));
                    dabLearnMore.setVisibility(View.VISIBLE);
                    Util.setLayoutHint(etDbaNameLayout,"*DBA Name");
                    dbaNameHint.setText(getResources().getString(R.string.dba_hint));
                }

            }
        });

        // Formats the daytime phone in three steps as digits are typed. Typing 5,5,5 gives
        // "(555)", three more digits give "(555) 555", and four more give "(555) 555-1234", which
        // is the 14 characters the focus listener requires.
        etDaytime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = etDaytime.getText().toString();
                String phoneNumberOnly = phoneNumber.replaceAll("\\W", "");
                // The raw length, including punctuation, re-arms flag. After "(555)" is written
                // the flag is false; typing one more digit makes the text 6 long, which re-arms it
                // so the next grouping can apply when the digits reach 6.
                if(phoneNumber.length() == 3 || phoneNumber.length()==6 || phoneNumber.length()==10){
                    flag = true;
                }
                // \\W removes parentheses, spaces and the hyphen, so the checks count only digits.
                // After each setText the nested callback sees the new text with flag false and
                // makes no change.
                if(phoneNumberOnly.length() == 3 && flag){
                    flag=false;
                    etDaytime.setText(String.format("(%s)", phoneNumberOnly.substring(0, 3)));
                    etDaytime.setSelection(etDaytime.getText().length());
                }else if(phoneNumberOnly.length() == 6 && flag){
                    flag=false;
                    etDaytime.setText(String.format("(%s) %s", phoneNumberOnly.substring(0, 3), phoneNumberOnly.substring(3, 6)));
                    etDaytime.setSelection(etDaytime.getText().length());
                }else if(phoneNumberOnly.length() == 10 && flag){
                    flag=false;
                    etDaytime.setText(String.format("(%s) %s-%s",phoneNumberOnly.substring(0, 3),phoneNumberOnly.substring(3, 6),phoneNumberOnly.substring(6,10)));
                    etDaytime.setSelection(etDaytime.getText().length());
                }
            }
        });
        // Formatting here is left to Util.maskingPhone, called on each change while the text
        // passes Util.isValidString. Phone values set by getDefaultValuesFromDB arrive before this
        // watcher exists and are not masked by it.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Util.isValidString(etPhoneNumber.getText().toString())) {
                    Util.maskingPhone(etPhoneNumber, false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Leaving the phone field with anything other than 14 characters empties it, so only a
        // complete "(555) 555-1234" shape survives. The daytime and fax listeners below apply the
        // same rule.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(etPhoneNumber.getText().toString().length() != 14){
                        etPhoneNumber.setText("");
                    }
                }
            }
        });

        etDaytime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(etDaytime.getText().toString().length() != 14){
                        etDaytime.setText("");
                    }
                }
            }
        });

        etFaxNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(etFaxNumber.getText().toString().length() != 14){
                        etFaxNumber.setText("");
                    }
                }
            }
        });

        // A finished EIN is 10 characters: two digits, the hyphen added by the watcher below, and
        // seven digits. Leaving either EIN field with any other length clears it.
        etEin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(etEin.getText().toString().length() != 10){
                        etEin.setText("");
                    }
                }
            }
        });

        etConfirmEin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(etConfirmEin.getText().toString().length() != 10){
                        etConfirmEin.setText("");
                    }
                }
            }
        });

        // Resets the shared flag so the fax formatter, which follows the same three steps as the
        // daytime one, starts ready to format.
        flag = true;
        etFaxNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = etFaxNumber.getText().toString();
                String phoneNumberOnly = phoneNumber.replaceAll("\\W", "");
                if(phoneNumber.length() == 3 || phoneNumber.length()==6 || phoneNumber.length()==10){
                    flag = true;
                }
                if(phoneNumberOnly.length() == 3 && flag){
                    flag=false;
                    etFaxNumber.setText(String.format("(%s)", phoneNumberOnly.substring(0, 3)));
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                }else if(phoneNumberOnly.length() == 6 && flag){
                    flag=false;
                    etFaxNumber.setText(String.format("(%s) %s", phoneNumberOnly.substring(0, 3), phoneNumberOnly.substring(3, 6)));
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                }else if(phoneNumberOnly.length() == 10 && flag){
                    flag=false;
                    etFaxNumber.setText(String.format("(%s) %s-%s",phoneNumberOnly.substring(0, 3),phoneNumberOnly.substring(3, 6),phoneNumberOnly.substring(6,10)));
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                }
            }
        });

        flag = true;

        etEin.addTextChangedListener(new TextWatcher() {
            int len=0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length before each change so afterTextChanged can tell typing from
                // deleting.
                len = s.length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String ein = etEin.getText().toString();
                // A hyphen is appended only when the text has just grown to 2 characters, e.g.
                // "12" becomes "12-". The nested call sees length 3 and does nothing, and deleting
                // from "12-" back to "12" is not undone because the length shrank.
                if (s.length() == 2 && len < s.length()) {
                    etEin.setText(String.format("%s-", ein.substring(0, 2)));
                    etEin.setSelection(etEin.getText().length());
                }
            }
        });

        // Applies the same two-digit hyphen rule to Confirm EIN, so both fields produce the same
        // 10-character shape that checkSaveValidation compares.
        etConfirmEin.addTextChangedListener(new TextWatcher() {
            int len=0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = s.length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String einConfirm = etConfirmEin.getText().toString();
                if (s.length() == 2 && len < s.length()) {
                    etConfirmEin.setText(String.format("%s-", einConfirm.substring(0, 2)));
                    etConfirmEin.setSelection(etConfirmEin.getText().length());
                }
            }
        });




        // The keyboard Next action moves focus in a fixed chain: business name, EIN, Confirm EIN,
        // address, city, zip, phone, fax, email, signing name, title, then daytime phone.
        // Returning true consumes the action; any other action returns false and keeps the default
        // handling.
        etBusinessName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etEin.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etEin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etConfirmEin.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etConfirmEin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etAddr1.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etAddr1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etCity.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etZipCode.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etZipCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etPhoneNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etFaxNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etFaxNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etEmailAddress.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etEmailAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etAuthorityNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etAuthorityNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etTitle.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    etDaytime.requestFocus();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Builds a fresh watcher for one layout, so each field clears only its own error. The error is
     * cleared on every change, including a change made by setText.
     */
    private TextWatcher errorRemove(TextInputLayout lvarinputlayout) {
        return new TextWatcher() {
            public void afterTextChanged(Editable editable) { }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Util.clearError(lvarinputlayout);
            }

        };
    }

    private void countrySpinnerOnClicked(AdapterView<?> adapterView, int position) {
        if (countryListVector.get(position) != null) {
            // Country CID is taken as position + 1, e.g. position 1 gives CID 2, and
            // setSpinnerValue then reloads the states for that CID. CountryId is read from the
            // clicked row itself.
            cidValue = position + 1;
            setSpinnerValue();
            CountryId = countryListVector.get(position).getCID();
            // Position 1 switches to free-text postal codes up to 15 characters and Province
            // labels. Every other position uses numeric input limited to 10 characters, enough for
            // "12345-6789", with Zip Code and State labels.
            if (position == 1) {
                etZipCode.setFilters( new InputFilter[] { new InputFilter.LengthFilter(15) } );
                etZipCode.setInputType(InputType.TYPE_CLASS_TEXT);
                Util.setLayoutHint(etZipCodeLayout,"*Postal Code");
                Util.setLayoutHint(stateSpinnerLayout,"*Province");
            } else {
                etZipCode.setFilters( new InputFilter[] { new InputFilter.LengthFilter(10) } );
                etZipCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                Util.setLayoutHint(etZipCodeLayout,"*Zip Code");
                Util.setLayoutHint(stateSpinnerLayout,"*State");
            }
        }
    }

    /**
     * Reloads the state list for the current cidValue and replaces the state adapter. It opens the
     * database itself when getDefaultValuesFromDB has not, because preFillBusinessDetails and the
     * country click both call it. Any exception is passed to SendException, leaving the previous
     * adapter in place.
     */
    private void setSpinnerValue() {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
            // All three state collections are replaced rather than cleared, so objects held from
            // the earlier list are not changed.
            stateListVector = new Vector<StateList>();
            stateNameList = new ArrayList<>();
            stateIdList = new ArrayList<>();

            if (cidValue == 0) {
                cidValue = 1;
            }
            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);

            if (StateCursor != null) {
                if (StateCursor.moveToFirst()) {
                    do {
                        StateList lStateList = new StateList();
                        lStateList.setCID(StateCursor.getString(0));
                        lStateList.setSC(StateCursor.getString(1));
                        lStateList.setSID(StateCursor.getString(2));
                        lStateList.setSN(StateCursor.getString(3));
                        stateListVector.add(lStateList);
                    } while (StateCursor.moveToNext());
                }
            }

            if (StateCursor != null && !StateCursor.isClosed()) {
                StateCursor.close();
            }

            // The "0" entry shifts every real SID up one place in stateIdList, so a state at index
            // i in stateNameList has its SID at index i + 1. The prefill check that needs an index
            // greater than 0 depends on this.
            stateIdList.add("0");

            for (int i = 0; i < stateListVector.size(); i++) {
                stateIdList.add(stateListVector.get(i).getSID());
                stateNameList.add(stateListVector.get(i).getSN());
            }

            ArrayAdapter<String> adapterState = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, stateNameList);
            adapterState.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            stateSpinner.setAdapter(adapterState);

        } catch (Exception e) {
            SendException sendException = new SendException(mContext,e);
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all errors appear at once.
     * isValid is set to 1 only when the business name and type both pass, and each later check can
     * only set it back to 0, so the submit block runs only when every check passes. Any exception
     * goes to SendException and nothing is sent.
     */
    private void checkSaveValidation() {
        try {
            int isValid = 0, zipCodeLength;
            // Holds 1 when Util.isValidString accepts the zip text and 0 otherwise, and is read in
            // the zip check below.
            zipCodeLength = Util.isValidString(etZipCode.getText().toString()) ? 1 :0;
            if (!Util.isValidString(etBusinessName.getText().toString())) {
                isValid = 0;
                // The error wording depends on the visible spinner text matching this literal,
                // ignoring case, not on the selected position.
                if (businessTypeSpinner.getText().toString().equalsIgnoreCase("Sole proprietor orSingle member LLC")) {
                    Util.setError(BusinessNameInputLayout,"Owner Name is required");
                } else {
                    Util.setError(BusinessNameInputLayout,"Business Name is required");
                }

            } else {
                if (!Util.isValidString(businessTypeSpinner.getText().toString())) {
                    isValid = 0;
                    Toast.makeText(mContext, "Business type is required", Toast.LENGTH_SHORT).show();
                } else {
                    // A missing business type is shown as a toast because the dropdown has no
                    // error set on its layout here.
                    isValid = 1;
                }
            }

            if (!Util.isValidString(etEin.getText().toString())) {
                Util.setError(etEinLayout,"EIN is required");
                isValid = 0;
            } else{
                // Length counts the hyphen, so 10 characters means 9 digits, e.g. "12-3456789";
                // anything shorter fails with the 9-character message.
                if(Util.validateString(etEin.getText().toString()).length() < 10 ){
                    isValid = 0;
                    Util.setError(etEinLayout,"EIN must be 9 characters");
                }
            }


            if (!Util.isValidString(etConfirmEin.getText().toString())) {

                Util.setError(etConfirmEinLayout,"Confirm EIN is required");
                isValid = 0;
            } else{
                if(Util.validateString(etConfirmEin.getText().toString()).length() < 10){
                    isValid = 0;
                    Util.setError(etConfirmEinLayout,"Confirm EIN must be 9 characters");
                }else if(!Util.validateString(etEin.getText().toString()).equals(Util.validateString(etConfirmEin.getText().toString()))){
                    isValid = 0;
                    Util.setError(etConfirmEinLayout,"Confirm EIN must be same as EIN");
                }
            }


            if (!Util.isValidString(etAddr1.getText().toString())) {
                Util.setError(etAddr1Layout,"Address is required");
                isValid = 0;
            }
            if (!Util.isValidString(etCity.getText().toString())) {
                Util.setError(etCityLayout,"City is required");
                isValid = 0;
            }
            // When no state text is present, a toast asks for State for USA or for State or
            // Province otherwise. The next block adds a Province toast for non-USA countries, so a
            // non-USA form can show two toasts.
            if (!Util.isValidString(stateSpinner.getText().toString())) {
                if (!countrySpinner.getText().toString().equalsIgnoreCase("USA")) {
                    Toast.makeText(mContext, "Select the State or Province", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Select the State", Toast.LENGTH_SHORT).show();
                }
                isValid = 0;
            }

            if (!Util.isValidString(stateSpinner.getText().toString())) {
                if (!countrySpinner.getText().toString().equalsIgnoreCase("USA")) {
                    Toast.makeText(mContext, "Select the Province", Toast.LENGTH_SHORT).show();
                }
                isValid = 0;
            }
            if (!Util.isValidString(etZipCode.getText().toString())) {
                if (!countrySpinner.getText().toString().equalsIgnoreCase("USA")) {
                    Util.setError(etZipCodeLayout,"Postal code is required");
                } else {
                    Util.setError(etZipCodeLayout,"Zip code is required");
                }
                isValid = 0;
            }else if(zipCodeLength <= 0) {
                Util.setError(etZipCodeLayout,"Invalid Zip code");
                isValid = 0;
            }
            if (!Util.isValidString(etPhoneNumber.getText().toString())) {
                Util.setError(etPhoneNumberLayout,"Phone number is required");
                isValid = 0;
            }
            // Fax is optional: an empty fax passes, but any text must reach 14 characters, the
            // full "(555) 555-1234" shape.
            if (Util.isValidString(etFaxNumber.getText().toString())) {
                if (Util.validateString(etFaxNumber.getText().toString()).length() < 14) {
                    Util.setError(etFaxNumberLayout,"Fax number is invalid");
                    isValid = 0;
                }
            }


            if (!Util.isValidString(etEmailAddress.getText().toString())) {
                Util.setError(etEmailAddressLayout,"Email address is required");
                isValid = 0;
            }else{
                // Format checking is left to Util.isValidEmail and runs only when the field is not
                // empty.
                if (!Util.isValidEmail(etEmailAddress.getText().toString())) {
                    Util.setError(etEmailAddressLayout,"Email Address is invalid");
                    isValid = 0;
                }
            }


            if (!Util.isValidString(etAuthorityNumber.getText().toString())) {
                Util.setError(etAuthorityNumberLayout,"Signing authority name is required");
                isValid = 0;
            }
            if (!Util.isValidString(etTitle.getText().toString())) {
                Util.setError(etTitleLayout,"Signing authority title is required");
                isValid = 0;
            }
            if (!Util.isValidString(etDaytime.getText().toString())) {
                Util.setError(etDaytimeLayout,"Day Time Phone number is required");
                isValid = 0;
            } else {
                // These checks run only when the daytime phone is present. When mGetUT is "2",
                // choosing Yes for attorney requires a date and then the agreement box; otherwise
                // a checked DBA box requires a DBA name. An mGetUT of "2" therefore skips the DBA
                // check.
                if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
                    if (yesAttorneyRadioBtn.isChecked()) {
                        if (!Util.isValidString(etDatePicker.getText().toString())) {
                            Toast.makeText(mContext, "Please select the date", Toast.LENGTH_SHORT).show();
                            isValid = 0;
                        } else if (!powerOfAttorneyCheckbox.isChecked()) {
                            Toast.makeText(mContext, "Please agree Terms & Conditions", Toast.LENGTH_SHORT).show();
                            isValid = 0;
                        }
                    }
                } else {
                    if ((dBANameDifferentCb.isChecked())) {
                        if (!Util.isValidString(etDbaName.getText().toString())) {
                            Util.setError(etDbaNameLayout,"DBA name is required");
                            isValid = 0;
                        }
                    }
                }
            }
            // Stays empty when no user details were loaded.
            String strContactName = "";
            if (loginModel != null) {
                strContactName = loginModel.getContactName();
            }
            // Progress is shown before the request and hidden by either callback of
            // onUpdateBusiness.
            if (isValid > 0) {
                mainActivityInterface.showProgress();
                BusinessDetail businessDetail = new BusinessDetail();
                businessDetail.setUId(UID);
                businessDetail.setAT(AT);
                businessDetail.setDId(DID);
                businessDetail.setCN(strContactName);

                // Attorney values are sent only when mGetUT is "2". ISPA is the Yes radio state as
                // "true" or "false", and the date text is sent as typed, trailing space included.
                if (SharedPrefernceValues.mGetUT(mContext).equals("2")) {
                    businessDetail.setISPA(String.valueOf(yesAttorneyRadioBtn.isChecked()));
                    businessDetail.setF2848VD(Util.validateString(etDatePicker.getText().toString()));
                }

                businessDetail.setBN(Util.validateString(etBusinessName.getText().toString()));
                businessDetail.setBTId(BusinessId);
                businessDetail.setEA(Util.validateString(etEmailAddress.getText().toString()));
                businessDetail.setEIN(Util.validateString(etEin.getText().toString()));

                businessDetail.setADD1(Util.validateString(etAddr1.getText().toString()));
                businessDetail.setCTY(Util.validateString(etCity.getText().toString()));
                businessDetail.setAL(Util.getDeviceDetails());

                // CountryId "0" is treated as "1". For "1" the address is flagged as not foreign
                // and no state name is sent; for any other value the visible state text goes in SN
                // and ISFORADD is "true". StateID is sent in both cases.
                if (CountryId.equals("0")) {
                    CountryId = "1";
                }
                if (CountryId.equals("1")) {
                    businessDetail.setISFORADD("false");
                } else {
                    businessDetail.setSN(stateSpinner.getText().toString());
                    businessDetail.setISFORADD("true");
                }
                businessDetail.setCID(CountryId);
                businessDetail.setSID(StateID);
                businessDetail.setZIP(Util.validateString(etZipCode.getText().toString()));
                businessDetail.setPH(Util.validateString(etPhoneNumber.getText().toString()));
                businessDetail.setFX(Util.validateString(etFaxNumber.getText().toString()));
                businessDetail.setSAN(Util.validateString(etAuthorityNumber.getText().toString()));

                businessDetail.setSATI(Util.validateString(etTitle.getText().toString()));
                businessDetail.setSAPH(Util.validateString(etDaytime.getText().toString()));

                // An edit sends the stored BId with LGT "UPDATE"; a new business sends BId "0"
                // with "ADD".
                businessDetail.setBId(isEditBusiness ? BidValuesend : "0");
                businessDetail.setLGT(isEditBusiness ? "UPDATE" : "ADD");
                businessDetail.setTaxPreparer(null);

                // DBA is sent only while the box is checked, so text typed in the DBA field is
                // dropped when it is unchecked.
                if (dBANameDifferentCb.isChecked()) {
                    dBANameDifferentCb.setChecked(true);
                    businessDetail.setDBA(Util.validateString(etDbaName.getText().toString()));
                }

                // An update keeps the Act value of the business being edited; a new business is
                // sent with Act true.
                if(editBusinessDetailModel  != null ){
                    businessDetail.setAct(editBusinessDetailModel.isAct());
                }else{
                    businessDetail.setAct(true);
                }

                // The request is started first and the result listener is attached on the next
                // line.
                UpdateBusiness updateBusiness = new UpdateBusiness();
                updateBusiness.updateBusiness(mContext, businessDetail);
                updateBusiness.setOnResultListener(onUpdateBusiness);
            }
        } catch (Exception e) {
            SendException sendException = new SendException(mContext,e);
        }
    }

    /**
     * Handles the submit result. Both outcomes hide the progress shown by checkSaveValidation.
     */
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel result) {
            mainActivityInterface.hideProgress();
            // Success is an OS value of "Success", ignoring case. It sets AppConstantClass.isBE,
            // which the Cancel button requires before it will navigate and which
            // showCongratulationPopup tests, then opens mDashboardFragment with true as its flag.
            if (Util.validateString(result.getOS()).equalsIgnoreCase("Success")) {
                AppConstantClass.isBE = true;
                mainActivityInterface.changeFragment(new mDashboardFragment(mContext,mainActivityInterface,returnBaseActivityInterface, true, new CommonInterface() {
                    @Override
                    public void onSelected() {

                    }

                    @Override
                    public void onBackPressed() {

                    }
                }),true);
            } else {
                // The server message is shown only when it is neither the text "null" nor empty,
                // ignoring case; otherwise the failure gives no feedback beyond the progress being
                // hidden.
                if (!result.getEM().equalsIgnoreCase("null") && !result.getEM().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, result.getEM(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onResultFail(int responseCode, String Message) {
            // The response code and message are not shown; every transport failure gets the same
            // generic toast.
            mainActivityInterface.hideProgress();
            Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows a full-screen, transparent, non-cancelable dialog only while AppConstantClass.isBE is
     * false. The btnBegin button is the only way to dismiss it, since back and outside touches are
     * disabled.
     */
    private void showCongratulationPopup() {
        if (!AppConstantClass.isBE) {
            Dialog dialogCongratulation = new Dialog(mContext);
            dialogCongratulation.setCancelable(false);
            dialogCongratulation.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCongratulation.setContentView(R.layout.new_dialog_congratulation);
            dialogCongratulation.setCanceledOnTouchOutside(false);
            dialogCongratulation.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialogCongratulation.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialogCongratulation.findViewById(R.id.btnBegin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCongratulation.dismiss();
                }
            });
            dialogCongratulation.show();
        }
    }

    /**
     * Fills the form from editBusinessDetailModel only in edit mode with a model present. It runs
     * after onClick, so the text goes through the EIN, phone and fax watchers and sets
     * isEditChanges. Only NumberFormatException is caught here.
     */
    private void preFillBusinessDetails() {
        try {
            if (editBusinessDetailModel != null && isEditBusiness) {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric CID. The
                // catch at the end then skips every later prefill step, leaving the fields empty.
                cidValue = Integer.parseInt(editBusinessDetailModel.getCID());
                setSpinnerValue();

                etBusinessName.setText(Util.validateString(editBusinessDetailModel.getBN()));

                etDaytime.setText(Util.validateString(editBusinessDetailModel.getSAPH()));
                etEin.setText(Util.validateString(editBusinessDetailModel.getEIN()));
                etConfirmEin.setText(Util.validateString(editBusinessDetailModel.getEIN()));
                etTitle.setText(Util.validateString(editBusinessDetailModel.getSATI()));
                etFaxNumber.setText(Util.validateString(editBusinessDetailModel.getFX()));
                etAuthorityNumber.setText(Util.validateString(editBusinessDetailModel.getSAN()));
                etAddr1.setText(Util.validateString(editBusinessDetailModel.getADD1()));

                // The model's BTId is looked up in businessIDList, and the label at the same index
                // in businessTypeList is shown. Passing false to setText keeps the
                // AutoCompleteTextView from filtering or opening its dropdown. The owner-name
                // relabeling done by the item click listener does not run on this path.
                if (businessIDList.contains(Util.validateString(editBusinessDetailModel.getBTId()))) {
                    int index = businessIDList.indexOf(Util.validateString(editBusinessDetailModel.getBTId()));
                    businessTypeSpinner.setText(businessTypeList.get(index),false);
                    BusinessId = businessIDList.get(index);
                }
                // Checking the DBA box fires its listener, which reveals the DBA field before the
                // text is placed in it.
                if (Util.isValidString(editBusinessDetailModel.getDBA())) {
                    dBANameDifferentCb.setChecked(true);
                    etDbaName.setText(editBusinessDetailModel.getDBA());
                }

                etZipCode.setText(Util.validateString(editBusinessDetailModel.getZIP()));
                etEmailAddress.setText(Util.validateString(editBusinessDetailModel.getEA()));

                etPhoneNumber.setText(Util.validateString(editBusinessDetailModel.getPH()));
                etCity.setText(Util.validateString(editBusinessDetailModel.getCTY()));
                CountryId = Util.validateString(editBusinessDetailModel.getCID());
                StateID = Util.validateString(editBusinessDetailModel.getSID());
                BidValuesend = Util.validateString(editBusinessDetailModel.getBId());

                // Country text comes from the numeric CID: 1 shows "USA", 2 shows "Canada" and any
                // other positive value shows "Mexico". Zero or a negative value leaves the text
                // unchanged.
                if (Util.isValidString(CountryId)) {
                    int countryId=Integer.parseInt(CountryId);
                    if(countryId>0){
                        if(countryId==1)
                            countrySpinner.setText("USA",false);
                        else if(countryId==2)
                            countrySpinner.setText("Canada",false);
                        else
                            countrySpinner.setText("Mexico",false);
                    }
                }
                // The Handler is created on the main thread during onCreateView, so the runnable
                // runs there one second after it is posted.
                Handler handler=new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Index 0 of stateIdList is the "0" placeholder added by
                            // setSpinnerValue, so an index greater than 0 means a real state
                            // matched; the state name comes from the model's SN, not from the
                            // loaded list.
                            if(stateIdList.indexOf(editBusinessDetailModel.getSID())>0){
                                stateSpinner.setText(Util.validateString(editBusinessDetailModel.getSN()),false);
                            }
                        }catch(Exception e){
                            new SendException(mContext , e);
                        }
                    }
                };
                // The delayed state fill is posted only when the model's SID is found among the
                // states loaded for its CID.
                if(stateIdList.contains(Util.validateString(editBusinessDetailModel.getSID()))){
                    handler.postDelayed(runnable, 1000);
                }

                // The yes and no radios are set before the agreement box and the date, because the
                // No listener clears both when No becomes checked. Setting them afterward keeps
                // the saved date and agreement from being wiped.
                if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
                    powerOfAttorneyLayout.setVisibility(View.VISIBLE);
                    if (Util.isChecked(editBusinessDetailModel.getISPA())) {
                        dateLayout.setVisibility(View.VISIBLE);
                        yesAttorneyRadioBtn.setChecked(true);
                        noAttorneyRadioBtn.setChecked(false);
                        powerOfAttorneyCheckbox.setChecked(true);
                        etDatePicker.setText(Util.validateString(editBusinessDetailModel.getF2848VD()));
                    } else {
                        dateLayout.setVisibility(View.GONE);
                        yesAttorneyRadioBtn.setChecked(false);
                        powerOfAttorneyCheckbox.setChecked(false);
                        noAttorneyRadioBtn.setChecked(true);
                        etDatePicker.setText("");
                    }
                } else {
                    powerOfAttorneyLayout.setVisibility(View.GONE);

                }
            }
        } catch (NumberFormatException e) {
            // Reported through SendException; fields already filled before the failure keep their
            // values.
            SendException sendException = new SendException(mContext,e);
        }
    }

}
