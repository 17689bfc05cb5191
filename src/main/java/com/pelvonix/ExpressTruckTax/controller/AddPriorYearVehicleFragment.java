/*
 * Shows a form for recording a vehicle that was filed as suspended in the prior tax year, either
 * adding a new one or editing one whose values arrive in the fragment arguments. onCreateView
 * loads the login details and the return and business ids from local storage, binds the views,
 * wires the listeners and fills the form from the arguments. It then asks the server for the
 * return's left-menu data, from which it works out TaxYear for the sold-date picker. Saving
 * validates the VIN, the reason and, for a sold vehicle, the buyer and sale date, then sends an
 * ADD or UPDATE request and, on success, replaces this fragment with the prior-year list. The back
 * and next buttons move to neighbouring steps, first asking for confirmation when isEditChanges or
 * isSpinnerChanged shows unsaved input.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePriorYearSuspendedVehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;

/**
 * Every screen change here is a replace into the R.id.FUMDetails container with addToBackStack and
 * commitAllowingStateLoss. Each step therefore stays on the back stack, and a commit made after
 * the activity saved its state does not throw.
 */
public class AddPriorYearVehicleFragment extends Fragment {

    LinearLayout SuspendedReasonLayout;
    AutoCompleteTextView suspendedReason;
    /**
     * checkValidation resets isValid and recomputes it on each call. isEdit picks UPDATE over ADD.
     * The two save buttons set addanother, which is handed to the list fragment opened after
     * saving or closing.
     */
    boolean isValid = true, isEdit = false, addanother = false;
    View viewToLoad;
    TypeFaceClass typeFaceClass;
    Button SusTaxSave, SussaveAndAnother, SusVehicleNext, SusVehicleBack, TaxableNext, TaxableBack;
    String ValidationString;
    private TextWatcher cancelValidationTextWatcher;
    EditText SusUnitNumber, SusVin, SoldToEditText;
    SharedPrefernceValues sharedPrefernceValues;
    TextView UnitNumberText, SpinnerText, VinText;
    /**
     * isSpinnerChanged becomes true on any dropdown pick and is not reset in this class.
     * isEditChanges follows the shared text watcher and is cleared 800 ms after the arguments are
     * restored. Either flag makes the step buttons ask before leaving.
     */
    private boolean isSpinnerChanged = false, isEditChanges = false;
    Cursor cursor;
    Bundle args;
    DashboardModel addvehicle;
    HttpResponse response;
    LoginModel loginModel;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    ArrayList<String> suspendedArraylist;
    /**
     * SR holds the dropdown position (0 prompt, 1 Exceeded Mileage, 2 Sold/Transferred), not the
     * server code; updatePriorYearSuspendedVehicle subtracts one when sending. VID stays "0"
     * unless the arguments carry vidNumber, and it is sent only for an UPDATE.
     */
    String checkRID, BIDvalue, VID = "0", SR = "0", vinNumber, soldToString, soldDateString;
    ImageView closebutton;
    TextInputLayout vinLayout, soldDateLayout, soldToLayout, suspendedReasonLayout;
    /**
     * Static, so one reference is shared by every instance of this class; each initialization call
     * points it at the newest view.
     */
    static TextView SoldDateEditText;
    RelativeLayout mainLayout, initialLayout;
    ShadowLayout addFabVeh;
    PdfSaving pdfSaving;
    SendEmailModel getleftmenureturn;
    IRSPaymentFragment irsPaymentFragment;
    static Date date1;
    TextView priorHeaderTxt, last_month_txt;
    /**
     * TaxYear is derived from FUM and FUY in the left-menu response and bounds the sold-date
     * picker. It stays at the int default of 0 until that response is handled.
     */
    int TaxYear, FUMString, FUYString;
    private AnyTextView text1;
    private TextView unit_helper_txt;

    public static ArrayList<String> weight = new ArrayList<>();
    Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    LinearLayout allLayout, bottomLayout;

    /**
     * Leaves mContext, returnBaseActivityInterface, the step buttons and bottomLayout null. The
     * setup in onCreateView and the click handlers use all of them, so the screen depends on the
     * other constructor.
     */
    public AddPriorYearVehicleFragment() {
    }

