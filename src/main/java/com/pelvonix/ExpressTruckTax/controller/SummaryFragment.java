/*
 * Renders a one-page summary of a tax return and lets the user jump to the screen that edits each
 * part of it. On creation it reads the return, business and status ids from shared preferences,
 * loads the stored login and requests left-menu data. That callback passes the data to the host
 * activity and then requests the summary, and a successful summary reply fills every row through
 * updateSummarDetails. The pageNavigation value chooses between a read-only dashboard mode, where
 * rows are plain and taps do nothing, and an editable mode with underlined links, add buttons and
 * Back/Next bars. Voucher download and email requests reuse the same login fields and report their
 * results by toast.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * View references and parsed reply strings are all fields, so updateSummarDetails, the click
 * handlers and the network callbacks share one set of state. Values such as TVC and IRSOP stay
 * null until the summary reply has been processed, and handlers that read them must allow for
 * that.
 */
public class SummaryFragment extends Fragment {
    /**
     * This constructor leaves mContext, pageNavigation, returnBaseActivityInterface and
     * skuConfigModel null. onCreateView and the requests it starts depend on them, so the
     * four-argument constructor is the one that yields a populated screen.
     */
    public SummaryFragment() {

    }

    LinearLayout paymentVoucherLayout;
    Button IrsPaymentVoucherDownload, IrsPaymentVoucherEmail;
    private LinearLayout irsPaymentLayout;
    private LinearLayout irsPaymentAdd;
    /**
     * Row containers for the taxable, credit, suspended and prior-year categories. Each one is
     * shown when its count is positive and also serves as a tap target that opens the matching
     * editor.
     */
    private RelativeLayout taxableLayout, creditLayout, suspendedLayout, priorLayout;
    /**
     * Created by showIRSOfficialPaymentPageDialog and kept in a field so that onPause can dismiss
     * it.
     */
    Dialog irsPaymentDialog;
    /**
     * Hyphen placeholders. They are shown only in dashboard mode, when the prior-year or suspended
     * count is zero or negative.
     */
    private TextView prior_hyphen;
    private TextView sus_hyphen;

    /**
     * mContext must be the hosting FragmentActivity, because handlers cast it to Activity and
     * FragmentActivity. A pageNavigation equal to BUSINESS_DETAILS_FRAGMENT selects read-only
     * dashboard mode. Any other value, null included, selects editable mode, because every check
     * compares by identity against that one constant.
     */
    public SummaryFragment(Context mContext, PageConfiq.PageNavigation pageNavigation,
                           ReturnBaseActivityInterface returnBaseActivityInterface,
                           SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }

    View viewToLoad;
    Context mContext;
    LinearLayout backAndFrontLayout;
    private LinearLayout summaryHelpText;

    LinearLayout bottomDashBoard;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    PageConfiq.PageNavigation pageNavigation;
    /**
     * Left-menu reply from the first request, passed to the host activity by updateLeftMenu before
     * the summary is requested.
     */
    SendEmailModel getleftmenureturn;
    SkuConfigModel skuConfigModel;

    Button SummaryBack, SummaryNext;
    AnyTextView DashBoardButton;
    boolean flag = true;
    private TextView Summarysignatory, SummaryFUM, SummarytaxableVehichles, SummarytaxableVehichlesAmount, SummarythirdParty, SummarySuspendedVehicle, PriorYearSuspendedVehicle;
    /**
     * Filled in updateSummarDetails from the business detail or the third-party model. Until then
     * every one is null except ZIP.
     */
    String SummaryBusinessNameString, SummaryEinString, SummaryTotTaxString, SummarySuspendedString, SummaryCREDITString, SummaryPriorYearString, SummaryCREDITAmtString, ZIP = "";
    private TextView SummaryBusinessName, SummaryEin, SummaryTotTax, SummaryAddress, SummaryIRS;
    /**
     * RTN, BAN, RPD and TPDP feed the RoutingNumber, ActNumber, PaymentDate and Phone views when
     * the payment option is "1". ACT code "0" or "1" picks the ActType label.
     */
    String RTN, ACT, BAN, RPD, TPDP;
    /**
     * Payment option code copied from the summary reply. It selects the payment label and which
     * sub-layouts appear, and it stays null when the reply carries no payment object.
     */
    private String IRSOP;
    private TextView lblSummaryTotTax, lblCreditVehiclesAmount, lblCreditVehicles;
    String CheckRStatus, add1 = "";
    /**
     * Address and signatory parts start as empty strings, so the address and signatory text can be
     * built even when the reply had no business detail.
     */
    String CID = "", CTY = "", FUM = "", Email = "", FX = "", PH = "", SAPH = "", SAN = "", FUY = "", SATI = "", SID = "";
    AuditFragment auditFragment;
    /**
     * Replaced by the email dialog callback with exactly four entries, in this order: recipient,
     * subject, message, return id. sendEmailVocher reads them back by index.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();
    JSONObject object;
    HttpResponse response;
    /**
     * checkRID and checkBid are read from preferences once per view creation and go into every
     * request. TVC holds the count shown in the taxable row as text, and the SummaryIRS handler
     * reads it. isSuccess holds the last OS status string seen by a voucher callback.
     */
    String checkRID, checkBid, ValidationString, TVC, isSuccess;
    /**
     * The helper and the writable database are opened in DefaultDeclartion, and onDestroy closes
     * db.
     */
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    LoginModel loginModel;
    BusinessDetail businessDetail;
    BusinessDetailModel businessDetailModel;
    ThirdPartyModel thirdPartyModel;
    IRSPayment irsPayment;
    TextView Phone;
    private TextView suspendableAdd;
    private TextView totalCreditAdd;
    private TextView taxableAdd;
    private TextView priorYearAdd;
    private TextView thirdPartyAdd;
    ImageView BusinessDetailsEdit;
    LinearLayout EFWLayout;
    TextView ActType, RoutingNumber, ActNumber, PaymentDate;
    LinearLayout irsCreditcardLinkLayout;
    TextView irsCreditcardLinkLbl;

