/*
 * Drives the tax-year and first-used-month step of a return. It reads the stored login row from
 * SQLite, builds month lists for the current, advance (TY + 1) and prior tax years, and shows one
 * of three spinner sections at a time through the radio rows. Picking a month sets the static FUM
 * and FUY and asks the server for a due date. Next then either checks for previously accepted
 * returns (new return) or creates or updates the return directly (edit mode, when a return id is
 * stored). A successful create replaces this fragment in R.id.FUMDetails. In edit mode the saved
 * tax year and month arrive from GetFum and are written back into the radios, spinners and check
 * boxes.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginPojo;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.CreateForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetDueDateForForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetFum;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPreviousYearAcceptedReturn;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;

/**
 * Fragment whose mode is decided by checkRID: null means a new return, anything else means an
 * existing return being edited. Most callbacks post their UI work through handlerObj or
 * handlerObj1, and the two result paths of createForm2290 both end in a fragment replace on
 * R.id.FUMDetails with a back-stack entry.
 */
public class FirstUsedMonthFragment extends Fragment {
    /**
     * Root of the inflated layout. Every findViewById in initialization and setOnClick goes
     * through it, so onCreateView assigns it before any of those run.
     */
    public View viewToLoad;
    /**
     * Created only inside getDatabase_Writable, where it inserts the accepted-return list. It is a
     * separate field from dBhelper, which DefaultDeclartion creates.
     */
    ExpressTruckTaxDBHelper dbHelper;
    /**
     * Acts as the "already opened" marker in DefaultDeclartion: the database field db is opened
     * only while this is still null.
     */
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Two-digit month code ("01" to "12") for the chosen first used month. It is static, so all
     * instances share it. It is written by the three month spinners' handlers and by the
     * prior-year branch of Next, and read by DueDatePost, getDueDateForForm2290 and
     * createForm2290.
     */
    public static String FUM = null;
    /**
     * Four-digit year of the chosen month, taken from the last four characters of the spinner text
     * (for example "Jan 2025" gives "2025"). It is also static and is overwritten by GetFum in
     * edit mode.
     */
    public static String FUY = null;
    Context mContext;
    private Spinner Month, AdvanceMonthSpinner;
    private TextView DueDate, AdvanceDueDate;
    Button Next, Back;
    LoginPojo loginPojo;
    HttpResponse response;
    /**
     * The fields from here to ISADDC hold values returned by GetFum for an existing return.
     * GetTyear (the saved tax year) decides which section GetFumValue selects and which year
     * switches the radio rows allow.
     */
    private String GetDUEDate = null;
    private String GetTyear = null;
    private String GetFUM = null;
    private String ISFR = null;
    private String istr = null;
    private String ISADDC = null;
    /**
     * Swallows the first onItemSelected call that reaches either month spinner while it is false.
     * Month and AdvanceMonthSpinner share this one flag, so whichever fires first consumes it.
     * setInitialValues sets it to true for a new return, so nothing is swallowed there.
     */
    boolean check = false;
    /**
     * Same gate as check, but for the prior tax-year spinner only. Until it has been flipped once,
     * a selection on that spinner does not rebuild the prior month list.
     */
    boolean checkPrior = false;
    private CheckBox isFinal, AddressChangedCheckBox;
    private String DueDateString, AdvanceDueDateString;
    /**
     * Return id read from shared preferences in DefaultDeclartion and refreshed after a successful
     * create. Every null test on it selects the new-return path and every non-null test selects
     * edit mode.
     */
    private String checkRID = null;
    private LinearLayout PriorYearSpinnerLayout, CurrentYearSpinnerLayout, AdvanceYearSpinnerLayout, CurrentYearLayout, AdvanceYearLayout, PriorYearLayout;
    private LinearLayout currentyearlinearlayout, advancelinearlayoutt, prioryearlinearlayout;
    private RadioButton currentTaxRadio, AdvanceTaxRadio, PriorYearTaxRadio;
    private RelativeLayout DueDateLayout, AdvanceDueDateLayout;

    /**
     * Reused for two different values: the advance year (TY + 1) in setTheAdvanceValues and
     * createForm2290, and the login tax year in the edit-mode branches of the radio handlers and
     * GetFumValue.
     */
    private String getadvanceyear = null;
    /**
     * Set by the copy-return dialog before createForm2290 runs. On success it chooses
     * CopyAcceptedReturnFragment (true) or TaxableVehicleBaseFragment (false).
     */
    private boolean IsCopyReturn = false;

    private Spinner PriorYearSpinnerValue, PriorYearMonthSpinner;
    private ArrayList<String> monthArray = new ArrayList<>();
    private ArrayList<String> advancemonthArray = new ArrayList<>();

    private ArrayList<String> priorYearArray = new ArrayList<>();
    private ArrayList<String> PriorYearMonthList = new ArrayList<>();
    /**
     * Tax year used to build the prior month list. The prior-year listener sets it to TY for
     * position 1 and TY - 1 for position 2. Next later passes TaxYearValue - 1, the beginning year
     * of that prior period, to previousYearAcceptedReturn.
     */
    private int TaxYearValue;
    /**
     * Return id from the create response. BusinessListRunnable stores it in preferences and passes
     * it on to the next fragment.
     */
    private String Rid;
    private TextView fum_helper_text;
    /**
     * Rows of et_login_details loaded by getReadbleDatabase. Only element 0 is used, as loginPojo.
     */
    Vector<LoginPojo> LoginVectotr;
    /**
     * Accepted returns for the chosen year. It is filled by the GetPreviousYearAcceptedReturn
     * callback and handed to CopyAcceptedReturnFragment when the user chooses to copy.
     */
    private Vector<TaxReturn> previouslyAcceptedTaxYearList = new Vector<>();
    private ChristmasShutdownDialog christmasShutdownDialog;

    ReturnBaseActivityInterface returnBaseActivityInterface;


    /**
     * Leaves mContext and returnBaseActivityInterface unset. Most methods use both directly, so
     * the two-argument constructor is the one that supplies them.
     */
    public FirstUsedMonthFragment() {
    }