    /**
     * Keeps the host context, the activity callback, the two step buttons that receive the
     * SusVehicleNext and SusVehicleBack handlers, and the bottom bar that the open form hides and
     * onDestroyView shows again.
     */
    public AddPriorYearVehicleFragment(Context context,
                                       ReturnBaseActivityInterface returnBaseActivityInterface,
                                       Button button1,
                                       Button button2,
                                       LinearLayout bottomLayout) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = button1;
        this.SusVehicleBack = button2;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because initialization and every listener look up views inside it.
        viewToLoad = inflater.inflate(R.layout.addprioryearvehicle, container, false);
        // The order matters. DefaultDeclartion loads loginModel and the ids that
        // getLeftMenuInfoByReturnId sends, and initialization binds the views the listeners need.
        // setInitialValues runs after the watchers exist, so the restored text sets isEditChanges,
        // which it then clears after a delay. One try covers all five steps, so a failure skips
        // the later ones but the view is still returned.
        try {
            DefaultDeclartion();
            initialization();
            setOnclickListeners();
            setInitialValues();
            getLeftMenuInfoByReturnId();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }


    private void DefaultDeclartion() {

        try {


            pdfSaving = new PdfSaving();
            typeFaceClass = new TypeFaceClass(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            // The return id and business id come from shared preferences and are sent with the
            // requests below.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDvalue = SharedPrefernceValues.mGetBidValue(mContext);
            date1 = new Date();

            args = getArguments();
            // On the first call dBhelper is null, so the writable database is opened here;
            // onDestroy closes it.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            }

            // Index 0 is a prompt. The positions of these three entries are what SR stores and
            // what the item listener and setInitialValues test.
            suspendedArraylist = new ArrayList<String>();
            suspendedArraylist.add("*What happened to suspended vehicle?");
            suspendedArraylist.add("Exceeded Mileage");
            suspendedArraylist.add("Sold/Transferred");

            loginModel = new LoginModel();
            // A new helper replaces the one made above before the stored login is read. That login
            // supplies the user id, access token and device id for both requests.
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);


        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what the open form did: the form hides the app bar and the bottom layout, so both
        // are shown again whenever this view is torn down, including when another step replaces
        // it.
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.appBar(true);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in DefaultDeclartion and clears the field, so a second call
        // does nothing.
        if (db != null) {
            db.close();
            db = null;
        }
        super.onDestroy();
    }

    private void setOnclickListeners() {

        try {

            // The add button swaps the intro layout for the form and hides the app bar and bottom
            // bar. This is the same state setInitialValues sets when the arguments ask for edit or
            // save.
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    returnBaseActivityInterface.appBar(false);
                    bottomLayout.setVisibility(View.GONE);
                }
            });



            // TaxableBack, TaxableNext, SusVehicleNext and SusVehicleBack read the flag this
            // watcher keeps to decide whether to confirm before leaving.
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // One watcher is shared by all four fields. The flag stays set while any of
                    // them holds text.
                    isEditChanges = s.length() > 0 || SusVin.getText().length() > 0 || SusUnitNumber.getText().length() > 0
                            || SoldToEditText.getText().length() > 0 || SoldDateEditText.getText().length() > 0;

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            // The same watcher instance is attached to all four fields, so typing in any of them
            // recomputes the flag from all four. For example, clearing the VIN while Sold To still
            // has text leaves the flag true.
            SusVin.addTextChangedListener(cancelValidationTextWatcher);
            SusUnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            SoldToEditText.addTextChangedListener(cancelValidationTextWatcher);
            SoldDateEditText.addTextChangedListener(cancelValidationTextWatcher);


