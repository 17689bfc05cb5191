/*
 * Runs the mobile screen where a return is prepared one step at a time. A side drawer lists the
 * steps (first used month, taxable, suspended, prior-year and credit vehicles, IRS payment,
 * consent, designee, summary, audit, transmit), and the chosen step's fragment is swapped into the
 * R.id.FUMDetails container. onCreate reads the step to open from the intent, loads login and
 * business data from the local database, wires views and listeners, may show a pre-filing choice
 * dialog, and then loads the first fragment. Fragments call back through
 * ReturnBaseActivityInterface to set the title, vehicle counts, tick marks, progress dialog and
 * the amounts shown in the drawer. Drawer navigation depends on the stored return status, the
 * shared transmit flag and the sub-user permission, and the IRS step also needs a positive balance
 * reported by a fragment.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ActivityResultBus;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ActivityResultEvent;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.DeviceMemoryStatus;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the host for every return step fragment and as their callback, which is why each
 * fragment is built with this activity as an argument. It also listens for clicks itself, though
 * its own onClick has an empty body.
 */
public class ReturnBaseActivityMobile extends AppCompatActivity  implements View.OnClickListener, ReturnBaseActivityInterface {
    Bundle extras;
    TextView PSVCNumber;
    String checkRID;
    RelativeLayout Audit;
    RelativeLayout Closure;
    /**
     * Return status code read from shared preferences. Each drawer handler refreshes it before
     * calling its CallXMethod, because those methods decide whether navigation is allowed from
     * this value.
     */
    String RStatus;
    LinearLayout ListLayout;

    /**
     * Writable handle opened once in DefaultDeclartion and closed in onDestroy; no other method
     * here reads or writes through it.
     */
    protected SQLiteDatabase db;
    private ExpressTruckTaxDBHelper dBhelper;
    /**
     * Refers to this activity. It is the Context passed to the preferences helpers, the database
     * helper, the fragments and SendException.
     */
    Context mContext = this;
    TextView SVCNumber;
    TextView BusinessName;
    TextView fumMonthText;
    TextView TVCNumber;
    TextView SoldDestroyedCreditVehicleNumber;
    /**
     * Login record read from the database in getUserDetails. setValues,
     * getDashBoardBusinessDetails and getCPAProfile read its email, contact name, user id, device
     * id and access token, so it must be loaded before any of them runs.
     */
    LoginModel loginModel;
    AnyTextView business_icon;
    BusinessDetailModel businessDetailModel;
    BusinessDetail businessDetail;
    TextView EinNumber;
    LinearLayout FumDetails;
    ImageView ReturnBusinessEdit;
    RelativeLayout FUM;
    RelativeLayout TaxableVehicle;
    RelativeLayout SuspendedVehicle;
    RelativeLayout PrioryearVehicle;
    RelativeLayout SoldDestroyedCreditVehicle;
    RelativeLayout IRSPayment;
    RelativeLayout ThirdPartyLayout;
    RelativeLayout SummaryLayout;
    RelativeLayout Transmit;
    TextView TitleText;
    ProgressDialog progressDialog;
    DrawerLayout drawer;
    ImageView allSide;
    LinearLayout DashboardList;
    LinearLayout slidinglayoutReturn;
    LinearLayout lblManageBusiness;

    ImageView HomeButton;
    ImageView refreshButtonreturn;

    // Imageview
    ImageView prioryearTick, soldeDestroyedTick, TaxableTick, IrsTick, SummaryTick, FumTick;
    ImageView ConsentTick, ThirdTick, AuditTick, TransmitTick, suspendedTick;


    TextView ConsentText, ThirdPartyText, EmailAddress_return, ContactName_retrun, creditsAmtLbl;
    AndroidDeviceInfo androidDeviceInfo;
    /**
     * Taken from the "Rejected" intent extra and passed unchanged to every AuditFragment this
     * screen creates.
     */
    boolean isRejectedReturn = false;
    /**
     * Tax year read in setAdvanceDialog. It stays empty when no year is stored, and the dialog's
     * button labels then fall back to fixed text.
     */
    String getcurrentyear = "";
    TextView taxAmtLbl;
    RelativeLayout header_title, appBar;
    LinearLayout DashBoardMenu, LogOut, Support, myAccountdrawmob;
    TextView IrsPaymentText;
    /**
     * LoadFragment names the step to open first ("FUM", "TAXVEHICLE", "SUSPENDED" and so on,
     * compared without case). setFragment and the pre-filing dialog's buttons both read it.
     */
    String LoadFragment, BusinessDetails, cpaResponseString;
    /**
     * Pre-filing choice dialog. It is dismissed on either choice, when the screen pauses and when
     * it is destroyed.
     */
    Dialog dialogsucess;
    TextView formName;
    private TextView textViewAudit;
    private TextView textViewConsent;
    private CardView mainCard;
    private TextView textViewDesignee;
    private TextView textViewFM;
    private TextView textViewIrs;
    private TextView textViewPriory;
    private TextView textViewSold;
    private TextView textViewSummary;
    private TextView textViewSuspendable;
    private TextView textViewTaxable;
    private TextView textViewTransmit;
    List<String> userDetails = new ArrayList<>();
    /**
     * Tax minus credits, stored by updateLeftSideValue before it is clamped at zero, so it can be
     * negative. It stays 0 until a fragment reports values, and CallIrsMethod opens the IRS step
     * only while it is above zero.
     */
    double balanceDueAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // This screen builds its fragments anew below, and they take what they need through their
            // constructors, so the system is not handed the saved ones to rebuild without it.
            super.onCreate(null);
            // Fixes the screen to portrait, so the step layout is never shown in landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_returnstatement2290_mobile);