    /**
     * Keeps the host context, which is also cast to Activity and FragmentActivity for dialogs and
     * navigation, and the callback used for the title, the progress display, the form name and the
     * left-menu values.
     */
    public FirstUsedMonthFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }


    /**
     * Runs the setup methods in a fixed order. Any exception inside them is passed to
     * SendException, and the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewToLoad = inflater.inflate(R.layout.firstused_fragment, container, false);

        try {
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Tax Year & First Used Month");
            }

            // The order matters. DefaultDeclartion opens db before getReadbleDatabase queries it.
            // initialization finds most views, and setOnClick finds AdvanceYearSpinnerLayout,
            // before setTheValues hides it. The login vector must be filled before the month lists
            // are built, and the listeners must be attached before setInitialValues chooses the
            // initial section.
            DefaultDeclartion();
            initialization();
            setOnClick();
            getReadbleDatabase();
            setTheValues();
            setTheAdvanceValues();
            dropdownSelect();
            prioryearSelect();
            AdvancedropdownSelect();
            setInitialValues();


            // The left-menu info is fetched only when Rid parses to a number above zero. Rid is
            // assigned from the create response.
            if (Util.isValidString(Rid) && Integer.parseInt(Rid) > 0) {//Edit Mode
                getLeftMenuInfoByReturnId();
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    /**
     * Chooses the initial border, visibility and radio state from two preference values. In edit
     * mode it also starts getFUM, whose asynchronous result later overrides the choices made here.
     */
    private void setInitialValues() {
        try {
            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
            // In edit mode getFUM only sends the request. GetFumValue applies the saved year and
            // month once the response is posted back to the handler.
            if (checkRID != null) {//Edit Mode
                getFUM();//To get First Used Month Value.
            } else {
                //New Return
                returnBaseActivityInterface.formName("Form 2290");//Form Name
                // For a new return the first month-spinner callback must not be swallowed, so that
                // a later reset to the placeholder hides the due-date row at once.
                check = true;
                // The prior month spinner starts with only the placeholder. Real months appear
                // once a prior tax year is picked (see prioryearSelect).
                PriorYearMonthList = new ArrayList<>();
                PriorYearMonthList.add("*Select the First Used Month");
                ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),
                        R.layout.spinner_inflated_dropdown, PriorYearMonthList);
                adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                PriorYearMonthSpinner.setAdapter(adapter);
            }

            // The ISAF preference controls the advance section. Null, the text "null" or an empty
            // string hides it, "true" shows it, and any other value hides it. In the hidden cases
            // the prior row gets the thick border.
            if (SharedPrefernceValues.mGetISAF(getActivity()) == null || SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("null") || SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("")) {
                advancelinearlayoutt.setVisibility(View.GONE);
                currentyearlinearlayout.setVisibility(View.VISIBLE);
                prioryearlinearlayout.setVisibility(View.VISIBLE);
                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
            } else {
                if (SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("true")) {
                    advancelinearlayoutt.setVisibility(View.VISIBLE);
                    currentyearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setVisibility(View.VISIBLE);
                } else {
                    advancelinearlayoutt.setVisibility(View.GONE);
                    currentyearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                }
            }

            // The advancefiling preference picks the starting section. "0" selects advance; "1",
            // "3" and "4" select the current-year spinner. Null, "null", empty or any other value
            // hides the current and advance spinner blocks and shows the prior-year block with the
            // thick border.
            if (SharedPrefernceValues.mGetadvancefiling(getActivity()) == null || SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("null") || SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("")) {
                PriorYearTaxRadio.setChecked(false);
                AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                currentTaxRadio.setChecked(true);
                AdvanceTaxRadio.setChecked(false);
                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                CurrentYearSpinnerLayout.setVisibility(View.GONE);
                PriorYearSpinnerLayout.setVisibility(View.VISIBLE);

                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
            } else {
                // Advance mode: only the advance spinner block is visible and only its row has the
                // thick border.
                if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("0")) {
                    AdvanceTaxRadio.setChecked(true);
                    AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                    currentTaxRadio.setChecked(false);
                    PriorYearTaxRadio.setChecked(false);
                    CurrentYearSpinnerLayout.setVisibility(View.GONE);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);

                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("1")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);

                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("3")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);

                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);

                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("4")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);

                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                } else {
                    // Fallback for any other advancefiling value, identical to the null/empty case
                    // above.
                    PriorYearTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    AdvanceTaxRadio.setChecked(false);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    CurrentYearSpinnerLayout.setVisibility(View.GONE);
                    PriorYearSpinnerLayout.setVisibility(View.VISIBLE);

                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);

                }
            }
        } catch (Exception e) {
            new SendException(mContext,e);
        }

    }

    /**
     * Prepares shared state for the later setup steps: an empty login vector, the open database
     * and the stored return id that fixes new or edit mode.
     */
    private void DefaultDeclartion() {
        try {
            LoginVectotr = new Vector<>();

            // dBhelper being null means this fragment instance has not opened the database yet.
            // The writable handle goes into db, which getReadbleDatabase reads and onDestroy
            // closes.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            }
            // This read happens once per onCreateView. Later changes come from the create
            // callbacks, which save and re-read the id.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }


    /**
     * Rebuilds the prior month list when a prior tax year is chosen. Position 0 (the placeholder)
     * resets the month spinner to only the placeholder; positions 1 and 2 build the twelve months
     * of that period.
     */
    public void prioryearSelect() {
        try {
            // The listener is attached inside post(), so it is installed after the view has been
            // laid out. The first selection callback that still reaches it is absorbed by
            // checkPrior.
            PriorYearSpinnerValue.post(new Runnable() {
                public void run() {
                    PriorYearSpinnerValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (!checkPrior) {
                                checkPrior = true;
                            } else {
                                // A worked example with a login TY of 2024: position 1 ("July 2023
                                // - June 2024") sets TaxYearValue to 2024, and position 2 ("July
                                // 2022 - June 2023") sets it to 2023. PriorYearMonthArray then
                                // lists Jul of TaxYearValue - 1 through Jun of TaxYearValue.
                                if (position == 0) {
                                    PriorYearMonthList = new ArrayList<>();
                                    PriorYearMonthList.add("*Select the First Used Month");

                                    ArrayAdapter adapter = new ArrayAdapter<>(mContext,
                                            R.layout.spinner_inflated_dropdown, PriorYearMonthList);
                                    adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                                    PriorYearMonthSpinner.setAdapter(adapter);
                                } else if (position == 1) {
                                    // Position 1 is skipped when the login row has no TY. Position
                                    // 2 parses TY without that check.
                                    if (loginPojo.getTY() != null) {
                                        TaxYearValue = Integer.parseInt(loginPojo.getTY());
                                        PriorYearMonthArray(TaxYearValue);
                                    }
                                } else if (position == 2) {
                                    TaxYearValue = Integer.parseInt(loginPojo.getTY());
                                    TaxYearValue = TaxYearValue - 1;

                                    PriorYearMonthArray(TaxYearValue);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Handles the current-year month spinner. It converts the entry to a month code in FUM,
     * requests the due date, records FUY, and warns through FUMDialog when the chosen month lies
     * in the future according to Util.isFutureFUM.
     */
    private void dropdownSelect() {
        try {
            Month.post(new Runnable() {
                public void run() {
                    Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Spinner entries have the form "Mon YYYY" (built in setTheValues).
                            // The first three characters give the month name, and the last four
                            // give the year.
                            String selectedFirstUsedMonth = Month.getSelectedItem().toString();
                            FUM = Month.getSelectedItem().toString();
                            FUM = FUM.substring(0, 3);
                            // The name-to-code chain maps, for example, "Jan 2025" to FUM "01" and
                            // "Oct 2024" to "10". For the placeholder, FUM stays at its first
                            // three characters, "*Se", because no case matches.
                            if (FUM.equalsIgnoreCase("Jul"))
                                FUM = "07";
                            else if (FUM.equalsIgnoreCase("Aug"))
                                FUM = "08";
                            else if (FUM.equalsIgnoreCase("Sep"))
                                FUM = "09";
                            else if (FUM.equalsIgnoreCase("Oct"))
                                FUM = "10";
                            else if (FUM.equalsIgnoreCase("Nov"))
                                FUM = "11";
                            else if (FUM.equalsIgnoreCase("Dec"))
                                FUM = "12";
                            else if (FUM.equalsIgnoreCase("Jan"))
                                FUM = "01";
                            else if (FUM.equalsIgnoreCase("Feb"))
                                FUM = "02";
                            else if (FUM.equalsIgnoreCase("Mar"))
                                FUM = "03";
                            else if (FUM.equalsIgnoreCase("Apr"))
                                FUM = "04";
                            else if (FUM.equalsIgnoreCase("May"))
                                FUM = "05";
                            else if (FUM.equalsIgnoreCase("Jun"))
                                FUM = "06";

                            // When check is false this callback only flips it. No due date is
                            // requested and FUY is not updated for this selection.
                            if (!check) {
                                check = true;
                            } else {
                                if (!selectedFirstUsedMonth.equalsIgnoreCase("*Select the First Used Month")) {
                                    // The due date is requested before FUY is set. DueDatePost
                                    // only reads FUM, so the order does not affect the request.
                                    DueDatePost();

                                    FUY = selectedFirstUsedMonth.substring(selectedFirstUsedMonth.length() - 4);
                                } else {
                                    // Choosing the placeholder again hides the due-date row. The
                                    // old DueDate text is left as it was.
                                    DueDateLayout.setVisibility(View.GONE);
                                }
                            }

                            //--------------check future FUM-------------//
                            if (Month.getSelectedItemPosition() != 0) {
                                // Characters 4 to 7 of "Mar 2025" give 2025. Position 0 is
                                // excluded because parseInt of the placeholder code would fail.
                                int selectedMonth = Integer.parseInt(FUM);
                                int selectedYear = Integer.parseInt(selectedFirstUsedMonth.substring(4, 8));
                                boolean isFutrueFUM = Util.isFutureFUM(selectedMonth, selectedYear);


                                //-----To Show Dialog if FUM is future month----//
                                if (isFutrueFUM) {
                                    // The dialog receives the static FUM and FUY as they stand
                                    // after this callback.
                                    FUMDialog fumDialog = new FUMDialog(mContext, FUM, FUY);
                                    fumDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Same as dropdownSelect but for the advance (TY + 1) month list. It requests the date through
     * getDueDateForForm2290 and has no future-month check.
     */
    private void AdvancedropdownSelect() {
        try {
            AdvanceMonthSpinner.post(new Runnable() {
                public void run() {
                    AdvanceMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedFirstUsedMonth = AdvanceMonthSpinner.getSelectedItem().toString();
                            FUM = AdvanceMonthSpinner.getSelectedItem().toString();
                            FUM = FUM.substring(0, 3);
                            if (FUM.equalsIgnoreCase("Jul"))
                                FUM = "07";
                            else if (FUM.equalsIgnoreCase("Aug"))
                                FUM = "08";
                            else if (FUM.equalsIgnoreCase("Sep"))
                                FUM = "09";
                            else if (FUM.equalsIgnoreCase("Oct"))
                                FUM = "10";
                            else if (FUM.equalsIgnoreCase("Nov"))
                                FUM = "11";
                            else if (FUM.equalsIgnoreCase("Dec"))
                                FUM = "12";
                            else if (FUM.equalsIgnoreCase("Jan"))
                                FUM = "01";
                            else if (FUM.equalsIgnoreCase("Feb"))
                                FUM = "02";
                            else if (FUM.equalsIgnoreCase("Mar"))
                                FUM = "03";
                            else if (FUM.equalsIgnoreCase("Apr"))
                                FUM = "04";
                            else if (FUM.equalsIgnoreCase("May"))
                                FUM = "05";
                            else if (FUM.equalsIgnoreCase("Jun"))
                                FUM = "06";

                            // Shares the check flag with the current-year spinner, so the first
                            // callback from either spinner is the one that is swallowed.
                            if (!check) {
                                check = true;
                            } else {
                                if (!selectedFirstUsedMonth.equalsIgnoreCase("*Select the First Used Month")) {
                                    // The result is shown in AdvanceDueDate through handlerObj1
                                    // and AdvanceDueDAteRun.
                                    getDueDateForForm2290();

                                    FUY = selectedFirstUsedMonth.substring((selectedFirstUsedMonth.length() - 4));
                                } else
                                    AdvanceDueDateLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Wires the Next and Back buttons and the three tax-year rows. Each radio button forwards its
     * click to its row layout, so one handler per row decides whether switching is allowed.
     */
    private void setOnClick() {
        try {
            // Next validates whichever spinner block is visible, then, after an optional
            // ChristmasShutdownDialog confirmation, either looks up accepted returns (new return)
            // or calls createForm2290 (edit mode).
            Next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isShown is true only for a block that is VISIBLE with visible ancestors, so
                    // at most one of the three branches runs. They are checked in the order
                    // current, advance, prior.
                    if (CurrentYearSpinnerLayout.isShown()) {//Current year layout visible
                        // The pre-file tag is saved as true only in the advance branch. The
                        // current and prior branches save false.
                        SharedPrefernceValues.mSaveTagPreFile(mContext, false);
                        if (Month.getSelectedItem().toString().equalsIgnoreCase("*Select the First Used Month")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // DueDate is filled only after a successful due-date response, so an
                            // empty text means no date has arrived yet. The user gets the same
                            // "Please Select the Month" toast as for the placeholder.
                            if (!DueDate.getText().toString().isEmpty() && DueDate.getText().toString().length() != 0) {
                                // When the shutdown flag is set, the same new-or-edit decision is
                                // deferred to the dialog's Yes button, and No does nothing.
                                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                    christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                        @Override
                                        public void onYesClickListener() {
                                            // No stored return id means a new return. The
                                            // accepted-return lookup uses the tax year from
                                            // preferences; for the current year that is TY itself.
                                            if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                                previousYearAcceptedReturn(Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)));
                                            else
                                                createForm2290();
                                        }

                                        @Override
                                        public void onNoClickListener() {

                                        }
                                    }, false);
                                    christmasShutdownDialog.show();
                                } else if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                    previousYearAcceptedReturn(Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)));
                                else
                                    createForm2290();
                            } else {
                                Toast toast = Toast.makeText(getActivity(), "Please Select the Month",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        }
                    } else if (AdvanceYearSpinnerLayout.isShown()) {//Advance Year layout visible
                        // The advance branch passes the preference TY + 1, so with TY 2024 the
                        // lookup asks for 2025.
                        SharedPrefernceValues.mSaveTagPreFile(mContext, true);
                        if (AdvanceMonthSpinner.getSelectedItem().toString().equalsIgnoreCase("*Select the First Used Month")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            if (!AdvanceDueDate.getText().toString().isEmpty() && AdvanceDueDate.getText().toString().length() != 0) {
                                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                    christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                        @Override
                                        public void onYesClickListener() {
                                            if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                                previousYearAcceptedReturn(Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)) + 1);
                                            else
                                                createForm2290();
                                        }

                                        @Override
                                        public void onNoClickListener() {

                                        }
                                    }, false);
                                    christmasShutdownDialog.show();
                                } else if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                    previousYearAcceptedReturn(Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)) + 1);
                                else
                                    createForm2290();
                            } else {
                                Toast toast = Toast.makeText(getActivity(), "Please Select the Month",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } else if (PriorYearSpinnerLayout.isShown()) {//Prior Year layout visible
                        // For the prior branch both spinners are checked in turn: the tax-year
                        // placeholder first, then the month placeholder.
                        SharedPrefernceValues.mSaveTagPreFile(mContext, false);
                        if (PriorYearSpinnerValue.getSelectedItem().toString()
                                .equalsIgnoreCase("*Select tax year")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Tax year",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (PriorYearMonthSpinner.getSelectedItem().toString()
                                .equalsIgnoreCase("*Select the First Used Month")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // The prior month is converted here at click time, because the prior
                            // month spinner has no selection listener.
                            String PriorFUM = PriorYearMonthSpinner.getSelectedItem().toString();
                            FUM = PriorYearMonthSpinner.getSelectedItem().toString();
                            FUM = FUM.substring(0, 3);
                            if (FUM.equalsIgnoreCase("Jul"))
                                FUM = "07";
                            else if (FUM.equalsIgnoreCase("Aug"))
                                FUM = "08";
                            else if (FUM.equalsIgnoreCase("Sep"))
                                FUM = "09";
                            else if (FUM.equalsIgnoreCase("Oct"))
                                FUM = "10";
                            else if (FUM.equalsIgnoreCase("Nov"))
                                FUM = "11";
                            else if (FUM.equalsIgnoreCase("Dec"))
                                FUM = "12";
                            else if (FUM.equalsIgnoreCase("Jan"))
                                FUM = "01";
                            else if (FUM.equalsIgnoreCase("Feb"))
                                FUM = "02";
                            else if (FUM.equalsIgnoreCase("Mar"))
                                FUM = "03";
                            else if (FUM.equalsIgnoreCase("Apr"))
                                FUM = "04";
                            else if (FUM.equalsIgnoreCase("May"))
                                FUM = "05";
                            else if (FUM.equalsIgnoreCase("Jun"))
                                FUM = "06";

                            // As in the listeners, the last four characters give FUY, for example
                            // "Nov 2022" gives "2022".
                            FUY = PriorFUM.substring(PriorFUM.length() - 4);
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {
                                        // TaxYearValue - 1 is the period's beginning year. With TY
                                        // 2024 and position 2, TaxYearValue is 2023 and the lookup
                                        // asks for 2022, matching "July 2022 - June 2023".
                                        if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                            previousYearAcceptedReturn(Integer.parseInt(String.valueOf(TaxYearValue)) - 1);
                                        else
                                            createForm2290();
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                }, false);
                                christmasShutdownDialog.show();
                            } else if (SharedPrefernceValues.mGetRidValue(mContext) == null)//New Return
                                previousYearAcceptedReturn(Integer.parseInt(String.valueOf(TaxYearValue)) - 1);
                            else
                                createForm2290();
                        }
                    }
                }
            });

            // Returns to MainActivity. CLEAR_TOP removes the activities above an existing
            // MainActivity instance, and the hosting activity finishes itself.
            Back.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
            });

            // AdvanceYearSpinnerLayout is found here and not in initialization, so setOnClick must
            // run before setTheValues and setInitialValues use it.
            PriorYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.PriorYearSpinnerLayout);
            CurrentYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.CurrentYearSpinnerLayout);
            AdvanceYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.AdvanceYearSpinnerLayout);

            // Lets a tap on the radio itself run the row's click handler below.
            AdvanceTaxRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvanceYearLayout.performClick();
                }
            });

            // In edit mode the advance row never switches the section: the previous radio is
            // restored and a "create a new Return" dialog appears. For a new return a confirmation
            // dialog decides the switch.
            AdvanceYearLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    // Because the tax year of an existing return is fixed here, whichever of the
                    // other two radios was checked is checked again.
                    if (checkRID != null) {//Edit Mode
                        if (PriorYearTaxRadio.isChecked()) {//Don't allow to change the Tax Year.
                            AdvanceTaxRadio.setChecked(false);
                            PriorYearTaxRadio.setChecked(true);
                        } else if (currentTaxRadio.isChecked()) {
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                        }

                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {

                            }

                            @Override
                            public void onNoSelected() {

                            }
                        });
                        commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");
                    } else {//New Return
                        // The advance row's border is thickened before the dialog opens, and the
                        // No button restores the current row's border.
                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        // The dialog is not dismissed by touching outside it, so the user must
                        // press Yes or No.
                        final Dialog dialogsucess = new Dialog(mContext);
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsucess.setCanceledOnTouchOutside(false);
                        dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(
                                android.graphics.Color.TRANSPARENT));
                        dialogsucess.setContentView(R.layout.layout_dialog_advance);
                        dialogsucess.show();
                        TextView Tv1 = (TextView) dialogsucess.findViewById(R.id.newyeartex);
                        Tv1.setText(R.string.pre_filing_alert_message);

                        AnyTextView btnyes = (AnyTextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btnyes);
                        btnyes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dialogsucess.dismiss();
                                // The return prevents the three spinners from being reset again
                                // when the advance block is already showing.
                                if (AdvanceYearSpinnerLayout.isShown())
                                    return;
                                if (checkRID != null) {//Edit Mode
                                    if (GetTyear.equalsIgnoreCase(loginPojo.getTY())) {//Tax year
                                        AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                                        CurrentYearSpinnerLayout.setVisibility(View.GONE);
                                        PriorYearSpinnerLayout.setVisibility(View.GONE);
                                        AdvanceTaxRadio.setChecked(true);
                                        currentTaxRadio.setChecked(false);
                                        PriorYearTaxRadio.setChecked(false);
                                        Month.setSelection(0);
                                        PriorYearSpinnerValue.setSelection(0);
                                        PriorYearMonthSpinner.setSelection(0);

                                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);

                                    } else {
                                        //If you want to change the tax year, Please create a new Return.
                                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                                            @Override
                                            public void onYesSelected() {

                                            }

                                            @Override
                                            public void onNoSelected() {

                                            }
                                        });
                                        commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");

                                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                    }
                                } else {
                                    // Switching to advance resets the current-year and prior
                                    // spinners to their placeholders, so a month chosen in another
                                    // section is not kept once the user changes section.
                                    AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                                    CurrentYearSpinnerLayout.setVisibility(View.GONE);
                                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                                    currentTaxRadio.setChecked(false);
                                    AdvanceTaxRadio.setChecked(true);
                                    PriorYearTaxRadio.setChecked(false);
                                    Month.setSelection(0);
                                    PriorYearSpinnerValue.setSelection(0);
                                    PriorYearMonthSpinner.setSelection(0);

                                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                }
                            }
                        });


                        // No only unchecks the advance radio and restores the current row's thick
                        // border; the visible spinner block does not change.
                        AnyTextView btnno = (AnyTextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btnno);
                        btnno.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialogsucess.dismiss();

                                AdvanceTaxRadio.setChecked(false);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            }
                        });
                    }
                }
            });

            // Same forwarding as the advance radio.
            currentTaxRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CurrentYearLayout.performClick();
                }
            });


            // Switches to the current-year section. The borders are updated first, even when the
            // switch is later refused.
            CurrentYearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    // Nothing more happens when the current block is already visible, so its
                    // spinners are not reset.
                    if (CurrentYearSpinnerLayout.isShown())
                        return;
                    // parsetargetyear2 is the login tax year + 1. The println calls only write to
                    // standard output.
                    if (checkRID != null) {//Edit Mode
                        getadvanceyear = loginPojo.getTY();
                        String parsetargetyear2 = String.valueOf(Integer.parseInt(getadvanceyear) + 1);
                        System.out.println("getadvanceyear" + getadvanceyear);
                        System.out.println("getadvanceyear--->>" + parsetargetyear2);
                        // In edit mode the switch is refused when the saved year is missing or
                        // differs from the login TY. For example, a return saved for 2025 or 2023
                        // with TY 2024 gets the dialog, and the other radio is restored.
                        if (!Util.isValidString(GetTyear) || !GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            if (PriorYearTaxRadio.isChecked()) {
                                currentTaxRadio.setChecked(false);
                                PriorYearTaxRadio.setChecked(true);
                            } else if (AdvanceTaxRadio.isChecked()) {
                                currentTaxRadio.setChecked(false);
                                AdvanceTaxRadio.setChecked(true);
                            }
                            //If you want to change the tax year, Please create a new Return.
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                                @Override
                                public void onYesSelected() {

                                }

                                @Override
                                public void onNoSelected() {

                                }
                            });
                            commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");

                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        } else if (GetTyear.equalsIgnoreCase(parsetargetyear2)) {
                            //If you want to change the tax year, Please create a new Return.
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                                @Override
                                public void onYesSelected() {

                                }

                                @Override
                                public void onNoSelected() {

                                }
                            });
                            commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {
                            // Reached in edit mode only when the saved year equals the login TY.
                            // It shows the current block and resets the advance and prior spinners
                            // to position 0.
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            currentTaxRadio.setChecked(true);
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceMonthSpinner.setSelection(0);
                            PriorYearSpinnerValue.setSelection(0);
                            PriorYearMonthSpinner.setSelection(0);

                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        }
                    } else {//New Return
                        // For a new return the switch always happens, with the same resets.
                        CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                        PriorYearSpinnerLayout.setVisibility(View.GONE);
                        AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                        currentTaxRadio.setChecked(true);
                        PriorYearTaxRadio.setChecked(false);
                        AdvanceTaxRadio.setChecked(false);
                        AdvanceMonthSpinner.setSelection(0);
                        PriorYearSpinnerValue.setSelection(0);
                        PriorYearMonthSpinner.setSelection(0);

                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    }
                }
            });

            // Same forwarding for the prior-year radio.
            PriorYearTaxRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriorYearLayout.performClick();
                }
            });

            // Switches to the prior-year section, under rules mirroring the current-year row: edit
            // mode allows it only when the saved year is neither missing, nor the login TY, nor TY
            // + 1.
            PriorYearLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);

                    // Nothing more happens when the prior block is already visible.
                    if (PriorYearSpinnerLayout.isShown())
                        return;
                    if (checkRID != null) {//Edit Mode
                        getadvanceyear = loginPojo.getTY();
                        String parsetargetyear2 = String.valueOf(Integer.parseInt(getadvanceyear) + 1);
                        System.out.println("getadvanceyear" + getadvanceyear);
                        System.out.println("getadvanceyear--->>" + parsetargetyear2);
                        // A missing saved year or one equal to the login TY is refused. The
                        // previously checked radio is restored and the current row's border is
                        // thickened.
                        if (!Util.isValidString(GetTyear) || GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            if (currentTaxRadio.isChecked()) {
                                PriorYearTaxRadio.setChecked(false);
                                currentTaxRadio.setChecked(true);
                            } else if (AdvanceTaxRadio.isChecked()) {
                                PriorYearTaxRadio.setChecked(false);
                                AdvanceTaxRadio.setChecked(true);
                            }

                            //If you want to change the tax year, Please create a new Return.
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                                @Override
                                public void onYesSelected() {

                                }

                                @Override
                                public void onNoSelected() {

                                }
                            });
                            commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");

                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else if (GetTyear.equalsIgnoreCase(parsetargetyear2)) {
                            if (currentTaxRadio.isChecked()) {
                                PriorYearTaxRadio.setChecked(false);
                                currentTaxRadio.setChecked(true);
                            } else if (AdvanceTaxRadio.isChecked()) {
                                PriorYearTaxRadio.setChecked(false);
                                AdvanceTaxRadio.setChecked(true);
                            }
                            //If you want to change the tax year, Please create a new Return.
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "", "If you want to change the tax year, Please create a new Return.", "Ok", "No", true, new AlertDialogInterface() {
                                @Override
                                public void onYesSelected() {

                                }

                                @Override
                                public void onNoSelected() {

                                }
                            });
                            commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {
                            // Switching to prior resets the advance and current month spinners.
                            // PriorYearSpinnerValue keeps its selection here.
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceMonthSpinner.setSelection(0);
                            Month.setSelection(0);


                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        }
                    } else {//New Return
                        PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                        CurrentYearSpinnerLayout.setVisibility(View.GONE);
                        AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                        PriorYearTaxRadio.setChecked(true);
                        currentTaxRadio.setChecked(false);
                        AdvanceTaxRadio.setChecked(false);
                        AdvanceMonthSpinner.setSelection(0);
                        Month.setSelection(0);


                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /*-----------Former Year Return List--------------*/
    private void previousYearAcceptedReturn(int taxYear) {
        // Shows progress and asks the server for accepted returns of the given year under the
        // business id from preferences. The business id is parsed to int, so a missing or
        // non-numeric id throws here. The answer arrives in onGetPreviousYearAcceptedReturn, which
        // hides the progress.
        returnBaseActivityInterface.showProgress();
        GetPreviousYearAcceptedReturn getPreviousYearAcceptedReturn = new GetPreviousYearAcceptedReturn();
        getPreviousYearAcceptedReturn.getPrevYearAcceptedReturnCallback(mContext, Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext)), String.valueOf(taxYear));
        getPreviousYearAcceptedReturn.setOnResultListener(onGetPreviousYearAcceptedReturn);
    }

    //-----Get Previous Year Accepted Return List-----//
    Form8453ExModel acceptedReturnListModel;
    /**
     * On success with a non-empty list it offers a choice between copying a previous return and
     * starting a new one. With a null or empty list it goes straight to createForm2290 without
     * copying.
     */
    GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn onGetPreviousYearAcceptedReturn = new GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn() {
        @Override
        public void onResultSuccess(Form8453ExModel acceptedReturnList) {
            returnBaseActivityInterface.hideProgress();
            acceptedReturnListModel = new Form8453ExModel();
            acceptedReturnListModel = acceptedReturnList;

            previouslyAcceptedTaxYearList = new Vector<TaxReturn>();
            // The list comes from the model, which is assumed not to be null. The new Vector made
            // on the line before is replaced right away.
            previouslyAcceptedTaxYearList = acceptedReturnListModel.getTaxReturnList();

            if (previouslyAcceptedTaxYearList != null && previouslyAcceptedTaxYearList.size() > 0) {
                final Dialog dialogsucess = new Dialog(mContext);
                dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // On devices where getDeviceType returns true the dialog is 1000 pixels wide with
                // wrapped height; elsewhere it fills the screen.
                if (AndroidDeviceInfo.getDeviceType())
                    dialogsucess.getWindow().setLayout(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
                else
                    dialogsucess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogsucess.setCanceledOnTouchOutside(false);
                // Neither back presses nor outside touches close the dialog; only the close icon,
                // Cancel or Continue do.
                dialogsucess.setCancelable(false);
                dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
                dialogsucess.setContentView(R.layout.copy_return_popup);
                dialogsucess.show();
                final AnyButton btnno = (AnyButton) dialogsucess.findViewById(R.id.btn_cancel);
                final AnyButton btnyes = (AnyButton) dialogsucess.findViewById(R.id.btn_continue);
                ImageView cancel = (ImageView) dialogsucess.findViewById(R.id.imgCloseView);
                RadioButton previousYearReturnRadio = (RadioButton) dialogsucess.findViewById(R.id.previous_return_radio);
                RadioButton previousReturnRadio = (RadioButton) dialogsucess.findViewById(R.id.new_return_radio);

                LinearLayout previousYearLayoutReturn = (LinearLayout) dialogsucess.findViewById(R.id.previous_return_layout);
                LinearLayout previousLayoutReturn = (LinearLayout) dialogsucess.findViewById(R.id.new_return_layout);


                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsucess.dismiss();
                    }
                });

                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsucess.dismiss();
                    }
                });

                // The two options are plain RadioButtons in separate layouts, so each click
                // handler unchecks the other one and swaps text colours and borders by hand to
                // keep the choice exclusive.
                previousYearReturnRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previousReturnRadio.setChecked(false);
                        previousYearReturnRadio.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                        previousReturnRadio.setTextColor(ContextCompat.getColor(mContext, R.color.Color75));
                        previousYearLayoutReturn.setBackgroundResource(R.drawable.res_irs_gree);
                        previousLayoutReturn.setBackgroundResource(R.drawable.blue_border_thickness);
                    }
                });

                previousReturnRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previousYearReturnRadio.setChecked(false);
                        previousReturnRadio.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                        previousYearReturnRadio.setTextColor(ContextCompat.getColor(mContext, R.color.Color75));
                        previousLayoutReturn.setBackgroundResource(R.drawable.res_irs_gree);
                        previousYearLayoutReturn.setBackgroundResource(R.drawable.blue_border_thickness);

                    }
                });

                // Continue needs one option checked. Copy sets IsCopyReturn to true, new sets it
                // to false, and neither shows a "Choose your return" toast without closing the
                // dialog.
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!previousYearReturnRadio.isChecked()) {
                            if (previousReturnRadio.isChecked()) {
                                IsCopyReturn = false;
                                createForm2290();
                                dialogsucess.dismiss();
                            } else {
                                Toast.makeText(mContext, "Choose your return", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            IsCopyReturn = true;
                            createForm2290();
                            dialogsucess.dismiss();

                        }
                    }
                });
            } else {
                // With no accepted returns, IsCopyReturn keeps its current value, which is false
                // unless an earlier dialog set it.
                createForm2290();
            }
        }

        // A failure only hides progress and shows a generic snackbar, so the user stays on this
        // screen and can press Next again.
        @Override
        public void onResultFail(int status, String message) {
            returnBaseActivityInterface.hideProgress();
            new Util().SnackBar(mContext, "Something went wrong!!");
        }
    };


    /*--------Store into DB ----------*/
    private void getDatabase_Writable(Vector<TaxReturn> previouslyAcceptedTaxYearList) {
        // Inserts the accepted-return list through a fresh helper and closes the handle
        // afterwards. It assigns the shared db field, so the handle that DefaultDeclartion opened
        // is replaced by one that is closed when this method ends.
        try {
            dbHelper = new ExpressTruckTaxDBHelper(mContext);
            db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            dbHelper.insertAcceptedTaxReturnList(previouslyAcceptedTaxYearList);

            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Finds the views used throughout the fragment. Any failure is reported and the remaining
     * fields stay null.
     */
    private void initialization() {
        try {
            Month = (Spinner) viewToLoad.findViewById(R.id.MonthSpinner);
            AdvanceMonthSpinner = (Spinner) viewToLoad.findViewById(R.id.AdvanceMonthSpinner);
            DueDate = (TextView) viewToLoad.findViewById(R.id.DueDate);
            AdvanceDueDate = (TextView) viewToLoad.findViewById(R.id.AdvanceDueDate);
            Back = (Button) viewToLoad.findViewById(R.id.backButton);
            Next = (Button) viewToLoad.findViewById(R.id.nextButton);

            // PriorYearSpinnerLayout and CurrentYearSpinnerLayout are found again in setOnClick.
            // AdvanceYearSpinnerLayout is found only there.
            PriorYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.PriorYearSpinnerLayout);
            CurrentYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.CurrentYearSpinnerLayout);
            CurrentYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.CurrentYearLayout);
            AdvanceYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.AdvanceYearLayout);
            PriorYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.PriorYearLayout);
            isFinal = (CheckBox) viewToLoad.findViewById(R.id.FinalReturnCheckBox);
            AddressChangedCheckBox = (CheckBox) viewToLoad.findViewById(R.id.AddressChangedCheckBox);

            currentTaxRadio = (RadioButton) viewToLoad.findViewById(R.id.currentTaxRadio);
            AdvanceTaxRadio = (RadioButton) viewToLoad.findViewById(R.id.AdvanceTaxRadio);

            DueDateLayout = (RelativeLayout) viewToLoad.findViewById(R.id.DueDateLayout);
            AdvanceDueDateLayout = (RelativeLayout) viewToLoad.findViewById(R.id.AdvanceDueDateLayout);

            currentyearlinearlayout = (LinearLayout) viewToLoad.findViewById(R.id.currentyearlinearlayout);

            advancelinearlayoutt = (LinearLayout) viewToLoad.findViewById(R.id.advancelinearlayoutt);

            prioryearlinearlayout = (LinearLayout) viewToLoad.findViewById(R.id.prioryearlinearlayout);

            PriorYearTaxRadio = (RadioButton) viewToLoad.findViewById(R.id.PriorYearTaxRadio);
            PriorYearSpinnerValue = (Spinner) viewToLoad.findViewById(R.id.PriorYearSpinnerValue);
            PriorYearMonthSpinner = (Spinner) viewToLoad.findViewById(R.id.PriorYearMonthSpinner);
            fum_helper_text = (TextView) viewToLoad.findViewById(R.id.fum_helper_text);
            // The helper text needs fum_helper_text, so it is set up after that lookup.
            setHelperText();
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Makes the last 10 characters of the helper string a link that opens a "First Used Month"
     * dialog. The span range is counted from the end, so it depends on the string resource's
     * length.
     */
    private void setHelperText() {
        SpannableString spn = new SpannableString(mContext.getResources().getString(R.string.fum_helper_text));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the link. A string
        // shorter than 10 characters would give a negative start offset.
        spn.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "First Used Month",
                        mContext.getResources().getString(R.string.fum_helper_dialog_text), "Ok", "No",
                        true, new AlertDialogInterface() {
                    @Override
                    public void onYesSelected() {

                    }

                    @Override
                    public void onNoSelected() {

                    }
                });
                commonAlertDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn light blue and underlined on top of the default span style.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        }, spn.length() - 10, spn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fum_helper_text.setText(spn);
        // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
        // highlight hides the tap flash.
        fum_helper_text.setMovementMethod(LinkMovementMethod.getInstance());
        fum_helper_text.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Builds the current-year month list and the radio labels from the first login row, then fills
     * the prior tax-year spinner. With no login row, loginPojo stays null and the getTY call on
     * the prior list throws, which the catch reports.
     */
    private void setTheValues() {
        try {

            // Only the first stored login row is used. loginPojo is then shared by every request
            // builder in the fragment.
            if (LoginVectotr.size() > 0) {

                loginPojo = new LoginPojo();
                loginPojo = LoginVectotr.get(0);

                // Example with TY 2024: "  Tax Year 2024 - July 2024 to June 2025".
                if (loginPojo.getTY() != null)
                    currentTaxRadio.setText("  Tax Year " + loginPojo.getTY()
                                        + " - July " + loginPojo.getTY() + " to June " +
                                        String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                if (loginPojo.getTY() != null) {
                    int taxYear = Integer.parseInt(loginPojo.getTY());
                    // With TY 2024 this reads "  Tax Year 2023 and 2022". The prior section
                    // therefore covers the two years before TY.
                    PriorYearTaxRadio.setText("  Tax Year " + String.valueOf(taxYear - 1) + " and " + String.valueOf(taxYear - 2));
                }
                if (loginPojo.getTY() != null) {
                    int taxYear = Integer.parseInt(loginPojo.getTY());
                    // This advance label is replaced by setTheAdvanceValues, which runs right
                    // after this method.
                    AdvanceTaxRadio.setText("  Tax Year " + String.valueOf(taxYear - 1) + " and " + String.valueOf(taxYear - 2));
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                }

                // Position 0 is the placeholder, and positions 1 to 12 run from Jul TY to Jun TY +
                // 1. GetFumValue depends on this order when it maps a month code back to a
                // position (for example "07" to 1 and "06" to 12).
                monthArray.clear();
                monthArray.add("*Select the First Used Month");
                monthArray.add("Jul " + loginPojo.getTY());
                monthArray.add("Aug " + loginPojo.getTY());
                monthArray.add("Sep " + loginPojo.getTY());
                monthArray.add("Oct " + loginPojo.getTY());
                monthArray.add("Nov " + loginPojo.getTY());
                monthArray.add("Dec " + loginPojo.getTY());
                monthArray.add("Jan " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Feb " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Mar " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Apr " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("May " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Jun " + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));

                ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, monthArray);
                adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                Month.setAdapter(adapter);
            }
            // Prior entries, for TY 2024: position 1 is "July 2023 - June 2024" and position 2 is
            // "July 2022 - June 2023". createForm2290 takes characters 5 to 8 of these strings as
            // the tax year.
            priorYearArray = new ArrayList<>();
            priorYearArray.add("*Select tax year");
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1)
                    + " - June " + loginPojo.getTY());
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2)
                    + " - June " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1));
            ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, priorYearArray);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearSpinnerValue.setAdapter(adapter);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }


    /**
     * Builds the advance list for TY + 1 and the advance radio label. It also rebuilds the same
     * two prior-year entries and sets a new adapter on PriorYearSpinnerValue.
     */
    private void setTheAdvanceValues() {
        try {

            if (LoginVectotr.size() > 0) {

                loginPojo = new LoginPojo();
                loginPojo = LoginVectotr.get(0);
                // With TY 2024 the advance year is 2025, and the list runs from Jul 2025 to Jun
                // 2026.
                getadvanceyear = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                System.out.println(getadvanceyear + "");

                // Example: " Tax Year 2025 - July 2025 to June 2026". This replaces the label set
                // in setTheValues.
                if (loginPojo.getTY() != null)
                    AdvanceTaxRadio.setText(" Tax Year " + getadvanceyear
                            + " - July " + getadvanceyear + " to June " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                if (loginPojo.getTY() != null) {
                    int taxYear = Integer.parseInt(loginPojo.getTY());
                    PriorYearTaxRadio.setText("  Tax Year " + String.valueOf(taxYear - 1) + " and " + String.valueOf(taxYear - 2));
                }


                // The positions have the same layout as monthArray, so the month-code-to-position
                // mapping in GetFumValue serves both spinners.
                advancemonthArray.clear();
                advancemonthArray.add("*Select the First Used Month");
                advancemonthArray.add("Jul " + getadvanceyear);
                advancemonthArray.add("Aug " + getadvanceyear);
                advancemonthArray.add("Sep " + getadvanceyear);
                advancemonthArray.add("Oct " + getadvanceyear);
                advancemonthArray.add("Nov " + getadvanceyear);
                advancemonthArray.add("Dec " + getadvanceyear);
                advancemonthArray.add("Jan " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Feb " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Mar " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Apr " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("May " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Jun " + String.valueOf(Integer.parseInt(getadvanceyear) + 1));

                ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, advancemonthArray);
                adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                AdvanceMonthSpinner.setAdapter(adapter);
            }
            // The rebuilt adapter restarts PriorYearSpinnerValue at the placeholder.
            priorYearArray = new ArrayList<>();
            priorYearArray.add("*Select tax year");
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1) + " - June " + loginPojo.getTY());
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2) + " - June " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1));
            ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, priorYearArray);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearSpinnerValue.setAdapter(adapter);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Writable handle opened in DefaultDeclartion and closed in onDestroy.
     */
    protected SQLiteDatabase db;

    Cursor cursor;

    /**
     * Copies every row of et_login_details into LoginVectotr. The vector is cleared when the
     * cursor is null, and the cursor is closed afterwards.
     */
    private void getReadbleDatabase() {
        try {
            // The column order fixes the getString indices below: 0 OS, 1 UId, 2 DId, 3 AT, 4
            // ISBE, 5 TY.
            cursor = db.rawQuery("SELECT OS, UId, DId, AT, ISBE, TY FROM " +
                    "et_login_details", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        LoginPojo lPojo = new LoginPojo();
                        lPojo.setOS(cursor.getString(0));
                        lPojo.setUid(cursor.getString(1));
                        lPojo.setDid(cursor.getString(2));
                        lPojo.setAT(cursor.getString(3));
                        lPojo.setIsbe(cursor.getString(4));
                        lPojo.setTY(cursor.getString(5));

                        LoginVectotr.add(lPojo);

                    } while (cursor.moveToNext());
                }
            } else {
                LoginVectotr.clear();
            }

            // The close is skipped if an exception is thrown inside the loop, because control
            // jumps to the catch.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Shows progress through the host callback. Each caller hides it in the result callbacks of
     * its request.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();

    }


    /**
     * Builds the prior month list for a period ending in June of the given year. With 2024: Jul to
     * Dec 2023, then Jan to Jun 2024, after the placeholder at position 0. Setting a new adapter
     * resets the selection to position 0.
     */
    public void PriorYearMonthArray(int TaxYearValue) {

        PriorYearMonthList = new ArrayList<>();
        PriorYearMonthList.add("*Select the First Used Month");
        PriorYearMonthList.add("Jul " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Aug " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Sep " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Oct " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Nov " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Dec " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Jan " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Feb " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Mar " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Apr " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("May " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Jun " + String.valueOf(TaxYearValue));
        ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, PriorYearMonthList);
        adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        PriorYearMonthSpinner.setAdapter(adapter);
    }

    /**
     * Builds a month list that starts in the given year: with "2022", Jul 2022 to Jun 2023.
     * GetFumValue uses it with the saved tax year, so a non-numeric TY throws on the January entry
     * and is reported.
     */
    public void priorArrayMonthValue(String TY) {
        try {
            PriorYearMonthList = new ArrayList<>();
            PriorYearMonthList.add("*Select the First Used Month");
            PriorYearMonthList.add("Jul " + TY);
            PriorYearMonthList.add("Aug " + TY);
            PriorYearMonthList.add("Sep " + TY);
            PriorYearMonthList.add("Oct " + TY);
            PriorYearMonthList.add("Nov " + TY);
            PriorYearMonthList.add("Dec " + TY);
            PriorYearMonthList.add("Jan " + String.valueOf(Integer.parseInt(TY) + 1));
            PriorYearMonthList.add("Feb " + String.valueOf(Integer.parseInt(TY) + 1));
            PriorYearMonthList.add("Mar " + String.valueOf(Integer.parseInt(TY) + 1));
            PriorYearMonthList.add("Apr " + String.valueOf(Integer.parseInt(TY) + 1));
            PriorYearMonthList.add("May " + String.valueOf(Integer.parseInt(TY) + 1));
            PriorYearMonthList.add("Jun " + String.valueOf(Integer.parseInt(TY) + 1));
            ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, PriorYearMonthList);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearMonthSpinner.setAdapter(adapter);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Requests the left-menu summary for Rid using the login credentials. On success the model is
     * stored and passed to the host on the handler's thread. Either outcome hides progress,
     * although this method does not show it.
     */
    private void getLeftMenuInfoByReturnId() {
        Form2290 form2290 = new Form2290();
        form2290.setRID(Rid);
        form2290.setUId(loginPojo.getUid());
        form2290.setAT(loginPojo.getAT());
        form2290.setDId(loginPojo.getDid());
        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel leftMenuInfoByReturnId) {
                returnBaseActivityInterface.hideProgress();
                try {
                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = leftMenuInfoByReturnId;
                    // The host update is posted through MainText, which reads getleftmenureturn,
                    // so the field is assigned before the post.
                    handlerObj.post(MainText);

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    SendEmailModel getleftmenureturn;
    /**
     * A Handler built without arguments is tied to the looper of the thread that constructs the
     * fragment, so posted runnables run there.
     */
    public Handler handlerObj = new Handler();
    /**
     * Passes the latest left-menu model to the host.
     */
    public Runnable MainText = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };


    /**
     * Fetches the saved first used month, its year, the due date, the flags and the tax year of
     * the return in checkRID. On an "Success" status they are stored in fields and GetFumValue is
     * posted to apply them.
     */
    private void getFUM() {
        Showprogress(); // For Form2290
        Form2290 fum = new Form2290();
        fum.setRID(checkRID);
        fum.setTY(loginPojo.getTY());
        fum.setUId(loginPojo.getUid());
        fum.setAT(loginPojo.getAT());
        fum.setDId(loginPojo.getDid());
        GetFum getFum = new GetFum();
        getFum.getFum(mContext, fum);
        getFum.setOnResultListener(new GetFum.OnGetFum() {
            @Override
            public void onResultSuccess(FUMModel fumModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    String GetOS = fumModel.getOS();
                     // validateString normalises OS before the comparison. Any status other than
                     // "Success" leaves the fields unchanged and the screen in the state
                     // setInitialValues chose.
                     GetOS = Util.validateString(GetOS);
                    if (GetOS.equalsIgnoreCase("Success")) {
                        GetFUM = fumModel.getFUM();
                        FUY = fumModel.getFUY();
                        GetDUEDate = fumModel.getDUED();
                        ISFR = fumModel.getISFR();
                        ISADDC = fumModel.getISADDC();
                        GetTyear = fumModel.getTY();
                        istr = fumModel.getISTSR();

                        // The saved tax year is written to preferences as soon as it arrives,
                        // before the UI is updated.
                        SharedPrefernceValues.mSaveConstantyearvalue(mContext, GetTyear);
                        handlerObj.post(GetFumValue);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    /**
     * Applies the saved return to the screen. The saved tax year picks the section (equal to TY
     * gives current, TY + 1 gives advance, anything else gives prior), and GetFUM picks the month
     * position. The ISTSR flag decides whether the controls are locked (true) or left editable.
     */
    public Runnable GetFumValue = new Runnable() {
        @Override
        public void run() {
            try {

                getadvanceyear = loginPojo.getTY();
                String parsetargetyear2 = String.valueOf(Integer.parseInt(getadvanceyear) + 1);
                System.out.println("getadvanceyear" + getadvanceyear);
                System.out.println("getadvanceyear--->>" + parsetargetyear2);

                // Nothing is applied unless istr holds a value other than the text "null".
                if (istr != null && !istr.equalsIgnoreCase("null")) {


                    // The raw flag is kept in preferences for later screens.
                    SharedPrefernceValues.mSaveISTSRTExt(mContext, istr);
                    if (istr.equalsIgnoreCase("true")) {

                        // Current-year case: the current radio and its block become active before
                        // the month is selected.
                        if (GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            // Codes map to positions counted from July: "07" gives 1, "12" gives
                            // 6, "01" gives 7, "06" gives 12. The same mapping is repeated for the
                            // single-digit codes "1" to "9", so either form selects the same
                            // entry. An unknown code leaves the selection unchanged.
                            if (GetFUM.equalsIgnoreCase("07"))
                                Month.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                Month.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                Month.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                Month.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                Month.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                Month.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                Month.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                Month.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                Month.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                Month.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                Month.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                Month.setSelection(12);

                            else if (GetFUM.equalsIgnoreCase("1"))
                                Month.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("2"))
                                Month.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("3"))
                                Month.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("4"))
                                Month.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("5"))
                                Month.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("6"))
                                Month.setSelection(12);
                            else if (GetFUM.equalsIgnoreCase("7"))
                                Month.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("8"))
                                Month.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("9"))
                                Month.setSelection(3);

                            // Removes every backslash: the Java literal is the regex \\, which
                            // matches one backslash, so "a\b" becomes "ab".
                            GetDUEDate = GetDUEDate.replaceAll("\\\\", "");
                            DueDateLayout.setVisibility(View.VISIBLE);
                            DueDate.setText(GetDUEDate);
                            // With the flag true the row, its block, the month spinner and both
                            // check boxes are disabled, so the saved month cannot be changed here.
                            currentyearlinearlayout.setEnabled(false);
                            CurrentYearSpinnerLayout.setEnabled(false);
                            Month.setEnabled(false);

                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);

                            // Boolean.parseBoolean is true only for "true" in any case; null or
                            // any other text unchecks the box.
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));

                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        } else if (GetTyear.equalsIgnoreCase(parsetargetyear2)) {
                            PriorYearTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(true);
                            AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);

                            if (GetFUM.equalsIgnoreCase("07"))
                                AdvanceMonthSpinner.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                AdvanceMonthSpinner.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                AdvanceMonthSpinner.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                AdvanceMonthSpinner.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                AdvanceMonthSpinner.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                AdvanceMonthSpinner.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                AdvanceMonthSpinner.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                AdvanceMonthSpinner.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                AdvanceMonthSpinner.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                AdvanceMonthSpinner.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                AdvanceMonthSpinner.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                AdvanceMonthSpinner.setSelection(12);

                            // These controls are locked just like the current-year case.
                            advancelinearlayoutt.setEnabled(false);
                            AdvanceYearSpinnerLayout.setEnabled(false);
                            AdvanceMonthSpinner.setEnabled(false);

                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);


                            AdvanceDueDateString = GetDUEDate;
                            AdvanceDueDateString = AdvanceDueDateString.replaceAll("\\\\", "");
                            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
                            AdvanceDueDate.setText(AdvanceDueDateString);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));

                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {
                            // Prior case: the gap between the login TY and the saved year chooses
                            // the tax-year entry.
                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            // Example: TY 2024 and saved 2022 give CalTY 2, which selects "July
                            // 2022 - June 2023". A gap of 1 selects position 1, and any other gap
                            // leaves the current selection.
                            int taxYear = Integer.parseInt(GetTyear);
                            int TaxYear = Integer.parseInt(loginPojo.getTY());
                            int CalTY = TaxYear - taxYear;
                            if (CalTY == 2) {
                                PriorYearSpinnerValue.setSelection(2);
                            } else if (CalTY == 1) {
                                PriorYearSpinnerValue.setSelection(1);
                            }
                            // Both positions rebuild the month list from the saved year itself.
                            // With 2022, for example, the list runs from Jul 2022 to Jun 2023, so
                            // the month positions below line up with the chosen period.
                            if (PriorYearSpinnerValue.getSelectedItemPosition() == 1) {
                                priorArrayMonthValue(GetTyear);
                            } else if (PriorYearSpinnerValue.getSelectedItemPosition() == 2) {
                                priorArrayMonthValue(GetTyear);
                            }
                            // This runs after the list was replaced, so the positions index the
                            // new adapter.
                            if (GetFUM.equalsIgnoreCase("07"))
                                PriorYearMonthSpinner.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                PriorYearMonthSpinner.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                PriorYearMonthSpinner.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                PriorYearMonthSpinner.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                PriorYearMonthSpinner.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                PriorYearMonthSpinner.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                PriorYearMonthSpinner.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                PriorYearMonthSpinner.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                PriorYearMonthSpinner.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                PriorYearMonthSpinner.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                PriorYearMonthSpinner.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                PriorYearMonthSpinner.setSelection(12);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));


                            // With the flag true every prior control and both check boxes are
                            // locked.
                            PriorYearSpinnerValue.setEnabled(false);
                            prioryearlinearlayout.setEnabled(false);
                            PriorYearSpinnerLayout.setEnabled(false);
                            PriorYearMonthSpinner.setEnabled(false);
                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);

                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        }
                    } else {
                        // The unlocked path repeats the section and month choice above but enables
                        // the controls so the saved month can be edited.
                        if (GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            if (GetFUM.equalsIgnoreCase("07"))
                                Month.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                Month.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                Month.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                Month.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                Month.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                Month.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                Month.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                Month.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                Month.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                Month.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                Month.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                Month.setSelection(12);

                            else if (GetFUM.equalsIgnoreCase("1"))
                                Month.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("2"))
                                Month.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("3"))
                                Month.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("4"))
                                Month.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("5"))
                                Month.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("6"))
                                Month.setSelection(12);
                            else if (GetFUM.equalsIgnoreCase("7"))
                                Month.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("8"))
                                Month.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("9"))
                                Month.setSelection(3);

                            GetDUEDate = GetDUEDate.replaceAll("\\\\", "");
                            DueDateLayout.setVisibility(View.VISIBLE);
                            DueDate.setText(GetDUEDate);
                            // Enabling the current row only affects these widgets. Switching
                            // sections is still guarded by the edit-mode checks in the row click
                            // handlers.
                            currentyearlinearlayout.setEnabled(true);
                            CurrentYearSpinnerLayout.setEnabled(true);
                            Month.setEnabled(true);

                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);

                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));

                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        } else if (GetTyear.equalsIgnoreCase(parsetargetyear2)) {
                            // Unlocked advance case. The address-changed box is set after the
                            // enable calls, with the same parse rule.
                            PriorYearTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(true);
                            AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);

                            if (GetFUM.equalsIgnoreCase("07"))
                                AdvanceMonthSpinner.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                AdvanceMonthSpinner.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                AdvanceMonthSpinner.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                AdvanceMonthSpinner.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                AdvanceMonthSpinner.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                AdvanceMonthSpinner.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                AdvanceMonthSpinner.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                AdvanceMonthSpinner.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                AdvanceMonthSpinner.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                AdvanceMonthSpinner.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                AdvanceMonthSpinner.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                AdvanceMonthSpinner.setSelection(12);

                            AdvanceDueDateString = GetDUEDate;
                            AdvanceDueDateString = AdvanceDueDateString.replaceAll("\\\\", "");
                            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
                            AdvanceDueDate.setText(AdvanceDueDateString);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));

                            advancelinearlayoutt.setEnabled(true);
                            AdvanceYearSpinnerLayout.setEnabled(true);
                            AdvanceMonthSpinner.setEnabled(true);

                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);

                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));

                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {
                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            // Unlocked prior case. The tax-year spinner stays disabled even here,
                            // so only the month within the saved period can change.
                            int taxYear = Integer.parseInt(GetTyear);
                            int TaxYear = Integer.parseInt(loginPojo.getTY());
                            int CalTY = TaxYear - taxYear;
                            if (CalTY == 2) {
                                PriorYearSpinnerValue.setSelection(2);
                            } else if (CalTY == 1) {
                                PriorYearSpinnerValue.setSelection(1);
                            }
                            if (PriorYearSpinnerValue.getSelectedItemPosition() == 1) {
                                priorArrayMonthValue(GetTyear);
                            } else if (PriorYearSpinnerValue.getSelectedItemPosition() == 2) {
                                priorArrayMonthValue(GetTyear);
                            }
                            if (GetFUM.equalsIgnoreCase("07"))
                                PriorYearMonthSpinner.setSelection(1);
                            else if (GetFUM.equalsIgnoreCase("08"))
                                PriorYearMonthSpinner.setSelection(2);
                            else if (GetFUM.equalsIgnoreCase("09"))
                                PriorYearMonthSpinner.setSelection(3);
                            else if (GetFUM.equalsIgnoreCase("10"))
                                PriorYearMonthSpinner.setSelection(4);
                            else if (GetFUM.equalsIgnoreCase("11"))
                                PriorYearMonthSpinner.setSelection(5);
                            else if (GetFUM.equalsIgnoreCase("12"))
                                PriorYearMonthSpinner.setSelection(6);
                            else if (GetFUM.equalsIgnoreCase("01"))
                                PriorYearMonthSpinner.setSelection(7);
                            else if (GetFUM.equalsIgnoreCase("02"))
                                PriorYearMonthSpinner.setSelection(8);
                            else if (GetFUM.equalsIgnoreCase("03"))
                                PriorYearMonthSpinner.setSelection(9);
                            else if (GetFUM.equalsIgnoreCase("04"))
                                PriorYearMonthSpinner.setSelection(10);
                            else if (GetFUM.equalsIgnoreCase("05"))
                                PriorYearMonthSpinner.setSelection(11);
                            else if (GetFUM.equalsIgnoreCase("06"))
                                PriorYearMonthSpinner.setSelection(12);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));

                            PriorYearSpinnerValue.setEnabled(false);
                            prioryearlinearlayout.setEnabled(true);
                            PriorYearSpinnerLayout.setEnabled(true);
                            PriorYearMonthSpinner.setEnabled(true);
                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);

                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        }
                    }
                }

            } catch (Exception e) {
                new SendException(mContext,e);
            }
        }
    };

    /**
     * Requests the due date for the static FUM in the login tax year, with the device type.
     * Progress is shown here and hidden in both result callbacks.
     */
    private void DueDatePost() {
        Showprogress();// For DueDatePost
        Form2290 duedate = new Form2290();
        duedate.setUId(loginPojo.getUid());
        duedate.setAT(loginPojo.getAT());
        duedate.setDId(loginPojo.getDid());
        duedate.setTY(loginPojo.getTY());
        // FUM must already hold a two-digit code when this is called. The Month listener sets it
        // right before calling.
        duedate.setFUM(FUM);
        duedate.setDN(Util.getDeviceTypeEnum(mContext));
        GetDueDateForForm2290 dueDateForm2290 = new GetDueDateForForm2290();
        dueDateForm2290.getDueDateForForm2290(mContext, duedate);
        dueDateForm2290.setOnResultListener(new GetDueDateForForm2290.OnGetDueDateForForm2290() {
            @Override
            public void onResultSuccess(FUMModel dueDateModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    String RID = dueDateModel.getOS();
                    String SOS = Util.validateString(RID);
                    // Only a "Success" status updates the stored date. A failure leaves DueDate
                    // unchanged, so Next keeps its earlier state.
                    if (SOS.equalsIgnoreCase("Success")) {

                        DueDateString = dueDateModel.getDUED();
                        DueDateString = DueDateString.replaceAll("\\\\", "");
                        // The display step is posted through handlerObj, so DueDateString is
                        // assigned first.
                        handlerObj.post(DueDAteRun);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * A second handler, built the same way as handlerObj, used only for the advance due date.
     */
    public Handler handlerObj1 = new Handler();
    /**
     * Makes the current-year due-date row visible with the last received date. Next's empty-text
     * check depends on this text.
     */
    public Runnable DueDAteRun = new Runnable() {

        @Override
        public void run() {
            DueDateLayout.setVisibility(View.VISIBLE);
            DueDate.setText(DueDateString);

        }
    };

    /**
     * Advance-year counterpart of DueDatePost. It sends the static FUM and the advance year but no
     * device type.
     */
    public void getDueDateForForm2290() {

        Showprogress();// For DueDatePost
        Form2290 Duedate = new Form2290();
        Duedate.setFUM(FUM);
        // The advance month list always covers TY + 1, so that year is sent here whatever
        // getadvanceyear currently holds.
        Duedate.setTY(String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
        Duedate.setUId(loginPojo.getUid());
        Duedate.setAT(loginPojo.getAT());
        Duedate.setDId(loginPojo.getDid());
        GetDueDateForForm2290 getDueDateForm2290 = new GetDueDateForForm2290();
        getDueDateForm2290.getDueDateForForm2290(mContext, Duedate);
        getDueDateForm2290.setOnResultListener(new GetDueDateForForm2290.OnGetDueDateForForm2290() {
            @Override
            public void onResultSuccess(FUMModel dueDateModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    String ROS = dueDateModel.getOS();
                    String SOS = Util.validateString(ROS);
                    // Only a "Success" status updates AdvanceDueDate, and Next's advance branch
                    // requires that text to be non-empty.
                    if (SOS.equalsIgnoreCase("Success")) {
                        AdvanceDueDateString = dueDateModel.getDUED();
                        AdvanceDueDateString = AdvanceDueDateString.replaceAll("\\\\", "");
                        handlerObj1.post(AdvanceDueDAteRun);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Shows the advance due-date row with the last received date.
     */
    public Runnable AdvanceDueDAteRun = new Runnable() {
        @Override
        public void run() {
            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
            AdvanceDueDate.setText(AdvanceDueDateString);

        }
    };

    /**
     * Reads the static FUM and FUY, so they must already hold the chosen month. Progress is shown
     * here and hidden in both result callbacks.
     */
    private void createForm2290() {
        // Builds the create/update request from the login credentials, the check boxes, FUM, FUY
        // and the visible section, and stores the chosen year and month in preferences before
        // sending.
        Showprogress();// For Form2290Create
        Form2290 create2290 = new Form2290();
        create2290.setUId(loginPojo.getUid());
        create2290.setAT(loginPojo.getAT());
        create2290.setDId(loginPojo.getDid());
        // The form id is always sent as "1".
        create2290.setFID("1");
        create2290.setFUM(FUM);
        create2290.setDN(Util.getDeviceTypeEnum(mContext));
        create2290.setVer(Util.getDeviceVersionName(mContext));
        create2290.setBId(SharedPrefernceValues.mGetBidValue(mContext));

        // The check boxes are sent as the strings "true" or "false".
        if (isFinal.isChecked())
            create2290.setISFR("true");
        else
            create2290.setISFR("false");
        if (AddressChangedCheckBox.isChecked())
            create2290.setISADDC("true");
        else
            create2290.setISADDC("false");

        create2290.setFUY(FUY);

        // Return id "0" is sent for a new return. An existing id is sent for an update.
        if (checkRID != null)
            create2290.setRID(checkRID);
        else
            create2290.setRID("0");

        if (checkRID != null) {
            // In edit mode a saved year equal to the login TY sends TY, whichever block is
            // visible. The other cases depend on which block is shown.
            if (Util.isValidString(GetTyear) && GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                create2290.setTY(loginPojo.getTY());
                String SCY = loginPojo.getTY();
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), SCY);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);

            } else if (PriorYearSpinnerLayout.isShown()) {
                // Characters 5 to 8 of "July 2023 - June 2024" are "2023", the beginning year of
                // the chosen prior period.
                String TY = PriorYearSpinnerValue.getSelectedItem().toString();
                String beginningyear = TY.substring(5, 9);

                create2290.setTY(beginningyear);

                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), beginningyear);

            } else if (AdvanceYearSpinnerLayout.isShown()) {
                // The advance year is TY + 1 and is also kept in getadvanceyear.
                String TY = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                getadvanceyear = TY;
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getadvanceyear);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                create2290.setTY(TY);
            }
        } else {
            // New return: the prior and advance blocks are checked first. Otherwise the current
            // tax year is used.
            if (PriorYearSpinnerLayout.isShown()) {
                String TY = PriorYearSpinnerValue.getSelectedItem().toString();
                String beginningyear = TY.substring(5, 9);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                create2290.setTY(beginningyear);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), beginningyear);

            } else if (AdvanceYearSpinnerLayout.isShown()) {
                String TY = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                getadvanceyear = TY;
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getadvanceyear);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                create2290.setTY(TY);
            } else {
                // Default for a new return, typically reached when the current-year block is the
                // visible one.
                create2290.setTY(loginPojo.getTY());
                String SCY= loginPojo.getTY();
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), SCY);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);

            }
        }

        // The device details are attached last, after the tax year has been chosen.
        create2290.setAL(Util.getDeviceDetails());

        CreateForm2290 createForm2290 = new CreateForm2290();
        createForm2290.createForm2290(mContext, create2290);
        // Progress is hidden as soon as any result arrives. A null model or a non-success status
        // leaves the user on this screen.
        createForm2290.setOnResultListener(new CreateForm2290.OnCreateForm2290() {
            @Override
            public void onResultSuccess(FUMModel createForm2290Model) {
                returnBaseActivityInterface.hideProgress();
                if (createForm2290Model != null) {

                    try {
                        String F_OS = createForm2290Model.getOS();
                        // isValidString guards OS before validateString is applied and the result
                        // compared with "Success".
                        if (Util.isValidString(F_OS) && Util.validateString(F_OS).equalsIgnoreCase("Success")) {
                            Rid = createForm2290Model.getRID();
                            // When copying, the new id is saved right away and
                            // CopyAcceptedReturnFragment receives the accepted-return list.
                            // Otherwise the id is saved inside BusinessListRunnable.
                            if (IsCopyReturn) {
                                SharedPrefernceValues.mSaveRidValue(mContext, Rid);
                                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                                returnBaseActivityInterface.formName("Form 2290 - " + checkRID);
                                CopyAcceptedReturnFragment copyAcceptedReturnFragment = new CopyAcceptedReturnFragment(mContext, previouslyAcceptedTaxYearList, returnBaseActivityInterface);
                                // getFragmentManager is the manager that holds this fragment, so
                                // the replacement takes its place in R.id.FUMDetails.
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, copyAcceptedReturnFragment);
                                ft.addToBackStack(null);
                                // commitAllowingStateLoss goes ahead even if the host has already
                                // saved its state, when a plain commit would throw.
                                ft.commitAllowingStateLoss();
                            } else
                                handlerObj.post(BusinessListRunnable);
                        }
                    } catch (Exception e) {
                        new SendException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onResultFail(int status, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    /**
     * Runs on the handler after a non-copy create. It saves the new id, updates the form title and
     * opens TaxableVehicleBaseFragment in place of this fragment.
     */
    public Runnable BusinessListRunnable = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.hideProgress();

            // The id is read back from preferences so that checkRID matches what was stored, which
            // switches this instance to edit mode.
            SharedPrefernceValues.mSaveRidValue(mContext, Rid);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            returnBaseActivityInterface.formName("Form 2290 - " + checkRID);//Form Name

            // The false argument is passed as given to TaxableVehicleBaseFragment, along with the
            // new return id.
            TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, Rid, false, returnBaseActivityInterface);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.FUMDetails, fragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    };

    /**
     * Closes the database handle kept in db. The isOpen check skips a handle that is already
     * closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Dismisses a showing ChristmasShutdownDialog when the fragment pauses, so it is not left on
     * screen while the fragment is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (christmasShutdownDialog != null && christmasShutdownDialog.isShowing())
            christmasShutdownDialog.dismiss();
    }
}