    /**
     * The order of calls matters. Views must be found before getUserDetails starts a request whose
     * callbacks write to them, and before onClickListeners attaches handlers. A failure is
     * reported through SendException and the inflated view is still returned, possibly only partly
     * set up. If inflation itself throws, viewToLoad keeps its earlier value, which is null on the
     * first creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            viewToLoad = inflater.inflate(R.layout.summary_fragment, container, false);
            try {
                DefaultDeclartion();
                initilaztion();
                getUserDetails();
                // Sets the host title and highlights the summary entry of the side menu. The call
                // is skipped when no interface was supplied.
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Summary");
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUMMARY);
                }
                onClickListeners();
                setInitialValues();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in DefaultDeclartion. The isOpen check keeps a repeated close
        // from being attempted.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Reads the return id, business id and return status from shared preferences each time the
     * view is created, so values saved by earlier screens are picked up. The database is opened
     * only while dBhelper is still null, which means once per fragment instance.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            checkBid = SharedPrefernceValues.mGetBidValue(mContext);
            CheckRStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Loads the stored login, whose user id, access token and device id every request in this
     * class sends, and then starts the left-menu request. loginModel must be set before any
     * request builder below runs.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        getLeftMenuInfoByReturnId();
    }

    SharedPrefernceValues sharedPrefernceValues;

    /**
     * The edit icon is hidden only for a sub-user whose permission id is "1". A user who is not a
     * sub-user, or one with any other permission, sees it. An exception from the lookups, such as
     * a null permission id, is reported, and the icon keeps the visibility the layout gave it.
     */
    private void setInitialValues() {
        try {
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                    BusinessDetailsEdit.setVisibility(View.GONE);
                } else {
                    BusinessDetailsEdit.setVisibility(View.VISIBLE);
                }
            } else {
                BusinessDetailsEdit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Handlers that open an editor first check for dashboard mode, so in that mode those taps do
     * nothing. Back, Next, the dashboard button, the business edit icon and the voucher buttons
     * are not checked. Each navigation replaces the FUMDetails container and adds the change to
     * the back stack, so the system back key returns here. commitAllowingStateLoss lets a commit
     * made after state is saved go through instead of throwing, at the cost of that change not
     * being restored.
     */
    private void onClickListeners() {
        try {
            // Requests the payment voucher for checkRID through viewForm2290V.
            IrsPaymentVoucherDownload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewForm2290V();
                }
            });