            Intent intent = getIntent();
            // Both extras are optional. With no bundle, LoadFragment stays null and
            // isRejectedReturn stays false.
            Bundle data = intent.getExtras();
            if (data != null) {
                this.LoadFragment = data.getString("LoadFragment");
                isRejectedReturn = data.getBoolean("Rejected");
            }
            // The order matters. DefaultDeclartion creates dBhelper, which getUserDetails reuses.
            // initialization binds the views that setValues, the dialog and setFragment write to,
            // and loginModel must be loaded before setValues reads it.
            DefaultDeclartion();
            SaveDeviceInfo();
            getUserDetails();
            initialization();
            setValues();
            setOnclickListeners();
            setAdvanceDialog();
            setFragment();
        } catch (Exception ex) {
            // Any failure during setup is passed to SendException instead of stopping the
            // activity, so later steps may be skipped and their views left empty.
            new SendException(mContext, ex);
        }
    }

    /**
     * Reuses the helper created in DefaultDeclartion when there is one. The placeholder LoginModel
     * is replaced at once by the database result.
     */
    private void getUserDetails() {
        if (dBhelper == null)
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = new LoginModel();
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Opens the step named by LoadFragment, using the same pattern each time: set the title,
     * update the drawer ticks, replace the FUMDetails container and add the change to the back
     * stack. The vehicle steps (taxable, suspended, prior year, credits) load only when a return
     * id is stored. The other steps load without that check, and a name that matches no branch
     * loads nothing.
     */
    private void setFragment() {
        try {
            if (this.LoadFragment.equalsIgnoreCase("FUM")) {
                TickVisibility("FUM");
                TitleText.setText("First Used Month");
                FirstUsedMonthFragment newFragment = new FirstUsedMonthFragment(mContext, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, newFragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state. The cost is that this transaction may not survive if the
                // activity is later restored.
                transaction.commitAllowingStateLoss();
            } else if (this.LoadFragment.equalsIgnoreCase("TAXVEHICLE")) {
                TitleText.setText("Taxable Vehicles");
                // Only the taxable and suspended branches change the row background. backgroundSet
                // resets just the FUM and taxable rows before highlighting the one given.
                backgroundSet(TaxableVehicle);
                TickVisibility("Taxable");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    // The taxable fragment receives the return id directly. The other vehicle
                    // fragments are built without it.
                    TaxableVehicleBaseFragment TVFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, TVFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (this.LoadFragment.equalsIgnoreCase("SUSPENDED")) {
                TitleText.setText("Suspended Vehicles");
                backgroundSet(SuspendedVehicle);
                TickVisibility("Suspended");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    SuspendedVehicleBaseFragment SuspendFragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SuspendFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (this.LoadFragment.equalsIgnoreCase("PRIORYEAR")) {
                TitleText.setText("Prior Year Suspended Vehicles");
                TickVisibility("PriorYear");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    PriorSuspendedVehicleBaseFragment SuspendFragment1 = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SuspendFragment1);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (this.LoadFragment.equalsIgnoreCase("SOLDDESTROYED")) {
                TitleText.setText("Credits Vehicles");
                TickVisibility("SoldDestroyed");

                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    SoldDestroyedCreditBaseFragment SoldDestroyedFragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SoldDestroyedFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (this.LoadFragment.equalsIgnoreCase("IRSPAYMENT")) {
                TitleText.setText("IRS Payment");
                TickVisibility("IRS");
                IRSPaymentFragment IRSpayment = new IRSPaymentFragment(mContext, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, IRSpayment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (this.LoadFragment.equalsIgnoreCase("AUDIT")) {
                TitleText.setText("Audit");
                TickVisibility("Audit");
                AuditFragment IRSpayment = new AuditFragment(mContext, isRejectedReturn, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, IRSpayment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (this.LoadFragment.equalsIgnoreCase("SUMMARY")) {
                TitleText.setText("Summary");
                TickVisibility("Summary");
                // Opened from the intent, the summary gets BUSINESS_DETAILS_FRAGMENT as its
                // navigation value. Opened from the drawer in CallSummaryMethod, it gets
                // ALERT_NOTIFICATION.
                SummaryFragment summaryFrag = new SummaryFragment(mContext, PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, summaryFrag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (this.LoadFragment.equalsIgnoreCase("THIRDPARTY")) {
                TitleText.setText("ThirdParty");
                TickVisibility("Third");
                ThirdPartyFragment third = new ThirdPartyFragment(mContext, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, third);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Decides whether to ask the user to choose between pre-filing the next tax year and filing
     * the current one. With no stored ISAF value (null or empty), it stores "4" as the
     * advance-filing value and shows nothing. The dialog appears only when ISAF is "true" and the
     * stored advance-filing value is "3". Either button then stores "0" or "1", so the dialog does
     * not come back on a later start.
     */
    private void setAdvanceDialog() {
        try {

            if (SharedPrefernceValues.mGetISAF(mContext) == null || SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase(null) || SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("")) {
                SharedPrefernceValues.mSaveAdvanceFiling(mContext, "4");
            } else {

                if (SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("true") && (SharedPrefernceValues.mGetadvancefiling(mContext) != null && !SharedPrefernceValues.mGetadvancefiling(mContext).equalsIgnoreCase(null) && SharedPrefernceValues.mGetadvancefiling(mContext).equalsIgnoreCase("3"))) {
                    dialogsucess = new Dialog(mContext);
                    dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogsucess.setCanceledOnTouchOutside(false);
                    // Full-screen size and a transparent background let the selectactivity layout
                    // supply its own backdrop. Tapping outside does not close it, so the user has
                    // to press one of the two buttons.
                    dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogsucess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialogsucess.show();
                    // The content is set after show(), and the lookups below must come after this
                    // call because the views only exist once the layout is inflated.
                    dialogsucess.setContentView(R.layout.selectactivity);
                    TextView tv = (TextView) dialogsucess.findViewById(R.id.newyeartex);
                    TextView tv1 = (TextView) dialogsucess.findViewById(R.id.newyeartexcurrent);
                    String nextyear = "";
                    if (SharedPrefernceValues.mGetTY(mContext) != null && !SharedPrefernceValues.mGetTY(mContext).equalsIgnoreCase("null")) {
                        getcurrentyear = SharedPrefernceValues.mGetTY(mContext);
                        // Worked example: a stored year of "2024" makes nextyear "2025". The first
                        // text then mentions July 1, 2025, and the second the 2024-2025 tax year.
                        int nextyean = Integer.parseInt(getcurrentyear) + 1;
                        nextyear = String.valueOf(nextyean);
                        tv.setText("Great News! You can pre-file your 2290 now and avoid the e-filing traffic that is soon to come. When you prepare your return today, ExpressTruckTax will automatically transmit your Form 2290 to the IRS the instant they begin accepting returns on July 1, " + nextyear + ". Don’t wait until the last minute – pre-file today! ");
                        tv1.setText("Selecting this option will allow you to add vehicles and payment information for the current " + getcurrentyear + "-" + nextyear + " tax year.");

                    } else {
                        // With no stored year, getcurrentyear is still empty, so the year left in
                        // these messages is blank.
                        tv.setText("Great News! You can pre-file your 2290 now and avoid the e-filing traffic that is soon to come. When you prepare your return today, ExpressTruckTax will automatically transmit your Form 2290 to the IRS the instant they begin accepting returns on July 1, " + getcurrentyear + ". Don’t wait until the last minute – pre-file today! ");
                        tv1.setText("Selecting this option will allow you to add vehicles and payment information for the current " + getcurrentyear + " tax year.");

                    }

                    final AnyTextView Chooseadvancefiling = (AnyTextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btn);
                    if (!getcurrentyear.equalsIgnoreCase("")) {
                        // The pre-file label covers the year after the stored one plus the last
                        // two digits of the year after that. Splitting on the empty pattern gives
                        // one piece per digit, and pieces 2 and 3 are taken. For "2024": 2026
                        // splits into 2,0,2,6, and the label reads "Pre-File 2025-26 Tax Year".
                        int nextnyear = Integer.parseInt(getcurrentyear) + 2;
                        String parase = String.valueOf(nextnyear);
                        String value[] = parase.split("");
                        Chooseadvancefiling.setText("Pre-File " + (Integer.parseInt(getcurrentyear) + 1) + "-" + value[2] + value[3] + " Tax Year");
                    } else {
                        Chooseadvancefiling.setText("Pre-Filing Tax Year");
                    }

                    Chooseadvancefiling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing pre-file stores "0"; choosing the current year (below)
                            // stores "1". The dialog is dismissed on either choice; FUM is
                            // reloaded only when the screen was opened on FUM.
                            SharedPrefernceValues.mSaveAdvanceFiling(mContext, "0");
                            dialogsucess.dismiss();
                            // Rebuilds the first used month step so that it reflects the value
                            // just stored. When the screen was opened on any other step, that step
                            // stays as it is.
                            if (LoadFragment.equalsIgnoreCase("FUM")) {

                                TickVisibility("FUM");
                                FirstUsedMonthFragment newFragment = new FirstUsedMonthFragment(mContext, ReturnBaseActivityMobile.this);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.FUMDetails, newFragment);
                                transaction.addToBackStack(null);
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    });
                    final AnyTextView Choosecurrentyear = (AnyTextView) dialogsucess.findViewById(R.id.Choosecurrentyear_btn);
                    if (getcurrentyear != null && !getcurrentyear.equalsIgnoreCase("null") && !getcurrentyear.equalsIgnoreCase("")) {
                        // Same digit split for the current-year label. For "2024", nextcurrent is
                        // "2025", and the label reads "2024-25 Tax Year".
                        String nextcurrent = String.valueOf(Integer.parseInt(getcurrentyear) + 1);
                        String currentvalue[] = nextcurrent.split("");
                        Choosecurrentyear.setText(getcurrentyear + "-" + currentvalue[2] + currentvalue[3] + " Tax Year");

                    } else {
                        Choosecurrentyear.setText("Current TAX YEAR");
                    }
                    Choosecurrentyear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefernceValues.mSaveAdvanceFiling(mContext, "1");
                            dialogsucess.dismiss();
                            if (LoadFragment.equalsIgnoreCase("FUM")) {

                                TickVisibility("FUM");
                                FirstUsedMonthFragment newFragment = new FirstUsedMonthFragment(mContext, ReturnBaseActivityMobile.this);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.FUMDetails, newFragment);
                                transaction.addToBackStack(null);
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    });

                }
            }


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires the drawer toggles, the drawer menu entries and the step rows. The step rows all
     * follow one rule: a sub-user (SubUser "true") with permission id "1" gets no response, and
     * everyone else reaches the matching CallXMethod, which applies the status checks.
     */
    private void setOnclickListeners() {
        try {
            // Opens the dashboard drawer after first closing the return-step drawer, so only one
            // drawer is open at a time.
            allSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(DashboardList)) {
                        drawer.closeDrawer(DashboardList);
                    } else {
                        drawer.closeDrawer(slidinglayoutReturn);
                        drawer.openDrawer(DashboardList);
                    }
                }
            });
            // Toggles the return-step drawer and closes the dashboard drawer before opening it.
            HomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(slidinglayoutReturn)) {
                        drawer.closeDrawer(slidinglayoutReturn);
                    } else {
                        drawer.closeDrawer(DashboardList);
                        drawer.openDrawer(slidinglayoutReturn);
                    }
                }
            });
            // Fetches the stored business from the service and opens the business editor when it
            // returns. The "edit" flag is saved whether or not a business id was found.
            ReturnBusinessEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SharedPrefernceValues.mGetBidValue(mContext) != null) {
                        String BtId = SharedPrefernceValues.mGetBidValue(mContext);
                        getDashBoardBusinessDetails(BtId);
                    }
                    SharedPrefernceValues.mSaveEditBusinessValue(mContext, "edit");

                }
            });

            DashBoardMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            LogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.LogOutMethodMobile(mContext);
                }
            });
            Support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.support(mContext);
                }
            });

            // Opens MainActivity on its business management page. A null serializable is stored
            // under "BUNDLE" next to the LOAD key.
            lblManageBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("BUNDLE", null);
                    b.putString("LOAD", "MANAGE_BUSINESS");
                    in.putExtras(b);
                    startActivity(in);
                }
            });

            // Loads the preparer profile first. The edit screen opens only after the service
            // answers, through BusinessCpaRunnable.
            myAccountdrawmob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCPAProfile();
                }
            });

        // A view keeps one click listener, so this replaces the allSide handler set above. From
        // here on, tapping allSide only opens or closes the dashboard drawer and leaves the
        // return-step drawer as it is.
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

        // Replaces the earlier DashBoardMenu listener with one that does the same thing, going to
        // the home page.
        DashBoardMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Util.HomePage(mContext);
            }
        });

            FUM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);

                    // A sub-user whose permission id is "1" gets no response from this row. Every
                    // other user, including non-sub-users, reaches CallFUMMethod.
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallFUMMethod();
                        }
                    } else {
                        CallFUMMethod();
                    }
                }
            });
            TaxableVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallTaxableMethod();
                        }
                    } else {
                        CallTaxableMethod();
                    }
                }
            });

            SuspendedVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallSuspendedMethod();
                        }
                    } else {
                        CallSuspendedMethod();
                    }
                }
            });
            PrioryearVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallPriorYearMethod();
                        }
                    } else {
                        CallPriorYearMethod();
                    }
                }
            });
            SoldDestroyedCreditVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallSoldDestroyMethod();
                        }
                    } else {
                        CallSoldDestroyMethod();
                    }
                }
            });
            IRSPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallIrsMethod();
                        }
                    } else {
                        CallIrsMethod();
                    }
                }
            });
            Closure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallConsentMethod();
                        }
                    } else {
                        CallConsentMethod();
                    }
                }
            });
            ThirdPartyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallThirdPartyMethod();
                        }
                    } else {
                        CallThirdPartyMethod();
                    }
                }
            });
            SummaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    // The return id is re-read here because CallSummaryMethod's first branch tests
                    // the checkRID field without reading it again.
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallSummaryMethod();
                        }
                    } else {
                        CallSummaryMethod();
                    }
                }
            });
            Audit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallAuditMethod();
                        }
                    } else {
                        CallAuditMethod();
                    }
                }
            });
            Transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Fills the drawer header. It shows the business name, the EIN with an "EIN: " prefix and the
     * upper-cased first letter of the name as an icon, then the login email and contact name and
     * the return number. For example, a stored return id "1234" shows "Return #: 2290-1234" until
     * a fragment calls formName.
     */
    private void setValues() {
        try {

            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            // The empty model is replaced at once by the database result. When that result is
            // null, the business fields are left as the layout defines them.
            BusinessDetailModel businessDetailModel = new BusinessDetailModel();
            businessDetailModel = dBhelper.getBusinessdetails();

            if (businessDetailModel != null) {
                BusinessName.setText(businessDetailModel.getBN());
                EinNumber.setText("EIN: " + businessDetailModel.getEIN());
                String ss = businessDetailModel.getBN();
                if (businessDetailModel.getBN() != null) {
                    ss = (ss.toUpperCase());
                    char ch1 = ss.charAt(0);
                    business_icon.setText(String.valueOf(ch1));
                }
            }

            EmailAddress_return.setText(loginModel.getEmailAddress());
            ContactName_retrun.setText(loginModel.getContactName());

            formName.setText("Return #: 2290-" + SharedPrefernceValues.mGetRidValue(mContext));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Binds every view this class uses, so it must run before anything that writes to them. It
     * also sets two visibility rules. The My Account entry is hidden unless the user is not a
     * sub-user and the stored UT equals "2". The business edit icon is hidden only for a sub-user
     * with permission id "1".
     */
    private void initialization() {
        try {

            //Text view
            textViewFM = (TextView) findViewById(R.id.textViewFM);
            textViewTaxable = (TextView) findViewById(R.id.textViewTaxable);
            textViewSuspendable = (TextView) findViewById(R.id.textViewSuspendable);
            textViewPriory = (TextView) findViewById(R.id.textViewPriory);
            textViewSold = (TextView) findViewById(R.id.textViewSold);
            textViewIrs = (TextView) findViewById(R.id.textViewIrs);
            textViewConsent = (TextView) findViewById(R.id.textViewConsent);
            textViewSummary = (TextView) findViewById(R.id.textViewSummary);
            textViewAudit = (TextView) findViewById(R.id.textViewAudit);
            textViewTransmit = (TextView) findViewById(R.id.textViewTransmit);
            textViewDesignee = (TextView) findViewById(R.id.textViewDesignee);

            business_icon = (AnyTextView) findViewById(R.id.business_icon);
            BusinessName = (TextView) findViewById(R.id.businessName);
            ReturnBusinessEdit = (ImageView) findViewById(R.id.ReturnBusinessEdit);
            FumDetails = (LinearLayout) findViewById(R.id.FUMDetails);
            EinNumber = (TextView) findViewById(R.id.EinNumber);
            FUM = (RelativeLayout) findViewById(R.id.FUM);
            TaxableVehicle = (RelativeLayout) findViewById(R.id.TaxableVehicle);
            SuspendedVehicle = (RelativeLayout) findViewById(R.id.SuspendedVehicle);
            PrioryearVehicle = (RelativeLayout) findViewById(R.id.PrioryearVehicle);
            SoldDestroyedCreditVehicle = (RelativeLayout) findViewById(R.id.SoldDestroyedCreditVehicle);
            IRSPayment = (RelativeLayout) findViewById(R.id.IRSPayment);
            Closure = (RelativeLayout) findViewById(R.id.Closure);
            ThirdPartyLayout = (RelativeLayout) findViewById(R.id.ThirdParty);
            SummaryLayout = (RelativeLayout) findViewById(R.id.summary);
            Audit = (RelativeLayout) findViewById(R.id.Audit);
            Transmit = (RelativeLayout) findViewById(R.id.Transmit);
            DashboardList = (LinearLayout) findViewById(R.id.DashboardListmob);
            // Making the drawer panels clickable keeps taps on them from reaching the content
            // underneath.
            DashboardList.setClickable(true);
            slidinglayoutReturn = (LinearLayout) findViewById(R.id.slidingdrawerReturnLayout);
            slidinglayoutReturn.setClickable(true);
            DashBoardMenu = (LinearLayout) findViewById(R.id.lblDashboardLayout);
            allSide = (ImageView) findViewById(R.id.allSide);
            LogOut = (LinearLayout) findViewById(R.id.btnLogOut);
            Support = (LinearLayout) findViewById(R.id.lblSupportLayout);
            lblManageBusiness = (LinearLayout) findViewById(R.id.lblManageAccountLayout);
            myAccountdrawmob = (LinearLayout) findViewById(R.id.lblMyAccountLayout);
            appBar = (RelativeLayout) findViewById(R.id.appBarLayout);
            mainCard = (CardView) findViewById(R.id.mainCard);
            //For VISIBLE GONE
            myAccountdrawmob.setVisibility(View.GONE);
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                myAccountdrawmob.setVisibility(View.GONE);
            } else {
                if (SharedPrefernceValues.mGetUT(mContext).equals("2")) {
                    myAccountdrawmob.setVisibility(View.VISIBLE);
                }
            }

            EmailAddress_return = (TextView) findViewById(R.id.lblEmailAddress);
            ContactName_retrun = (TextView) findViewById(R.id.lblContactName);
            formName = (TextView) findViewById(R.id.formName);
            HomeButton = (ImageView) findViewById(R.id.HomeButton);
            drawer = (DrawerLayout) findViewById(R.id.drawer);
            fumMonthText = (TextView) findViewById(R.id.fumMonthText);
            TVCNumber = (TextView) findViewById(R.id.TVCNumber);

            taxAmtLbl = (TextView) findViewById(R.id.taxAmtLbl);
            SVCNumber = (TextView) findViewById(R.id.SVCNumber);
            PSVCNumber = (TextView) findViewById(R.id.PSVCNumber);
            SoldDestroyedCreditVehicleNumber = (TextView) findViewById(R.id.SoldDestroyedCreditVehicleNumber);
            creditsAmtLbl = (TextView) findViewById(R.id.creditsAmtLbl);
            IrsPaymentText = (TextView) findViewById(R.id.IrsPaymentText);
            ConsentText = (TextView) findViewById(R.id.ConsentText);
            ThirdPartyText = (TextView) findViewById(R.id.ThirdPartyText);

            //Tick Initialization
            FumTick = (ImageView) findViewById(R.id.FumTick);
            TaxableTick = (ImageView) findViewById(R.id.TaxableTick);
            IrsTick = (ImageView) findViewById(R.id.IrsTick);
            ConsentTick = (ImageView) findViewById(R.id.ConsentTick);
            ThirdTick = (ImageView) findViewById(R.id.ThirdTick);
            SummaryTick = (ImageView) findViewById(R.id.SummaryTick);
            suspendedTick = (ImageView) findViewById(R.id.suspendedTick);
            prioryearTick = (ImageView) findViewById(R.id.prioryearTick);
            soldeDestroyedTick = (ImageView) findViewById(R.id.soldeDestroyedTick);
            AuditTick = (ImageView) findViewById(R.id.AuditTick);
            TransmitTick = (ImageView) findViewById(R.id.TransmitTick);
            TitleText = (TextView) findViewById(R.id.TitleText);
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                    ReturnBusinessEdit.setVisibility(View.GONE);
                } else {
                    ReturnBusinessEdit.setVisibility(View.VISIBLE);
                }

            } else {
                ReturnBusinessEdit.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Resets the shared transmit flag to false, so every step is open to navigation when this
     * screen starts. It also caches the return id and status, and opens a writable database that
     * onDestroy closes. At this point dBhelper is always null, because this is the first method in
     * onCreate to set it.
     */
    private void DefaultDeclartion() {
        AppConstantClass.isTransmit = false;
        checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
        androidDeviceInfo = new AndroidDeviceInfo(mContext);
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(this);
            db = openHelper.getWritableDatabase();
        }

    }

    /**
     * Maps a step name, compared without case, to its position in the drawer. For example
     * "consent" and "summary", as passed by the Call methods, still match "Consent" and "Summary".
     * A name not listed leaves the drawer unchanged.
     */
    protected void TickVisibility(String value) {

        if (value.equalsIgnoreCase("FUM")) {
            updateLeftMenu(1);
        } else if (value.equalsIgnoreCase("Taxable")) {
            updateLeftMenu(2);
        } else if (value.equalsIgnoreCase("Suspended")) {
            updateLeftMenu(3);
        } else if (value.equalsIgnoreCase("PriorYear")) {
            updateLeftMenu(4);
        } else if (value.equalsIgnoreCase("SoldDestroyed")) {
            updateLeftMenu(5);
        } else if (value.equalsIgnoreCase("IRS")) {
            updateLeftMenu(6);
        } else if (value.equalsIgnoreCase("Consent")) {
            updateLeftMenu(7);
        } else if (value.equalsIgnoreCase("Third")) {
            updateLeftMenu(8);
        } else if (value.equalsIgnoreCase("Summary")) {
            updateLeftMenu(9);
        } else if (value.equalsIgnoreCase("Audit")) {
            updateLeftMenu(10);
        }
    }


    /**
     * Does not call the superclass, so Back neither pops the fragment back stack nor closes the
     * screen. Its only effect is to dismiss the progress dialog.
     */
    @Override
    public void onBackPressed() {
        hideProgress();
    }

    /**
     * Gives FUM and the taxable row the grey drawer colour and then highlights the view passed in.
     * No other row is reset.
     */
    private void backgroundSet(View view) {
        FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        view.setBackgroundColor(Color.parseColor("#a3cffe"));
    }

    /**
     * Decides whether a drawer tap may open a step. Navigation goes ahead when the transmit flag
     * is off and the status is not "2", "3", "5" or "6". Otherwise it goes ahead only when the
     * status is "1", which is reached just when the transmit flag is on. In both cases a stored
     * return id is also needed, and the drawer closes before the fragment is replaced. The other
     * Call methods below repeat this rule for their own steps.
     */
    private void CallFUMMethod() {

        try {


            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                // Stores the freshly read return id in checkRID and tests it in the same
                // expression, so the field stays current for CallSummaryMethod.
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("FUM");
                    FirstUsedMonthFragment newFragment = new FirstUsedMonthFragment(mContext, this);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("FUM");
                        FirstUsedMonthFragment newFragment = new FirstUsedMonthFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, newFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same rule as CallFUMMethod. The taxable fragment is given the return id read from
     * preferences at the moment of the call.
     */
    private void CallTaxableMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Taxable");

                    TaxableVehicleBaseFragment TVFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, TVFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Taxable");

                        TaxableVehicleBaseFragment TVFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, TVFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same status and return id checks as CallFUMMethod, applied to the suspended vehicle step.
     */
    private void CallSuspendedMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Suspended");
                    SuspendedVehicleBaseFragment SVFragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SVFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Suspended");
                        SuspendedVehicleBaseFragment SVFragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, SVFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same checks, applied to the prior-year suspended vehicle step. Unlike some siblings, this
     * else branch does not re-read the status before the return id check.
     */
    private void CallPriorYearMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("PriorYear");

                    PriorSuspendedVehicleBaseFragment PSVFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, PSVFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("PriorYear");
                        PriorSuspendedVehicleBaseFragment PSVFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, PSVFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same checks, applied to the sold, destroyed and credit vehicle step. The fragment gets false
     * for both of its boolean arguments, as in setFragment.
     */
    private void CallSoldDestroyMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);

                    TickVisibility("SoldDestroyed");
                    SoldDestroyedCreditBaseFragment SDVFragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SDVFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("SoldDestroyed");
                        SoldDestroyedCreditBaseFragment SDVFragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, SDVFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Besides the status rule and a stored return id, the IRS step needs balanceDueAmt above zero.
     * For example, with a tax of 100 and credits of 150 reported by updateLeftSideValue, the
     * balance is -50 and the tap does nothing. Before any report it is still 0, which also blocks
     * the step.
     */
    private void CallIrsMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                SharedPrefernceValues.mGetTotTax(mContext);

                if (checkRID != null && balanceDueAmt > 0) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("IRS");
                    IRSPaymentFragment IRSFragment = new IRSPaymentFragment(mContext, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, IRSFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    String TotalTax = SharedPrefernceValues.mGetTotTax(mContext);

                    if (checkRID != null && balanceDueAmt > 0) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("IRS");
                        IRSPaymentFragment IRSFragment = new IRSPaymentFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, IRSFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same checks as CallFUMMethod, applied to the third-party designee step. The fragment gets
     * null as its third argument.
     */
    private void CallThirdPartyMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Third");
                    ThirdPartyFragment ThirdPartyFrg = new ThirdPartyFragment(mContext, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, ThirdPartyFrg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Third");
                        ThirdPartyFragment ThirdPartyFrg = new ThirdPartyFragment(mContext, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, ThirdPartyFrg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same checks, applied to the consent to disclosure step. The lowercase "consent" given to
     * TickVisibility matches because the comparison ignores case.
     */
    private void CallConsentMethod() {
        try {

            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("consent");
                    DiscolsureFragment DisFrg = new DiscolsureFragment(mContext, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, DisFrg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("consent");
                        DiscolsureFragment DisFrg = new DiscolsureFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, DisFrg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same checks, applied to the audit step. The fragment receives the Rejected flag taken from
     * the intent.
     */
    private void CallAuditMethod() {
        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Audit");
                    AuditFragment AudFrg = new AuditFragment(mContext, isRejectedReturn, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, AudFrg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Audit");
                        AuditFragment AudFrg = new AuditFragment(mContext, isRejectedReturn, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, AudFrg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }


    }

    /**
     * The first branch tests the cached checkRID without reading preferences again, so it relies
     * on the row listener or an earlier Call method having refreshed it. The else branch reads it
     * again.
     */
    private void CallSummaryMethod() {

        try {
            if (!RStatus.equalsIgnoreCase("2") && !AppConstantClass.isTransmit && !RStatus.equalsIgnoreCase("3") && !RStatus.equalsIgnoreCase("5") && !RStatus.equalsIgnoreCase("6")) {
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("summary");
                    SummaryFragment SumFrg = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, SumFrg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (RStatus.equalsIgnoreCase("1")) {
                    if ((checkRID = SharedPrefernceValues.mGetRidValue(mContext)) != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("summary");
                        SummaryFragment SumFrg = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, SumFrg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Posts every activity result to the shared ActivityResultBus as an ActivityResultEvent, so
     * code that listens on the bus, such as the hosted fragments, can receive it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultBus.getInstance().postQueue(
                new ActivityResultEvent(requestCode, resultCode, data));

    }

    /**
     * Records the device model, OS release, SDK level, manufacturer and device number through
     * AndroidDeviceInfo and saves them. Both branches store the same "ANDROID" name, so the device
     * type has no effect on that entry.
     */
    private void SaveDeviceInfo() {
        if (AndroidDeviceInfo.getDeviceType()) {
            androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        } else {
            androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        }
        androidDeviceInfo.addDeviceInfo("AndroidDeviceModel", Build.MODEL);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceOsVersion", Build.VERSION.RELEASE);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        androidDeviceInfo.addDeviceInfo("AndroidDeviceManufacturer", Build.MANUFACTURER);
        androidDeviceInfo.addDeviceInfo("ImeiNo", DeviceMemoryStatus.getDeviceImENumber(mContext));
        androidDeviceInfo.saveAndroidDeviceInfo();
    }

    /**
     * Asks the service for one business by id, using the logged-in user's id, device id and access
     * token, with IsReturnList set to "true". The progress dialog shown here is hidden by
     * whichever result callback runs.
     */
    private void getDashBoardBusinessDetails(String id) {
        showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(id);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * On success, keeps the returned model and opens the business editor through
     * Util.addNewBusinessActivity. On failure, it only hides the progress dialog and shows no
     * message.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModel) {
            hideProgress();
            try {
                ReturnBaseActivityMobile.this.businessDetailModel = new BusinessDetailModel();
                ReturnBaseActivityMobile.this.businessDetailModel = businessDetailModel;
                Util.addNewBusinessActivity(mContext, ReturnBaseActivityMobile.this.businessDetailModel);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int status, String message) {
            hideProgress();
        }
    };

    /**
     * Requests the preparer profile with the same three login fields. The result comes back
     * through onGetCPAProfileByUserId.
     */
    private void getCPAProfile() {
        showProgress();
        TaxPreparer taxPreparer = new TaxPreparer();
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());
        GetCPAProfileByUserId getCPAProfileByUserId = new GetCPAProfileByUserId();
        getCPAProfileByUserId.getCPAProfileByUserId(mContext, taxPreparer);
        getCPAProfileByUserId.setOnResultListener(onGetCPAProfileByUserId);
    }

    /**
     * On success, stores the profile in businessDetail and posts BusinessCpaRunnable, which reads
     * that field when it runs, so the assignment has to come first. On failure, it only hides the
     * progress dialog.
     */
    GetCPAProfileByUserId.OnGetCPAProfileByUserId onGetCPAProfileByUserId = new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {
        @Override
        public void onResultSuccess(BusinessDetail businessDetails) {
            hideProgress();
            try {
                businessDetail = new BusinessDetail();
                businessDetail = businessDetails;
                handler.post(BusinessCpaRunnable);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int status, String message) {
            hideProgress();
        }
    };

    /**
     * Created while the activity is being built, so it posts to the looper of the thread that
     * constructed the activity.
     */
    public Handler handler = new Handler();
    /**
     * Opens the profile editor with the stored profile under the "cpaProfileEdit" key, and plays
     * the left-slide animation pair.
     */
    public Runnable BusinessCpaRunnable = new Runnable() {
        @Override
        public void run() {
            Intent in = new Intent(ReturnBaseActivityMobile.this, EditCpaProfileActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cpaProfileEdit", businessDetail);
            in.putExtras(b);
            startActivity(in);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    };


    /**
     * Creates the dialog on first use and shows it only when it is not already showing, so
     * repeated calls from fragments reuse one dialog.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(mContext);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created. onBackPressed and onDestroy also call this.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null title leaves the current text as it is. The fragment container is made visible on
     * every call, even when the title is null.
     */
    @Override
    public void titleText(String title) {
        if (title != null) {
            if (TitleText != null) {
                TitleText.setText(title);
            }
        }
        FumDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Writes the count exactly as given. updateLeftSideValue writes the same labels wrapped in
     * parentheses. A type not listed changes nothing.
     */
    @Override
    public void updateVehicleCount(String count, EnumClass.NavigationEnum _suspendedVehicle) {

        if (_suspendedVehicle == EnumClass.NavigationEnum._SUSPENDED_VEHICLE) {
            SVCNumber.setText(count);
        } else if (_suspendedVehicle == EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE) {
            PSVCNumber.setText(count);
        } else if (_suspendedVehicle == EnumClass.NavigationEnum._TAX_VEHICLE) {
            TVCNumber.setText(count);
        } else if (_suspendedVehicle == EnumClass.NavigationEnum._CREDITS_VEHICLES) {
            SoldDestroyedCreditVehicleNumber.setText(count);
        }
    }

    @Override
    public void formName(String name) {
        if (name != null) {
            formName.setText(name);
        }
    }

    /**
     * Lets a fragment move the drawer progress to its own step, using the same positions as
     * TickVisibility. The four non-step pages only make every tick visible and leave their images
     * unchanged. The payment selection uses 11, which ticks every step through audit. The
     * after-transmit page uses 99, which also ticks transmit.
     */
    @Override
    public void leftSideAction(EnumClass.NavigationEnum navigationPage) {
        switch (navigationPage) {
            case _TAX_VEHICLE:
                updateLeftMenu(2);
                break;
            case _SUSPENDED_VEHICLE:
                updateLeftMenu(3);
                break;
            case _FUM:
                updateLeftMenu(1);
                break;
            case _PRIOR_YEAR_SUSPENDED_VEHICLE:
                updateLeftMenu(4);
                break;
            case _CREDITS_VEHICLES:
                updateLeftMenu(5);
                break;
            case _IRS_PAYMENT:
                updateLeftMenu(6);
                break;
            case _CONSENT_TO_DISCLOSURE:
                updateLeftMenu(7);
                break;
            case _THIRD_PARTY_DESIGNEE:
                updateLeftMenu(8);
                break;
            case _SUMMARY:
                updateLeftMenu(9);
                break;
            case _AUDIT:
                updateLeftMenu(10);
                break;
            case _ADD_BUSINESS:
            case _RETURN_CREDIT:
            case _ALERT_NOTIFICATION:
            case _PAID_ANNUAL:
                visibleAll();
                break;
            case _SKU_PAYMENT_SELECTION:
                updateLeftMenu(11);
                break;
            case _AFTER_TRANSMIT_PAGE:
                updateLeftMenu(99);
                break;
        }
    }

    /**
     * Marks every step before the given position as done: a green tick, blue title and dark value
     * text. The step at that position and those after it get the disabled tick and light text. For
     * example, 3 ticks FUM and taxable, and suspended onward stays disabled. Transmit is ticked
     * only for exactly 99, so 11 completes every step except transmit.
     */
    private void updateLeftMenu(int value) {
        FumTick.setImageResource(value > 1 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        TaxableTick.setImageResource(value > 2 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        suspendedTick.setImageResource(value > 3 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        prioryearTick.setImageResource(value > 4 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        soldeDestroyedTick.setImageResource(value > 5 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        IrsTick.setImageResource(value > 6 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        ConsentTick.setImageResource(value > 7 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        ThirdTick.setImageResource(value > 8 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        SummaryTick.setImageResource(value > 9 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        AuditTick.setImageResource(value > 10 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);
        TransmitTick.setImageResource(value == 99 ? R.drawable.ic_check_circle_green : R.drawable.disabled_tick);

        textViewFM.setTextColor(value > 1 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewTaxable.setTextColor(value > 2 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewSuspendable.setTextColor(value > 3 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewPriory.setTextColor(value > 4 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewSold.setTextColor(value > 5 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewIrs.setTextColor(value > 6 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewConsent.setTextColor(value > 7 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewDesignee.setTextColor(value > 8 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewSummary.setTextColor(value > 9 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewAudit.setTextColor(value > 10 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));
        textViewTransmit.setTextColor(value == 99 ? ContextCompat.getColor(mContext, R.color.blue_txt) : ContextCompat.getColor(mContext, R.color.title_lite));

        // The value texts follow the same thresholds as the ticks but use the dark and light title
        // colours. Transmit, summary and audit have no value text here.
        fumMonthText.setTextColor(value > 1 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        TVCNumber.setTextColor(value > 2 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        SVCNumber.setTextColor(value > 3 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        PSVCNumber.setTextColor(value > 4 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));


        SoldDestroyedCreditVehicleNumber.setTextColor(value > 5 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        IrsPaymentText.setTextColor(value > 6 ?   ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        ConsentText.setTextColor(value > 7 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
        ThirdPartyText.setTextColor(value > 8 ? ContextCompat.getColor(mContext, R.color.title_dark) : ContextCompat.getColor(mContext, R.color.title_lite));
    }

    /**
     * Only sets visibility. The tick images are left as the last updateLeftMenu call set them.
     */
    private void visibleAll() {

        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.VISIBLE);
        prioryearTick.setVisibility(View.VISIBLE);
        soldeDestroyedTick.setVisibility(View.VISIBLE);
        IrsTick.setVisibility(View.VISIBLE);
        ConsentTick.setVisibility(View.VISIBLE);
        ThirdTick.setVisibility(View.VISIBLE);
        SummaryTick.setVisibility(View.VISIBLE);
        AuditTick.setVisibility(View.VISIBLE);
        TransmitTick.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the drawer's value texts from a fragment's result, but only when its OS field, after
     * Util.validateString, equals "Success" without regard to case. Any other value leaves all
     * texts unchanged.
     */
    @Override
    public void updateLeftSideValue(SendEmailModel model) {
        try {
            if (Util.validateString(model.getOS()).equalsIgnoreCase("Success")) {
                String month = null;
                // Both two-digit ("07") and one-digit ("7") month codes are accepted. "10", "11"
                // and "12" match only their two-digit form. A code matching none leaves month
                // null, and the concatenation below then prints it as the text "null".
                if (model.getFUM().equalsIgnoreCase("07")) {
                    month = "Jul";
                } else if (model.getFUM().equalsIgnoreCase("08")) {
                    month = "Aug";
                } else if (model.getFUM().equalsIgnoreCase("09")) {
                    month = "Sep";
                } else if (model.getFUM().equalsIgnoreCase("10")) {
                    month = "Oct";
                } else if (model.getFUM().equalsIgnoreCase("11")) {
                    month = "Nov";
                } else if (model.getFUM().equalsIgnoreCase("12")) {
                    month = "Dec";
                } else if (model.getFUM().equalsIgnoreCase("01")) {
                    month = "Jan";
                } else if (model.getFUM().equalsIgnoreCase("02")) {
                    month = "Feb";
                } else if (model.getFUM().equalsIgnoreCase("03")) {
                    month = "Mar";
                } else if (model.getFUM().equalsIgnoreCase("04")) {
                    month = "Apr";
                } else if (model.getFUM().equalsIgnoreCase("05")) {
                    month = "May";
                } else if (model.getFUM().equalsIgnoreCase("06")) {
                    month = "Jun";
                } else if (model.getFUM().equalsIgnoreCase("1")) {
                    month = "Jan";
                } else if (model.getFUM().equalsIgnoreCase("2")) {
                    month = "Feb";
                } else if (model.getFUM().equalsIgnoreCase("3")) {
                    month = "Mar";
                } else if (model.getFUM().equalsIgnoreCase("4")) {
                    month = "Apr";
                } else if (model.getFUM().equalsIgnoreCase("5")) {
                    month = "May";
                } else if (model.getFUM().equalsIgnoreCase("6")) {
                    month = "Jun";
                } else if (model.getFUM().equalsIgnoreCase("7")) {
                    month = "Jul";
                } else if (model.getFUM().equalsIgnoreCase("8")) {
                    month = "Aug";
                } else if (model.getFUM().equalsIgnoreCase("9")) {
                    month = "Sep";
                }
                // Worked example: FUM "07" and FUY "2024" show "Jul-2024".
                String Value = month + "-" + model.getFUY();
                fumMonthText.setText(Value);

                TVCNumber.setText("(" + model.getTVC() + ")");
                taxAmtLbl.setText(Util.getAmount(model.getTOTax()));

                SVCNumber.setText("(" + model.getSVC() + ")");
                PSVCNumber.setText("(" + model.getPSVC() + ")");
                SoldDestroyedCreditVehicleNumber.setText("(" + model.getCVC() + ")");
                creditsAmtLbl.setText(Util.getAmount(String.valueOf(model.getTotalCredits())));

                // for balance due
                double TotalTax = 0, TotalCredits = 0, balanceDue = 0;

                if (Util.isValidString(model.getTOTax())) {
                    TotalTax = Double.parseDouble(model.getTOTax());
                }
                if (model.getTotalCredits() > 0) {
                    TotalCredits = Double.parseDouble(String.valueOf(model.getTotalCredits()));
                }
                balanceDue = TotalTax - TotalCredits;
                balanceDueAmt = balanceDue;
                balanceDue = balanceDue <= 0 ? 0 : balanceDue;
                String fbalancedue = "";
                // The clamped balance is shown only when both the credit and taxable counts are
                // valid strings and both credits and tax are above zero. In every other case the
                // full tax is shown. With a tax of 550 and no credits, the text reads the
                // locale-formatted 550.
                if (Util.isValidString(model.getCVC()) && Util.isValidString(model.getTVC())) {
                    if (TotalCredits > 0 && TotalTax > 0) {
                        fbalancedue = "$" + PdfSaving.convertDouble2LocaleValue(balanceDue, mContext);
                    } else {
                        fbalancedue = "$" + PdfSaving.convertDouble2LocaleValue(TotalTax, mContext);
                    }
                } else {
                    fbalancedue = "$" + PdfSaving.convertDouble2LocaleValue(TotalTax, mContext);
                }


                // The payment option code picks the label after the amount: "1" EFS, "2" EFTPS,
                // "3" Check/MO, "5" card (on a new line), and "0" replaces the text with "None".
                // Any other code leaves the previous text.
                if (model.getIRSPO().equals("1")) {
                    IrsPaymentText.setText(fbalancedue + " (EFS)");
                } else if (model.getIRSPO().equals("2")) {
                    IrsPaymentText.setText(fbalancedue + " (EFTPS)");
                } else if (model.getIRSPO().equals("3")) {
                    IrsPaymentText.setText(fbalancedue + " (Check/MO)");
                }else if (model.getIRSPO().equals("5")) {
                    IrsPaymentText.setText(fbalancedue + "\n(Credit or Debit Card)");
                }
                else if(model.getIRSPO().equals("0")){
                    IrsPaymentText.setText("None");
                }

                // A valid value other than yes, no or none leaves the previous text. A missing or
                // invalid value shows "-".
                if (Util.isValidString(model.getTPAvailable())) {
                    if (model.getTPAvailable().equalsIgnoreCase("yes")) {
                        ThirdPartyText.setText("Yes");
                    } else if (model.getTPAvailable().equalsIgnoreCase("no")) {
                        ThirdPartyText.setText("No");
                    } else if (model.getTPAvailable().equalsIgnoreCase("none")) {
                        ThirdPartyText.setText("-");
                    }
                } else {
                    ThirdPartyText.setText("-");
                }
                // Same pattern for the consent flag: "true" shows Yes, "false" shows No, and a
                // missing value shows "-".
                if (Util.isValidString(model.getIsCD())) {
                    if (model.getIsCD().equalsIgnoreCase("true")) {
                        ConsentText.setText("Yes");
                    } else if (model.getIsCD().equalsIgnoreCase("false")) {
                        ConsentText.setText("No");
                    } else if (model.getIsCD().equalsIgnoreCase("none")) {
                        ConsentText.setText("-");
                    }
                } else {
                    ConsentText.setText("-");
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * With the app bar shown, the main card gets a corner radius of 50. Hidden, the card is
     * square, with radius 0.
     */
    @Override
    public void appBar(Boolean appBar) {
        float cardViewRadius = appBar ? 50 : 0;
        mainCard.setRadius(cardViewRadius);
        this.appBar.setVisibility(appBar ? View.VISIBLE : View.GONE);
    }

    /**
     * Releases what this screen opened: the progress dialog, the pre-filing dialog and the
     * database opened in DefaultDeclartion, all before the superclass call.
     */
    @Override
    protected void onDestroy() {
        hideProgress();
        if (dialogsucess != null && dialogsucess.isShowing()) {
            dialogsucess.dismiss();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Closing the pre-filing dialog without a choice leaves the stored value at "3".
     * setAdvanceDialog runs only in onCreate, so the dialog returns on the next start of this
     * screen, not on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialogsucess != null && dialogsucess.isShowing()) {
            dialogsucess.dismiss();
        }
    }

    /**
     * Time of the last touch in milliseconds. It stays 0 until the first touch.
     */
    private long lastActivity;

    /**
     * Every touch on the screen updates the idle timestamp before the event is passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        lastActivity = new Date().getTime();
        return super.dispatchTouchEvent(event);
    }


    /**
     * Sends the user to the login screen when more than 5 × 60 × 1000 = 300000 ms (five minutes)
     * have passed since the last touch. A zero timestamp, before any touch, never triggers it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long currentActivity = new Date().getTime();
        if (lastActivity > 0 && (currentActivity - lastActivity) > (5 * 60 * 1000)) {
            // activity timed out
            Intent in = new Intent(ReturnBaseActivityMobile.this, LoginActivity.class);
			// CLEAR_TOP closes any activities above an existing login screen in the task rather
			// than stacking a second copy on top of them.
			in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }
}