            // TaxableBack and TaxableNext are looked up in the activity layout. A View keeps only
            // one click listener, so if they are the same objects as the constructor's step
            // buttons, the handlers set further down replace these two.
            TaxableBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With unsaved text the user must confirm losing it. Either path then
                    // navigates back only when Util.continuousClickCheck returns true.
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext,
                                "Alert",
                                getString(R.string.strCancelValidationMessage),
                                "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    backNavigationOnClicked();
                                }
                            }

                            @Override
                            public void onNoSelected() {

                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            backNavigationOnClicked();
                        }
                    }
                }
            });

            TaxableNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCancelValidation returns the negation of isEditChanges, so this is the
                    // same test as TaxableBack's, written the other way round.
                    if (!isCancelValidation()) {
                        new CommonAlertDialog(mContext,
                                "Alert",
                                getString(R.string.strCancelValidationMessage),
                                "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    nextNavigationOnClicked();
                                }
                            }

                            @Override
                            public void onNoSelected() {

                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            nextNavigationOnClicked();
                        }
                    }

                }
            });

            SoldDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DatePickerDialog months count from zero, so month 6 opens the picker on July
                    // 1 of TaxYear minus 1.
                    CustomDatePickerDialog mDateTimePickerDialog = new CustomDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // Adds one to the zero-based month and writes month/day/year without
                            // zero padding. For example, day 5 of picker month 0 becomes 1/5/
                            // followed by the year; this text is sent as SD unchanged.
                            SoldDateEditText.setText((month + 1) + "/" + day + "/" + year);
                        }
                    }, TaxYear - 1, 6, 1);
                    // setMin_MaxDate takes one-based months, so with TaxYear Y the picker allows
                    // July 1 of Y-1 through June 30 of Y.
                    mDateTimePickerDialog.setMin_MaxDate(TaxYear - 1, 7, 1, TaxYear, 6, 30);
                    mDateTimePickerDialog.show();
                }
            });

            // Closing returns to the prior-year list with the current addanother value. It asks
            // first only when there are text edits, not when only the dropdown changed.
            closebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext,
                                "Alert",
                                getString(R.string.strCancelValidationMessage),
                                "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    PriorSuspendedVehicleBaseFragment suspendedVehicleFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, suspendedVehicleFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();

                                }
                            }

                            @Override
                            public void onNoSelected() {

                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");

                    } else {
                        if (Util.continuousClickCheck()) {

                            PriorSuspendedVehicleBaseFragment suspendedVehicleFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, suspendedVehicleFragment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();

                        }
                    }


                }

            });

            // Unlike TaxableNext, this button also asks when only the dropdown changed. It opens
            // SoldDestroyedCreditBaseFragment without restoring the app bar itself; onDestroyView
            // does that when this view is replaced.
            SusVehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String vinnumber = SusVin.getText().toString().trim();
                    String susreason = suspendedReason.getText().toString();
                    String unitnumber = SusUnitNumber.getText().toString().trim();


                    if (!isEditChanges && !isSpinnerChanged) {

                        if (Util.continuousClickCheck()) {
                            SoldDestroyedCreditBaseFragment soldDestroyedCredit = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, soldDestroyedCredit);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();

                        }


                    } else {
                        new CommonAlertDialog(mContext,
                                "Alert",
                                getString(R.string.strCancelValidationMessage),
                                "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {


                                    SoldDestroyedCreditBaseFragment soldDestroyedCredit = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, soldDestroyedCredit);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();

                                }
                                                     }

                            @Override
                            public void onNoSelected() {

                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                }
            });

            // Goes to SuspendedVehicleBaseFragment, the same target as backNavigationOnClicked,
            // using the same confirmation rule as the next step button.
            SusVehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditChanges && !isSpinnerChanged) {

                        if (Util.continuousClickCheck()) {


                            SuspendedVehicleBaseFragment suspendedFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, suspendedFragment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();

                        }


                    } else {
                        new CommonAlertDialog(mContext,
                                "Alert",
                                getString(R.string.strCancelValidationMessage),
                                "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {


                                    SuspendedVehicleBaseFragment suspendedFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, suspendedFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onNoSelected() {

                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }


                }
            });
            // Both save buttons run the same validation and request. They differ only in the
            // addanother flag, which reaches the list fragment opened after a successful save.
            SusTaxSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    addanother = false;
                    checkValidation();


                }

            });

            SussaveAndAnother.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    addanother = true;
                    checkValidation();


                }

            });
            // A second watcher on each field clears that field's error as soon as the user types,
            // so a message set by checkValidation disappears on the next edit.
            SusVin.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Util.clearError(vinLayout);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            SoldToEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Util.clearError(soldToLayout);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            SoldDateEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Util.clearError(soldDateLayout);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Runs only when the user picks from the list. The setText calls with filtering off in
            // setInitialValues do not trigger it, so restoring a reason leaves isSpinnerChanged
            // false.
            suspendedReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SR = String.valueOf(position);
                    isSpinnerChanged = true;
                    // Only Sold/Transferred shows the Sold To and Sold Date fields, and
                    // checkValidation checks those fields only while this layout is visible.
                    if (position == 2) {
                        SuspendedReasonLayout.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        SuspendedReasonLayout.setVisibility(View.GONE);
                    } else if (position == 0) {
                        SuspendedReasonLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Fills the dropdown from suspendedArraylist, using the same row layout for the list
            // and its drop-down view.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    mContext, R.layout.spinner_inflated_dropdown, suspendedArraylist);

            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            suspendedReason.setAdapter(spinnerArrayAdapter);

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }


    /**
     * Shows the app bar again before opening SoldDestroyedCreditBaseFragment, then replaces this
     * fragment and keeps it on the back stack.
     */
    private void nextNavigationOnClicked() {

        returnBaseActivityInterface.appBar(true);
        SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext,
                false,
                returnBaseActivityInterface,
                false);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Opens SuspendedVehicleBaseFragment with false for its flag and this fragment's callback,
     * without touching the app bar.
     */
    private void backNavigationOnClicked() {
        SuspendedVehicleBaseFragment suspendedVehicleFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, suspendedVehicleFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when no text field holds edits; the dropdown flag is not part of this test.
     */
    private boolean isCancelValidation() {
        return !isEditChanges;
    }

    private void setInitialValues() {

        try {

            // With no arguments the intro layout stays visible and the form works in add mode.
            if (args != null) {
                String edit = args.getString("edit");
                // isEdit depends only on the edit argument; save only opens the form with the Add
                // header. Either one shows the form at once and hides the app bar and bottom bar.
                isEdit = edit != null && edit.equalsIgnoreCase("edit");
                String save = args.getString("save");
                if (edit != null && edit.equalsIgnoreCase("edit") || save != null && save.equalsIgnoreCase("save")) {
                    if (edit != null && edit.equalsIgnoreCase("edit")) {
                        priorHeaderTxt.setText("Edit Prior Year Suspended Vehicle");
                    } else {
                        priorHeaderTxt.setText("Add Prior Year Suspended Vehicle");
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    initialLayout.setVisibility(View.GONE);
                    returnBaseActivityInterface.appBar(false);
                    bottomLayout.setVisibility(View.GONE);
                    closebutton.setVisibility(View.VISIBLE);
                }

                if (args.getString("Vinnumber") != null) {
                    SusVin.setText(args.getString("Vinnumber"));
                    // Moves the cursor to the end of the restored VIN. The VIN input filters also
                    // apply to setText, so restored text is upper-cased and cut to 17 characters.
                    EditText editText = SusVin;
                    editText.setSelection(editText.getText().length());
                }


                if (args.getString("Unitnumber") != null) {

                    // A literal text "null" in the arguments is shown as an empty unit number.
                    if (args.getString("Unitnumber").equalsIgnoreCase("null")) {
                        SusUnitNumber.setText("");
                    } else {
                        SusUnitNumber.setText(args.getString("Unitnumber"));
                    }
                }

                if (args.getString("vidNumber") != null) {
                    VID = args.getString("vidNumber");

                }

                // The SR argument uses server codes 0 and 1, one less than the dropdown positions.
                // Any other value leaves the reason field empty.
                if (args.getString("SR") != null) {
                    if (args.getString("SR").equals("0")) {

                        // Passing false sets the text without filtering, so the dropdown list does
                        // not open.
                        suspendedReason.setText("Exceeded Mileage", false);
                        // keep SR as the dropdown position of the restored reason
                        SR = "1";
                        SuspendedReasonLayout.setVisibility(View.GONE);
                        // Clears the sold fields so nothing from a sale is validated or sent for
                        // this reason.
                        SoldToEditText.setText("");
                        SoldDateEditText.setText("");

                    } else if (args.getString("SR").equals("1")) {
                        suspendedReason.setText("Sold/Transferred", false);
                        SR = "2";
                        SuspendedReasonLayout.setVisibility(View.VISIBLE);
                        SoldToEditText.setText(args.getString("ST"));

                        // Drops the last 11 characters of the stored sale date before showing it.
                        // An SD shorter than 11 characters makes setLength throw, and the catch
                        // below reports it, which skips the rest of the restore.
                        StringBuilder builder = new StringBuilder(args.getString("SD"));
                        builder.setLength(args.getString("SD").length() - 11);
                        SoldDateEditText.setText(String.valueOf(builder.toString()));

                    }
                }


                // Posted on a handler for the current thread with an 800 ms delay, so the reset
                // runs after the restore's watcher calls. A real edit made inside that window is
                // also forgotten.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ignore the text changes caused by restoring the saved values
                        isEditChanges = false;
                    }
                }, 800);


            } else {
                isEdit = false;
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Binds every view this fragment uses. TaxableNext and TaxableBack come from the activity
     * layout, not viewToLoad, so they are null unless the activity has nextButton and backButton.
     */
    public void initialization() {

        try {
            last_month_txt = (TextView) viewToLoad.findViewById(R.id.last_month_txt);
            unit_helper_txt = (TextView) viewToLoad.findViewById(R.id.unit_helper_txt);
            suspendedReasonLayout = (TextInputLayout) viewToLoad.findViewById(R.id.suspendedReasonLayout);
            suspendedReasonLayout.setHint(Util.setSpannableTv("*What happened to suspended vehicle?"));
            priorHeaderTxt = (TextView) viewToLoad.findViewById(R.id.priorHeaderTxt);
            vinLayout = (TextInputLayout) viewToLoad.findViewById(R.id.vinLayout);
            addFabVeh = (ShadowLayout) viewToLoad.findViewById(R.id.addFabVeh);
            closebutton = (ImageView) viewToLoad.findViewById(R.id.closebutton);
            mainLayout = (RelativeLayout) viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = (RelativeLayout) viewToLoad.findViewById(R.id.initialLayout);
            SusVin = (EditText) viewToLoad.findViewById(R.id.SusVinumber);

            // AllCaps upper-cases input and LengthFilter limits it to 17 characters. Because of
            // this, the later I/O/Q check sees only upper-case letters.
            SusVin.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(17)
            });


            SusUnitNumber = (EditText) viewToLoad.findViewById(R.id.SusunitNumber);

            vinLayout = (TextInputLayout) viewToLoad.findViewById(R.id.vinLayout);
            soldDateLayout = (TextInputLayout) viewToLoad.findViewById(R.id.soldDateLayout);
            soldDateLayout.setHint(Util.setSpannableTv("*Sold Date"));
            soldToLayout = (TextInputLayout) viewToLoad.findViewById(R.id.soldToLayout);
            soldToLayout.setHint(Util.setSpannableTv("*Sold To"));
            text1 = (AnyTextView) viewToLoad.findViewById(R.id.text1);


            SusTaxSave = (Button) viewToLoad.findViewById(R.id.SusTaxSave);
            SussaveAndAnother = (Button) viewToLoad.findViewById(R.id.SussaveAndAnother);
            suspendedReason = (AutoCompleteTextView) viewToLoad.findViewById(R.id.suspendedReason);
            SuspendedReasonLayout = (LinearLayout) viewToLoad.findViewById(R.id.SuspendedReasonLayout);
            SoldDateEditText = (TextView) viewToLoad.findViewById(R.id.SoldDateEditText);
            SoldToEditText = (EditText) viewToLoad.findViewById(R.id.SoldToEditText);
            vinLayout.setHint(Util.setSpannableTv("*Vehicle Identification Number (VIN)"));
            TaxableNext = (Button) getActivity().findViewById(R.id.nextButton);
            TaxableBack = (Button) getActivity().findViewById(R.id.backButton);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /*Check Validation*/
    private void checkValidation() {
        try {
            // Each check below runs even after an earlier failure, so every bad field shows its
            // error at once. isValid starts true and any failure clears it.
            isValid = true;

            vinNumber = SusVin.getText().toString().trim();
            soldToString = SoldToEditText.getText().toString().trim();
            soldDateString = SoldDateEditText.getText().toString().trim();

            String susreason = suspendedReason.getText().toString();


            // A VIN of 1 or 2 characters, such as AB, fails the minimum-length check; 3 to 17
            // characters pass here.
            if (vinNumber.equals("")) {
                ValidationString = "Vehicle Identification Number is required ";
                isValid = false;
                Util.setError(vinLayout, ValidationString);
            } else if (vinNumber.length() <= 2) {
                ValidationString = "Minimum 3 characters is required";
                isValid = false;
                Util.setError(vinLayout, ValidationString);
            }

            // The reason fails if it still shows the prompt or is blank. Its message appears as a
            // toast because no error is set on the dropdown's layout here.
            if (susreason.equals("*What happened to suspended vehicle?") || !checkNullValues(susreason)) {
                ValidationString = "Select an option on What happened to your suspended vehicle";
                isValid = false;
                Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
            } else {
                // The sold fields are required only while the Sold/Transferred layout is shown.
                if (SuspendedReasonLayout.getVisibility() == View.VISIBLE) {
                    if (soldToString.equals("")) {
                        ValidationString = "Please enter the Sold To name";
                        isValid = false;
                        Util.setError(soldToLayout, ValidationString);
                    }
                    // The literal *Select Date counts as empty.
                    if (soldDateString.equals("") || soldDateString.equalsIgnoreCase("*Select Date")) {
                        ValidationString = "Please enter the Sold Date";
                        isValid = false;
                        Util.setError(soldDateLayout, ValidationString);
                    }
                }
            }

            if (isValid) {
                // A VIN containing I, O or Q does not block saving. It raises a warning whose yes
                // choice still sends the request and whose no choice returns focus to the VIN.
                if (vinNumber.contains("I") || vinNumber.contains("O") || vinNumber.contains("Q")) {
                    new WarningDialog(mContext, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            updatePriorYearSuspendedVehicle();
                        }

                        @Override
                        public void onNoSelected() {
                            SusVin.requestFocus();
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    updatePriorYearSuspendedVehicle();
                }
            }


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Returns false for null or for text that is only whitespace, and true otherwise.
     */
    public static boolean checkNullValues(String value) {

        if (value != null) {
            return (!value.trim().equals(""));
        } else {
            return false;
        }
    }

    /**
     * Posted to handlerObj after a save response, so addvehicle must already hold that response;
     * OS picks the branch. On success it clears the VIN and unit number and replaces this fragment
     * with the prior-year list, passing addanother. On failure it shows EM and clears only the
     * VIN. Any other OS value changes nothing.
     */
    public Runnable suspendedAdapter = new Runnable() {
        @Override
        public void run() {
            try {
                if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("success")) {

                    Toast.makeText(mContext, "Vehicle saved successfully", Toast.LENGTH_SHORT).show();

                    SusVin.setText("");
                    SusUnitNumber.setText("");
                    PriorSuspendedVehicleBaseFragment suspendedVehicleFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, suspendedVehicleFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                } else if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("failure")) {

                    ValidationString = addvehicle.getEM();
                    SusVin.setText("");
                    Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Shows progress, sends the return id with the login credentials, and registers a result
     * listener. Both outcomes hide the progress; a failure leaves TaxYear at its default.
     */
    private void getLeftMenuInfoByReturnId() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel sendEmailModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = sendEmailModel;
                    // FUM and FUY are parsed as integers. A non-numeric value throws, the catch
                    // reports it, and the texts below are not set.
                    FUMString = Integer.parseInt(getleftmenureturn.getFUM());
                    FUYString = Integer.parseInt(getleftmenureturn.getFUY());
                    int lastYear = (Integer.parseInt(String.valueOf(getleftmenureturn.getFUY()))) - 1;
                    last_month_txt.setText("Add the vehicle only if it is suspended last year (" + lastYear + ")");
                    // With FUM 3 and FUY N, TaxYear is N - 1; with FUM 7 or more it is N. The
                    // sold-date picker then spans July of TaxYear - 1 to June of TaxYear.
                    if (FUMString < 7) {
                        TaxYear = FUYString - 1;
                    } else if (FUMString >= 7) {
                        TaxYear = FUYString;
                    }
                    // The left-side panel update is posted to handlerObj instead of run inline; it
                    // reads getleftmenureturn, which is set just above.
                    handlerObj.post(MainText);
                    // With FUY N the period reads July N-1 - July N, and Html.fromHtml renders the
                    // b tags around it as bold.
                    String tax_period = "July " + (Integer.parseInt(String.valueOf(FUYString)) - 1) + " - July " + FUYString;
                    text1.setText(Html.fromHtml("For Previously Filed Suspended/Low Mileage Vehicles, the IRS requires you to report if any of the following events occurred during the previous tax period of <b>" + tax_period + "</b>"));
                    text1.setText(Html.fromHtml("IRS requires you to report a vehicle that was filed as suspended in the previous tax year <b>" + "" + "(" + tax_period + ")" + "" + "</b> and, one of the following events occurred during the previous tax year."));

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int error, String message) {
            returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Created when the fragment is constructed, so posts run on that thread's looper. Both
     * response handlers post their UI work through it.
     */
    public Handler handlerObj = new Handler();
    public Runnable MainText = new Runnable() {

        public void run() {

            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };

    /**
     * Builds the request from the stored login, the business and return ids, and the current field
     * values. SR is sent as position minus one: Exceeded Mileage at position 1 goes as 0 and
     * Sold/Transferred at 2 goes as 1, the same codes setInitialValues reads back.
     */
    private void updatePriorYearSuspendedVehicle() {
        returnBaseActivityInterface.showProgress();
        VehicleDetailsModel vehicleDetailsModel = new VehicleDetailsModel();
        vehicleDetailsModel.setUId(loginModel.getUserId());
        vehicleDetailsModel.setAT((loginModel.getAccessToken()));
        vehicleDetailsModel.setDId(loginModel.getDeviceId());
        vehicleDetailsModel.setBId(BIDvalue);
        vehicleDetailsModel.setVIN(SusVin.getText().toString().trim());
        vehicleDetailsModel.setSR(String.valueOf(Integer.parseInt(SR) - 1));
        // Sold To, Sold Date and unit number are sent as typed, while the VIN is trimmed.
        vehicleDetailsModel.setST(SoldToEditText.getText().toString());
        vehicleDetailsModel.setSD(SoldDateEditText.getText().toString());
        vehicleDetailsModel.setUN(SusUnitNumber.getText().toString());
        vehicleDetailsModel.setRID(checkRID);

        // Only the "edit" argument sets isEdit; the add form ("save" or no arguments) sends ADD.
        if (isEdit) {
            // PSVID identifies the existing record and is set only for UPDATE.
            vehicleDetailsModel.setPSVID(VID);
            vehicleDetailsModel.setLGT("UPDATE");
        } else {
            vehicleDetailsModel.setLGT("ADD");
        }

        vehicleDetailsModel.setAL(Util.getDeviceDetails());

        UpdatePriorYearSuspendedVehicle updatePriorYearSuspendedVehicle = new UpdatePriorYearSuspendedVehicle();
        updatePriorYearSuspendedVehicle.updatePriorYearSuspendedVehicle(mContext, vehicleDetailsModel);
        // The response model goes into addvehicle before suspendedAdapter is posted, because that
        // runnable reads it. A failed request only hides progress and leaves the form and its text
        // as they were.
        updatePriorYearSuspendedVehicle.setOnResultListener(new UpdatePriorYearSuspendedVehicle.OnUpdatePriorYearSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel dashboardModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    addvehicle = new DashboardModel();
                    addvehicle = dashboardModel;
                    handlerObj.post(suspendedAdapter);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int error, String message) {
            returnBaseActivityInterface.hideProgress();
            }
        });


    }

    /**
     * An inner class, so each dialog holds a reference to the fragment. From Honeycomb on, the
     * limits go straight to the DatePicker; on older versions only the maximum is stored and then
     * enforced in onDateChanged.
     */
    public class CustomDatePickerDialog extends DatePickerDialog {

        public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        int maxYear;
        int maxMonth;
        int maxDay;

        /**
         * month is one-based and is converted to Calendar's zero-based month before the limit is
         * set.
         */
        public void setMaxDate(int year, int month, int day) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                Calendar c = Calendar.getInstance();
                c.set(year, month - 1, day);
                getDatePicker().setMaxDate(c.getTimeInMillis());
            } else {
                maxYear = year;
                maxMonth = month;
                maxDay = day;
            }
        }

        /**
         * Both months are one-based; for example, minmonth 7 becomes Calendar month 6, July. The
         * time of day on both limits is the current moment, because set changes only the year,
         * month and day of Calendar.getInstance.
         */
        public void setMin_MaxDate(int minyear, int minmonth, int minday, int maxYear, int maxMonth, int maxDay) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                Calendar c = Calendar.getInstance();
                c.set(maxYear, maxMonth - 1, maxDay);
                getDatePicker().setMaxDate(c.getTimeInMillis());

                Calendar d = Calendar.getInstance();
                d.set(minyear, minmonth - 1, minday);
                getDatePicker().setMinDate(d.getTimeInMillis());
            } else {
                this.maxYear = maxYear;
                this.maxMonth = maxMonth;
                this.maxDay = maxDay;
            }
        }

        /**
         * On older versions, a change past the stored maximum year, month or day snaps the picker
         * back to that maximum. Newer versions pass the change to the platform's own handling.
         */
        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                super.onDateChanged(view, year, month, day);
            } else {
                if (year > maxYear)
                    view.updateDate(maxYear, maxMonth, maxDay);

                if (month > maxMonth && year == maxYear)
                    view.updateDate(maxYear, maxMonth, maxDay);

                if (day > maxDay && year == maxYear && month == maxMonth)
                    view.updateDate(maxYear, maxMonth, maxDay);
            }
        }
    }
}