            // Opens the email dialog, whose callback fills emailArrayList and sends the voucher.
            IrsPaymentVoucherEmail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    email();
                }
            });
            // Not checked for mode. In dashboard mode its bar is hidden instead, by
            // updateSummarDetails or by the failure callbacks.
            SummaryBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdPartyFragment tpf = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, tpf);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            // Requests the full business details for the stored business id, and on success passes
            // them to Util.addNewBusinessActivity. The edit flag is saved straight away, before
            // any reply arrives and even when no business id is stored.
            BusinessDetailsEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String bIdtack = SharedPrefernceValues.mGetBidValue(mContext);
                    if (bIdtack != null) {
                        getDashBoardBusinessDetails(bIdtack);
                    }

                    SharedPrefernceValues.mSaveEditBusinessValue(mContext, "edit");

                }
            });

            // Return status "4" is passed to AuditFragment as true, and any other status as false.
            // CheckRStatus comes from preferences in DefaultDeclartion and must be non-null when
            // Next is tapped.
            SummaryNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckRStatus.equalsIgnoreCase("4")) {
                        auditFragment = new AuditFragment(mContext, true, returnBaseActivityInterface, skuConfigModel);
                    } else {
                        auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
                    }

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, auditFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // CLEAR_TOP brings an existing MainActivity to the front and removes the activities
            // above it, and then the host is finished. mContext must be an Activity for the cast.
            DashBoardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ((Activity) mContext).finish();
                }
            });

            // Opens the first-used-month editor. In dashboard mode the row is inert.
            SummaryFUM.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._FUM);
                        FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, firstUsedMonthFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            SummarytaxableVehichlesAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the amount forwards the click to taxableLayout, which holds the
                    // count view, so both views behave the same.
                    taxableLayout.performClick();
                }
            });

            // This add button is shown only when the taxable count is exactly "0". It opens the
            // same editor, with checkRID and false, that tapping the taxable row opens.
            taxableAdd.setOnClickListener(view -> {
                if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);
                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            });

            // The taxable row is shown only when the count is positive. Its amount view forwards
            // its taps here.
            taxableLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);
                        TaxableVehicleBaseFragment taxableFragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, taxableFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            // Shown when the suspended count is exactly "0". It opens the same editor as the
            // suspended row below.
            suspendableAdd.setOnClickListener(view -> {
                if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                    SuspendedVehicleBaseFragment suspendedFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, suspendedFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // The suspended row opens its editor with false, exactly as its add button does.
            suspendedLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                        SuspendedVehicleBaseFragment suspendedFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, suspendedFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            // The prior-year row and its add button below both open
            // PriorSuspendedVehicleBaseFragment with false.
            priorLayout.setOnClickListener(view -> {
                if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
                    PriorSuspendedVehicleBaseFragment priorTaxableFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction plTransaction = getFragmentManager().beginTransaction();
                    plTransaction.replace(R.id.FUMDetails, priorTaxableFragment);
                    plTransaction.addToBackStack(null);
                    plTransaction.commitAllowingStateLoss();
                }
            });

            // Shown when the prior-year count is exactly "0" in editable mode.
            priorYearAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
                        PriorSuspendedVehicleBaseFragment priorTaxableFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, priorTaxableFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            lblCreditVehiclesAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the credit amount forwards the click to creditLayout, which holds
                    // the credit count view.
                    creditLayout.performClick();
                }
            });

            // Shown when the credit count is exactly "0". Both credit entry points pass false for
            // both flags to SoldDestroyedCreditBaseFragment.
            totalCreditAdd.setOnClickListener(view -> {
                if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
                    SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            // The credit row is shown only for a positive credit count. The credit amount label
            // forwards its taps here.
            creditLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
                        SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });

            // Shown when the third-party availability is neither "yes" nor "no". It opens the same
            // third-party screen, with skuConfigModel, that Back opens.
            thirdPartyAdd.setOnClickListener(view -> {
                if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                    ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // Tapping the designee text opens the third-party screen in editable mode.
            SummarythirdParty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                        ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            // Opens IRSPaymentFragment in editable mode. In dashboard mode the tap changes
            // nothing.
            SummaryIRS.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT)) {
                        // TVC is filled only by updateSummarDetails. This handler therefore does
                        // nothing until the summary response has arrived, and it opens the payment
                        // editor only when the taxable count is not exactly "0".
                        if (TVC != null && !TVC.equals("0")) {
                            IRSPaymentFragment irsPaymentFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.FUMDetails, irsPaymentFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        "5".equalsIgnoreCase(IRSOP);
                    }
                }
            });

            // The Add button appears when the reply has no payment object and SummaryIRS is
            // hidden. performClick still runs SummaryIRS's listener, so the same mode and TVC
            // checks apply.
            irsPaymentAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SummaryIRS.performClick();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Passes the left-menu data to the activity before starting the summary request, so the side
     * menu updates even if the summary later fails. The progress indicator shown in
     * getLeftMenuInfoByReturnId stays up until a summary callback hides it.
     */
    private void updateLeftMenu() {
        returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        getSummaryFor2290();
    }



    /**
     * Must run before anything touches a view field, because later code assumes these are
     * non-null. The Back/Next bar and the card-link block start hidden, and they are set again
     * once a reply or failure arrives.
     */
    private void initilaztion() {
        try {
            SummaryBusinessName = viewToLoad.findViewById(R.id.SummaryBusinessName);
            SummaryAddress = viewToLoad.findViewById(R.id.SummaryAddress);
            SummaryEin = viewToLoad.findViewById(R.id.SummaryEin);
            Summarysignatory = viewToLoad.findViewById(R.id.Summarysignatory);
            SummaryFUM = viewToLoad.findViewById(R.id.SummaryFUM);
            SummarytaxableVehichles = viewToLoad.findViewById(R.id.SummarytaxableVehichles);
            SummarytaxableVehichlesAmount = viewToLoad.findViewById(R.id.SummarytaxableVehichlesAmount);
            SummarythirdParty = viewToLoad.findViewById(R.id.SummarythirdParty);
            SummaryTotTax = viewToLoad.findViewById(R.id.SummaryTotTax);
            lblSummaryTotTax = viewToLoad.findViewById(R.id.lblSummaryTotTax);
            SummarySuspendedVehicle = viewToLoad.findViewById(R.id.SummarySuspendedVehicle);

            PriorYearSuspendedVehicle = viewToLoad.findViewById(R.id.PriorYearSuspendedVehicle);

            lblCreditVehicles = viewToLoad.findViewById(R.id.lblCreditVehicles);
            lblCreditVehiclesAmount = viewToLoad.findViewById(R.id.lblCreditVehiclesAmount);

            SummaryIRS = viewToLoad.findViewById(R.id.SummaryIRS);
            irsPaymentAdd = viewToLoad.findViewById(R.id.irsPaymentAdd);
            SummaryBack = viewToLoad.findViewById(R.id.backButton);
            SummaryNext = viewToLoad.findViewById(R.id.nextButton);
            summaryHelpText = viewToLoad.findViewById(R.id.summaryHelpText);
            EFWLayout = viewToLoad.findViewById(R.id.EFWLayout);
            ActType = viewToLoad.findViewById(R.id.ActType);
            DashBoardButton = viewToLoad.findViewById(R.id.DashBoardButton);
            irsCreditcardLinkLbl = viewToLoad.findViewById(R.id.irsCreditcardLinkLbl);
            ActNumber = viewToLoad.findViewById(R.id.ActNumber);
            RoutingNumber = viewToLoad.findViewById(R.id.RoutingNumber);
            Phone = viewToLoad.findViewById(R.id.Phone);
            PaymentDate = viewToLoad.findViewById(R.id.PaymentDate);
            backAndFrontLayout = viewToLoad.findViewById(R.id.bottomLayout);
            backAndFrontLayout.setVisibility(View.GONE);
            irsCreditcardLinkLayout = viewToLoad.findViewById(R.id.irsCreditcardLinkLayout);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard = viewToLoad.findViewById(R.id.bottomDashBoard);
            paymentVoucherLayout = viewToLoad.findViewById(R.id.paymentVoucherLayout);
            IrsPaymentVoucherDownload = viewToLoad.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsPaymentVoucherEmail = viewToLoad.findViewById(R.id.IrsPaymentVoucherEmail);

            BusinessDetailsEdit = viewToLoad.findViewById(R.id.BusinessDetailsEdit);
            taxableAdd = viewToLoad.findViewById(R.id.taxableAdd);
            suspendableAdd = viewToLoad.findViewById(R.id.suspendableAdd);
            priorYearAdd = viewToLoad.findViewById(R.id.priorYearAdd);
            totalCreditAdd = viewToLoad.findViewById(R.id.totalCreditAdd);
            thirdPartyAdd = viewToLoad.findViewById(R.id.thirdPartyAdd);

            taxableLayout = viewToLoad.findViewById(R.id.taxableLayout);
            irsPaymentLayout = viewToLoad.findViewById(R.id.irsPaymentLayout);
            creditLayout = viewToLoad.findViewById(R.id.creditLayout);
            suspendedLayout = viewToLoad.findViewById(R.id.suspendedLayout);
            priorLayout = viewToLoad.findViewById(R.id.priorLayout);
            sus_hyphen = viewToLoad.findViewById(R.id.sus_hyphen);
            prior_hyphen = viewToLoad.findViewById(R.id.prior_hyphen);

            // Cleared here. setClickableText fills it only for the card payment option.
            irsCreditcardLinkLbl.setText("");
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Sets the sentence, then appends a 21-character spannable whose span, drawn blue and
     * underlined through updateDrawState, covers all of it, and then appends the fee note.
     * LinkMovementMethod is needed for a ClickableSpan to receive taps, and the transparent
     * highlight stops a coloured box from appearing on press. Because setText runs first, calling
     * this again replaces the text rather than doubling it.
     */
    private void setClickableText() {
        irsCreditcardLinkLbl.setText("You must make your IRS tax payment by going to officialpayments.com");
        SpannableString ss = null;
        try {
            ss = new SpannableString(" officialpayments.com");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(Color.BLUE);
                }

                @Override
                public void onClick(View view) {
                }
            };
            // 0 to 21 covers the whole spannable: the leading space plus twenty characters.
            ss.setSpan(clickableSpan, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        // ss is null only if building the span threw. In that case just the sentence is shown,
        // with no link and no fee note.
        if (ss != null) {
            irsCreditcardLinkLbl.append(ss);
            irsCreditcardLinkLbl.setMovementMethod(LinkMovementMethod.getInstance());
            irsCreditcardLinkLbl.setHighlightColor(Color.TRANSPARENT);
            irsCreditcardLinkLbl.setVisibility(View.VISIBLE);
            irsCreditcardLinkLbl.append(", additional convenience fees will apply.");
        }
    }

    /**
     * Thin wrapper around the host's indicator. The voucher, email and business-detail callbacks
     * hide it again.
     */
    void Showprogress() {

        returnBaseActivityInterface.showProgress();
    }

    /**
     * Runs only after a summary reply whose status is "Success" and that has a business detail. It
     * copies business fields and counts into the string fields, then for each row picks the
     * visibility and text by mode and count, computes the amount due, sets up the payment row and
     * builds the address. An exception stops rendering at the point where it happens and is
     * reported. The bar layout after the try still runs.
     */
    private void updateSummarDetails() {

        try {
            // Used only to format amounts. convertDouble2LocaleValue takes a double and a context,
            // and its result is prefixed with "$".
            PdfSaving pdfSaving = new PdfSaving();
            if (businessDetail != null) {
                add1 = Util.validateString(businessDetail.getADD1());
                CID = Util.validateString(businessDetail.getCID());
                CTY = Util.validateString(businessDetail.getCTY());
                Email = Util.validateString(businessDetail.getEA());
                FX = Util.validateString(businessDetail.getFX());
                PH = Util.validateString(businessDetail.getPH());
                SAN = Util.validateString(businessDetail.getSAN());
                SAPH = Util.validateString(businessDetail.getSAPH());
                SATI = Util.validateString(businessDetail.getSATI());
                ZIP = Util.validateString(businessDetail.getZIP());
                SID = Util.validateString(businessDetail.getSID());
                SummaryEinString = Util.validateString(businessDetail.getEIN());
                SummaryBusinessNameString = Util.validateString(businessDetail.getBN());
            }

            // The third-party model also carries the vehicle counts and the tax totals. TOTax is
            // also written to shared preferences here.
            if (thirdPartyModel != null) {
                FUM = Util.validateString(thirdPartyModel.getFUM());
                FUY = Util.validateString(thirdPartyModel.getFUY());
                SummaryTotTaxString = Util.validateString(thirdPartyModel.getTOTax());
                SharedPrefernceValues.mSaveTot_tax(mContext, SummaryTotTaxString);
                TVC = Util.validateString(thirdPartyModel.getTVC());
                SummarySuspendedString = Util.validateString(thirdPartyModel.getSVC());
                SummaryPriorYearString = Util.validateString(thirdPartyModel.getPSVC());
                SummaryCREDITString = Util.validateString(thirdPartyModel.getCVC());
                SummaryCREDITAmtString = Util.validateString(thirdPartyModel.getTotalCredits());
            }

            // The business name and EIN are set in both modes, from the business detail copied
            // above.
            SummaryBusinessName.setText(SummaryBusinessNameString);
            SummaryEin.setText(SummaryEinString);

            /*No underline style on the dashboard business details page since the user can't make any edits there*/
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // Both modes show FUM and FUY joined by a hyphen. Only editable mode underlines
                // the text, and both modes make it blue below.
                SummaryFUM.setText(FUM + "-" + FUY);
            } else {
                SummaryFUM.setText(FUM + "-" + FUY);
                SummaryFUM.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                SummaryFUM.getPaint().setAntiAlias(true);
            }

            SummaryFUM.setTextColor(Color.BLUE);

            /*Show vehicle summary without add button and
              editor/remove button on dashboard business details screen*/
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // Dashboard: the count is always written. A positive count shows the total tax as
                // the amount; for example, TVC "3" with TOTax "550.5" shows "$" plus the locale
                // form of 550.5. A zero or negative count shows "-" in light blue and hides the
                // row. An empty TVC leaves visibility unchanged.
                SummarytaxableVehichles.setText(TVC);
                if (Util.isValidString(TVC)) {
                    if (Integer.parseInt(TVC) > 0) {
                        String vTax = Util.isValidString(thirdPartyModel.getTOTax()) ? thirdPartyModel.getTOTax() : "0";
                        SummarytaxableVehichlesAmount.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(vTax), mContext));
                        SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                        taxableLayout.setVisibility(View.VISIBLE);
                    } else {
                        SummarytaxableVehichlesAmount.setTextColor(getResources().getColor(R.color.light_blue));
                        SummarytaxableVehichlesAmount.setText("-");
                        taxableLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Editable: exactly "0" shows the add button and hides the row, and any other
                // value shows the row with the count. A numeric value that is not positive hides
                // the row again without showing the add button. A non-numeric TVC makes parseInt
                // throw, which ends rendering here.
                if (TVC.equals("0")) {
                    taxableAdd.setVisibility(View.VISIBLE);
                    SummarytaxableVehichles.setVisibility(View.GONE);
                    taxableLayout.setVisibility(View.GONE);
                    SummarytaxableVehichlesAmount.setVisibility(View.GONE);
                } else {
                    SummarytaxableVehichles.setVisibility(View.VISIBLE);
                    taxableLayout.setVisibility(View.VISIBLE);
                    SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                    SummarytaxableVehichles.setText(TVC);
                    if (Util.isValidString(TVC)) {
                        if (Integer.parseInt(TVC) > 0) {
                            String vTax = Util.isValidString(thirdPartyModel.getTOTax()) ? thirdPartyModel.getTOTax() : "0";
                            SummarytaxableVehichlesAmount.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(vTax), mContext));
                            SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                        } else {
                            SummarytaxableVehichlesAmount.setVisibility(View.GONE);
                            SummarytaxableVehichles.setVisibility(View.GONE);
                            taxableLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            /*Show prior year suspended vehicle summary without add button and
              editor/remove button on dashboard business details screen*/
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // Dashboard: a positive count is shown and its hyphen hidden, while zero or a
                // negative count shows the hyphen and hides the row. An empty value changes
                // nothing.
                if (Util.isValidString(SummaryPriorYearString)) {
                    if (Integer.parseInt(SummaryPriorYearString) > 0) {
                        PriorYearSuspendedVehicle.setText(SummaryPriorYearString);
                        prior_hyphen.setVisibility(View.GONE);
                        priorLayout.setVisibility(View.VISIBLE);
                    } else {
                        prior_hyphen.setVisibility(View.VISIBLE);
                        priorLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Editable: only the exact text "0" counts as none. Any other value, empty
                // included, shows the row with that text.
                if (SummaryPriorYearString.equals("0")) {
                    priorYearAdd.setVisibility(View.VISIBLE);
                    PriorYearSuspendedVehicle.setVisibility(View.GONE);
                    priorLayout.setVisibility(View.GONE);
                } else {
                    PriorYearSuspendedVehicle.setVisibility(View.VISIBLE);
                    priorLayout.setVisibility(View.VISIBLE);
                    PriorYearSuspendedVehicle.setText(SummaryPriorYearString);
                }
            }

            /*Show Total credit summary without add button and
              editor/remove button on dashboard business details screen*/
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // Dashboard: the credit count is always written. A positive count shows the total
                // credits as the amount, and otherwise the amount reads "-" in light blue and the
                // row hides.
                lblCreditVehicles.setText(SummaryCREDITString);
                if (Util.isValidString(SummaryCREDITString)) {
                    if (Integer.parseInt(SummaryCREDITString) > 0) {
                        String vTax = Util.isValidString(thirdPartyModel.getTotalCredits()) ? thirdPartyModel.getTotalCredits() : "0";
                        lblCreditVehiclesAmount.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(vTax), mContext));
                        lblCreditVehiclesAmount.setVisibility(View.VISIBLE);
                        creditLayout.setVisibility(View.VISIBLE);
                    } else {
                        lblCreditVehiclesAmount.setTextColor(getResources().getColor(R.color.light_blue));
                        lblCreditVehiclesAmount.setText("-");
                        creditLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Editable: "0" shows the add button. A positive count shows both the count and
                // the total credits. Any other number hides the row without offering the add
                // button.
                if (SummaryCREDITString.equals("0")) {
                    totalCreditAdd.setVisibility(View.VISIBLE);
                    lblCreditVehiclesAmount.setVisibility(View.GONE);
                    lblCreditVehicles.setVisibility(View.GONE);
                    creditLayout.setVisibility(View.GONE);
                } else {
                    lblCreditVehicles.setText(SummaryCREDITString);
                    if (Util.isValidString(SummaryCREDITString)) {
                        if (Integer.parseInt(SummaryCREDITString) > 0) {
                            String vTax = Util.isValidString(thirdPartyModel.getTotalCredits()) ? thirdPartyModel.getTotalCredits() : "0";
                            lblCreditVehiclesAmount.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(vTax), mContext));
                            lblCreditVehiclesAmount.setVisibility(View.VISIBLE);
                            lblCreditVehicles.setVisibility(View.VISIBLE);
                            creditLayout.setVisibility(View.VISIBLE);
                        } else {
                            lblCreditVehiclesAmount.setVisibility(View.GONE);
                            lblCreditVehicles.setVisibility(View.GONE);
                            creditLayout.setVisibility(View.GONE);
                        }

                    }
                }
            }

            /*Show suspended vehicle summary without add button and
              editor/remove button on dashboard business details screen*/
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // Dashboard: the same rule as for prior-year vehicles. A positive count is shown,
                // otherwise the hyphen appears and the row hides.
                if (Util.isValidString(SummarySuspendedString)) {
                    if (Integer.parseInt(SummarySuspendedString) > 0) {
                        SummarySuspendedVehicle.setText(SummarySuspendedString);
                        suspendedLayout.setVisibility(View.VISIBLE);
                        sus_hyphen.setVisibility(View.GONE);


                    } else {
                        sus_hyphen.setVisibility(View.VISIBLE);
                        suspendedLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Editable: exactly "0" shows the add button, and every other value shows the row
                // with the text as given.
                if (SummarySuspendedString.equals("0")) {
                    suspendableAdd.setVisibility(View.VISIBLE);
                    SummarySuspendedVehicle.setVisibility(View.GONE);
                    suspendedLayout.setVisibility(View.GONE);
                } else {
                    SummarySuspendedVehicle.setVisibility(View.VISIBLE);
                    suspendedLayout.setVisibility(View.VISIBLE);
                    SummarySuspendedVehicle.setText(SummarySuspendedString);
                }
            }


            // The amount due is the total tax minus the total credits, floored at 0, and an empty
            // field counts as 0. For example, TOTax "550" with TotalCredits "100" gives 450, while
            // credits of "600" give -50, which becomes 0.
            int lCvc = (Util.isValidString(thirdPartyModel.getCVC()) ? Integer.parseInt(thirdPartyModel.getCVC()) : 0);
            int lTvc = (Util.isValidString(thirdPartyModel.getTVC()) ? Integer.parseInt(thirdPartyModel.getTVC()) : 0);
            double lActTax = (Util.isValidString(thirdPartyModel.getTOTax()) ? Double.parseDouble(thirdPartyModel.getTOTax()) : 0) - (Util.isValidString(thirdPartyModel.getTotalCredits()) ? Double.parseDouble(thirdPartyModel.getTotalCredits()) : 0);
            if (lActTax <= 0) {
                lActTax = 0;
            }
            // "Balance Due:" with the net figure appears only when the credit and taxable counts
            // are both present and positive. Otherwise the label is "TOTAL TAX DUE:" with the
            // gross TOTax. Using the numbers above, CVC "2" with TVC "3" shows 450, and CVC "0"
            // shows 550.
            if (Util.isValidString(thirdPartyModel.getCVC()) && Util.isValidString(thirdPartyModel.getTVC())) {
                if (lCvc > 0 && lTvc > 0) {
                    lblSummaryTotTax.setText("Balance Due:");
                    SummaryTotTax.setText("$" + pdfSaving.convertDouble2LocaleValue(lActTax, getActivity()));
                } else {
                    lblSummaryTotTax.setText("TOTAL TAX DUE:");
                    String tax = Util.isValidString(SummaryTotTaxString) ? SummaryTotTaxString : "0";
                    SummaryTotTax.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(tax), getActivity()));
                }
            } else {
                lblSummaryTotTax.setText("TOTAL TAX DUE:");
                String tax = Util.isValidString(SummaryTotTaxString) ? SummaryTotTaxString : "0";
                SummaryTotTax.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(tax), getActivity()));
            }


            /*No underline style on the dashboard business details page since the user can't make any edits there*/

            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                // In dashboard mode "no" shows "No" and "yes" shows the designee name from DEN,
                // both matched ignoring case. Any other or empty value reveals the add button and
                // leaves the text as it was.
                if (Util.isValidString(thirdPartyModel.getTPAvailable())) {
                    if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("no")) {
                        if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                            SummarythirdParty.setText("No");
                        } else {
                            SummarythirdParty.setText("No");
                        }
                    } else if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("yes")) {
                        SummarythirdParty.setText(thirdPartyModel.getDEN());
                    } else {
                        thirdPartyAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    thirdPartyAdd.setVisibility(View.VISIBLE);
                }
            } else {
                // Editable mode underlines the third-party text. The value rules that follow are
                // the same as in dashboard mode.
                SummarythirdParty.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                SummarythirdParty.getPaint().setAntiAlias(true);

                if (Util.isValidString(thirdPartyModel.getTPAvailable())) {
                    if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("yes")) {
                        SummarythirdParty.setText(thirdPartyModel.getDEN());
                    } else if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("no")) {
                        SummarythirdParty.setText("No");
                    } else {
                        thirdPartyAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    thirdPartyAdd.setVisibility(View.VISIBLE);
                }
            }

            // When the reply has no payment object, the else branch below handles the row.
            // Otherwise the fields are copied and the option code picks the label: "1" EFW with
            // account details, "2" EFTPS, "3" Check/Money Order with the voucher buttons, "5"
            // Credit or Debit Card with the card note.
            if (thirdPartyModel.getIRSPayment() != null) {
                irsPayment = new IRSPayment();
                irsPayment = thirdPartyModel.getIRSPayment();
                IRSOP = irsPayment.getIRSOP();
                ACT = irsPayment.getACT();
                RTN = irsPayment.getRTN();
                TPDP = irsPayment.getTPDP();
                BAN = irsPayment.getBAN();
                RPD = irsPayment.getRPD();

                /*On the dashboard business details page an unknown payment option shows "None" and only the card option is underlined*/
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    switch (IRSOP) {
                        case "1": {
                            EFWLayout.setVisibility(View.VISIBLE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFW");
                            // Account type code "0" reads Checking and "1" reads Saving. Any other
                            // code leaves the label as it was.
                            if (ACT.equals("0")) {
                                irsPaymentLayout.setVisibility(View.VISIBLE);
                                ActType.setText("Checking");
                            } else if (ACT.equals("1")) {
                                irsPaymentLayout.setVisibility(View.VISIBLE);
                                ActType.setText("Saving");
                            }
                            RoutingNumber.setText(RTN);
                            Phone.setText(TPDP);
                            ActNumber.setText(BAN);
                            // Removes every backslash, so a value sent with escaped slashes, such
                            // as a\/b, is shown as a/b.
                            RPD = RPD.replaceAll("\\\\", "");
                            PaymentDate.setText(RPD);
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        }
                        case "5":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("Credit or Debit Card");
                            setClickableText();
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        case "3":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("Check/Money Order");
                            paymentVoucherLayout.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFTPS");
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        default:
                            SummaryIRS.setText("None");
                            irsPaymentLayout.setVisibility(View.GONE);
                            break;
                    }
                    // The flags are set to exactly the underline flag or 0, which clears any
                    // earlier underline for the other options. Anti-aliasing follows the same
                    // test.
                    SummaryIRS.setPaintFlags(IRSOP.equalsIgnoreCase("5") ? Paint.UNDERLINE_TEXT_FLAG : 0);
                    SummaryIRS.getPaint().setAntiAlias(IRSOP.equalsIgnoreCase("5"));
                } else {
                    // Editable mode colours and underlines the label for every option before the
                    // switch. This switch has no default, so an unknown code leaves the label and
                    // the layouts as they were.
                    SummaryIRS.setTextColor(Color.BLUE);
                    SummaryIRS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    SummaryIRS.getPaint().setAntiAlias(true);
                    switch (IRSOP) {
                        case "1":
                            EFWLayout.setVisibility(View.VISIBLE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFW");
                            if (ACT.equals("0")) {
                                ActType.setText("Checking");
                            } else if (ACT.equals("1")) {
                                ActType.setText("Saving");
                            }
                            RoutingNumber.setText(RTN);
                            Phone.setText(TPDP);
                            ActNumber.setText(BAN);
                            // Same backslash removal as in dashboard mode, applied before the date
                            // is shown.
                            RPD = RPD.replaceAll("\\\\", "");
                            PaymentDate.setText(RPD);
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        case "5":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("Credit or Debit Card");
                            setClickableText();
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        case "3":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("Check/Money Order");
                            paymentVoucherLayout.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            EFWLayout.setVisibility(View.GONE);
                            irsPaymentLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFTPS");
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {

                // With no payment object, the dashboard shows "None". Editable mode shows "None"
                // when TVC is exactly "0", and otherwise hides the label and shows an Add button
                // inside the payment block.
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    SummaryIRS.setText("None");
                    irsPaymentLayout.setVisibility(View.GONE);
                } else {
                    if (TVC.equals("0")) {
                        SummaryIRS.setText("None");
                        irsPaymentLayout.setVisibility(View.GONE);

                    } else {
                        SummaryIRS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        SummaryIRS.getPaint().setAntiAlias(true);

                        irsPaymentLayout.setVisibility(View.VISIBLE);
                        SummaryIRS.setVisibility(View.GONE);
                        irsPaymentAdd.setVisibility(View.VISIBLE);
                        SummaryIRS.setText("Add");
                    }
                }
            }
            // Blue is applied on every path after the branches above have set the text.
            SummaryIRS.setTextColor(Color.BLUE);

            CharSequence SummaryAddressString;
            // Html.fromHtml interprets markup and entities in the signatory fields, so "&amp;" in
            // a name is shown as "&".
            SummaryAddressString = Html.fromHtml(SAN + ", " + SATI + ", " + SAPH);
            Summarysignatory.setText(SummaryAddressString);

            // The state lookup uses CID and SID, and the second lookup uses CID alone; both
            // results are trimmed. When the second equals "USA", ignoring case, it is left out.
            // For example, add1 "12 Main St", CTY "Springfield", state "IL" and ZIP "62701" give
            // "12 Main St, ", a new line, then "Springfield, IL 62701". For other values the name
            // is inserted after a comma, before the ZIP.
            String country_name_s = ExpressTruckTaxDBHelper.getStateCity(CID, SID);
            country_name_s = Util.validateString(country_name_s).trim();
            String country_name_c = ExpressTruckTaxDBHelper.getCity(CID);
            country_name_c = Util.validateString(country_name_c).trim();
            if (country_name_c.equalsIgnoreCase("USA")) {
                String SummaryAdd = add1 + ", \n" + Util.validateString(CTY).trim() + ", " + country_name_s + " " + ZIP;
                SummaryAddress.setText(SummaryAdd);
            } else {
                String SummaryAdd = add1 + ", \n" + Util.validateString(CTY).trim() + ", " + country_name_s + ", " + country_name_c + " " + ZIP;
                SummaryAddress.setText(SummaryAdd);
            }


            // Runs last, so a zero amount due overrides whatever the payment switch chose. The
            // block is hidden, the label reads "None" and is disabled with no underline, and the
            // voucher buttons are hidden. When tax is due and the code is "3", the voucher buttons
            // are shown again.
            if (lActTax <= 0) {
                irsPaymentLayout.setVisibility(View.GONE);
                SummaryIRS.setText("None");
                SummaryIRS.setTextColor(Color.BLUE);
                SummaryIRS.setEnabled(false);
                SummaryIRS.setPaintFlags(0);
                paymentVoucherLayout.setVisibility(View.GONE);
            } else if(Util.isValidString(IRSOP)){
               if(IRSOP.equalsIgnoreCase("3")) {
                   paymentVoucherLayout.setVisibility(View.VISIBLE);
               }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        // Sits outside the try, so the bars are set even when rendering above threw. Dashboard
        // mode shows only the dashboard bar, and editable mode shows Back/Next and the help text.
        // The card-link block is hidden in both, matching the two failure callbacks.
        if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
            backAndFrontLayout.setVisibility(View.GONE);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard.setVisibility(View.VISIBLE);
            summaryHelpText.setVisibility(View.GONE);
        } else {
            backAndFrontLayout.setVisibility(View.VISIBLE);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard.setVisibility(View.GONE);
            summaryHelpText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The dialog callback stores the four values and then sends at once. The dialog is shown
     * through the activity's support fragment manager, so mContext must be a FragmentActivity.
     */
    protected void email() {
        SendEmailDialog cdd = new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String emailtxt, String subjecttxt, String messagetxt) {
                emailArrayList = new ArrayList<>();
                emailArrayList.add(0, emailtxt);
                emailArrayList.add(1, subjecttxt);
                emailArrayList.add(2, messagetxt);
                emailArrayList.add(3, checkRID);
                sendEmailVocher();

            }
        });

        cdd.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    protected void showIRSOfficialPaymentPageDialog() {
        try {
            // Builds a dialog with no title at full width, offering a voucher download, a link
            // view made tappable through LinkMovementMethod, and a button that opens the payment
            // web site in a browser.
            irsPaymentDialog = new Dialog(mContext);
            irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);
            irsPaymentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            AnyTextView btnGoToWeb = irsPaymentDialog.findViewById(R.id.btnGoToWeb);

            AnyTextView linkEpfts = irsPaymentDialog.findViewById(R.id.btnGoToEFPTS);
            linkEpfts.setMovementMethod(LinkMovementMethod.getInstance());

            // The download action goes through downloadVoucher, which shares the onViewForm2290V
            // callback with the voucher button on the page.
            AnyTextView downloadVoucher = irsPaymentDialog.findViewById(R.id.btnDownload2290V);
            downloadVoucher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadVoucher();
                }
            });

            btnGoToWeb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://officialpayments.com/index.jsp/"));
                    // A specific browser package is tried first. If that package is missing, the
                    // ActivityNotFoundException branch retries with the package cleared, so any
                    // app that handles the link can open it.
                    intent.setPackage("com.android.chrome");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        intent.setPackage(null);
                        startActivity(intent);
                    }
                }
            });
            // onPause dismisses this dialog if it is still showing.
            irsPaymentDialog.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Unlike viewForm2290V, this reads the user from SQLiteDbHelper and the return id fresh from
     * preferences, shows no progress indicator, and does nothing when no user is stored.
     */
    private void downloadVoucher() {
        TaxReturn p = new TaxReturn();
        SQLiteDbHelper sql = new SQLiteDbHelper();
        LoginModel lgm = sql.getUserDetails(mContext);
        if (lgm != null) {
            p.setRID(SharedPrefernceValues.mGetRidValue(mContext));
            p.setUId(lgm.getUserId());
            p.setAT(lgm.getAccessToken());
            p.setDId(lgm.getDeviceId());
            ViewForm2290V viewForm2290V = new ViewForm2290V();
            viewForm2290V.viewForm2290V(mContext, p);
            viewForm2290V.setOnResultListener(onViewForm2290V);
        }
    }

    /**
     * Shared by the voucher download button and the dialog's download link. A result with a
     * success status opens PATH through Util.loadPrintUrl, and a failure in opening it is only
     * printed. Any other status shows a toast.
     */
    private ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {

        @Override
        public void onResultSuccess(TaxReturn result) {
            // Progress is hidden first, so the indicator clears even when the result is null or
            // opening the file throws.
            returnBaseActivityInterface.hideProgress();
            if (result != null) {
                try {
                    isSuccess = Util.validateString(result.getOS());
                    // The status comparison ignores case, and PATH is passed to Util.loadPrintUrl
                    // unchanged.
                    if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                        Util.loadPrintUrl(mContext, result.getPATH());
                    } else {
                        Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            // A failed request only hides progress, and the user sees no message.
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * The whole string must match. The local part is 1 to 256 characters from letters, digits and
     * + . _ % -, then an at sign. Next comes a domain label that starts with a letter or digit,
     * followed by up to 64 letters, digits or hyphens. The string ends with one or more dot labels
     * of 1 to 26 characters each. For example, "a.b@ex-ample.com" passes, and "user@localhost"
     * fails because it has no dot label.
     */
    protected boolean emailValidation(String sEmail) {
        String Email_Pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern pattern = Pattern.compile(Email_Pattern);
        Matcher matcher = pattern.matcher(sEmail);
        return matcher.matches();
    }

    public Handler handler = new Handler();

    /**
     * Shows progress and builds a request from the login fields, the given business id and
     * IsReturnList "true". onGetBusinessDetailById receives the reply and hides the indicator.
     */
    private void getDashBoardBusinessDetails(String BidVale) {
        Showprogress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(BidVale);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
    }

    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModeldata) {
            // Stores the reply in the field and hands it to Util.addNewBusinessActivity. An
            // exception there is reported, and progress has already been hidden.
            returnBaseActivityInterface.hideProgress();
            try {
                businessDetailModel = new BusinessDetailModel();
                businessDetailModel = businessDetailModeldata;
                Util.addNewBusinessActivity(mContext, businessDetailModel);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            // A failure only hides progress.
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Starts the two-step load. On success the indicator shown here stays up until the summary
     * callback hides it. On failure the bars are laid out as after a failed summary and progress
     * is hidden.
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
            public void onResultSuccess(SendEmailModel result) {
                getleftmenureturn = new SendEmailModel();
                getleftmenureturn = result;
                updateLeftMenu();
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                // Same bar layout as the end of updateSummarDetails, so a failed first step still
                // leaves usable navigation.
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    backAndFrontLayout.setVisibility(View.GONE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.VISIBLE);
                    summaryHelpText.setVisibility(View.GONE);
                } else {
                    backAndFrontLayout.setVisibility(View.VISIBLE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.GONE);
                    summaryHelpText.setVisibility(View.VISIBLE);
                }
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Sends the return id, the fixed form id "1", the business id and the login fields. The reply
     * decides whether the rows get filled.
     */
    private void getSummaryFor2290() {
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setFID("1");
        form2290.setBId(checkBid);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        GetSummaryFor2290 getSummaryFor2290 = new GetSummaryFor2290();
        getSummaryFor2290.getSummaryFor2290(mContext, form2290);
        getSummaryFor2290.setOnResultListener(new GetSummaryFor2290.OnGetSummaryFor2290() {
            @Override
            public void onResultSuccess(ThirdPartyModel result) {
                // Progress is hidden before parsing, so it clears on every reply, valid or not.
                returnBaseActivityInterface.hideProgress();
                thirdPartyModel = new ThirdPartyModel();
                thirdPartyModel = result;
                try {
                    String success = Util.validateString(thirdPartyModel.getOS());
                    // Fields are filled only when OS equals "Success" (ignoring case) and a
                    // business detail is present. Otherwise every row keeps its initial state and
                    // the navigation bars appear as on a failed request. thirdPartyModel is
                    // replaced either way.
                    if (success.equalsIgnoreCase("Success")) {
                        businessDetail = new BusinessDetail();
                        if (thirdPartyModel.getBusinessDetail() != null) {
                            businessDetail = thirdPartyModel.getBusinessDetail();
                            updateSummarDetails();
                            return;
                        }
                    }
                    // Reaching this line means the status was not "Success" or the business detail
                    // was missing. Reusing onResultFail lays out the bars and hides progress
                    // again, passing errorCode 0 and the status text as the message.
                    onResultFail(0, success);
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                // Also reached directly when the request fails. The bar layout here must stay in
                // step with the block at the end of updateSummarDetails.
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    backAndFrontLayout.setVisibility(View.GONE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.VISIBLE);
                    summaryHelpText.setVisibility(View.GONE);
                } else {
                    backAndFrontLayout.setVisibility(View.VISIBLE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.GONE);
                    summaryHelpText.setVisibility(View.VISIBLE);
                }
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void viewForm2290V() {
        // Uses the loginModel and checkRID captured at view creation. onViewForm2290V hides the
        // indicator shown here.
        Showprogress();
        TaxReturn p = new TaxReturn();
        p.setRID(checkRID);
        p.setUId(loginModel.getUserId());
        p.setAT(loginModel.getAccessToken());
        p.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, p);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * A status of "Success", ignoring case, shows a success toast, and any other status shows a
     * failure toast. A failed request only hides progress.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn result) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(result.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Email could not be sent. Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Reads the recipient from index 0, the subject from 1, the message from 2 and the return id
     * from 3. With an empty list all four are sent as empty strings, and a non-empty list must
     * hold all four entries, as email() ensures. The login email, ids and device details from
     * Util.getDeviceDetails are added before sending.
     */
    public void sendEmailVocher() {
        Showprogress();

        TaxReturn p = new TaxReturn();
        if (emailArrayList != null && emailArrayList.size() > 0) {
            p.setSEA(emailArrayList.get(0));
            p.setMES(emailArrayList.get(2));
            p.setSUB(emailArrayList.get(1));
            p.setRID(emailArrayList.get(3));
        } else {
            p.setSEA("");
            p.setMES("");
            p.setSUB("");
            p.setRID("");
        }
        p.setEA(loginModel.getEmailAddress());
        p.setUId(loginModel.getUserId());
        p.setAT(loginModel.getAccessToken());
        p.setDId(loginModel.getDeviceId());
        p.setAL(Util.getDeviceDetails());
        SendForm2290V sendForm2290V = new SendForm2290V();
        sendForm2290V.sendForm2290V(mContext, p);
        sendForm2290V.setOnResultListener(onSendForm2290V);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the payment dialog when the fragment pauses, so it is not left attached to a
        // window that may be going away.
        if (irsPaymentDialog != null && irsPaymentDialog.isShowing())
            irsPaymentDialog.dismiss();
    }

}
