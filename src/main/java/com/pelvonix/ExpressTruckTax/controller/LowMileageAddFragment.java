/*
 * Shows a form for adding or editing one low-mileage credit vehicle, with its VIN, unit number,
 * first-used tax year and month, taxable gross weight and logging use, and sends it to the server.
 * onCreateView wires the views and listeners, then starts an asynchronous tax-year request. Only
 * when that request succeeds does loadSpinner fill the year, month and weight lists and, in edit
 * mode, prefill the saved vehicle. Choosing a year rebuilds a twelve-month list running from July
 * to June, and TextWatchers keep pos_year, pos_month, selectedWeightCategoryId and isEditChanges
 * in step with the fields. Saving validates the fields into a fresh CreditVehicleModel, warns when
 * the VIN holds I, O or Q, and on success returns to LowMileageBaseFragment. The host activity's
 * Back and Next buttons lead to other fragments and ask for confirmation first while unsaved VIN
 * or unit-number text exists.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.CommonVehicleDialog;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageTaxYearList;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SaveLowMileageCreditVehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class LowMileageAddFragment extends Fragment {

    private Context mContext;
    private View viewToLoad;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    Vector<WeightCategoryList> weightCategoryModels;
    /**
     * True when the fragment is opened for an existing vehicle. It sets the title and triggers the
     * prefill in loadSpinner, makes initialization show the form at once, and stops the tax-year
     * notice in the year watcher.
     */
    private boolean isEdit = false;
    /**
     * Stays 0 for a new vehicle. In edit mode the constructor copies the id from the model passed
     * in, and isValidData writes it into every model it builds.
     */
    private int CreditVehicleId = 0;
    /**
     * Holds the vehicle being edited once prefillEditDetails has run. updateFumMonthSpinnerList
     * reads its first-used month to select the saved month again.
     */
    private CreditVehicleModel editCreditVehicleModel = new CreditVehicleModel();

    ShadowLayout addFabVeh;

    RelativeLayout mainLayout;
    RelativeLayout initialLayout;
    TextView unit_helper_txt;
    TextView vin_helper_txt;
    TextView weight_helper_txt;
    TextView logging_helper_txt;
    private EditText etVinNumber, etUnitNumber;
    private AutoCompleteTextView lastFumMonthSpinner,lastFumYearSpinner, weightCategorySpinner;
    private CheckBox UsedForLoggingText;
    private Button btnSave, btnSaveAddAnother;
    private ImageView imgBack;
    TextView lblLowMileageAddTitle;
    private TextInputLayout lastFumMonthSpinnerLayout;
    private TextInputLayout lastFumYearSpinnerLayout;
    private TextInputLayout vinLayout;
    private TextInputLayout weightCategoryLayout;
    LinearLayout bottomLayout;
    Button lowMileageBack,lowMileageNext;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    LoginModel loginModel;


    /**
     * Compared with "Add", ignoring case, in initialization. When it matches, the form opens
     * directly instead of the initial layout with the add button.
     */
    String fabAddButton = "";
    /**
     * Set by cancelValidationTextWatcher. While it is true, Back, Next and the back image ask for
     * confirmation before leaving.
     */
    private boolean isEditChanges = false;

    private TextWatcher cancelValidationTextWatcher;
    /**
     * Reset to true at the start of each isValidData call and cleared by any check that fails.
     */
    private boolean isValidInput = false;
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;

    //vin
    String vinNum;

    /**
     * WCID of the weight category whose label matches the weight field. The weight TextWatcher
     * sets it, and isValidData copies it into the model.
     */
    String selectedWeightCategoryId;


    /**
     * In edit mode this is the vehicle passed in and used for the prefill. Each isValidData call
     * replaces it with a new model built from the fields, and proceedToSave sends that model.
     */
    private CreditVehicleModel creditVehicleModel;
    /**
     * Set by prefillEditDetails so that the first month-list rebuild after the year is prefilled
     * also selects the saved month. That rebuild clears it again.
     */
    private boolean isFirstEdit = false;

    /**
     * FUMMonthList holds twelve "Mon yyyy" labels for the chosen tax year. FUMYearNameList holds
     * one "July y - June y+1" label per server year, in server order. weightCategoryLists holds
     * the weight labels.
     */
    ArrayList<String> FUMMonthList, weightCategoryLists,FUMYearNameList;
    /**
     * Indexes into FUMMonthList and into FUMYearNameList for the current field texts. Because
     * FUMYearNameList follows the server order, pos_year also indexes the server's year list.
     * indexOf returns -1 for text that has no entry.
     */
    int pos_month,pos_year;
    int taxYearPos = 0;
    /**
     * Server response kept by onResultSuccess. Its year list supplies the year labels, the month
     * labels and the tax year that is saved.
     */
    LowMileageTaxYearModel lowMileageTaxYearModel;
    /**
     * Last value passed to setValues. vehicleListFragment hands it to LowMileageBaseFragment,
     * including when the list is reached through the back image.
     */
    private boolean isAddAnotherValue;

    /**
     * Sets nothing, so mContext, returnBaseActivityInterface, getBaseFragObject and bottomLayout
     * keep their default null values.
     */
    public LowMileageAddFragment() {
    }

    /**
     * mContext is later cast to FragmentActivity to show dialogs, so it must be one. bottomLayout
     * is the host's bottom bar, which is hidden while the form is shown and shown again on
     * leaving.
     */
    public LowMileageAddFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface, boolean isEdit, String fabAddButton, CreditVehicleModel creditVehicleModel, LowMileageBaseFragment.GetBaseFragObject getBaseFragObject, LinearLayout BottomLayout) {

        this.mContext = mContext;
        this.isEdit = isEdit;
        this.creditVehicleModel = creditVehicleModel;
        this.fabAddButton = fabAddButton;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        this.bottomLayout = BottomLayout;

        if (isEdit && creditVehicleModel != null) {
            CreditVehicleId = creditVehicleModel.getCreditVehicleId();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The order matters. initialization finds the views and the host's back and next buttons,
        // and setOnClickListener then attaches listeners to them. The tax-year request is started
        // last, and the list fields have no choices until it answers.
        viewToLoad = inflater.inflate(R.layout.fragment_low_mileage_add, container, false);
        initialization();
        setOnClickListener();
        getLowMileageTaxYearList();
        return viewToLoad;
    }

    /**
     * Reads the weight categories from the local database, builds their labels from getCC and sets
     * them on the weight field. It then loads the login record, whose user id isValidData needs.
     */
    private void getWeightCategoryList() {
        weightCategoryModels = new Vector<WeightCategoryList>();
        weightCategoryModels = ExpressTruckTaxDBHelper.getWeightCategoryList(mContext);

        weightCategoryLists = new ArrayList<>();
        // When the database returns null, no adapter is set and the weight field offers no
        // choices.
        if (weightCategoryModels != null) {
            for (int i = 0; i < weightCategoryModels.size(); i++) {
                weightCategoryLists.add(weightCategoryModels.get(i).getCC());
            }
            // The last category is repeated at the top of the list
            String last = weightCategoryLists.get(weightCategoryLists.size() - 1);
            weightCategoryLists.add(0, last);

            ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, weightCategoryLists);
            adp.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            weightCategorySpinner.setAdapter(adp);
        }
        loginModel = new LoginModel();
        expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);

    }

    /**
     * Shows the progress indicator and requests the tax years for the return id kept in shared
     * preferences. Integer.parseInt throws NumberFormatException when that value is not a whole
     * number. The answer arrives in onGetLowMileageTaxYearList.
     */
    private void getLowMileageTaxYearList() {
        returnBaseActivityInterface.showProgress();
        GetLowMileageTaxYearList getLowMileageTaxYearList = new GetLowMileageTaxYearList();
        getLowMileageTaxYearList.GetLowMileageTaxYearList(mContext, Integer.parseInt(Util.validateString(SharedPrefernceValues.mGetRidValue(mContext))));
        getLowMileageTaxYearList.setOnResultListener(onGetLowMileageTaxYearList);
    }

    @Override
    public void onDestroyView() {
        // Restores the bottom bar and app bar that the form may have hidden, so whichever screen
        // follows starts with them visible.
        bottomLayout.setVisibility(View.VISIBLE);
        returnBaseActivityInterface.appBar(true);
        super.onDestroyView();
    }

    /**
     * Both outcomes hide the progress that getLowMileageTaxYearList showed. Only success goes on
     * to fill the lists, so after a failure the year, month and weight fields have no choices.
     */
    GetLowMileageTaxYearList.OnGetLowMileageTaxYearList onGetLowMileageTaxYearList = new GetLowMileageTaxYearList.OnGetLowMileageTaxYearList() {
        @Override
        public void onResultSuccess(LowMileageTaxYearModel lowMileageTaxYearModel) {
            LowMileageAddFragment.this.lowMileageTaxYearModel = new LowMileageTaxYearModel();
            LowMileageAddFragment.this.lowMileageTaxYearModel = lowMileageTaxYearModel;
            returnBaseActivityInterface.hideProgress();

            loadSpinner(LowMileageAddFragment.this.lowMileageTaxYearModel);

        }

        @Override
        public void onResultFail(int code, String message) {
            returnBaseActivityInterface.hideProgress();

        }
    };

    /**
     * Builds one label per server year; for example, 2023 gives "July 2023 - June 2024". It then
     * installs an empty month list, which is filled once a year is chosen, and loads the weight
     * list. In edit mode it also sets the title and prefills the form. The prefill must come after
     * the lists exist because it looks labels up in them.
     */
    private void loadSpinner(LowMileageTaxYearModel lowMileageTaxYearModel) {
        if (lowMileageTaxYearModel != null && lowMileageTaxYearModel.getLowMileageTaxYearList() != null && lowMileageTaxYearModel.getLowMileageTaxYearList().size() > 0) {
            FUMYearNameList = new ArrayList<>();
            for (int i = 0; i < lowMileageTaxYearModel.getLowMileageTaxYearList().size(); i++){
                FUMYearNameList.add("July " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(i) + " - June " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(i) + 1));
                // After the loop, taxYearPos holds the last index of the server list.
                taxYearPos = i;
            }
            ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMYearNameList);
            adp.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            lastFumYearSpinner.setAdapter(adp);
        }
        FUMMonthList = new ArrayList<>();
        ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        adp.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        lastFumMonthSpinner.setAdapter(adp);
        getWeightCategoryList();
        if (isEdit) {
            lblLowMileageAddTitle.setText("Edit Low Mileage\nCredit Vehicle");
            prefillEditDetails(creditVehicleModel);
        }
    }

    /**
     * A save counts as done only when the response holds a credit vehicle whose id is above 0. In
     * that case a toast is shown and the vehicle list opens. Any other response, and any failure,
     * only hide the progress, so the form stays as it was.
     */
    SaveLowMileageCreditVehicle.OnSaveLowMileageCreditVehicle onSaveLowMileageCreditVehicle = new SaveLowMileageCreditVehicle.OnSaveLowMileageCreditVehicle() {
        @Override
        public void onResultSuccess(LowMileageCreditVehiclesModel saveLowMileageCreditVehicleModel) {
            returnBaseActivityInterface.hideProgress();
            if (saveLowMileageCreditVehicleModel != null && saveLowMileageCreditVehicleModel.getCreditVehicle() != null && saveLowMileageCreditVehicleModel.getCreditVehicle().getCreditVehicleId() > 0) {
                Toast.makeText(mContext, "Vehicle saved successfully", Toast.LENGTH_SHORT).show();
                vehicleListFragment();
            }

        }

        @Override
        public void onResultFail(int code, String status) {
            returnBaseActivityInterface.hideProgress();

        }
    };

    /**
     * Finds the views and marks the required fields' hints through Util.setSpannableTv. It limits
     * the VIN to 17 characters and turns them to capitals, and makes the end of each helper text a
     * link.
     */
    private void initialization() {

        vin_helper_txt = viewToLoad.findViewById(R.id.vin_helper_txt);
        unit_helper_txt = viewToLoad.findViewById(R.id.unit_helper_txt);
        weight_helper_txt = viewToLoad.findViewById(R.id.weight_helper_txt);
        logging_helper_txt = viewToLoad.findViewById(R.id.logging_helper_txt);

        lastFumMonthSpinnerLayout = viewToLoad.findViewById(R.id.lastFumMonthSpinnerLayout);
        lastFumMonthSpinnerLayout.setHint(Util.setSpannableTv("*Month"));

        lastFumYearSpinnerLayout = viewToLoad.findViewById(R.id.lastFumYearSpinnerLayout);
        lastFumYearSpinnerLayout.setHint(Util.setSpannableTv("*Select Year"));

        weightCategoryLayout = viewToLoad.findViewById(R.id.weightCategoryLayout);
        weightCategoryLayout.setHint(Util.setSpannableTv("*Select Taxable Gross Weight"));

        mainLayout = viewToLoad.findViewById(R.id.mainLayout);
        addFabVeh = viewToLoad.findViewById(R.id.addFabVeh);
        initialLayout = viewToLoad.findViewById(R.id.initialLayout);
        imgBack = viewToLoad.findViewById(R.id.imgBack);

        lblLowMileageAddTitle = viewToLoad.findViewById(R.id.lblLowMileageAddTitle);
        etVinNumber = viewToLoad.findViewById(R.id.et_vinNumber);
        etVinNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
        etUnitNumber = viewToLoad.findViewById(R.id.et_unitNumber);
        lastFumYearSpinner = viewToLoad.findViewById(R.id.lastFumYearSpinner);
        lastFumMonthSpinner = viewToLoad.findViewById(R.id.lastFumMonthSpinner);
        weightCategorySpinner = viewToLoad.findViewById(R.id.weightCategorySpinner);
        UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);
        btnSave = viewToLoad.findViewById(R.id.btnSave);
        btnSaveAddAnother = viewToLoad.findViewById(R.id.btnSaveAddAnother);
        vinLayout = viewToLoad.findViewById(R.id.vinLayout);
        vinLayout.setHint(Util.setSpannableTv("*Vehicle Identification Number (VIN)"));
        setVinDialog();
        setLoggingDialog();
        setWeightDialog();

        // Chooses the first screen. A new vehicle opened other than by the "Add" button shows the
        // initial layout with the add button and keeps the bottom bar and app bar. Every other
        // case shows the form and hides both bars.
        if (!isEdit && !fabAddButton.equalsIgnoreCase("Add")) {
            mainLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            returnBaseActivityInterface.appBar(true);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            initialLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
            returnBaseActivityInterface.appBar(false);
        }

        // The back and next buttons belong to the activity's layout rather than to this fragment's
        // view, so they are found through getActivity.
        lowMileageNext = getActivity().findViewById(R.id.nextButton);
        lowMileageBack = getActivity().findViewById(R.id.backButton);

    }

    /**
     * Makes the last ten characters of the vin_helper_txt string a light-blue, underlined link
     * that opens CommonVehicleDialog with the "VIN" topic. LinkMovementMethod lets the span
     * receive taps, and the transparent highlight colour stops the text from flashing when tapped.
     */
    private void setVinDialog() {
        SpannableString spannableContent = new SpannableString(mContext.getResources().getString(R.string.vin_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new CommonVehicleDialog(mContext, "VIN");
                dialogFragment.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        spannableContent.setSpan(clickableSpan, spannableContent.length() - 10, spannableContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vin_helper_txt.setText(spannableContent);
        vin_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        vin_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Works like setVinDialog, using the weight helper text and the "Weight" topic.
     */
    private void setWeightDialog() {
        SpannableString spannableContent = new SpannableString(mContext.getResources().getString(R.string.weight_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new CommonVehicleDialog(mContext, "Weight");
                dialogFragment.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        spannableContent.setSpan(clickableSpan, spannableContent.length() - 10, spannableContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weight_helper_txt.setText(spannableContent);
        weight_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        weight_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Works like setVinDialog, but the link is set on the logging checkbox's own label and uses
     * the "Logging Vehicles" topic.
     */
    private void setLoggingDialog() {
        SpannableString spannableContent = new SpannableString(mContext.getResources().getString(R.string.logging_text));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new CommonVehicleDialog(mContext, "Logging Vehicles");
                dialogFragment.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        spannableContent.setSpan(clickableSpan, spannableContent.length() - 10, spannableContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UsedForLoggingText.setText(spannableContent);
        UsedForLoggingText.setMovementMethod(LinkMovementMethod.getInstance());
        UsedForLoggingText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Fills the form from a saved vehicle. Each setText fires that field's TextWatchers. Because
     * isFirstEdit is set first, the year text rebuilds the month list and selects the saved month
     * again, and the weight text sets selectedWeightCategoryId.
     */
    private void prefillEditDetails(CreditVehicleModel editCreditVehicleModel) {
        this.editCreditVehicleModel = editCreditVehicleModel;
        isFirstEdit = true;

        etVinNumber.setText(Util.validateString(editCreditVehicleModel.getVIN()));
        etUnitNumber.setText(Util.validateString(this.editCreditVehicleModel.getUnitNumber()));

        // Tax years run from July to June. A first-used month of 7 or later falls in the year that
        // starts in the first-used year; an earlier month falls in the year that started one year
        // before. For example, month 9 of 2023 and month 3 of 2024 both give "July 2023 - June
        // 2024". The year field is set only when that label is in FUMYearNameList.
        if (Integer.parseInt(this.editCreditVehicleModel.getOriginalFirstUsedMonth()) >= 7){
            String lastFumYearString = "July " + this.editCreditVehicleModel.getOriginalFirstUsedYear() + " - June " + (Integer.parseInt(this.editCreditVehicleModel.getOriginalFirstUsedYear()) + 1);
            if (Util.isValidString(lastFumYearString) && FUMYearNameList.indexOf(lastFumYearString) >= 0) {
                lastFumYearSpinner.setText(FUMYearNameList.get(FUMYearNameList.indexOf(lastFumYearString)), false);
            }

        }else {
            String lastFumYearString = "July " + (Integer.parseInt(this.editCreditVehicleModel.getOriginalFirstUsedYear()) - 1) + " - June " + this.editCreditVehicleModel.getOriginalFirstUsedYear();
            if (Util.isValidString(lastFumYearString) && FUMYearNameList.indexOf(lastFumYearString) >= 0) {
                lastFumYearSpinner.setText(FUMYearNameList.get(FUMYearNameList.indexOf(lastFumYearString)), false);
            }
        }

        // The weight category id is parsed and used directly as an index into weightCategoryLists,
        // whose slot 0 holds the copy of the last category.
        weightCategorySpinner.setText(weightCategoryLists.get(Integer.parseInt(this.editCreditVehicleModel.getWeightCategoryId())),false);

        UsedForLoggingText.setChecked(this.editCreditVehicleModel.getIsLogging());

        // Setting the VIN and unit number above made cancelValidationTextWatcher flag edits.
        // Clearing the flag 800 ms later lets an unchanged form be left without the confirmation
        // dialog.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isEditChanges = false;
            }
        }, 800);
    }


    private void setOnClickListener() {
        // Swaps the initial layout for the form and hides the app bar and bottom bar, as
        // initialization does when the form opens directly.
        addFabVeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initialLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.appBar(false);
                bottomLayout.setVisibility(View.GONE);
            }
        });

        lastFumMonthSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text updates pos_month. When the year watcher clears the month,
                // the old index remains, but isValidData checks the month text before using the
                // index.
                if (Util.isValidString(lastFumMonthSpinner.getText().toString())) {
                    pos_month = FUMMonthList.indexOf(Util.validateString(lastFumMonthSpinner.getText().toString()));
                }
            }
        });

        weightCategorySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks for the first category whose getCC matches the text, ignoring case, and
                // stores its WCID. Text with no match leaves the previous id in place.
                if (Util.isValidString(weightCategorySpinner.getText().toString()) && weightCategoryModels!=null && weightCategoryModels.size()>0){
                    for (int i=0; i<weightCategoryModels.size(); i++){
                        if (weightCategoryModels.get(i).getCC().equalsIgnoreCase(weightCategorySpinner.getText().toString())){
                            selectedWeightCategoryId = weightCategoryModels.get(i).getWCID();
                            break;
                        }
                    }
                }
            }
        });

        cancelValidationTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag stays set while the changed field, the VIN or the unit number holds text.
                isEditChanges = s.length() > 0 || etVinNumber.getText().length() > 0 || etUnitNumber.getText().length() > 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // The watcher is attached only to the VIN and unit number, so changing the year, month,
        // weight or logging box alone does not set isEditChanges.
        etVinNumber.addTextChangedListener(cancelValidationTextWatcher);
        etUnitNumber.addTextChangedListener(cancelValidationTextWatcher);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved text, this asks for confirmation before returning to the vehicle
                // list. In both cases the list opens only when Util.continuousClickCheck returns
                // true.
                if (isEditChanges) {

                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onNoSelected() {
                        }

                        @Override
                        public void onYesSelected() {
                            if (Util.continuousClickCheck()) {
                                vehicleListFragment();
                            }
                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
                } else {
                    if (Util.continuousClickCheck()) {
                        vehicleListFragment();
                    }
                }
            }
        });

        // Typing in the VIN removes any error that isValidData placed on its layout.
        etVinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(vinLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Goes to SoldDestroyedCreditBaseFragment at once when nothing is flagged, and otherwise
        // only after Yes in the alert. Next below follows the same pattern with
        // nextNavigationOnClicked.
        lowMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isCancelValidation()) {
                    backNavigationOnClicked();
                } else {
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onNoSelected() {
                        }

                        @Override
                        public void onYesSelected() {

                            if (Util.continuousClickCheck()) {

                                backNavigationOnClicked();
                            }
                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
                }
            }
        });

        lowMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelValidation()) {
                    nextNavigationOnClicked();
                } else {
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onNoSelected() {
                        }

                        @Override
                        public void onYesSelected() {

                            if (Util.continuousClickCheck()) {

                                nextNavigationOnClicked();
                            }
                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Save passes false, and Save and Add Another passes true. The flag is kept for
        // vehicleListFragment, which forwards it to LowMileageBaseFragment after a successful
        // save.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setValues(false);

            }
        });

        btnSaveAddAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValues(true);

            }
        });
        lastFumYearSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // pos_year comes from the label's index in FUMYearNameList. The month text is
                // cleared first so that a month from the previous year cannot stay selected.
                int pos = FUMYearNameList.indexOf(Util.validateString(lastFumYearSpinner.getText().toString()));
                lastFumMonthSpinner.setText("");
                pos_year = pos;

                // For the second year in the list, a new vehicle gets a low-mileage notice when
                // the ISAF preference is "true" and the TY preference equals that year plus 1. For
                // example, with years [2022, 2023] and TY "2024", 2023 + 1 matches, so curTaxYear
                // is 2025 and the text ends "before July 1, 2025". Both buttons only close the
                // notice.
                if (pos == 1){
                    boolean isApplicable = false;
                    int curTaxYear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)) + 1;
                    if (SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("true") && SharedPrefernceValues.mGetTY(mContext).equalsIgnoreCase(String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos)+1))){
                        isApplicable = true;
                    }
                    if (isApplicable && !isEdit){
                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", "We assume that because you entered vehicle information on the Low Mileage Credit page, your truck did not or will not go over 5,000 miles (7,500 miles for agriculture vehicles) before July 1, "+curTaxYear+".\n\nIf you have any questions please contact the dedicated, US-based ExpressTruckTax support team.", "Ok", "No", true,
                                new AlertDialogInterface() {
                                    @Override
                                    public void onNoSelected() {
                                    }

                                    @Override
                                    public void onYesSelected() {
                                    }
                                });
                        commonAlertDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
                    }
                }

                // Rebuilds the month list for the year at pos, which also covers the first rebuild
                // during the edit prefill.
                updateFumMonthSpinnerList(pos);

            }
        });
    }

    private void lowMileageCreditAlert(int pos) {
        if (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos-1) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))){
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", mContext.getResources().getString(R.string.low_mileage_alert), "Ok", "No", true, new AlertDialogInterface() {
                @Override
                public void onNoSelected() {

                }

                @Override
                public void onYesSelected() {
                }
            });
            commonAlertDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");
        }

    }

    /**
     * Replaces the content of FUMDetails with SoldDestroyedCreditBaseFragment and adds the step to
     * the back stack. commitAllowingStateLoss lets the commit go through even after the activity
     * has saved its state, at the cost of that step being lost if the state is later restored.
     */
    private void backNavigationOnClicked() {
        SoldDestroyedCreditBaseFragment vehicleSelectionFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, vehicleSelectionFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void nextNavigationOnClicked() {
        // Picks the next screen from the base object's totals. Credits above both TOTax and
        // getMinIRSCreditAmount, on a return whose Form8849ReturnId is 0, lead to
        // CreditExceedsYourTaxDuesFragment; for example, credits of 600 against a TOTax of "550"
        // and a minimum of 500. Otherwise, a positive number parsed from Util.amountSubtarction on
        // the tax and the credits leads to IRSPaymentFragment. Anything else leads to
        // DiscolsureFragment, including a null base object or a null TOTax. Every branch shows the
        // app bar again.
        if (getBaseFragObject.getBaseObject() != null && getBaseFragObject.getBaseObject().getTOTax() != null && getBaseFragObject.getBaseObject().getForm8849ReturnId() == 0 && getBaseFragObject.getBaseObject().getTotalCredits() > Double.parseDouble(getBaseFragObject.getBaseObject().getTOTax()) && getBaseFragObject.getBaseObject().getTotalCredits() > getBaseFragObject.getBaseObject().getMinIRSCreditAmount()) {
            CreditExceedsYourTaxDuesFragment creditExceedsYourTaxDuesFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, getBaseFragObject.getBaseObject());

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.FUMDetails, creditExceedsYourTaxDuesFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            returnBaseActivityInterface.appBar(true);

        } else if (getBaseFragObject.getBaseObject() != null && getBaseFragObject.getBaseObject().getTOTax() != null && Double.parseDouble(Util.amountSubtarction(getBaseFragObject.getBaseObject().getTOTax(), String.valueOf(getBaseFragObject.getBaseObject().getTotalCredits()))) > 0) {
            IRSPaymentFragment irsPaymentFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.FUMDetails, irsPaymentFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            returnBaseActivityInterface.appBar(true);

        } else {
            DiscolsureFragment discolsureFragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.FUMDetails, discolsureFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            returnBaseActivityInterface.appBar(true);

        }
    }

    /**
     * True when no unsaved VIN or unit-number text is flagged.
     */
    private boolean isCancelValidation() {
        return !isEditChanges;
    }

    private void setValues(boolean isAddAnotherValue) {
        this.isAddAnotherValue = isAddAnotherValue;

        if (isValidData()) {

            // Runs on the model that isValidData has just built. The AllCaps filter keeps the
            // VIN's letters in capitals, so checking the capital letters I, O and Q covers it. In
            // the warning, No returns focus to the VIN and Yes saves anyway.
            if (creditVehicleModel.getVIN().contains("I") || creditVehicleModel.getVIN().contains("O") || creditVehicleModel.getVIN().contains("Q")) {
                WarningDialog warningDialog = new WarningDialog(mContext, new AlertDialogInterface() {
                    @Override
                    public void onNoSelected() {
                        etVinNumber.requestFocus();
                    }

                    @Override
                    public void onYesSelected() {
                        proceedToSave();
                    }
                });
                warningDialog.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "dialog");


            } else {
                proceedToSave();
            }

        }

    }

    /**
     * Returns true only for a non-null string holding at least one character other than spaces;
     * for example, "  " gives false.
     */
    public static boolean checkNullValues(final String d) {
        if (d != null) {
            if (!d.trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the model built by the latest isValidData call, and the answer arrives in
     * onSaveLowMileageCreditVehicle. Progress stays visible until one of that listener's callbacks
     * hides it.
     */
    private void proceedToSave() {
        returnBaseActivityInterface.showProgress();
        SaveLowMileageCreditVehicle saveLowMileageCreditVehicle = new SaveLowMileageCreditVehicle();
        saveLowMileageCreditVehicle.saveLowMileageCreditVehicle(mContext, creditVehicleModel);
        saveLowMileageCreditVehicle.setOnResultListener(onSaveLowMileageCreditVehicle);
    }

    /**
     * Shows the bars again and replaces FUMDetails with a new LowMileageBaseFragment, which
     * receives isAddAnotherValue. This is used after a successful save and when leaving through
     * the back image.
     */
    private void vehicleListFragment() {
        bottomLayout.setVisibility(View.VISIBLE);
        returnBaseActivityInterface.appBar(true);
        LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext, isAddAnotherValue, returnBaseActivityInterface);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.FUMDetails, lowMileageBaseFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    /**
     * Builds a new CreditVehicleModel from the fields and runs every check instead of stopping at
     * the first failure. Each failure sets a field error or shows a toast and clears isValidInput.
     * Fields that pass are still copied into the model, and the result is false when any check
     * failed.
     */
    private boolean isValidData() {
        isValidInput = true;
        creditVehicleModel = new CreditVehicleModel();

        // loginModel is normally loaded in getWeightCategoryList, which runs after the tax-year
        // request succeeds. If that has not happened yet, it is read from the database here.
        if (loginModel == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
        }
        creditVehicleModel.setUserId(loginModel.getUserId());
        creditVehicleModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));

        creditVehicleModel.setCreditVehicleId(CreditVehicleId);

        vinNum = etVinNumber.getText().toString();
        // A VIN that is still at least 3 characters long after trimming is stored trimmed; for
        // example, " AB1 " becomes "AB1". Anything shorter gets an error on vinLayout instead.
        if (checkNullValues(vinNum) && vinNum.trim().length() > 2) {
            creditVehicleModel.setVIN(etVinNumber.getText().toString().trim());
        } else {
            if (!Util.isValidString(vinNum)) {
                Util.setError(vinLayout, "Vehicle Identification Number is required");
                isValidInput = false;
            } else {
                if (vinNum != null && vinNum.trim().length() < 3) {
                    Util.setError(vinLayout, "Minimum 3 characters is required");
                    isValidInput = false;
                } else {
                    Util.setError(vinLayout, "Vehicle Identification Number is required");
                    isValidInput = false;
                }
            }
        }

        // The unit number is optional and is stored untrimmed. A blank unit number leaves it
        // unset.
        if (etUnitNumber.getText().toString() != null && etUnitNumber.getText().toString().trim().length() > 0) {
            creditVehicleModel.setUnitNumber(etUnitNumber.getText().toString());
        }

        if (!Util.isValidString(lastFumYearSpinner.getText().toString())) {
            Toast.makeText(mContext, "Select First Used Year", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            // The saved tax year is the server year at pos_year; for example, 2023 for "July 2023
            // - June 2024".
            creditVehicleModel.setTaxYear(String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos_year)));
        }

        if (!Util.isValidString(lastFumMonthSpinner.getText().toString())) {
            Toast.makeText(mContext, "Select First Used Month", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            try {
                // Converts the chosen entry to month-year digits, for example "Aug 2023" becomes
                // "08-2023". If parsing fails the exception is logged, the month stays unset
                // and isValidInput is cleared.
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMM yyyy", Locale.US);
                // Parses the list entry at pos_month rather than the text in the field.
                Date date = sdf1.parse(FUMMonthList.get(pos_month));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                SimpleDateFormat format = new SimpleDateFormat("MM-yyyy", Locale.US);
                creditVehicleModel.setOriginalFirstUsedMonth(format.format(calendar.getTime()));

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Select First Used Month", Toast.LENGTH_SHORT).show();
                isValidInput = false;
            }

        }

        if (!Util.isValidString(weightCategorySpinner.getText().toString())) {
            Toast.makeText(mContext, "Select Weight Category", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            // The id comes from the weight TextWatcher, not from the text checked here.
            creditVehicleModel.setWeightCategoryId(selectedWeightCategoryId);
        }


        if (UsedForLoggingText.isChecked()) {
            creditVehicleModel.setIsLogging(true);
        } else {
            creditVehicleModel.setIsLogging(false);
        }


        return isValidInput;
    }

    /**
     * Builds twelve labels for the tax year that starts in the server year at pos: July to
     * December of that year, then January to June of the next year. For example, 2023 gives "Jul
     * 2023" to "Dec 2023" followed by "Jan 2024" to "Jun 2024". Each call installs a new adapter,
     * and pos_month refers to entries of this list.
     */
    private void updateFumMonthSpinnerList(int pos) {

        FUMMonthList = new ArrayList<>();
        FUMMonthList.add("Jul " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));
        FUMMonthList.add("Aug " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));
        FUMMonthList.add("Sep " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));
        FUMMonthList.add("Oct " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));
        FUMMonthList.add("Nov " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));
        FUMMonthList.add("Dec " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos));

        FUMMonthList.add("Jan " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));
        FUMMonthList.add("Feb " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));
        FUMMonthList.add("Mar " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));
        FUMMonthList.add("Apr " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));
        FUMMonthList.add("May " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));
        FUMMonthList.add("Jun " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(pos) + 1));

        ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        adp.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        lastFumMonthSpinner.setAdapter(adp);

        // Only the first rebuild after the prefill selects the saved month again. Later year
        // changes leave the month empty for the user to choose.
        if (isEdit && isFirstEdit) {
            isFirstEdit = false;

            for (int i = 0; i < FUMMonthList.size(); i++) {

                if (Util.isValidString(editCreditVehicleModel.getOriginalFirstUsedMonth())) {
                    // getMonthName returns a name followed by a space; for example, "08" gives
                    // "Aug ", which matches only "Aug 2023" in the list. For a value it does not
                    // recognise it returns "", which every entry contains, so the loop ends on the
                    // last entry, the June one.
                    if (FUMMonthList.get(i).contains(getMonthName(editCreditVehicleModel.getOriginalFirstUsedMonth()))) {
                        lastFumMonthSpinner.setText(FUMMonthList.get(i), false);
                    }
                }
            }

        }

    }

    /**
     * Maps exactly the strings "01" to "12" to a three-letter month name followed by a space. Any
     * other input, including "1" or "8", gives "".
     */
    private String getMonthName(String month) {

        if (month.equalsIgnoreCase("01")) {
            return "Jan ";
        } else if (month.equalsIgnoreCase("02")) {
            return "Feb ";
        } else if (month.equalsIgnoreCase("03")) {
            return "Mar ";
        } else if (month.equalsIgnoreCase("04")) {
            return "Apr ";
        } else if (month.equalsIgnoreCase("05")) {
            return "May ";
        } else if (month.equalsIgnoreCase("06")) {
            return "Jun ";
        } else if (month.equalsIgnoreCase("07")) {
            return "Jul ";
        } else if (month.equalsIgnoreCase("08")) {
            return "Aug ";
        } else if (month.equalsIgnoreCase("09")) {
            return "Sep ";
        } else if (month.equalsIgnoreCase("10")) {
            return "Oct ";
        } else if (month.equalsIgnoreCase("11")) {
            return "Nov ";
        } else if (month.equalsIgnoreCase("12")) {
            return "Dec ";
        }

        return "";
    }

}
