/*
 * Runs the audit step of a return. On creation it reads the return and business ids and the stored
 * login details, then asks the server for left-menu info for the return. Only after that call
 * succeeds does it request the audit, so the two answers arrive in that order. Each answer is
 * stored in a field and handed to a Runnable posted on a Handler; the Runnable logs off when the
 * server reports an invalid access token, and otherwise updates the side menu or the audit screen.
 * The audit result shows either a congratulations card or error rows whose Fix links open the
 * screen named by each error's CON and ACT values. The Next button, hidden while errors are
 * listed, chooses between a fee screen and the SKU screen, and each fragment change replaces the
 * FUMDetails container and adds to the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobAuditErrors;
import com.pelvonix.ExpressTruckTax.core.PrepayCreditsList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Audit2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.http.HttpResponse;

/**
 * The lint rule is suppressed because the fragment takes its collaborators through a constructor
 * with arguments rather than through a Bundle, so they live only in instance fields.
 */
@SuppressLint("ValidFragment")
public class AuditFragment extends Fragment {

    /**
     * Context passed to the constructor and used for web calls, preferences, the database and
     * exception reporting; it is null when the no-argument constructor is used.
     */
    Context mContext;
    boolean isRejectedReturn;
    String BIDValue;
    String ValidationString;
    /**
     * Audit errors from the last audit answer; the field has the same name as its element type, so
     * inside the class the bare name refers to this Vector in expressions and to the type after
     * new.
     */
    Vector<MobAuditErrors> MobAuditErrors = new Vector<>();
    /**
     * One map per prepaid credit with the keys IsDefault, RCC, SKUDES and SkuId, rebuilt on each
     * audit answer that carries a credit list.
     */
    ArrayList<HashMap<String, String>> prepayList = new ArrayList<HashMap<String, String>>();
    /**
     * Flat copy of the audit errors keyed EC, ACT, CON and EM; the index of an entry is the id
     * given to its Fix link, so the list must not change while the rows are on screen.
     */
    ArrayList<HashMap<String, String>> ErrorMobile = new ArrayList<HashMap<String, String>>();
    /**
     * Paid flag from the audit answer; the Next handler compares it with "false" to decide whether
     * a fee screen may come first.
     */
    public String isPaid;
    /**
     * True when at least one prepaid credit map holds the value "true"; it is set only when a
     * non-empty credit list arrives, and otherwise keeps its previous value, false at first.
     */
    boolean prepayCredit = false;
    Vector<PrepayCreditsList> PrepayCreditsList = new Vector<>();
    /**
     * Applies the left-menu answer stored in getleftmenureturn; it is posted from the left-menu
     * success callback, so that field is set before it runs.
     */
    public Runnable MainText = new Runnable() {

        @Override
        public void run() {
            try {

                // Both checks must match, ignoring case: OS must be "Failure" and EM must be
                // "Access Token is invalid". Any other failure text falls through to the menu
                // update below.
                if (Util.validateString(getleftmenureturn.getOS()).equalsIgnoreCase("Failure") && Util.validateString(getleftmenureturn.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    serviceManager.Logoff();
                } else {
                    // Hands the whole left-menu model to the host so it can refresh the side menu
                    // for this return.
                    returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);

                }
            } catch (Exception e) {
                // Any exception here, including a null model or interface, is reported through
                // SendException and the runnable ends without retrying.
                new SendException(mContext, e);
            }
        }
    };
    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; runnables
     * posted from the web-service callbacks run there, where views may be touched.
     */
    public Handler handlerObj = new Handler();
    /**
     * Applies the audit answer stored in getOrderSummaryModel: it copies the paid and package
     * flags into fields, switches between the congrats card and the error list, and rebuilds the
     * prepaid credit list.
     */
    public Runnable GETAuditRunnable = new Runnable() {

        @Override
        public void run() {
            try {

                // The same invalid-token test as in MainText; here the progress indicator is
                // hidden first, because audit2290 has already hidden it on success but a logoff
                // must not leave a spinner behind.
                if (Util.validateString(getOrderSummaryModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(getOrderSummaryModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    // A fresh ServiceManager is built from mContext before logging off instead of
                    // reusing the one made in DefaultDeclartion.
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {

                    // The flags copied here are read later by the Next button, PaidAnnualFee and
                    // skuFragment, so they must be set before the user can tap Next.
                    isPAValues = getOrderSummaryModel.getISPA();

                    isPaid = getOrderSummaryModel.getISPAID();


                    // A null or non-numeric PEINCOUNT leaves the previous value, and the later
                    // steps of this runnable still run.
                    try {
                        PEINCOUNT = Integer.parseInt(getOrderSummaryModel.getPEINCOUNT());
                    } catch (NumberFormatException e) {
                        // keep the previous PEINCOUNT
                    }

                    // PEIN is later compared with "true" to choose the "annual" fee path over the
                    // "bundle" path.
                    PEIN = getOrderSummaryModel.getPEIN();

                    iSPRstring = getOrderSummaryModel.getISPR();

                    // ISOP is stored as the bundle flag; when PEIN is not "true", a "true" value
                    // here still routes a payment to the fee screen with "bundle".
                    bundlePackageFlag = getOrderSummaryModel.getISOP();

                    // No error vector at all means the return passed the audit, so only the
                    // congratulations card is shown.
                    if (getOrderSummaryModel.getMobAuditErrors() == null) {
                        Congrats_Layout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        MobAuditErrors = getOrderSummaryModel.getMobAuditErrors();
                        // With at least one error the card is hidden, the error rows are built
                        // from the vector, and Next is removed so the user can only fix errors or
                        // go back.
                        if (MobAuditErrors.size() > 0) {
                            Congrats_Layout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorCode();
                            AuditNext.setVisibility(View.GONE);
                        } else {
                            // A non-null but empty vector hides the error list and leaves the
                            // congrats card with whatever visibility the layout gave it.
                            errorLayout.setVisibility(View.GONE);
                        }
                    }

                    // A missing credit list leaves prepayList, isDefault, RccValue and
                    // prepayCredit as they were.
                    if (getOrderSummaryModel.getPrepayCreditsList() != null) {
                        PrepayCreditsList = getOrderSummaryModel.getPrepayCreditsList();
                        // A new list replaces the old one, so credits from an earlier audit answer
                        // are not mixed in.
                        prepayList = new ArrayList<>();
                        if (PrepayCreditsList.size() > 0) {
                            for (int i = 0; i < PrepayCreditsList.size(); i++) {
                                HashMap<String, String> map = new HashMap<>();
                                PrepayCreditsList prepayValues = new PrepayCreditsList();
                                prepayValues = PrepayCreditsList.get(i);
                                map.put("IsDefault", prepayValues.getIsDefault());
                                // isDefault ends up reflecting the last credit in the list, while
                                // RccValue keeps the RCC of the last credit marked default. For
                                // credits [IsDefault "true", RCC "A"] then [IsDefault "false", RCC
                                // "B"], isDefault ends false and RccValue is "A". A null IsDefault
                                // throws here and is reported by the outer catch, leaving
                                // prepayList partly filled.
                                if (prepayValues.getIsDefault().equalsIgnoreCase("true")) {
                                    isDefault = true;
                                    RccValue = prepayValues.getRCC();
                                } else {
                                    isDefault = false;
                                }
                                map.put("RCC", prepayValues.getRCC());
                                map.put("SKUDES", prepayValues.getSKUDES());
                                map.put("SkuId", prepayValues.getSkuId());
                                prepayList.add(map);
                            }
                            // Runs after the loop so it sees every credit map; see checkISdfault
                            // for the matching rule.
                            prepayCredit = checkISdfault();
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while applying the answer are reported; views already changed above
                // stay as they are.
                new SendException(mContext, e);
            }
        }
    };
    /**
     * Opens the CPA profile editor with the profile fetched by getcpaProfile, unless the server
     * reported an invalid token, in which case the user is logged off.
     */
    public Runnable BusinessCpaRunnable = new Runnable() {

        @Override
        public void run() {
            try {

                if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure") && Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    // The success callback has already hidden the progress indicator; it is hidden
                    // again here before leaving the screen.
                    returnBaseActivityInterface.hideProgress();
                    Intent intent = new Intent(mContext, EditCpaProfileActivity.class);
                    Bundle bundle = new Bundle();
                    // The profile is sent as a Serializable extra under the key "cpaProfileEdit",
                    // which the editor activity reads back.
                    bundle.putSerializable("cpaProfileEdit", cpaprofile);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Plays the right-slide transition for the new activity; it needs
                    // getActivity() to be non-null, so the fragment must still be attached when
                    // the runnable runs.
                    getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
    /**
     * Set for each prepaid credit while the list is rebuilt, so after the loop it holds the
     * IsDefault state of the last credit.
     */
    boolean isDefault;
    /**
     * Return id read from preferences in DefaultDeclartion; it identifies the return in the
     * left-menu request, the audit request, the SKU screen and the taxable-vehicle screen.
     */
    String checkRID;
    /**
     * RCC of the last prepaid credit marked default; it is not cleared when a later list has no
     * default credit.
     */
    String RccValue;

    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Writable database opened in DefaultDeclartion and closed in onDestroy.
     */
    protected SQLiteDatabase db;
    /**
     * Latest audit answer; it is written by the audit success callback just before
     * GETAuditRunnable is posted.
     */
    GetOrderSummaryModel getOrderSummaryModel;
    LinearLayout fulllinearLayout;
    LinearLayout.LayoutParams FulllayoutParams;
    LinearLayout errorLayout;
    /**
     * Login details from the local database; its user id, device id and access token are copied
     * into every request this fragment sends.
     */
    LoginModel loginModel;
    SharedPrefernceValues sharedPrefernceValues;
    ServiceManager serviceManager;
    HttpResponse response;
    LinearLayout bottomLayout;
    String UTTYPE;
    Button AuditNext, AuditBack;
    public String iSPRstring;

    SkuConfigModel skuConfigModel;
    public String bundlePackageFlag;


    ReturnBaseActivityInterface returnBaseActivityInterface;

    public String annualOrBundle;
    /**
     * Int field, so it is 0 until a numeric PEINCOUNT arrives in an audit answer.
     */
    int PEINCOUNT;
    public String PEIN;
    public String isPAValues;
    /**
     * A second Handler on the same looper, used only to post BusinessCpaRunnable.
     */
    public android.os.Handler handler = new android.os.Handler();
    BusinessDetailModel businessDetailModel;
    BusinessDetail cpaprofile;
    CardView Congrats_Layout;
    /**
     * Left-menu answer for the return, kept after MainText uses it so the CreditExceeds fix screen
     * can receive it.
     */
    SendEmailModel getleftmenureturn;

    /**
     * Stores the host interface, context, rejected-return flag and SKU configuration; the SKU
     * model is handed on to the summary, fee and third-party screens.
     */
    @SuppressLint("ValidFragment")
    public AuditFragment(Context context, boolean isRejectedReturn, ReturnBaseActivityInterface returnBaseActivityInterface, SkuConfigModel skuConfigModel) {
        mContext = context;
        this.isRejectedReturn = isRejectedReturn;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }

    /**
     * Leaves mContext, returnBaseActivityInterface and skuConfigModel null and isRejectedReturn
     * false.
     */
    public AuditFragment() {
    }


    View viewToLoad;

    /**
     * Sets up state and views in a fixed order: fields first, then views, then the network chain,
     * then the button listeners.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            viewToLoad = inflater.inflate(R.layout.audit_layout, container, false);
            // Must run first: it loads checkRID, BIDValue and loginModel, which
            // getLeftMenuInfoByReturnId reads.
            DefaultDeclartion();

            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Audit");
            }
            // Marks Audit as the current step in the host's navigation menu.
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._AUDIT);
            /******** Initilaztion ********/
            initilaztion();

            // Starts the chain left-menu request, then audit request; the screen's content is
            // filled in only when those answers come back.
            getLeftMenuInfoByReturnId();

            /******** button click listeners ********/
            onClickListeners();
        } catch (Exception e) {
            // Any failure during setup is reported and the inflated view is still returned,
            // possibly only partly set up.
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * Closes the database opened in DefaultDeclartion and clears the reference so it is not closed
     * twice.
     */
    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
            db = null;
        }
        super.onDestroy();
    }

    /**
     * Loads ids and the user type from preferences, opens the database once, and reads the login
     * details used by all requests.
     */
    private void DefaultDeclartion() {
        try {

            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            // RID, BID and UT come from SharedPrefernceValues; they are read once here and are not
            // refreshed while the fragment lives.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                // The database is opened only on the first pass, when no helper exists yet, so
                // repeated calls do not open it again.
                db = openHelper.getWritableDatabase();

            }
            loginModel = new LoginModel();
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            // Replaces the empty LoginModel created above with the stored login; the requests
            // later read its fields.
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires the Next and Back buttons; both navigate by replacing the FUMDetails container.
     */
    private void onClickListeners() {
        try {
            AuditNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an unpaid return can go to the fee screen. For isPaid "false", PEIN
                    // "false" and ISOP "true", annualOrBundle becomes "bundle" and PaidAnnualFee
                    // opens; with isPaid "false" and both flags not "true", or any isPaid other
                    // than "false", the SKU screen opens instead.
                    if (Util.validateString(isPaid).equalsIgnoreCase("false")) {
                        if ((Util.validateString(PEIN).equalsIgnoreCase("true")) || (Util.validateString(bundlePackageFlag).equalsIgnoreCase("true"))) {
                            if (Util.validateString(PEIN).equalsIgnoreCase("true")) {
                                annualOrBundle = "annual";
                            } else {
                                annualOrBundle = "bundle";
                            }
                            // annualOrBundle is set just above, so PaidAnnualFee always receives
                            // the value chosen for this tap.
                            PaidAnnualFee();
                        } else {
                            skuFragment();
                        }
                    } else {
                        skuFragment();
                    }
                }
            });
            // Back goes to the summary screen instead of popping the back stack, passing
            // AUDIT_FRAGMENT as the page it came from.
            AuditBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SummaryFragment fragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.AUDIT_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the change go through even after the activity
                    // has saved its state, at the cost of that change not being restored if the
                    // state is later reloaded.
                    transaction.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the fee screen with the chosen annual or bundle mode and the paid flags from the last
     * audit answer.
     */
    protected void PaidAnnualFee() {
        PaidAnnualFee paidAnnualFee = new PaidAnnualFee(mContext, annualOrBundle, returnBaseActivityInterface, isPAValues, isPaid, skuConfigModel);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, paidAnnualFee);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Looks up the audit layout's views; it must run after the layout is inflated into viewToLoad.
     */
    private void initilaztion() {
        try {
            errorLayout = (LinearLayout) viewToLoad.findViewById(R.id.error_layout);
            Congrats_Layout = (CardView) viewToLoad.findViewById(R.id.Congrats_layout);
            fulllinearLayout = new LinearLayout(getActivity());
            fulllinearLayout.setOrientation(LinearLayout.VERTICAL);
            AuditNext = (Button) viewToLoad.findViewById(R.id.nextButton);
            AuditBack = (Button) viewToLoad.findViewById(R.id.backButton);
            FulllayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Copies EC, ACT, CON and EM from each audit error into ErrorMobile, then builds the rows.
     * The list is cleared first and entries are appended in order; the position in ErrorMobile is
     * the index the Fix links use.
     */
    protected void errorCode() {
        try {
            ErrorMobile.clear();
            for (int i = 0; i < MobAuditErrors.size(); i++) {

                HashMap<String, String> map = new HashMap<>();
                MobAuditErrors mobAuditErrors = new MobAuditErrors();
                mobAuditErrors = MobAuditErrors.get(i);

                String ERCODE = mobAuditErrors.getEC();
                String ACT = mobAuditErrors.getACT();
                String CON = mobAuditErrors.getCON();
                String EM = mobAuditErrors.getEM();


                map.put("EC", ERCODE);
                map.put("ACT", ACT);
                map.put("CON", CON);
                map.put("EM", EM);

                ErrorMobile.add(map);
            }

            // Rows are built only after the whole list is filled, because each row reads its entry
            // by index.
            setErrorLayout();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Returns true as soon as any credit map contains the exact value "true". containsValue
     * compares every value with equals, so case matters and any key counts: a map with IsDefault
     * "True" does not match, while one whose SKUDES were "true" would.
     */
    protected boolean checkISdfault() {
        boolean isDefault = false;


        for (int i = 0; i < prepayList.size(); i++) {

            // An empty prepayList skips the loop and returns false.
            if (prepayList.get(i).containsValue("true")) {
                isDefault = true;
                break;

            }
        }

        return isDefault;
    }

    /**
     * Inflates one row per entry in ErrorMobile and adds it to errorLayout; an empty list adds
     * nothing.
     */
    private void setErrorLayout() {
        try {
            if (ErrorMobile.size() > 0) {
                for (int i = 0; i < ErrorMobile.size(); i++) {

                    // The row is inflated without a parent, so the root layout parameters from the
                    // XML are not applied until it is added to errorLayout.
                    View rowView = getActivity().getLayoutInflater().inflate(R.layout.error_inflater, null);
                    TextView errorCodeTv = (TextView) rowView.findViewById(R.id.errorCodeTv);
                    TextView errorMessageTv = (TextView) rowView.findViewById(R.id.errorMessageTv);
                    View v = (View) rowView.findViewById(R.id.view);

                    TextView fixMeTv = (TextView) rowView.findViewById(R.id.fixMeTv);
                    // The row index is stored as the Fix link's view id so the shared click
                    // listener can find its entry; for the third error the id is 2 and the click
                    // reads ErrorMobile.get(2).
                    fixMeTv.setId(i);

                    errorCodeTv.setText(ErrorMobile.get(i).get("EC"));
                    errorMessageTv.setText(ErrorMobile.get(i).get("EM"));

                    // The separator view is hidden on the first row so the list does not start
                    // with a divider.
                    if (i == 0) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.VISIBLE);
                    }

                    // Each Fix link opens the screen for its error: CON picks the area and, for
                    // Form2290, ACT picks the exact screen.
                    fixMeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            // The index comes from the clicked view's id, not from the loop
                            // variable, so the listener holds no captured position.
                            String CON = ErrorMobile.get(id).get("CON");


                            // Business errors open the business detail flow, which starts only
                            // when a BID is stored in preferences; otherwise the tap does nothing.
                            if (CON.equalsIgnoreCase("Business")) {

                                if (SharedPrefernceValues.mGetBidValue(mContext) != null) {
                                    getDashBoardBusinessDetails(SharedPrefernceValues.mGetBidValue(mContext));
                                }
                            } else if (CON.equalsIgnoreCase("Form2290")) {

                                // Each ACT string below maps to one fragment; a Form2290 error
                                // whose ACT matches none of them leaves the screen unchanged.
                                if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Vehicles")) {
                                    // The taxable-vehicle screen is the only one here that
                                    // receives the return id.
                                    TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SuspendedVehicles")) {
                                    SuspendedVehicleBaseFragment vehicleFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, vehicleFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("PriorYearSuspendedVehicles")) {
                                    PriorSuspendedVehicleBaseFragment vehicleFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, vehicleFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SoldDestroyedCredits")) {
                                    SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();

                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("LowMileageCredits")) {
                                    LowMileageBaseFragment fragment = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("IRSPayment")) {
                                    IRSPaymentFragment fragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Create")) {
                                    FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("CreditExceeds")) {
                                    // The credit screen receives the left-menu answer, which is
                                    // set before the audit is requested.
                                    CreditExceedsYourTaxDuesFragment creditFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, getleftmenureturn);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, creditFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Newreturn")) {
                                    PrivateUsedTwoReturnVehicleFragment privateUsedFragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, privateUsedFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("UpdateReturn")) {
                                    PrivateUsedSingleReturnVehicleFragment fragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("ThirdPartyDesignee")) {
                                    // The third-party screen receives the same SKU configuration
                                    // this fragment was given.
                                    ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                }
                            } else if (CON.equalsIgnoreCase("TaxPreparer")) {

                                // Tax preparer errors fetch the CPA profile first; the editor
                                // opens from BusinessCpaRunnable once it arrives.
                                getcpaProfile();

                            } else {
                                // Any CON other than Business, Form2290 or TaxPreparer opens the
                                // first-used-month screen.
                                FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.FUMDetails, fragment);
                                transaction.addToBackStack(null);
                                transaction.commitAllowingStateLoss();
                            }

                        }
                    });


                    // Rows are appended in list order, so the visual order matches the audit
                    // answer.
                    errorLayout.addView(rowView);
                }
            }
        } catch (Exception e) {
            // Failures while building rows are only printed, not sent through SendException like
            // elsewhere in this fragment.
            e.printStackTrace();
        }
    }

    private void setErrorValues() {
        try {
            if (ErrorMobile != null) {
                if (ErrorMobile.size() > 0) {
                    for (int i = 0; i < ErrorMobile.size(); i++) {
                        LinearLayout linearLayout = new LinearLayout(getActivity());

                        LinearLayout.LayoutParams textParams16 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                        LinearLayout.LayoutParams textParams64 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                        linearLayout.setId(i);

                        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                        LinearLayout.LayoutParams fileLayoutParams = new LinearLayout.LayoutParams(30, 30);

                        LinearLayout rectangleLayout = new LinearLayout(getActivity());
                        Drawable shape = ContextCompat.getDrawable(mContext, R.drawable.rect_border);
                        rectangleLayout.setBackground(shape);

                        TextView textView1 = new TextView(getActivity());
                        textView1.setPadding(8, 8, 8, 8);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setText(ErrorMobile.get(i).get("EC"));
                        textView1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
                        textView1.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
                        linearLayout.addView(textView1, textParams64);


                        TextView textView = new TextView(getActivity());
                        textView.setPadding(8, 8, 8, 8);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
                        textView.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
                        textView.setText(ErrorMobile.get(i).get("EM"));
                        linearLayout.addView(textView, textParams16);


                        TextView textView2 = new TextView(getActivity());
                        textView2.setId(i);
                        textView2.setPadding(8, 8, 8, 8);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
                        textView2.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
                        textView2.setText(Html.fromHtml("<u>" + "Fix Error" + "</u>"));
                        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                        linearLayout.addView(textView2, textParams64);


                        fulllinearLayout.addView(linearLayout);
                        textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int id = v.getId();
                                String CON = ErrorMobile.get(id).get("CON");


                                if (CON.equalsIgnoreCase("Business")) {

                                    if (SharedPrefernceValues.mGetBidValue(mContext) != null) {
                                        getDashBoardBusinessDetails(SharedPrefernceValues.mGetBidValue(mContext));
                                    }
                                } else if (CON.equalsIgnoreCase("Form2290")) {

                                    if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Vehicles")) {
                                        TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SuspendedVehicles")) {
                                        SuspendedVehicleBaseFragment vehicleFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, vehicleFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("PriorYearSuspendedVehicles")) {
                                        PriorSuspendedVehicleBaseFragment vehicleFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, vehicleFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SoldDestroyedCredits")) {
                                        SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();

                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("LowMileageCredits")) {
                                        LowMileageBaseFragment fragment = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("IRSPayment")) {
                                        IRSPaymentFragment fragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Create")) {
                                        FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("CreditExceeds")) {
                                        CreditExceedsYourTaxDuesFragment creditFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, getleftmenureturn);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, creditFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Newreturn")) {
                                        PrivateUsedTwoReturnVehicleFragment privateUsedFragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, privateUsedFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("UpdateReturn")) {
                                        PrivateUsedSingleReturnVehicleFragment fragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("ThirdPartyDesignee")) {
                                        ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.FUMDetails, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    }
                                } else if (CON.equalsIgnoreCase("TaxPreparer")) {

                                    getcpaProfile();

                                } else {
                                    FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                }

                            }
                        });
                    }
                }
            }
        } catch (
                Exception e) {
            new SendException(mContext, e);
        }
    }


    private void ErrorHeader() {
        try {
            LinearLayout linearLayout = new LinearLayout(getActivity());

            LinearLayout.LayoutParams textParams16 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            LinearLayout.LayoutParams textParams64 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
            linearLayout.setId(77);

            TextView textView0 = new TextView(getActivity());

            textView0.setPadding(5, 5, 5, 5);
            textView0.setText("Error Code");
            textView0.setGravity(Gravity.CENTER);
            textView0.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
            textView0.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            textView0.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            linearLayout.addView(textView0, textParams64);


            TextView textView = new TextView(getActivity());
            textView.setPadding(5, 5, 5, 5);
            textView.setText("Error Message");
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            textView.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            linearLayout.addView(textView, textParams16);


            TextView textView2 = new TextView(getActivity());
            textView2.setPadding(5, 5, 5, 5);
            textView2.setText("Action");
            textView2.setGravity(Gravity.CENTER);
            textView2.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
            textView2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            textView2.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            linearLayout.addView(textView2, textParams64);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Stores return status "1" before opening the SKU screen, so later code reading that
     * preference sees the return at this step.
     */
    protected void skuFragment() {
        SharedPrefernceValues.mSaveReturnStatus(getActivity(), "1");
        // Passes the return id, the status "1" and the ISPA value from the last audit answer.
        SkuFragment skuFragment = new SkuFragment(mContext, checkRID, "1", returnBaseActivityInterface, isPAValues);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, skuFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Forwards to the host so every screen of the return shares one progress indicator.
     */
    public void showProgress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Requests the business details for the given id and, on success, opens the business screen
     * through Util.addNewBusinessActivity.
     */
    private void getDashBoardBusinessDetails(String bId) {
        showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(bId);
        // IsReturnList is sent as the string "true" on this request.
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessWebservice = new GetBusinessDetailById();
        getBusinessWebservice.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessWebservice.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * Both outcomes hide the progress indicator shown by getDashBoardBusinessDetails; on failure
     * nothing else happens and the user stays on the audit screen.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {

        @Override
        public void onResultSuccess(BusinessDetailModel getBusinessRetrurn) {
            returnBaseActivityInterface.hideProgress();
            try {
                businessDetailModel = new BusinessDetailModel();
                businessDetailModel = getBusinessRetrurn;
                // The stored model is handed to Util, which starts the next screen with it.
                Util.addNewBusinessActivity(mContext, businessDetailModel);
            } catch (
                    Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int responseCode, String Response) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Requests the tax preparer profile for the logged-in user; the result goes to
     * onGetCPAProfileByUserId.
     */
    private void getcpaProfile() {
        returnBaseActivityInterface.showProgress();
        TaxPreparer taxPreparer = new TaxPreparer();
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());
        GetCPAProfileByUserId getCpaProfile = new GetCPAProfileByUserId();
        getCpaProfile.getCPAProfileByUserId(mContext, taxPreparer);
        getCpaProfile.setOnResultListener(onGetCPAProfileByUserId);
    }

    /**
     * Success stores the profile and posts BusinessCpaRunnable, which checks for an invalid token
     * before opening the editor; failure only hides the progress indicator.
     */
    GetCPAProfileByUserId.OnGetCPAProfileByUserId onGetCPAProfileByUserId = new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {

        @Override
        public void onResultSuccess(BusinessDetail getBusinessRetrurn) {
            returnBaseActivityInterface.hideProgress();
            try {
                cpaprofile = new BusinessDetail();
                cpaprofile = getBusinessRetrurn;
                // Posting moves the token check and activity start onto the handler's looper
                // instead of running them inside the web-service callback.
                handler.post(BusinessCpaRunnable);
            } catch (
                    Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int responseCode, String Response) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * First request of the screen: it fetches the left-menu info for checkRID and, on success,
     * starts the audit request, so the audit never runs when this call fails.
     */
    private void getLeftMenuInfoByReturnId() {

        // The indicator stays up across both requests; it is hidden by the audit callbacks or by
        // this call's failure callback.
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId getLeft = new GetLeftMenuInfoByReturnId();
        getLeft.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeft.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {

            @Override
            public void onResultSuccess(SendEmailModel getleftmenureturn) {
                try {
                    AuditFragment.this.getleftmenureturn = new SendEmailModel();
                    // The answer is kept in a field because MainText and the CreditExceeds fix
                    // screen both read it later.
                    AuditFragment.this.getleftmenureturn = getleftmenureturn;
                    handlerObj.post(MainText);
                    // Called after posting MainText, so the menu update is queued before the audit
                    // answer can be.
                    audit2290();
                } catch (
                        Exception e) {
                    // If posting or starting the audit throws, the bottom buttons are still shown
                    // so the user is not left without navigation.
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int responseCode, String Response) {
                // On failure the audit is never requested, and only the bottom bar is revealed.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });


    }


    /**
     * Asks the server to audit return checkRID for business BIDValue; the answer carries the
     * errors, paid flags and prepaid credits used by GETAuditRunnable.
     */
    private void audit2290() {

        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setBId(BIDValue);
        // FID is sent as the fixed string "1".
        taxReturn.setFID("1");
        Audit2290 audit2290 = new Audit2290();
        audit2290.audit2290(mContext, taxReturn);
        audit2290.setOnResultListener(new Audit2290.OnAudit2290() {

            @Override
            public void onResultSuccess(GetOrderSummaryModel getAudit) {
                // The bottom bar is shown on success and on failure, so Next and Back appear
                // whatever the outcome.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    getOrderSummaryModel = new GetOrderSummaryModel();
                    getOrderSummaryModel = getAudit;
                    // The answer is stored before the runnable is posted, because GETAuditRunnable
                    // reads the field rather than a parameter.
                    handlerObj.post(GETAuditRunnable);
                } catch (
                        Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int responseCode, String Response) {
                // On failure no audit result is applied, so neither the congrats card nor the
                // error list is changed from the layout's initial state.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


}
