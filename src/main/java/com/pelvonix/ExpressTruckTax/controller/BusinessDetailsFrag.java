/*
 * Shows one business's header details and its list of returns on a dashboard, then a detail panel
 * for a tapped return, and turns actions on that return into web-service requests. onCreateView
 * binds the views, reads the login row from the local database and fills the header and list from
 * the vectors given to the constructor. Tapping a row fetches that return's details, and
 * LoadListviewDetailsView rebuilds the panel from the first parsed ReturnDetailsModels. Buttons
 * call viewForm2290V, email, deleteReturn or updatebusiness, whose listeners hide the progress
 * indicator and then open a PDF path, show a toast, reload the business or start
 * ReturnBaseActivityMobile with a LoadFragment extra. Every request built here carries the UID, AT
 * and DId read by getLoginDetailsFrom_Database, so onCreateView must have run before any request.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.Parsing.ReturnDetailsPharsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.CustomListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.CommonInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;

import java.util.ArrayList;
import java.util.Vector;

@SuppressWarnings("SimplifiableIfStatement")
public class BusinessDetailsFrag extends Fragment {

    /**
     * These are static, so they are shared by every instance of this fragment and keep their
     * values after it is destroyed. setTheTextValues writes the name and email of the first
     * business, and updatebusiness sends BusinessNameString as BN in the delete request.
     */
    static String BusinessNameString, businessEmailString;
    /**
     * AddressValueString is the one-line address built in setTheTextValues, without the line break
     * the on-screen address has. CheckReturnDetail holds the OS text of the last delete-return
     * reply.
     */
    static String AddressValueString, CheckReturnDetail;
    /**
     * add1, add2, city and zip are copied from the first business in setTheTextValues. State and
     * Country hold trimmed names looked up in the local database and are what the address strings
     * are built from.
     */
    static String add1, add2, city, State, Country, zip;
    /**
     * Message for ValidationAlert. BusinessDeleteHandler sets it just before calling
     * ValidationAlert, which reads it when the dialog is built.
     */
    String ErrorString;
    AddBusinessModel addBusinessModel;
    Context mContext;
    /**
     * RID of the return being acted on. A row tap and GetReturnDetailsForDashboard set it. The
     * view, delete and email requests send it, so they act on the last tapped return.
     */
    String returnId;
    /**
     * Holds the last reply of the dashboard return-details request. It is parsed into
     * returnDetailsVector right after it is stored.
     */
    BusinessMobForm2290 mobForm2290;
    /**
     * Last business returned by GetBusinessDetailById. Both result listeners replace it, and
     * BusinessDetailsRunnable parses it into businessDetailVector and a new return list.
     */
    BusinessDetailModel businessDetailModel;
    /**
     * Parsed business list produced by BusinessDetailsRunnable. Despite the similar name, it is
     * separate from businessDetailsVector, which the constructor supplies.
     */
    Vector<BusinessDetailModel> businessDetailVector;
    /**
     * Parsed details of the tapped return. LoadListviewDetailsView uses only element 0, and
     * GetReturnDetailsForDashboard replaces the whole vector on every successful reply.
     */
    public Vector<ReturnDetailsModels> returnDetailsVector;
    /**
     * isPaid, isPaidStr and FileTypeStr are copied from the tapped row and decide what the detail
     * panel shows. UID, AT, DId and EA come from the last row of et_login_details and are sent
     * with each request.
     */
    String isPaid, isPaidStr, FileTypeStr, UID, AT, DId, EA;
    /**
     * The SEND and VIEW constants come in pairs with equal values (1, 2, 3), so either name of a
     * pair selects the same branch. For example, email(SENDFORM2290) passes 1, which
     * sendEmailVocher treats as VIEWFORM2290 and sends through SendForm2290.
     */
    public static int SENDFORM2290 = 1;
    public static int VIEWFORM2290 = 1;
    public static int SENDSCHEDULE1 = 2;
    public static int VIEWSCHEDULE1 = 2;
    public static int SENDFORM2290V = 3;
    public static int VIEWFORM2290V = 3;
    /**
     * Set before each view request in viewForm2290V: true only for the SENDSCHEDULE1 request,
     * false for the others. viewFormRespone reads it when the PDF path comes back.
     */
    boolean schdule1form = false;
    /**
     * 99 and 100 lie outside 1 to 3, so these two options never collide with the SEND/VIEW pairs
     * in the branch chains of sendEmailVocher and viewForm2290V.
     */
    public static int FORM8849 = 99;
    public static int FORM2290AMNEDMENT = 100;
    /**
     * Set to true by downloadVoucher. onViewForm2290V reads it to choose between the download
     * handling and the normal viewFormRespone path.
     */
    private boolean isDownload2290V = false;

    /**
     * With this constructor, mContext and the three callback interfaces stay null, and both return
     * and business vectors keep their empty initial vectors. Only the other constructor supplies
     * what onCreateView reads.
     */
    public BusinessDetailsFrag() {
    }


    /**
     * Stores what onCreateView needs: the context, the business vector, the return list and three
     * callbacks. Field initializers run before this body, so the passed vectors replace the empty
     * ones created at their declarations. mContext is later cast to Activity and FragmentActivity,
     * so it must be one of those.
     */
    public BusinessDetailsFrag(Context context, Vector<BusinessDetailModel> businessDetailsVector, Vector<ReturnList> returnListModelVector,
                               MainActivityInterface mainActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface, CommonInterface commonInterface) {
        this.mContext = context;
        this.businessDetailsVector = businessDetailsVector;
        this.returnListModelVector = returnListModelVector;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.commonInterface = commonInterface;
    }

    private ShadowLayout StartNewReturnButton;
    private TextView BusinessName;
    private TextView Ein;
    private ExpressTruckTaxDBHelper dBhelper;
    private LinearLayout noreturnlisttext;
    private ReturnList returnListModel;
    /**
     * Cursor over et_login_details. getLoginDetailsFrom_Database opens it and closes it before
     * returning.
     */
    Cursor cursor;
    private TextView Address, returnflip;
    private TextView signatory;
    /**
     * Dialog built by showIRSOfficialPaymentPageDialog. onPause dismisses it if it is still
     * showing.
     */
    private Dialog irsPaymentDialog;
    private TextView FixMeOne, FixMeTwo, FixMeThree, ErrorMessageOne, ErrorMessageTwo, ErrorMessageThree;
    private TextView ErrorToolOne, ErrorToolTwo, ErrorToolThree;
    private LinearLayout fixeMeLayoutOne, fixeMeLayoutTwo, fixeMeLayoutThree;
    /**
     * Bound only in the FID "1" branch of LoadListviewDetailsView. These view fields therefore
     * stay null until a return with FID "1" has been shown.
     */
    private AnyTextView TransmitedPdfView, TransmitedPdfEmail;
    private LinearLayout paymentTrasmittedLayout;
    private LinearLayout paymentvocherlinear;
    private LinearLayout PaymentAcceptedLayout;
    private AnyTextView checkOrModeyOrderPdfView;
    private TextView paymentVocherText;
    private AnyTextView checkOrModeyOrderPdfEmail;
    private AnyTextView AcceptedPdfView;
    private AnyTextView AccepetedPdfEmail;
    private ImageView ReturnDelete;
    /**
     * dashboardContainer and childwholelinearviewmob are switched as a pair by loadReturnDetail,
     * so only one of the dashboard and the return detail panel is visible at a time.
     */
    private LinearLayout dashboardContainer;
    private ImageView back_btn;
    private LinearLayout childwholelinearviewmob;
    private ImageView list_refresh;
    private RelativeLayout refresh_layout;
    ImageView BusinessEdit;
    /**
     * Index of the last tapped list row. onItemClick writes it before the details request.
     */
    int Position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // The layout is inflated without attaching it to container (false), because the
            // fragment manager adds the returned view to the container itself.
            viewToLoad = inflater.inflate(R.layout.activity_businessdetails_mobile, container, false);
            // Must run first: each later step calls methods on views bound here. An exception
            // inside intialization is reported there, and the next step that touches an unbound
            // view throws into the catch below.
            intialization();
            // Applies the sub-user permission rules to the edit icon and the start-return button,
            // so it needs intialization to have bound both views.
            setUserPreference();
            // Fills UID, AT, DId and EA, and opens dBhelper and db. The start-return popup and all
            // later requests read these values.
            getLoginDetailsFrom_Database();
            getContactName();
            // When the return list is empty this opens the start-return popup, with the contact
            // name read by getContactName above.
            setTheTextValues();
            // The flag is cleared before the popup opens, so the popup is shown once per time the
            // flag is set. With no returns, setTheTextValues opens the popup instead.
            if (AppConstantClass.isNewUSer) {
                AppConstantClass.isNewUSer = false;
                if (returnListModelVector != null && returnListModelVector.size() > 0) {
                    showStartNewReturnPopUp();
                }
            }
            // Listeners are attached after setTheTextValues has set the adapter, and they read
            // returnListModelVector by the tapped position.
            setOnclickListener();
            // Writes the business details passed to the constructor into the local database. A
            // null or empty vector is skipped inside the method.
            updateBusinessDetails(businessDetailsVector);
        } catch (Exception e) {
            // Any failure in the steps above is printed and reported through SendException. The
            // view is still returned, possibly only partly filled.
            e.printStackTrace();
            new SendException(getActivity(), e);
        }
        return viewToLoad;
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. DeleteReturnHandler, BusinessDetailsRunnable and
     * BusinessDeleteHandler run there.
     */
    public Handler handler = new Handler();

    /**
     * Starts empty and stays empty if the login lookup in getContactName fails. It is passed to
     * the start-return dialog and sent as CN in updatebusiness.
     */
    private String strContactName = "";

    /**
     * Reads the contact name of the stored login.
     */
    private void getContactName() {
        try {
            // The helper and database are opened only if no earlier step opened them. In
            // onCreateView, getLoginDetailsFrom_Database has already set both, so this block is
            // skipped there.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
            // If the login lookup returns null, the call throws; the exception is caught and
            // reported, and strContactName keeps its previous value.
            strContactName = dBhelper.getLoginDetailsFromDatabase(mContext).getContactName();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Creates the helper without opening db, unlike the two login readers. It copies the vector
     * into the local database only when it has at least one entry.
     */
    private void updateBusinessDetails(Vector<BusinessDetailModel> businessDetailsVector) {
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(getActivity());
        }
        if (businessDetailsVector != null && businessDetailsVector.size() > 0) {
            dBhelper.updateBusinessdetails(businessDetailsVector);
        }
    }

    /**
     * The try covers only the attaching of the listeners. An exception thrown later inside a click
     * handler is not caught here.
     */
    private void setOnclickListener() {
        try {
            StartNewReturnButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showStartNewReturnPopUp();
                }
            });


            list_refresh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The refresh icon only shows a toast. It sends no request and leaves the list
                    // unchanged.
                    Toast.makeText(mContext, "Page has been refreshed!",
                            Toast.LENGTH_SHORT).show();
                }
            });

            back_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Switches back from the detail panel to the dashboard and shows the app bar
                    // again before handing the back press to the host.
                    loadReturnDetail(false);
                    returnBaseActivityInterface.appBar(true);
                    commonInterface.onBackPressed();
                }
            });


            BusinessEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Uses the BId that setTheTextValues saved. With no saved BId no request is
                    // sent, but the "edit" flag is still saved.
                    String getBid = SharedPrefernceValues.mGetBidValue(getActivity());
                    if (getBid != null) {
                        editBusiness(getBid);
                    }
                    SharedPrefernceValues.mSaveEditBusinessValue(getActivity(), "edit");

                }
            });

            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Copies the tapped row's FID, FSID, paid flag and filing type into fields
                    // before the request. LoadListviewDetailsView reads these fields when the
                    // reply comes back, not the row itself.
                    Position = position;
                    ReturnList returnListModel1 = returnListModelVector.get(position);
                    FID = returnListModel1.getFID();
                    FSID = returnListModel1.getFSID();
                    isPaid = returnListModel1.getISPAID();
                    isPaidStr = returnListModel1.getISPAID();
                    FileTypeStr = returnListModel1.getFilingTypeStr();

                    // FUY is saved both as the constant year and as the first-used year. ValueSetr
                    // and the ReviewPage handler later overwrite the constant year with the
                    // computed tax year.
                    SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnListModel1.getFUY());
                    SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), returnListModel1.getFUM());
                    SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), returnListModel1.getFUY());

                    System.out.println("sharedPrefernceValues.savecon" + returnListModel1.getFUY());
                    System.out.println("sharedPrefernceValues.savefum" + returnListModel1.getFUM());
                    System.out.println("sharedPrefernceValues.savefuy" + returnListModel1.getFUY());

                    // The RID and status of the tapped row replace the first-row defaults that
                    // setTheTextValues saved.
                    SharedPrefernceValues.mSaveRidValue(getActivity(), returnListModel1.getRID());
                    SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
                    returnId = returnListModel1.getRID();
                    // Sets the header text by FID. For example, FID "3" with RID "R5" gives "2290
                    // Amendment - R5". Any other FID leaves the previous header text.
                    if (returnListModel1.getFID().equals("1")) {
                        returnflip.setText("2290 - " + returnId);

                    } else if (returnListModel1.getFID().equals("2")) {
                        returnflip.setText("8849 -" + returnId);
                    } else if (returnListModel1.getFID().equals("3")) {
                        returnflip.setText("2290 Amendment - " + returnId);
                    }

                    // The position is passed along so the FID "2" and "3" branches of
                    // LoadListviewDetailsView can read the row's FSID from returnListModelVector.
                    GetReturnDetailsForDashboard(position, returnListModel1.getFID(), returnListModel1.getRID());


                }
            });
        } catch (Exception e) {
            new SendException(getActivity(), e);
        }
    }

    /**
     * Container for the hand-built table from returnShow. setTheTextValues and
     * BusinessDetailsRunnable also toggle it when the list is empty.
     */
    private LinearLayout RetrunList;


    /**
     * Starts empty, the constructor replaces it, and BusinessDetailsRunnable replaces it again
     * with each parsed list. Row taps index into whichever vector is current, so it must match the
     * adapter's contents.
     */
    private Vector<ReturnList> returnListModelVector = new Vector<ReturnList>();
    private ListView listView;


    /**
     * true shows the return detail panel and hides the dashboard; false does the opposite.
     */
    private void loadReturnDetail(boolean isDetail) {
        childwholelinearviewmob.setVisibility(isDetail ? View.VISIBLE : View.GONE);
        dashboardContainer.setVisibility(isDetail ? View.GONE : View.VISIBLE);
    }

    private void showStartNewReturnPopUp() {
        // Stores advance-filing value "3" before the dialog opens. The ReviewPage handler stores
        // "2" instead.
        SharedPrefernceValues.mSaveAdvanceFiling(getActivity(), "3");
        // businessDetails is set only by setTheTextValues from the first business, so it is null
        // if the business vector was empty. The dialog also gets the login values and the contact
        // name.
        StartNewReturnDialog startNewReturnDialog = new StartNewReturnDialog(mContext, businessDetails, mainActivityInterface, UID, AT, DId, strContactName);
        startNewReturnDialog.show();
    }

    private CustomListAdapter listviewAdapter;
    private BusinessDetailModel businessDetails;

    String BIDValue;


    /**
     * Only the first business in the vector is shown. Fields of any further entries are ignored.
     */
    private void setTheTextValues() {

        try {
            if (businessDetailsVector.size() > 0) {
                businessDetails = businessDetailsVector.get(0);

                if (businessDetails != null) {
                    // The state name is looked up from both CID and SID, and the country name from
                    // CID alone. Each result passes through Util.validateString and trim before it
                    // is used in the address.
                    State = Util.validateString(ExpressTruckTaxDBHelper.getStateCity(businessDetails.getCID(), businessDetails.getSID())).trim();

                    Country = Util.validateString(ExpressTruckTaxDBHelper.getCity(businessDetails.getCID())).trim();

                    BIDValue = businessDetails.getBId();
                    BusinessNameString = businessDetails.getBN();
                    businessEmailString = businessDetails.getEA();
                    // Saves BId to preferences, where the edit icon, DeleteReturnHandler,
                    // updatebusiness and callFixMeFragment read it back.
                    SharedPrefernceValues.mSaveBIdValue(getActivity(), businessDetails.getBId());
                    BusinessName.setText(businessDetails.getBN());
                    Ein.setText(businessDetails.getEIN());
                    // Html.fromHtml parses the joined name, title and phone as HTML, so any markup
                    // characters in them are interpreted rather than shown as typed.
                    signatory.setText(Html.fromHtml(businessDetails.getSAN() + ", " + businessDetails.getSATI() + ", " + businessDetails.getSAPH()));
                    add1 = businessDetails.getADD1();
                    add2 = businessDetails.getADD2();
                    city = businessDetails.getCTY();
                    zip = businessDetails.getZIP();


                    // With country "USA" (any case), the country is left out. For example, ADD1
                    // "A1", city "C1", state "S1" and ZIP "Z1" give "A1, C1, S1 Z1"; any other
                    // country adds ", country" before the ZIP. In each branch both ADD2 cases
                    // build the same text.
                    if (Country.equalsIgnoreCase("USA")) {
                        if (businessDetails.getADD2() != null && businessDetails.getADD2().length() != 0) {
                            AddressValueString = businessDetails.getADD1() + ", " + businessDetails.getCTY() + ", " + State + " " + businessDetails.getZIP();
                            // The on-screen address puts a line break after ADD1 and trims city
                            // and state; AddressValueString keeps them on one line untrimmed.
                            Address.setText(businessDetails.getADD1() + ", " + "\n" + Util.validateString(businessDetails.getCTY()).trim() + ", " + Util.validateString(State).trim() + " " + businessDetails.getZIP());

                        } else {
                            AddressValueString = businessDetails.getADD1() + ", " + businessDetails.getCTY() + ", " + State + " " + businessDetails.getZIP();
                            Address.setText(businessDetails.getADD1() + ", " + "\n" + Util.validateString(businessDetails.getCTY()).trim() + ", " + Util.validateString(State).trim() + " " + businessDetails.getZIP());
                        }
                    } else {
                        if (businessDetails.getADD2() != null && businessDetails.getADD2().length() != 0) {
                            AddressValueString = businessDetails.getADD1() + ", " + businessDetails.getCTY() + ", " + State + ", " + Country + " " + businessDetails.getZIP();
                            Address.setText(businessDetails.getADD1() + ", " + "\n" + Util.validateString(businessDetails.getCTY()).trim() + ", " + Util.validateString(State).trim() + ", " + Country + " " + businessDetails.getZIP());

                        } else {
                            AddressValueString = businessDetails.getADD1() + ", " + businessDetails.getCTY() + ", " + State + ", " + Country + " " + businessDetails.getZIP();
                            Address.setText(businessDetails.getADD1() + ", " + "\n" + Util.validateString(businessDetails.getCTY()).trim() + ", " + Util.validateString(State).trim() + ", " + Country + " " + businessDetails.getZIP());
                        }
                    }
                }
            }
            // Initialize the Custom Adapter
            if (returnListModelVector != null && returnListModelVector.size() > 0) {
                // A new adapter is built over the current vector. Row 0's FID, FSID and paid flag
                // become the defaults, and its RID and status are saved, until a row is tapped.
                listviewAdapter = new CustomListAdapter(getActivity(), returnListModelVector);
                listView.setAdapter(listviewAdapter);
                noreturnlisttext.setVisibility(View.GONE);
                refresh_layout.setVisibility(View.VISIBLE);
                ReturnList returnListModel = returnListModelVector.get(0);
                FID = Util.validateString(returnListModel.getFID());
                FSID = Util.validateString(returnListModel.getFSID());
                isPaid = Util.validateString(returnListModel.getISPAID());
                SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
                SharedPrefernceValues.mSaveRidValue(getActivity(), returnListModel.getRID());

            } else {
                // With no returns, the table and the refresh row are hidden and the empty-list
                // message is shown. The check below then opens the start-return popup.
                RetrunList.setVisibility(View.GONE);
                noreturnlisttext.setVisibility(View.VISIBLE);
                refresh_layout.setVisibility(View.GONE);

            }
            // Hides the progress indicator whether or not the list was empty.
            mainActivityInterface.hideProgress();
            //Show Start Return Popup when there are no returns
            if (noreturnlisttext.getVisibility() == View.VISIBLE) {
                refresh_layout.setVisibility(View.GONE);
                showStartNewReturnPopUp();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(getActivity(), e);
        }

    }


    protected SQLiteDatabase db;
    private View viewToLoad;

    /**
     * Binds the dashboard views and starts on the dashboard with the app bar shown. An exception
     * is reported, and views bound after the failing line stay null.
     */
    private void intialization() {

        try {
            childwholelinearviewmob = (LinearLayout) viewToLoad.findViewById(R.id.childwholelinearviewmob);
            returnBaseActivityInterface.appBar(true);
            dashboardContainer = (LinearLayout) viewToLoad.findViewById(R.id.dashboardContainer);
            // Needs both childwholelinearviewmob and dashboardContainer to be bound, so it runs
            // only after both findViewById calls above.
            loadReturnDetail(false);

            BusinessName = (TextView) viewToLoad.findViewById(R.id.Business_Namemob);
            noreturnlisttext = (LinearLayout) viewToLoad.findViewById(R.id.noreturnlisttext);

            Ein = (TextView) viewToLoad.findViewById(R.id.Einmob);
            listView = (ListView) viewToLoad.findViewById(R.id.listView1mob);
            refresh_layout = (RelativeLayout) viewToLoad.findViewById(R.id.refresh_layout);
            list_refresh = (ImageView) viewToLoad.findViewById(R.id.list_refresh);

            signatory = (TextView) viewToLoad.findViewById(R.id.signatorymob);
            Address = (TextView) viewToLoad.findViewById(R.id.Addressmob);
            BusinessEdit = (ImageView) viewToLoad.findViewById(R.id.BusinessEditmob);
            returnflip = (TextView) viewToLoad.findViewById(R.id.returnidflipview);
            back_btn = (ImageView) viewToLoad.findViewById(R.id.back_btn);


            RetrunList = (LinearLayout) viewToLoad.findViewById(R.id.returnListTablemob);
            RetrunList.setVisibility(View.VISIBLE);

            StartNewReturnButton = (ShadowLayout) viewToLoad.findViewById(R.id.StartNewReturnButtonmob);
            // The right menu is updated only when the callback was supplied. The no-argument
            // constructor leaves it null.
            if (mainActivityInterface != null)
                mainActivityInterface.updateRightMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(getActivity(), e);
        }
    }

    /**
     * Asks for confirmation before deleting the business. Yes calls updatebusiness, which sends
     * LGT "DELETE". mContext must be a FragmentActivity for the cast used to show the dialog.
     */
    public void deleteValidate() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", "Are you sure you want to delete the business?", "Yes", "No", false, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                updatebusiness();
            }

            @Override
            public void onNoSelected() {
            }
        });
        commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Builds a hand-made table in RetrunList: the header row first, then one row per return with
     * RID, FUM and a status label. Each row has three equal-width columns.
     */
    private void returnShow() {
        try {
            invoiceHeader();

            if (returnListModelVector.size() > 0) {
                for (int i = 0; i < returnListModelVector.size(); i++) {

                    returnListModel = new ReturnList();
                    returnListModel = returnListModelVector.get(i);

                    LinearLayout ll = new LinearLayout(getActivity());
                    // Width 0 with weight 1 splits each row equally among its three text views.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    // Each row's id is its index in returnListModelVector. The header row uses id
                    // 77.
                    ll.setId(i);

                    TextView txtview1 = new TextView(getActivity());
                    txtview1.setPadding(5, 5, 5, 5);
                    txtview1.setGravity(Gravity.CENTER);
                    txtview1.setBackgroundResource(R.drawable.backlayout);
                    txtview1.setText(returnListModel.getRID());

                    ll.addView(txtview1, lp);

                    TextView txtview2 = new TextView(getActivity());
                    txtview2.setPadding(5, 5, 5, 5);
                    txtview2.setGravity(Gravity.CENTER);
                    txtview2.setBackgroundResource(R.drawable.backlayout);
                    // The month cell shows FUM followed by "-2013".
                    if (!returnListModel.getFUM().equals(null)) {
                        txtview2.setText(returnListModel.getFUM() + "-" + "2013");
                    } else {
                        txtview2.setText("-");
                    }
                    ll.addView(txtview2, lp);

                    TextView txtview3 = new TextView(getActivity());
                    txtview3.setPadding(5, 5, 5, 5);
                    txtview3.setGravity(Gravity.CENTER);
                    txtview3.setBackgroundResource(R.drawable.backlayout);
                    // FSID labels: "1" Incomplete, "2" Transmitted to IRS (or On Hold when the
                    // shutdown preference is set), "3" and "5" Accepted, "4" Rejected, "6"
                    // Cancelled. Any other FSID leaves the cell empty.
                    if (returnListModel.getFSID().equals("1")) {
                        txtview3.setText("Incomplete");
                    } else if (returnListModel.getFSID().equals("2")) {
                        if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                            txtview3.setText("On Hold");
                        } else {
                            txtview3.setText("Transmitted to IRS");
                        }
                    } else if (returnListModel.getFSID().equals("3")) {
                        txtview3.setText("Accepted");
                    } else if (returnListModel.getFSID().equals("4")) {
                        txtview3.setText("Rejected");
                    } else if (returnListModel.getFSID().equals("5")) {
                        txtview3.setText("Accepted");
                    } else if (returnListModel.getFSID().equals("6")) {
                        txtview3.setText("Cancelled");
                    }
                    ll.addView(txtview3, lp);
                    RetrunList.addView(ll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(getActivity(), e);
        }
    }

    /**
     * Adds a bold header row of three column titles to RetrunList. returnShow calls it before the
     * data rows so the header comes first.
     */
    public void invoiceHeader() {
        try {
            LinearLayout ll = new LinearLayout(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            ll.setId(77);

            TextView txtview1 = new TextView(getActivity());
            txtview1.setPadding(5, 5, 5, 5);
            txtview1.setText("Return");
            txtview1.setGravity(Gravity.CENTER);
            txtview1.setTypeface(null, Typeface.BOLD);
            // Each header cell has its own background colour, parsed from a hex string by
            // Color.parseColor.
            txtview1.setBackgroundColor(Color.parseColor("#d3edff"));
            ll.addView(txtview1, lp);

            TextView txtviewinvoice2 = new TextView(getActivity());
            txtviewinvoice2.setPadding(5, 5, 5, 5);
            txtviewinvoice2.setText("First Used Month");
            txtviewinvoice2.setGravity(Gravity.CENTER);
            txtviewinvoice2.setTypeface(null, Typeface.BOLD);
            txtviewinvoice2.setBackgroundColor(Color.parseColor("#b2d7f1"));
            ll.addView(txtviewinvoice2, lp);

            TextView txtviewinvoice3 = new TextView(getActivity());
            txtviewinvoice3.setPadding(5, 5, 5, 5);
            txtviewinvoice3.setText("Return status");
            txtviewinvoice3.setGravity(Gravity.CENTER);
            txtviewinvoice3.setTypeface(null, Typeface.BOLD);
            txtviewinvoice3.setBackgroundColor(Color.parseColor("#95c5e6"));
            ll.addView(txtviewinvoice3, lp);
            RetrunList.addView(ll);

        } catch (Exception e) {
            e.printStackTrace();
            new SendException(getActivity(), e);
        }
    }

    /**
     * Tax year computed from FUM and FUY by ValueSetr and the ReviewPage handler, then saved as
     * the constant year.
     */
    private String returnfyear;


    /**
     * Saves FUM and FUY, derives the tax year, then restarts ReturnBaseActivityMobile at the
     * screen named by sendExtra and finishes the host. Callers set sendExtra first; a null
     * sendExtra is sent as a null extra.
     */
    public void ValueSetr() {
        SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
        SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());

        // A month of 7 or more keeps FUY; a smaller month uses the year before. For example, FUM
        // "8" with FUY "2021" gives "2021", and FUM "3" with FUY "2021" gives "2020". A
        // non-numeric FUM or FUY throws NumberFormatException.
        if (!retDetailsModel.getFUM().equals("null") && retDetailsModel.getFUM() != null) {
            int fm = Integer.parseInt(retDetailsModel.getFUM());
            if (fm >= 7) {
                returnfyear = retDetailsModel.getFUY();
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
            } else {
                int fy = Integer.parseInt(retDetailsModel.getFUY()) - 1;
                returnfyear = String.valueOf(fy);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
            }
        }
        Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
        returnListIntent.putExtra("LoadFragment", sendExtra);

        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target activity already in the task is
        // brought forward and the activities above it are removed.
        returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnListIntent);
        // The slide animation is set right after startActivity so it applies to this transition.
        // The host activity is then finished.
        getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ((Activity) mContext).finish();
    }


    /**
     * Opens the helper and a writable database on first use and reads every row of
     * et_login_details. Each row overwrites the fields, so the last row wins; an empty table
     * leaves UID, AT, DId and EA as they were.
     */
    private void getLoginDetailsFrom_Database() {
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(getActivity());
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(getActivity());
            db = openHelper.getWritableDatabase();
        }
        cursor = db.rawQuery("SELECT UId, AT, DId, EmailAddress FROM et_login_details", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // The column indices follow the SELECT order: 0 UId, 1 AT, 2 DId, 3
                    // EmailAddress.
                    UID = cursor.getString(0);
                    AT = cursor.getString(1);
                    DId = cursor.getString(2);
                    EA = cursor.getString(3);
                } while (cursor.moveToNext());
            }
        }
        // Closes the cursor here so a long-lived fragment does not hold it open. db itself stays
        // open until onDestroy.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    /**
     * Screen key that ValueSetr sends as LoadFragment. Tile clicks and callFixMeFragment set it
     * just before calling ValueSetr. A tile click that is ignored because of the return's FSID
     * still leaves it changed.
     */
    private String sendExtra = null;
    private MainActivityInterface mainActivityInterface;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    CommonInterface commonInterface;

    /**
     * Shows the email dialog and, on send, stores address, subject, message and returnId at
     * indices 0 to 3. sendEmailVocher then reads them with the same transactionType, which is
     * final so the callback can capture it.
     */
    protected void email(final int transactionType) {

        SendEmailDialog sendEmailDialog = new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String emailAddress, String subject, String message) {
                // A fresh list is built for each send, so values from an earlier email cannot
                // carry over.
                emailArrayList = new ArrayList<>();
                emailArrayList.add(0, emailAddress);
                emailArrayList.add(1, subject);
                emailArrayList.add(2, message);
                emailArrayList.add(3, returnId);
                sendEmailVocher(transactionType);
            }
        });
        sendEmailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }


    /**
     * Confirms before deleting the current return. Yes calls deleteReturn, which uses returnId
     * from the last tapped row.
     */
    public void deleteAlertShow() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", "Are you sure you want to delete the return?", "Yes", "No", false, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                deleteReturn();
            }

            @Override
            public void onNoSelected() {
            }
        });
        commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }


    /**
     * Shows ErrorString with a single Ok action. Both callbacks are empty, so the dialog only
     * informs.
     */
    public void ValidationAlert() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", ErrorString, "Ok", "No", true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {

            }

            @Override
            public void onNoSelected() {

            }
        });
        commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }


    /**
     * Sub-user "true" with permission "1" hides the edit icon and the start button. Permissions
     * "2" and "3" show both, and any other permission hides them. Non-sub-users and a null
     * sub-user value show both.
     */
    private void setUserPreference() {
        if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {

                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                    // INVISIBLE keeps the edit icon's space in the layout, while GONE removes the
                    // button's space.
                    BusinessEdit.setVisibility(View.INVISIBLE);
                    StartNewReturnButton.setVisibility(View.GONE);
                } else if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("2")) {
                    BusinessEdit.setVisibility(View.VISIBLE);
                    StartNewReturnButton.setVisibility(View.VISIBLE);

                } else if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("3")) {
                    BusinessEdit.setVisibility(View.VISIBLE);
                    StartNewReturnButton.setVisibility(View.VISIBLE);
                } else {
                    BusinessEdit.setVisibility(View.INVISIBLE);
                    StartNewReturnButton.setVisibility(View.GONE);
                }
            } else {
                BusinessEdit.setVisibility(View.VISIBLE);
                StartNewReturnButton.setVisibility(View.VISIBLE);
            }
        } else {
            BusinessEdit.setVisibility(View.VISIBLE);
            StartNewReturnButton.setVisibility(View.VISIBLE);
        }

    }

    /*Get BusinessDetails from Service*/
    private void getDashBoardBusinessDetails(String bID) {
        mainActivityInterface.showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(UID);
        businessDetailModel.setDId(DId);
        businessDetailModel.setAT(AT);
        businessDetailModel.setBId(bID);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * Sends the same request as getDashBoardBusinessDetails, but the reply goes to
     * onGetBusinessDetailById2, which opens AddBusinessFragment. The add/edit flag is saved as
     * true first.
     */
    private void editBusiness(String bid) {
        mainActivityInterface.showProgress();
        SharedPrefernceValues.saveAddEditBusiness(true);
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(UID);
        businessDetailModel.setDId(DId);
        businessDetailModel.setAT(AT);
        businessDetailModel.setBId(bid);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById2);
    }

    /**
     * Holds address, subject, message and RID at indices 0 to 3, as email fills it.
     * sendEmailVocher reads index 2 into MES and index 1 into SUB.
     */
    private ArrayList<String> emailArrayList = new ArrayList<>();

    /**
     * First builds the request model: Form2290 for option 1, Form2290Amendment for 100, and
     * TaxReturn for any other option. A second chain then picks the sender. Options outside 1, 2,
     * 3, 99 and 100 build a model but send nothing.
     */
    public void sendEmailVocher(int selectioOption) {
        mainActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        Form2290 form2290 = new Form2290();
        Form2290Amendment form2290Amendment = new Form2290Amendment();

        if (selectioOption == VIEWFORM2290) {/*Form2290*/
            // An empty list sends empty strings for the address, message, subject and RID instead
            // of throwing.
            if (emailArrayList != null && emailArrayList.size() > 0) {
                form2290.setSEA(emailArrayList.get(0));
                form2290.setMES(emailArrayList.get(2));
                form2290.setSUB(emailArrayList.get(1));
                form2290.setRID(emailArrayList.get(3));
            } else {
                form2290.setSEA("");
                form2290.setMES("");
                form2290.setSUB("");
                form2290.setRID("");
            }
            form2290.setAL(Util.getDeviceDetails());
            form2290.setEA(EA);
            form2290.setUId(UID);
            form2290.setAT(AT);
            form2290.setDId(DId);

            form2290.setAL(Util.getDeviceDetails());
        } else if (selectioOption == FORM2290AMNEDMENT) {/*Form2290Amendment*/
            if (emailArrayList != null && emailArrayList.size() > 0) {
                form2290Amendment.setSEA(emailArrayList.get(0));
                form2290Amendment.setMES(emailArrayList.get(2));
                form2290Amendment.setSUB(emailArrayList.get(1));
                form2290Amendment.setRID(emailArrayList.get(3));
            } else {
                form2290Amendment.setSEA("");
                form2290Amendment.setMES("");
                form2290Amendment.setSUB("");
                form2290Amendment.setRID("");
            }
            form2290Amendment.setAL(Util.getDeviceDetails());
            form2290Amendment.setEA(EA);
            form2290Amendment.setUId(UID);
            form2290Amendment.setAT(AT);
            form2290Amendment.setDId(DId);

            form2290Amendment.setAL(Util.getDeviceDetails());
        } else {/*other*/
            if (emailArrayList != null && emailArrayList.size() > 0) {
                taxReturn.setSEA(emailArrayList.get(0));
                taxReturn.setMES(emailArrayList.get(2));
                taxReturn.setSUB(emailArrayList.get(1));
                taxReturn.setRID(emailArrayList.get(3));
            } else {
                taxReturn.setSEA("");
                taxReturn.setMES("");
                taxReturn.setSUB("");
                taxReturn.setRID("");
            }
            taxReturn.setAL(Util.getDeviceDetails());
            taxReturn.setEA(EA);
            taxReturn.setUId(UID);
            taxReturn.setAT(AT);
            taxReturn.setDId(DId);
        }

        // Option 1 sends the Form2290 model, 100 the amendment model, and 2, 3 and 99 share the
        // TaxReturn model. Each sender gets its own listener, all of which end in sendResponse.
        if (selectioOption == VIEWFORM2290) {/*Form2290*/
            SendForm2290 sendForm2290 = new SendForm2290();
            sendForm2290.sendForm2290(mContext, form2290);
            sendForm2290.setOnResultListener(onSendForm2290);
        } else if (selectioOption == VIEWFORM2290V) {/*2290V*/
            SendForm2290V sendForm2290V = new SendForm2290V();
            sendForm2290V.sendForm2290V(mContext, taxReturn);
            sendForm2290V.setOnResultListener(onSendForm2290V);
        } else if (selectioOption == VIEWSCHEDULE1) {/*Schedule1*/
            SendSchedule1 sendSchedule1 = new SendSchedule1();
            sendSchedule1.sendSchedule1(mContext, taxReturn);
            sendSchedule1.setOnResultListener(onSendSchedule1);
        } else if (selectioOption == FORM8849) {/*Form8849Schedule6*/
            SendForm8849Schedule6 sendForm8849Schedule6 = new SendForm8849Schedule6();
            sendForm8849Schedule6.sendForm8849Schedule6(mContext, taxReturn);
            sendForm8849Schedule6.setOnResultListener(onSendForm8849Schedule6);
        } else if (selectioOption == FORM2290AMNEDMENT) {/*Form2290Amendment*/
            SendForm2290Amendment sendForm2290Amendment = new SendForm2290Amendment();
            sendForm2290Amendment.sendForm2290Amendment(mContext, form2290Amendment);
            sendForm2290Amendment.setOnResultListener(onSendForm2290Amendment);
        }

    }

    /**
     * Starts as "Failure". sendResponse, viewFormRespone and onViewForm2290V overwrite it with the
     * latest OS value before testing it.
     */
    private String isSuccess = "Failure";

    /**
     * Shows the success toast only when OS equals "Success" ignoring case; every other value,
     * including one that fails validation, shows the retry toast.
     */
    private void sendResponse(String os) {
        try {
            try {
                isSuccess = Util.validateString(os);
            } catch (Exception e) {
                // If validating OS throws, "false" is stored, so the check below picks the failure
                // toast.
                isSuccess = "false";
            }
            if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Email not sent. Please try again later", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            new SendException(getActivity(), e);
        }
    }

    /**
     * Builds one model with RID and the login values: Form2290 for 1, amendment for 100,
     * Form8849Schedule6 for 99, and TaxReturn otherwise. It then starts the matching view request.
     * Options 2 and 3 both use the TaxReturn model.
     */
    private void viewForm2290V(int selectioOption) {
        mainActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        Form2290 form2290 = new Form2290();
        Form8849Schedule6 form8849Schedule6 = new Form8849Schedule6();
        Form2290Amendment form2290Amendment = new Form2290Amendment();

        if (selectioOption == SENDFORM2290) {
            form2290.setRID(returnId);
            form2290.setUId(UID);
            form2290.setAT(AT);
            form2290.setDId(DId);
        } else if (selectioOption == FORM2290AMNEDMENT) {
            form2290Amendment.setRID(returnId);
            form2290Amendment.setUId(UID);
            form2290Amendment.setAT(AT);
            form2290Amendment.setDId(DId);
        } else if (selectioOption == FORM8849) {
            form8849Schedule6.setRID(returnId);
            form8849Schedule6.setUId(UID);
            form8849Schedule6.setAT(AT);
            form8849Schedule6.setDId(DId);
        } else {
            taxReturn.setRID(returnId);
            taxReturn.setUId(UID);
            taxReturn.setAT(AT);
            taxReturn.setDId(DId);

        }

        // schdule1form is reset before each request, so viewFormRespone sees the flag of the most
        // recent request.
        if (selectioOption == SENDFORM2290) {
            schdule1form = false;
            ViewForm2290 viewForm2290 = new ViewForm2290();
            viewForm2290.viewForm2290(mContext, form2290);
            // Option 1 uses an inline listener; the other options use the listener fields declared
            // further down. All of them end in viewFormRespone or the voucher download handling.
            viewForm2290.setOnResultListener(new ViewForm2290.OnViewForm2290() {
                @Override
                public void onResultSuccess(Form2290 form2290) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form2290.getOS(), form2290.getPATH(), form2290.getEM());
                }

                @Override
                public void onResultFail(int statusCode, String message) {
                    mainActivityInterface.hideProgress();
                }
            });
        } else if (selectioOption == SENDSCHEDULE1) {
            schdule1form = true;
            ViewSchedule1 viewSchedule1 = new ViewSchedule1();
            viewSchedule1.viewSchedule1(mContext, taxReturn);
            viewSchedule1.setOnResultListener(onViewSchedule1);
        } else if (selectioOption == SENDFORM2290V) {
            schdule1form = false;
            ViewForm2290V viewForm2290V = new ViewForm2290V();
            viewForm2290V.viewForm2290V(mContext, taxReturn);
            viewForm2290V.setOnResultListener(onViewForm2290V);
        } else if (selectioOption == FORM8849) {
            schdule1form = false;
            ViewForm8849Schedule6 viewSchedule1 = new ViewForm8849Schedule6();
            viewSchedule1.viewForm8849Schedule6(mContext, form8849Schedule6);
            viewSchedule1.setOnResultListener(onViewForm8849Schedule6);
        } else if (selectioOption == FORM2290AMNEDMENT) {
            schdule1form = false;
            ViewForm2290Amendment viewForm2290 = new ViewForm2290Amendment();
            viewForm2290.viewForm2290Amendment(mContext, form2290Amendment);
            viewForm2290.setOnResultListener(onViewForm2290Amendment);
        }

    }


    /*Return Delete*/
    private void deleteReturn() {
        mainActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(returnId);
        taxReturn.setUId(UID);
        taxReturn.setAT(AT);
        taxReturn.setDId(DId);
        taxReturn.setAL(Util.getDeviceDetails());
        DeleteReturn deleteReturn = new DeleteReturn();
        deleteReturn.deleteReturn(mContext, taxReturn);
        deleteReturn.setOnResultListener(new DeleteReturn.OnDeleteReturn() {
            @Override
            public void onResultSuccess(TaxReturn taxReturn) {
                mainActivityInterface.hideProgress();
                try {
                    // Any OS other than "Success" counts as failure. A toast appears only for the
                    // invalid-token message when this reply's OS is "Failure". A missing EM throws
                    // here and is caught below.
                    CheckReturnDetail = Util.validateString(taxReturn.getOS());
                    if (CheckReturnDetail != null && CheckReturnDetail.equalsIgnoreCase("Success")) {
                        // Posting defers the reload to the handler's thread instead of running it
                        // inside the service callback.
                        handler.post(DeleteReturnHandler);
                    } else {
                        if ("Failure".equalsIgnoreCase(CheckReturnDetail) && taxReturn.getEM().equalsIgnoreCase("Access Token is invalid")) {
                            Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                mainActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Shows the app bar again, because LoadListviewDetailsView hides it while the detail panel is
     * open.
     */
    @Override
    public void onDestroyView() {
        returnBaseActivityInterface.appBar(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // db is opened only by the login readers. It is closed here only if it exists and is still
        // open, so repeated teardown does not touch a closed handle.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Switches to the detail panel and fills it from the first details model, then branches. Paper
     * filings are handled first, then FID "1" (the full panel), "2", "3", and anything else. It
     * reads FileTypeStr, isPaidStr, FID and FSID, which the row tap set, and pos indexes
     * returnListModelVector.
     */
    public void LoadListviewDetailsView(int pos) {
        returnBaseActivityInterface.appBar(false);
        loadReturnDetail(true);
        returnBaseActivityInterface.appBar(false);
        // Tells the host that a return is selected before the panel is built.
        commonInterface.onSelected();
        // Starts from an empty model, so with a null or empty vector the branches below read the
        // getters of a blank model.
        retDetailsModel = new ReturnDetailsModels();
        if (returnDetailsVector != null) {
            if (returnDetailsVector.size() > 0) {
                retDetailsModel = returnDetailsVector.get(0);
            } else {
                // An empty details vector shows the no-returns message and hides the refresh row,
                // but the panel below is still built.
                noreturnlisttext.setVisibility(View.VISIBLE);
                refresh_layout.setVisibility(View.GONE);
            }
        }

        final LinearLayout ErrorMessagesLayout = (LinearLayout) viewToLoad.findViewById(R.id.ErrorMessagesLayoutmob);
        final LinearLayout ViewPdfAndEmail = (LinearLayout) viewToLoad
                .findViewById(R.id.ViewPdfAndEmailmob);


        final LinearLayout formId2and3Layout = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3Layout);

        final LinearLayout formId2and3LayoutChild1 = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3LayoutChild1);
        final LinearLayout formId2and3LayoutChild2 = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3LayoutChild2);


        // The paper check comes before FID, so paper filings never reach the FID branches. An
        // isPaidStr that is neither "false" nor "true" changes no visibility.
        if (FileTypeStr.equalsIgnoreCase("PAPER")) {
            if (isPaidStr.equalsIgnoreCase("false")) {
                ErrorMessagesLayout.setVisibility(View.VISIBLE);
                ViewPdfAndEmail.setVisibility(View.GONE);
                formId2and3Layout.setVisibility(View.GONE);
            } else if (isPaidStr.equalsIgnoreCase("true")) {
                ErrorMessagesLayout.setVisibility(View.GONE);
                formId2and3Layout.setVisibility(View.VISIBLE);
                formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                formId2and3LayoutChild2.setVisibility(View.GONE);

                ViewPdfAndEmail.setVisibility(View.GONE);
                ImageView btnViewPdf = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf1);
                final ImageView btnMailPdf = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf1);

                // On a paid paper filing, view passes 1, which requests ViewForm2290, and mail
                // passes 1, which sends through SendForm2290.
                btnViewPdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewForm2290V(VIEWFORM2290);
                    }
                });
                btnMailPdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        email(SENDFORM2290);
                    }
                });

            }
        } else if (FID.equalsIgnoreCase("1")) {
            // The FID "1" panel hides the error list and shows the PDF/email row, then binds every
            // tile and label it fills below.
            ErrorMessagesLayout.setVisibility(View.GONE);
            ViewPdfAndEmail.setVisibility(View.VISIBLE);
            final TextView taxableVehichles = (TextView) viewToLoad
                    .findViewById(R.id.taxableVehichlesmob);
            final TextView TaxableAmount = (TextView) viewToLoad
                    .findViewById(R.id.taxableVehichlesAmountmob);
            final RelativeLayout taxableLayout = (RelativeLayout) viewToLoad
                    .findViewById(R.id.taxableLayout);
            final TextView taxableAdd = (TextView) viewToLoad
                    .findViewById(R.id.taxableAdd);
            final TextView prior_hyphen = (TextView) viewToLoad
                    .findViewById(R.id.prior_hyphen);
            final TextView sus_hyphen = (TextView) viewToLoad
                    .findViewById(R.id.sus_hyphen);
            final TextView TotalTax = (TextView) viewToLoad.findViewById(R.id.TotTaxmob);
            final TextView LblTotalTax = (TextView) viewToLoad
                    .findViewById(R.id.lblTotTaxmob);

            final TextView IRSPayment = (TextView) viewToLoad
                    .findViewById(R.id.IRSPaymentmob);
            final LinearLayout irsPaymentAdd = (LinearLayout) viewToLoad.findViewById(R.id.irsPaymentAdd);
            // The payment label starts underlined. The fill code below clears the underline when
            // nothing is due.
            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            IRSPayment.getPaint().setAntiAlias(true);
            final TextView ThirdParty = (TextView) viewToLoad
                    .findViewById(R.id.thirdPartymob);
            final TextView thirdPartyAdd = (TextView) viewToLoad.findViewById(R.id.thirdPartyAdd);
            final LinearLayout refundLayout = (LinearLayout) viewToLoad.findViewById(R.id.refundLayout);

            final TextView FUM = (TextView) viewToLoad.findViewById(R.id.FUMmob);
            final TextView suspendedVehicle = (TextView) viewToLoad
                    .findViewById(R.id.SuspendedVehiclemob);
            final RelativeLayout suspendedLayout = (RelativeLayout) viewToLoad.findViewById(R.id.suspendedLayout);
            final TextView suspendableAdd = (TextView) viewToLoad.findViewById(R.id.suspendableAdd);

            final TextView priorYearSuspended = (TextView) viewToLoad
                    .findViewById(R.id.PriorYearSuspendedmob);

            final RelativeLayout priorLayout = (RelativeLayout) viewToLoad.findViewById(R.id.priorLayout);
            final TextView priorYearAdd = (TextView) viewToLoad.findViewById(R.id.priorYearAdd);

            final TextView SoldDestroyedCreditVehicle = (TextView) viewToLoad
                    .findViewById(R.id.SoldDestroyedCreditVehiclemob);
            final TextView SoldDestroyedCreditVehicleAmount = (TextView) viewToLoad
                    .findViewById(R.id.SoldDestroyedCreditVehicleAmountmob);
            final RelativeLayout creditLayout = (RelativeLayout) viewToLoad.findViewById(R.id.creditLayout);
            final TextView totalCreditAdd = (TextView) viewToLoad.findViewById(R.id.totalCreditAdd);

            final TextView ReviewPage = (TextView) viewToLoad.findViewById(R.id.ReviewPagemob);
            // These views are stored in fields rather than locals, and the click handlers below
            // read them back.
            fixeMeLayoutOne = (LinearLayout) viewToLoad.findViewById(R.id.fixeMeLayoutOnemob);
            fixeMeLayoutTwo = (LinearLayout) viewToLoad.findViewById(R.id.fixeMeLayoutTwomob);
            fixeMeLayoutThree = (LinearLayout) viewToLoad.findViewById(R.id.fixeMeLayoutThreemob);
            ErrorToolOne = (TextView) viewToLoad.findViewById(R.id.ErrorToolOnemob);
            ErrorToolTwo = (TextView) viewToLoad.findViewById(R.id.ErrorToolTwomob);
            ErrorToolThree = (TextView) viewToLoad.findViewById(R.id.ErrorToolThreemob);
            ErrorMessageOne = (TextView) viewToLoad.findViewById(R.id.ErrorMessageOnmobe);
            ErrorMessageTwo = (TextView) viewToLoad.findViewById(R.id.ErrorMessageTwomob);
            ErrorMessageThree = (TextView) viewToLoad.findViewById(R.id.ErrorMessageThreemob);
            FixMeOne = (TextView) viewToLoad.findViewById(R.id.FixMeOnemob);
            FixMeTwo = (TextView) viewToLoad.findViewById(R.id.FixMeTwomob);
            FixMeThree = (TextView) viewToLoad.findViewById(R.id.FixMeThreemob);
            TransmitedPdfView = (AnyTextView) viewToLoad.findViewById(R.id.TransmittedPdfViewmob);
            TransmitedPdfEmail = (AnyTextView) viewToLoad.findViewById(R.id.TransmittedPdfEmailmob);

            paymentTrasmittedLayout = (LinearLayout) viewToLoad.findViewById(R.id.paymentTrasmittedLayoutmob);
            paymentvocherlinear = (LinearLayout) viewToLoad.findViewById(R.id.paymentvocherlinear);
            PaymentAcceptedLayout = (LinearLayout) viewToLoad.findViewById(R.id.PaymentAcceptedLayoutmob);

            checkOrModeyOrderPdfView = (AnyTextView) viewToLoad.findViewById(R.id.checkOrModeyOrderPdfViewmob);
            paymentVocherText = (TextView) viewToLoad.findViewById(R.id.paymentVocherTextmob);
            checkOrModeyOrderPdfEmail = (AnyTextView) viewToLoad.findViewById(R.id.checkOrModeyOrderPdfEmailmob);


            AcceptedPdfView = (AnyTextView) viewToLoad.findViewById(R.id.AcceptedPdfViewmob);
            AccepetedPdfEmail = (AnyTextView) viewToLoad.findViewById(R.id.AccepetedPdfEmailmob);


            ReturnDelete = (ImageView) viewToLoad.findViewById(R.id.ReturnDeletemob);
            returnflip = (TextView) viewToLoad.findViewById(R.id.returnidflipview);

            // The delete icon is shown only for FSID "1" with isPaid "false" (any case). Sub-users
            // with permission "1" never see it. For example, FSID "1" with isPaid "true" hides it.
            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                        ReturnDelete.setVisibility(View.GONE);
                    } else {
                        if (FSID.equals("1")) {
                            if (isPaid.equalsIgnoreCase("false")) {

                                ReturnDelete.setVisibility(View.VISIBLE);
                            } else {
                                ReturnDelete.setVisibility(View.GONE);
                            }
                        } else
                            ReturnDelete.setVisibility(View.GONE);

                    }
                } else {
                    if (FSID.equals("1")) {
                        if (isPaid.equalsIgnoreCase("false")) {

                            ReturnDelete.setVisibility(View.VISIBLE);
                        } else {
                            ReturnDelete.setVisibility(View.GONE);
                        }
                    } else
                        ReturnDelete.setVisibility(View.GONE);

                }
            } else {
                if (FSID.equals("1")) {
                    if (isPaid.equalsIgnoreCase("false")) {

                        ReturnDelete.setVisibility(View.VISIBLE);
                    } else {
                        ReturnDelete.setVisibility(View.GONE);
                    }
                } else
                    ReturnDelete.setVisibility(View.GONE);

            }

            ReturnDelete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteAlertShow();
                }
            });


            // Voucher view passes 3 (ViewForm2290V), accepted view passes 2 (ViewSchedule1), and
            // transmitted view passes 1 (ViewForm2290). The three email buttons below use the same
            // values through the VIEW names.
            checkOrModeyOrderPdfView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewForm2290V(SENDFORM2290V);

                }
            });
            AcceptedPdfView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewForm2290V(SENDSCHEDULE1);

                }
            });
            TransmitedPdfView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewForm2290V(SENDFORM2290);

                }
            });
            checkOrModeyOrderPdfEmail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    email(VIEWFORM2290V);

                }
            });
            AccepetedPdfEmail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    email(VIEWSCHEDULE1);

                }
            });
            TransmitedPdfEmail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    email(VIEWFORM2290);

                }
            });
            FixMeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] newOne = (String[]) retDetailsModel.getErrorList().get(0);
                    if (!FixMeOne.getText().toString().equalsIgnoreCase("-")) {
                        callFixMeFragment(newOne[1], newOne[2]);
                    }
                }
            });
            FixMeTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] newTwo = (String[]) retDetailsModel.getErrorList().get(1);
                    if (!FixMeTwo.getText().toString().equalsIgnoreCase("-")) {
                        callFixMeFragment(newTwo[1], newTwo[2]);
                    }
                }
            });
            FixMeThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] newThree = (String[]) retDetailsModel.getErrorList().get(2);
                    if (!FixMeThree.getText().toString().equalsIgnoreCase("-")) {
                        callFixMeFragment(newThree[1], newThree[2]);
                    }
                }
            });
            // Up to three error rows are filled, and entries past the third are ignored. For each
            // row, index 1 goes to the tool text and index 0 to the message. For example, two
            // entries make rows one and two visible. Rows not covered keep their previous
            // visibility.
            if (retDetailsModel.getErrorList() != null && retDetailsModel.getErrorList().size() > 0) {
                if (retDetailsModel.getErrorList().size() >= 3) {
                    fixeMeLayoutOne.setVisibility(View.VISIBLE);
                    fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                    fixeMeLayoutThree.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        String[] newErrors = (String[]) retDetailsModel.getErrorList().get(i);
                        if (i == 0) {
                            ErrorToolOne.setText(newErrors[1]);
                            ErrorMessageOne.setText(newErrors[0]);
                            if (ErrorToolOne.getText().toString()
                                    .equalsIgnoreCase("-")) {
                                FixMeOne.setText("-");
                            }
                        } else if (i == 1) {
                            ErrorToolTwo.setText(newErrors[1]);
                            ErrorMessageTwo.setText(newErrors[0]);
                            if (ErrorToolTwo.getText().toString()
                                    .equalsIgnoreCase("-")) {
                                FixMeTwo.setText("-");
                            }
                        } else if (i == 2) {
                            ErrorToolThree.setText(newErrors[1]);
                            ErrorMessageThree.setText(newErrors[0]);
                            if (ErrorToolThree.getText().toString()
                                    .equalsIgnoreCase("-")) {
                                FixMeThree.setText("-");
                            }
                        }

                    }
                } else if (retDetailsModel.getErrorList().size() == 2) {
                    fixeMeLayoutOne.setVisibility(View.VISIBLE);
                    fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 2; i++) {
                        String[] newErrors = (String[]) retDetailsModel.getErrorList().get(i);
                        if (i == 0) {
                            ErrorToolOne.setText(newErrors[1]);
                            ErrorMessageOne.setText(newErrors[0]);
                            if (ErrorToolOne.getText().toString()
                                    .equalsIgnoreCase("-")) {
                                FixMeOne.setText("-");
                            }
                        } else if (i == 1) {
                            ErrorToolTwo.setText(newErrors[1]);
                            ErrorMessageTwo.setText(newErrors[0]);
                            if (ErrorToolTwo.getText().toString()
                                    .equalsIgnoreCase("-")) {
                                FixMeTwo.setText("-");
                            }
                        }
                    }
                } else if (retDetailsModel.getErrorList().size() == 1) {
                    fixeMeLayoutOne.setVisibility(View.VISIBLE);

                    String[] newErrors = (String[]) retDetailsModel.getErrorList().get(0);
                    ErrorToolOne.setText(newErrors[1]);
                    ErrorMessageOne.setText(newErrors[0]);
                    if (ErrorToolOne.getText().toString()
                            .equalsIgnoreCase("-")) {

                        FixMeOne.setText("-");
                    }

                }
            } else {
                fixeMeLayoutOne.setVisibility(View.GONE);
                fixeMeLayoutTwo.setVisibility(View.GONE);
                fixeMeLayoutThree.setVisibility(View.GONE);
            }

            // The refund section is shown when any of the three tool texts contains one of the
            // listed codes. Tool texts not refilled above keep their earlier text and take part in
            // this check too.
            if (ErrorToolOne.getText().toString().contains("R0000-922")
                    || ErrorToolOne.getText().toString().contains("R0000-906-01")
                    || ErrorToolOne.getText().toString().contains("R0000-194") ||

                    ErrorToolTwo.getText().toString().contains("R0000-922")
                    || ErrorToolTwo.getText().toString().contains("R0000-906-01")
                    || ErrorToolTwo.getText().toString().contains("R0000-194") ||

                    ErrorToolThree.getText().toString().contains("R0000-922")
                    || ErrorToolThree.getText().toString().contains("R0000-906-01")
                    || ErrorToolThree.getText().toString().contains("R0000-194")) {
                refundLayout.setVisibility(View.VISIBLE);
            } else {
                refundLayout.setVisibility(View.GONE);
            }

            // Sub-users with permission "1" always get "Summary", the transmitted section only for
            // FSID "2", and the accepted section for "3" or "5". Everyone else gets "Summary" and
            // the transmitted section for FSID "2", "3", "5" or "6", plus the accepted section for
            // "3" or "5". Otherwise the label is "Continue" and both sections are hidden.
            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                        ReviewPage.setText("Summary");
                        if (FSID.equals("2")) {
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        } else
                            paymentTrasmittedLayout.setVisibility(View.GONE);

                        if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                            PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                        } else {
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (FSID.equalsIgnoreCase("2") || FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5") || FSID.equalsIgnoreCase("6")) {
                            ReviewPage.setText("Summary");
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                            if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                            } else {
                                PaymentAcceptedLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ReviewPage.setText("Continue");
                            paymentTrasmittedLayout.setVisibility(View.GONE);
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (FSID.equalsIgnoreCase("2") || FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5") || FSID.equalsIgnoreCase("6")) {
                        ReviewPage.setText("Summary");
                        paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                            PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                        } else {
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ReviewPage.setText("Continue");
                        paymentTrasmittedLayout.setVisibility(View.GONE);
                        PaymentAcceptedLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (FSID.equalsIgnoreCase("2") || FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5") || FSID.equalsIgnoreCase("6")) {
                    ReviewPage.setText("Summary");
                    paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                    if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                        PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                    } else {
                        PaymentAcceptedLayout.setVisibility(View.GONE);
                    }
                } else {
                    ReviewPage.setText("Continue");
                    paymentTrasmittedLayout.setVisibility(View.GONE);
                    PaymentAcceptedLayout.setVisibility(View.GONE);
                }
            }


            // The month tile opens the FUM screen through ValueSetr, except for FSID "2", "3", "5"
            // or "6", where the tap does nothing.
            FUM.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    sendExtra = "FUM";

                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                        //Disable Click Event here
                    } else {
                        ValueSetr();
                    }

                }
            });

            // Saves advance-filing value "2" and the month and year, and derives the tax year as
            // ValueSetr does. It then restarts the return screen: Summary or Audit is chosen by
            // retDetailsModel's FSID, and sub-users with permission "1" always get SUMMARY.
            ReviewPage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPrefernceValues.mSaveAdvanceFiling(getActivity(), "2");
                    SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
                    SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());

                    // Same year rule as ValueSetr: FUM "6" with FUY "2022" saves "2021", and FUM
                    // "7" saves "2022". A literal "null" month skips saving the constant year.
                    if (!retDetailsModel.getFUM().equals("null") && retDetailsModel.getFUM() != null) {
                        int fm = Integer.parseInt(retDetailsModel.getFUM());
                        if (fm >= 7) {
                            returnfyear = retDetailsModel.getFUY();
                            SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                        } else {
                            int fy = Integer.parseInt(retDetailsModel.getFUY()) - 1;
                            returnfyear = String.valueOf(fy);
                            SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                        }
                    }
                    System.out.println("revieewpage-->>." + retDetailsModel.getFUY());
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else {
                                // FSID "1" opens Audit. "2", "3", "5" and "6" open SUMMARY. "4"
                                // opens Audit with Rejected true, the only case that passes true.
                                // Any other value opens Audit. The two branches below use the same
                                // mapping.
                                if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "Audit");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "Audit");
                                    returnListIntent.putExtra("Rejected", true);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                } else {
                                    Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnListIntent.putExtra("LoadFragment", "Audit");
                                    returnListIntent.putExtra("Rejected", false);
                                    returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnListIntent);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                    ((Activity) mContext).finish();
                                }
                            }
                        } else {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "Audit");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "Audit");
                                returnListIntent.putExtra("Rejected", true);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "SUMMARY");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            } else {
                                Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnListIntent.putExtra("LoadFragment", "Audit");
                                returnListIntent.putExtra("Rejected", false);
                                returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnListIntent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                ((Activity) mContext).finish();
                            }

                        }

                    } else {
                        if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "Audit");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "SUMMARY");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "SUMMARY");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "Audit");
                            returnListIntent.putExtra("Rejected", true);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "SUMMARY");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "SUMMARY");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        } else {
                            Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnListIntent.putExtra("LoadFragment", "Audit");
                            returnListIntent.putExtra("Rejected", false);
                            returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnListIntent);
                            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            ((Activity) mContext).finish();
                        }
                    }
                }
            });

            // A tap on the amount is forwarded to the count view, so both share one handler.
            TaxableAmount.setOnClickListener(view -> taxableVehichles.performClick());

            // Sub-users with permission "1" go straight to SUMMARY, without the slide animation
            // the other paths get. Everyone else goes through ValueSetr with TAXVEHICLE unless the
            // FSID is "2", "3", "5" or "6".
            taxableVehichles.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                Intent returnBaseACtiviyty = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnBaseACtiviyty.putExtra("LoadFragment", "SUMMARY");
                                returnBaseACtiviyty.putExtra("Rejected", false);
                                returnBaseACtiviyty.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnBaseACtiviyty);
                                ((Activity) mContext).finish();
                            } else {
                                sendExtra = "TAXVEHICLE";
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    //Disable Click Event here
                                } else {
                                    ValueSetr();
                                }
                            }
                        } else {
                            sendExtra = "TAXVEHICLE";
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                ValueSetr();
                            }
                        }
                    } else {
                        sendExtra = "TAXVEHICLE";
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            //Disable Click Event here
                        } else {
                            ValueSetr();
                        }
                    }
                }
            });
            taxableAdd.setOnClickListener(view -> taxableVehichles.performClick());

            // Same rules as the taxable tile, with the screen key SUSPENDED. The add button
            // forwards its tap to this listener.
            OnClickListener suspensionClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                Intent returnBaseActivity = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnBaseActivity.putExtra("LoadFragment", "SUMMARY");
                                returnBaseActivity.putExtra("Rejected", false);
                                returnBaseActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnBaseActivity);
                                ((Activity) mContext).finish();
                            } else {
                                sendExtra = "SUSPENDED";
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    //Disable Click Event here
                                } else {
                                    ValueSetr();
                                }
                            }
                        } else {
                            sendExtra = "SUSPENDED";
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                ValueSetr();
                            }
                        }
                    } else {
                        sendExtra = "SUSPENDED";
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            //Disable Click Event here
                        } else {
                            ValueSetr();
                        }
                    }
                }
            };
            suspendedVehicle.setOnClickListener(suspensionClickListener);
            suspendableAdd.setOnClickListener(view -> suspendedVehicle.performClick());
            // Same rules for the prior-year suspended section. The listener is on the layout;
            // priorYearAdd forwards its clicks to priorLayout.
            priorLayout.setOnClickListener(v -> {
                if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            Intent returnBaseActivity = new Intent(mContext, ReturnBaseActivityMobile.class);
                            returnBaseActivity.putExtra("LoadFragment", "SUMMARY");
                            returnBaseActivity.putExtra("Rejected", false);
                            returnBaseActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(returnBaseActivity);
                            ((Activity) mContext).finish();
                        } else {
                            // PRIORYEAR is the screen key ValueSetr sends for this section.
                            sendExtra = "PRIORYEAR";
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                ValueSetr();
                            }
                        }
                    } else {
                        sendExtra = "PRIORYEAR";
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            //Disable Click Event here
                        } else {
                            ValueSetr();
                        }
                    }
                } else {
                    sendExtra = "PRIORYEAR";
                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                        //Disable Click Event here
                    } else {
                        ValueSetr();
                    }
                }
            });
            priorYearAdd.setOnClickListener(view -> priorLayout.performClick());

            // The credit amount and the add button forward a normal click to the credit count
            // view.
            SoldDestroyedCreditVehicleAmount.setOnClickListener(view -> SoldDestroyedCreditVehicle.performClick());
            totalCreditAdd.setOnClickListener(view -> SoldDestroyedCreditVehicle.performClick());
            // Unlike the other tiles, sub-users with permission "1" are sent to SOLDDESTROYED
            // rather than SUMMARY. Everyone else goes through ValueSetr with the same key, except
            // for FSID "2", "3", "5" or "6".
            SoldDestroyedCreditVehicle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                Intent returnBaseActivityIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnBaseActivityIntent.putExtra("LoadFragment", "SOLDDESTROYED");
                                returnBaseActivityIntent.putExtra("Rejected", false);
                                returnBaseActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnBaseActivityIntent);
                                ((Activity) mContext).finish();
                            } else {
                                sendExtra = "SOLDDESTROYED";
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    //Disable Click Event here
                                } else {
                                    ValueSetr();
                                }
                            }
                        } else {
                            sendExtra = "SOLDDESTROYED";
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                ValueSetr();
                            }
                        }
                    } else {
                        sendExtra = "SOLDDESTROYED";
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            //Disable Click Event here
                        } else {
                            ValueSetr();
                        }
                    }
                }
            });


            IRSPayment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // fuy stays 0 when FUY is not valid. The saved TY is parsed without a check,
                    // so a non-numeric value throws when the label is tapped.
                    int fuy = 0, taxyear = 0;
                    if (Util.isValidString(retDetailsModel.getFUY())) {
                        fuy = Integer.parseInt(retDetailsModel.getFUY());
                    }
                    taxyear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));
                    // && binds tighter than ||, so the tap is ignored when the label reads "Credit
                    // or Debit Card" and FSID is "3" or "5", or FSID is "2" with fuy not after
                    // taxyear.
                    if (IRSPayment.getText().toString().equalsIgnoreCase("Credit or Debit Card") && (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("3") || Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("5") || Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("2") && fuy <= taxyear)) {
                        //Disable Click Event here
                    } else {
                        // Balance is TOTax minus TotalCredits, floored at zero; an invalid value
                        // counts as 0. For example, 550.00 minus 100.00 gives 450.00, and 100.00
                        // minus 250.00 gives 0.0.
                        double totaltaxwithCredit = 0.0;
                        if (!Util.isValidString(retDetailsModel.getTOTax())) {
                            totaltaxwithCredit = 0.0;
                        } else {
                            totaltaxwithCredit = Double.parseDouble(retDetailsModel.getTOTax());
                        }
                        if (!Util.isValidString(retDetailsModel.getTotalCredits())) {
                            totaltaxwithCredit = totaltaxwithCredit - 0.0;
                        } else {
                            totaltaxwithCredit = totaltaxwithCredit - Double.parseDouble(retDetailsModel.getTotalCredits());
                        }
                        if (totaltaxwithCredit <= 0) {
                            totaltaxwithCredit = 0.0;
                        }

                        if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    Intent returnBaseActivityIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                    returnBaseActivityIntent.putExtra("LoadFragment", "SUMMARY");
                                    returnBaseActivityIntent.putExtra("Rejected", false);
                                    returnBaseActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(returnBaseActivityIntent);
                                    ((Activity) mContext).finish();

                                } else {
                                    // With a label of "none" (any case) the tap does nothing.
                                    // Otherwise IRSPayment opens through ValueSetr, unless the
                                    // FSID is "2", "3", "5" or "6" or nothing is due.
                                    if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                        sendExtra = "IRSPayment";
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6") || totaltaxwithCredit <= 0) {
                                            //Disable Click Event here
                                        } else {
                                            ValueSetr();
                                        }
                                    }
                                }
                            } else {
                                if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                    sendExtra = "IRSPayment";
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6") || totaltaxwithCredit <= 0) {
                                        //Disable Click Event here
                                    } else {
                                        ValueSetr();
                                    }
                                }
                            }
                        } else {
                            if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                sendExtra = "IRSPayment";
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6") || totaltaxwithCredit <= 0) {
                                    //Disable Click Event here
                                } else {
                                    ValueSetr();
                                }
                            }
                        }
                    }
                }
            });

            irsPaymentAdd.setOnClickListener(view -> IRSPayment.performClick());

            // Third-party tile: sub-users with permission "1" go to SUMMARY, others go through
            // ValueSetr with THIRDPARTY unless the FSID is "2", "3", "5" or "6".
            OnClickListener thirdPartyOnclickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                Intent returnBaseActivityIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                                returnBaseActivityIntent.putExtra("LoadFragment", "SUMMARY");
                                returnBaseActivityIntent.putExtra("Rejected", false);
                                returnBaseActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(returnBaseActivityIntent);
                                ((Activity) mContext).finish();

                            } else {
                                sendExtra = "THIRDPARTY";
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    //Disable Click Event here
                                } else {
                                    ValueSetr();
                                }
                            }
                        } else {
                            sendExtra = "THIRDPARTY";
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                ValueSetr();
                            }
                        }
                    } else {
                        sendExtra = "THIRDPARTY";
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            //Disable Click Event here
                        } else {
                            ValueSetr();
                        }
                    }
                }
            };
            ThirdParty.setOnClickListener(thirdPartyOnclickListener);
            thirdPartyAdd.setOnClickListener(view -> ThirdParty.performClick());
            // The tiles are filled only when the details vector is non-null. An empty vector skips
            // this block and the null-vector else below, so the views keep their earlier text.
            if (returnDetailsVector != null) {
                if (returnDetailsVector.size() > 0) {

                    PdfSaving pdfSaving = new PdfSaving();

                    // Sub-users with permission "1" always see the count and the formatted TOTax,
                    // and TOTax is saved to preferences. For others, FSID "2", "3", "5" or "6"
                    // with count "0" hides the tile and shows "-". Any other FSID with count "0"
                    // shows the add button instead.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            taxableAdd.setVisibility(View.GONE);
                            taxableLayout.setVisibility(View.VISIBLE);
                            taxableVehichles.setText("" + retDetailsModel.getTVC());
                            SharedPrefernceValues.mSaveTot_tax(getActivity(), retDetailsModel.getTOTax());
                            // An invalid TOTax is formatted as 0.
                            // PdfSaving.convertDouble2LocaleValue turns the number into the
                            // display text after the "$".
                            TaxableAmount.setText("$" + (pdfSaving
                                    .convertDouble2LocaleValue(
                                            Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ? retDetailsModel.getTOTax() : "0"),
                                            getActivity())));
                            TaxableAmount.setVisibility(View.VISIBLE);
                        } else {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                if (!retDetailsModel.getTVC().equalsIgnoreCase("0")) {
                                    taxableLayout.setVisibility(View.VISIBLE);
                                    taxableAdd.setVisibility(View.GONE);
                                    taxableVehichles.setText("" + retDetailsModel.getTVC());
                                    TaxableAmount.setText("$" + (pdfSaving
                                            .convertDouble2LocaleValue(
                                                    Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ? retDetailsModel.getTOTax() : "0"),
                                                    getActivity())));
                                } else {
                                    taxableLayout.setVisibility(View.GONE);
                                    taxableAdd.setVisibility(View.GONE);
                                    TaxableAmount.setText("-");
                                    TaxableAmount.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                                }
                            } else {
                                if (retDetailsModel.getTVC().equals("0")) {
                                    taxableAdd.setVisibility(View.VISIBLE);
                                    taxableLayout.setVisibility(View.GONE);
                                    TaxableAmount.setVisibility(View.GONE);
                                } else {
                                    taxableAdd.setVisibility(View.GONE);
                                    taxableLayout.setVisibility(View.VISIBLE);
                                    taxableVehichles.setText("" + retDetailsModel.getTVC());
                                    TaxableAmount.setText("$" + (pdfSaving
                                            .convertDouble2LocaleValue(
                                                    Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ? retDetailsModel.getTOTax() : "0"),
                                                    getActivity())));
                                    TaxableAmount.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            if (!retDetailsModel.getTVC().equalsIgnoreCase("0")) {
                                taxableLayout.setVisibility(View.VISIBLE);
                                taxableAdd.setVisibility(View.GONE);
                                taxableVehichles.setText("" + retDetailsModel.getTVC());
                                TaxableAmount.setText("$" + (pdfSaving
                                        .convertDouble2LocaleValue(
                                                Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ? retDetailsModel.getTOTax() : "0"),
                                                getActivity())));
                                TaxableAmount.setVisibility(View.VISIBLE);
                            } else {
                                taxableLayout.setVisibility(View.GONE);
                                taxableAdd.setVisibility(View.GONE);
                                TaxableAmount.setText("-");
                                TaxableAmount.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                            }
                        } else {
                            if (retDetailsModel.getTVC().equals("0")) {
                                taxableAdd.setVisibility(View.VISIBLE);
                                taxableLayout.setVisibility(View.GONE);
                                TaxableAmount.setVisibility(View.GONE);
                            } else {
                                taxableAdd.setVisibility(View.GONE);
                                taxableLayout.setVisibility(View.VISIBLE);
                                taxableVehichles.setText("" + retDetailsModel.getTVC());
                                TaxableAmount.setText("$" + (pdfSaving
                                        .convertDouble2LocaleValue(
                                                Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ? retDetailsModel.getTOTax() : "0"),
                                                getActivity())));
                                TaxableAmount.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    // Both counts fall back to 0 when their strings are not valid, so they can be
                    // compared below without a parse error.
                    int cvc = 0, cvc2all = 0;
                    if (Util.isValidString(retDetailsModel.getCVC())) {
                        cvc = Integer.parseInt(retDetailsModel.getCVC());
                    }
                    if (Util.isValidString(retDetailsModel.getTVC())) {
                        cvc2all = Integer.parseInt(retDetailsModel.getTVC());
                    }

                    // Same balance rule as the payment tap: TOTax minus TotalCredits, floored at
                    // zero.
                    double totaltaxwithCredit = 0.0;
                    if (!Util.isValidString(retDetailsModel.getTOTax())) {
                        totaltaxwithCredit = 0.0;
                    } else {
                        totaltaxwithCredit = Double.parseDouble(retDetailsModel.getTOTax());
                    }
                    if (!Util.isValidString(retDetailsModel.getTotalCredits())) {
                        totaltaxwithCredit = totaltaxwithCredit - 0.0;
                    } else {
                        totaltaxwithCredit = totaltaxwithCredit - Double.parseDouble(retDetailsModel.getTotalCredits());
                    }
                    if (totaltaxwithCredit <= 0) {
                        totaltaxwithCredit = 0.0;
                    }
                    // "Balance Due:" with the balance appears only when both counts are valid and
                    // both are above 0. For example, CVC "2", TVC "5", TOTax 1000 and credits 200
                    // show the label with 800. CVC "0" with TVC "5" shows TOTAL TAX DUE with 1000.
                    if (!Util.isValidString(retDetailsModel.getCVC()) || !Util.isValidString(retDetailsModel.getTVC())) {
                        LblTotalTax.setText("TOTAL TAX DUE:");
                        TotalTax.setText("$" + (pdfSaving
                                .convertDouble2LocaleValue(
                                        Double.parseDouble(retDetailsModel.getTOTax()),
                                        getActivity())));
                    } else if ((cvc > 0 && !(cvc2all > 0))) {
                        LblTotalTax.setText("TOTAL TAX DUE:");
                        TotalTax.setText("$" + (pdfSaving
                                .convertDouble2LocaleValue(
                                        Double.parseDouble(retDetailsModel.getTOTax()),
                                        getActivity())));
                    } else if ((!(cvc > 0) && cvc2all > 0) || !(cvc > 0 && cvc2all > 0)) {
                        LblTotalTax.setText("TOTAL TAX DUE:");
                        TotalTax.setText("$" + (pdfSaving
                                .convertDouble2LocaleValue(
                                        Double.parseDouble(retDetailsModel.getTOTax()),
                                        getActivity())));
                    } else {
                        LblTotalTax.setText("Balance Due:");
                        TotalTax.setText("$" + (pdfSaving
                                .convertDouble2LocaleValue(
                                        totaltaxwithCredit, getActivity())));
                    }
                    // The label starts visible with its add button hidden. The IRSPO "0" branch
                    // below swaps them when something is due.
                    IRSPayment.setVisibility(View.VISIBLE);
                    irsPaymentAdd.setVisibility(View.GONE);
                    // When nothing is due, the label reads "None", is disabled, and loses its
                    // underline (paint flags 0).
                    if (totaltaxwithCredit <= 0.0) {
                        IRSPayment.setText("None");
                        IRSPayment.setTextColor(Color.BLUE);
                        IRSPayment.setEnabled(false);
                        IRSPayment.setPaintFlags(0);
                    } else {
                        IRSPayment.setEnabled(true);
                        // IRSPO "0" with a balance hides the label and shows the add button,
                        // except for sub-users with permission "1", who see "None". IRSPO "1",
                        // "2", "3" and "5" set the label texts shown below. Any other IRSPO leaves
                        // the text unchanged.
                        if (retDetailsModel.getIRSPO().equals("0")) {
                            IRSPayment.setTextColor(Color.BLUE);
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("None");
                                } else {
                                    if (totaltaxwithCredit > 0) {
                                        IRSPayment.setTextColor(Color.BLUE);

                                        // The underline is added only when the return's FSID is
                                        // not "2", "3", "5" or "6".
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //No underline for these statuses
                                        } else {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                        IRSPayment.setTextColor(Color.BLUE);

                                        IRSPayment.setVisibility(View.GONE);
                                        irsPaymentAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        IRSPayment.setText("None");
                                    }
                                }
                            } else {
                                if (totaltaxwithCredit > 0) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        //No underline for these statuses
                                    } else {
                                        IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    IRSPayment.getPaint().setAntiAlias(true);
                                    IRSPayment.setTextColor(Color.BLUE);

                                    IRSPayment.setVisibility(View.GONE);
                                    irsPaymentAdd.setVisibility(View.VISIBLE);
                                } else {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("None");
                                }
                            }
                        } else if (retDetailsModel.getIRSPO().equals("1")) {
                            // For IRSPO "1" the label reads "EFW". Permission "1" sub-users get
                            // plain text; others get the underline when something is due and the
                            // FSID allows it.
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    IRSPayment.setText("EFW");
                                    IRSPayment.setTextColor(Color.BLUE);
                                } else {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (totaltaxwithCredit > 0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //No underline for these statuses
                                        } else {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }

                                    IRSPayment.setText("EFW");
                                }
                            } else {
                                IRSPayment.setTextColor(Color.BLUE);
                                if (totaltaxwithCredit > 0) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        //No underline for these statuses
                                    } else {
                                        IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    IRSPayment.getPaint().setAntiAlias(true);
                                }

                                IRSPayment.setText("EFW");
                            }
                        } else if (retDetailsModel.getIRSPO().equals("2")) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment
                                            .setText("EFTPS");
                                } else {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (totaltaxwithCredit > 0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //No underline for these statuses
                                        } else {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }

                                    IRSPayment
                                            .setText("EFTPS");
                                }
                            } else {
                                IRSPayment.setTextColor(Color.BLUE);
                                if (totaltaxwithCredit > 0) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        //No underline for these statuses
                                    } else {
                                        IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    IRSPayment.getPaint().setAntiAlias(true);
                                }

                                IRSPayment
                                        .setText("EFTPS");
                            }
                        } else if (retDetailsModel.getIRSPO().equals("3")) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment
                                            .setText("Check/MO");
                                } else {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (totaltaxwithCredit > 0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //No underline for these statuses
                                        } else {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }

                                    IRSPayment
                                            .setText("Check/MO");
                                }
                            } else {
                                IRSPayment.setTextColor(Color.BLUE);
                                if (totaltaxwithCredit > 0) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        //No underline for these statuses
                                    } else {
                                        IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    IRSPayment.getPaint().setAntiAlias(true);
                                }

                                IRSPayment
                                        .setText("Check/MO");
                            }
                        } else if (retDetailsModel.getIRSPO().equals("5")) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment
                                            .setText("Credit or Debit Card");
                                } else {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (totaltaxwithCredit > 0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //No underline for these statuses
                                        } else {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }

                                    IRSPayment
                                            .setText("Credit or Debit Card");
                                }
                            } else {
                                IRSPayment.setTextColor(Color.BLUE);
                                if (totaltaxwithCredit > 0) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        //No underline for these statuses
                                    } else {
                                        IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    IRSPayment.getPaint().setAntiAlias(true);
                                }

                                IRSPayment
                                        .setText("Credit or Debit Card");
                            }
                        }
                    }

                    // Permission "1" sub-users see "No". Other sub-users see DEN when TPAvailable
                    // is "yes" (unless the FSID is "2", "3", "5" or "6"), and "No" for other
                    // values. A TPAvailable of "none" or not valid shows the add button.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {

                            ThirdParty.setText("No");
                        } else {
                            if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                                if (!retDetailsModel.getTPAvailable().equalsIgnoreCase("none")) {
                                    if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {


                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            //Disable Click Event here
                                        } else {
                                            ThirdParty.setText((retDetailsModel.getDEN()));
                                        }
                                    } else {
                                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ThirdParty.setText("No");
                                        } else {
                                            ThirdParty.setText("No");
                                        }
                                    }
                                } else {
                                    thirdPartyAdd.setVisibility(View.VISIBLE);
                                }
                            } else {
                                thirdPartyAdd.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // Non-sub-users: with a valid TPAvailable and an FSID other than "2", "3",
                        // "5" or "6", "yes" shows DEN, "no" shows "No", and anything else swaps
                        // the label for the add button. A value that is not valid also swaps them.
                        if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                //Disable Click Event here
                            } else {
                                if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {
                                    ThirdParty.setText((retDetailsModel.getDEN()));
                                } else if (retDetailsModel.getTPAvailable().equalsIgnoreCase("no")) {
                                    ThirdParty.setText("No");
                                } else {
                                    thirdPartyAdd.setVisibility(View.VISIBLE);
                                    ThirdParty.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            thirdPartyAdd.setVisibility(View.VISIBLE);
                            ThirdParty.setVisibility(View.GONE);
                        }
                    }


                    // The label reads FUM, "-", FUY: month "7" and year "2021" give "7-2021". A
                    // literal "null" month, or a sub-user with permission "1", shows "-". Both
                    // FSID branches set the same text.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            FUM.setText("-");
                        } else {
                            if (!retDetailsModel.getFUM().equals("null")) {
                                if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    FUM.setText(retDetailsModel.getFUM() + "-"
                                            + (retDetailsModel.getFUY()));
                                } else {
                                    FUM.setText(retDetailsModel.getFUM() + "-"
                                            + (retDetailsModel.getFUY()));
                                }
                            } else {
                                FUM.setText("-");
                            }
                        }
                    } else {
                        if (!retDetailsModel.getFUM().equals("null")) {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {

                                FUM.setText(retDetailsModel.getFUM() + "-"
                                        + (retDetailsModel.getFUY()));
                            } else {
                                FUM.setText(retDetailsModel.getFUM() + "-"
                                        + (retDetailsModel.getFUY()));
                            }
                        } else {
                            FUM.setText("-");
                        }
                    }


                    // Suspended count: permission "1" sub-users always see it. For FSID "2", "3",
                    // "5" or "6", a count of "0" hides the tile and shows sus_hyphen. For other
                    // FSIDs, "0" shows the add button and hides the hyphen.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            suspendableAdd.setVisibility(View.GONE);
                            suspendedLayout.setVisibility(View.VISIBLE);
                            suspendedVehicle.setText("" + retDetailsModel.getSVC());
                        } else {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                if (!retDetailsModel.getSVC().equalsIgnoreCase("0")) {
                                    suspendedLayout.setVisibility(View.VISIBLE);
                                    suspendableAdd.setVisibility(View.GONE);
                                    suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                } else {
                                    suspendedLayout.setVisibility(View.GONE);
                                    suspendableAdd.setVisibility(View.GONE);
                                    sus_hyphen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (retDetailsModel.getSVC().equals("0")) {
                                    suspendedLayout.setVisibility(View.GONE);
                                    suspendableAdd.setVisibility(View.VISIBLE);
                                    sus_hyphen.setVisibility(View.GONE);
                                } else {
                                    suspendableAdd.setVisibility(View.GONE);
                                    suspendedLayout.setVisibility(View.VISIBLE);
                                    suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                }
                            }
                        }
                    } else {
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            if (!retDetailsModel.getSVC().equalsIgnoreCase("0")) {
                                suspendedLayout.setVisibility(View.VISIBLE);
                                suspendableAdd.setVisibility(View.GONE);
                                suspendedVehicle.setText("" + retDetailsModel.getSVC());
                            } else {
                                suspendedLayout.setVisibility(View.GONE);
                                suspendableAdd.setVisibility(View.GONE);
                                sus_hyphen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (retDetailsModel.getSVC().equals("0")) {
                                suspendedLayout.setVisibility(View.GONE);
                                suspendableAdd.setVisibility(View.VISIBLE);
                                sus_hyphen.setVisibility(View.GONE);
                            } else {
                                suspendableAdd.setVisibility(View.GONE);
                                suspendedLayout.setVisibility(View.VISIBLE);
                                suspendedVehicle.setText("" + retDetailsModel.getSVC());
                            }
                        }
                    }

                    // Prior-year count follows the same rules as the suspended count, using PSVC
                    // and prior_hyphen.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            priorLayout.setVisibility(View.VISIBLE);
                            priorYearAdd.setVisibility(View.GONE);
                            priorYearSuspended
                                    .setText("" + retDetailsModel.getPSVC());

                        } else {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                if (!retDetailsModel.getPSVC().equalsIgnoreCase("0")) {
                                    priorLayout.setVisibility(View.VISIBLE);
                                    priorYearAdd.setVisibility(View.GONE);
                                    priorYearSuspended
                                            .setText("" + retDetailsModel.getPSVC());
                                } else {
                                    priorLayout
                                            .setVisibility(View.GONE);
                                    priorYearAdd.setVisibility(View.GONE);
                                    prior_hyphen.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (retDetailsModel.getPSVC().equals("0")) {
                                    priorYearAdd.setVisibility(View.VISIBLE);
                                    priorLayout.setVisibility(View.GONE);
                                    prior_hyphen.setVisibility(View.GONE);
                                } else {
                                    priorLayout
                                            .setVisibility(View.VISIBLE);
                                    priorYearAdd.setVisibility(View.GONE);
                                    priorYearSuspended
                                            .setText("" + retDetailsModel.getPSVC());
                                }
                            }
                        }
                    } else {
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            if (!retDetailsModel.getPSVC().equalsIgnoreCase("0")) {
                                priorLayout.setVisibility(View.VISIBLE);
                                priorYearAdd.setVisibility(View.GONE);
                                priorYearSuspended
                                        .setText("" + retDetailsModel.getPSVC());
                            } else {
                                priorLayout
                                        .setVisibility(View.GONE);
                                priorYearAdd.setVisibility(View.GONE);
                                prior_hyphen.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (retDetailsModel.getPSVC().equals("0")) {
                                priorYearAdd.setVisibility(View.VISIBLE);
                                priorLayout.setVisibility(View.GONE);
                                prior_hyphen.setVisibility(View.GONE);
                            } else {
                                priorLayout
                                        .setVisibility(View.VISIBLE);
                                priorYearAdd.setVisibility(View.GONE);
                                priorYearSuspended
                                        .setText("" + retDetailsModel.getPSVC());
                            }
                        }
                    }

                    // Credit tile follows the taxable-tile rules with CVC and TotalCredits. An
                    // invalid credit amount is formatted as 0, and a zero count in a locked status
                    // shows "-".
                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                            creditLayout.setVisibility(View.VISIBLE);
                            totalCreditAdd.setVisibility(View.GONE);
                            SoldDestroyedCreditVehicle
                                    .setText("" + retDetailsModel.getCVC());
                            SoldDestroyedCreditVehicleAmount.setText(
                                    "$"
                                            + (pdfSaving
                                            .convertDouble2LocaleValue(Double
                                                            .parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ? retDetailsModel.getTotalCredits() : "0"),
                                                    getActivity()))
                            );
                            SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);

                        } else {
                            if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                if (!retDetailsModel.getCVC().equalsIgnoreCase("0")) {
                                    creditLayout.setVisibility(View.VISIBLE);
                                    totalCreditAdd.setVisibility(View.GONE);
                                    SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                    SoldDestroyedCreditVehicleAmount.setText("$" + (pdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ? retDetailsModel.getTotalCredits() : "0"), getActivity())));
                                    SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                } else {
                                    creditLayout.setVisibility(View.GONE);
                                    SoldDestroyedCreditVehicleAmount.setText("-");
                                    totalCreditAdd.setVisibility(View.GONE);
                                    SoldDestroyedCreditVehicleAmount.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                                }
                            } else {
                                if (retDetailsModel.getCVC().equals("0")) {
                                    totalCreditAdd.setVisibility(View.VISIBLE);
                                    creditLayout.setVisibility(View.GONE);
                                    SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                                } else {
                                    creditLayout.setVisibility(View.VISIBLE);
                                    totalCreditAdd.setVisibility(View.GONE);
                                    SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                    SoldDestroyedCreditVehicleAmount.setText("$" + (pdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ? retDetailsModel.getTotalCredits() : "0"), getActivity())));
                                    SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        if (retDetailsModel.getFSID().equalsIgnoreCase("2") || retDetailsModel.getFSID().equalsIgnoreCase("3") || retDetailsModel.getFSID().equalsIgnoreCase("5") || retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                            if (!retDetailsModel.getCVC().equalsIgnoreCase("0")) {
                                creditLayout.setVisibility(View.VISIBLE);
                                totalCreditAdd.setVisibility(View.GONE);
                                SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                SoldDestroyedCreditVehicleAmount.setText("$" + (pdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ? retDetailsModel.getTotalCredits() : "0"), getActivity())));
                                SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                            } else {
                                creditLayout.setVisibility(View.GONE);
                                SoldDestroyedCreditVehicleAmount.setText("-");
                                totalCreditAdd.setVisibility(View.GONE);
                                SoldDestroyedCreditVehicleAmount.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                            }
                        } else {
                            if (retDetailsModel.getCVC().equals("0")) {
                                totalCreditAdd.setVisibility(View.VISIBLE);
                                creditLayout.setVisibility(View.GONE);
                                SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                            } else {
                                creditLayout.setVisibility(View.VISIBLE);
                                totalCreditAdd.setVisibility(View.GONE);
                                SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                SoldDestroyedCreditVehicleAmount.setText("$" + (pdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ? retDetailsModel.getTotalCredits() : "0"), getActivity())));
                                SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                // A null details vector fills placeholders instead: the counts and amounts show
                // "-" and the amount views are hidden.
                taxableVehichles.setText("-");
                TaxableAmount.setVisibility(View.GONE);
                SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                TotalTax.setText("-");
                IRSPayment.setText("-");
                ThirdParty.setText("-");
                FUM.setText("-");
            }

            if (returnDetailsVector != null) {
                // The voucher text and its view and email buttons are shown only for IRSPO "3". A
                // null IRSPO or the literal "null" hides them.
                if (retDetailsModel.getIRSPO() != null && !retDetailsModel.getIRSPO().equalsIgnoreCase("null")) {
                    if (retDetailsModel.getIRSPO().equals("3")) {
                        paymentVocherText.setVisibility(View.VISIBLE);
                        checkOrModeyOrderPdfView.setVisibility(View.VISIBLE);
                        checkOrModeyOrderPdfEmail.setVisibility(View.VISIBLE);
                    } else {
                        paymentVocherText.setVisibility(View.GONE);
                        checkOrModeyOrderPdfView.setVisibility(View.GONE);
                        checkOrModeyOrderPdfEmail.setVisibility(View.GONE);
                    }
                } else {
                    paymentVocherText.setVisibility(View.GONE);
                    checkOrModeyOrderPdfView.setVisibility(View.GONE);
                    checkOrModeyOrderPdfEmail.setVisibility(View.GONE);
                }
            }

        } else if (FID.equalsIgnoreCase("2")) {

            // For FID "2", the status comes from the list row at pos, not from the details model.
            // "1" or "4" shows the error layout. "2" or "3" shows one PDF row wired to option 99.
            // Any other status shows the error layout.
            if (Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("1") || Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("4")) {
                ErrorMessagesLayout.setVisibility(View.VISIBLE);
                ViewPdfAndEmail.setVisibility(View.GONE);
            } else if (Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("2") || Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("3")) {
                ErrorMessagesLayout.setVisibility(View.GONE);
                ViewPdfAndEmail.setVisibility(View.GONE);
                formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                formId2and3LayoutChild2.setVisibility(View.GONE);
                formId2and3Layout.setVisibility(View.VISIBLE);
                TextView lblMailForm1 = (TextView) viewToLoad.findViewById(R.id.lblMailForm1);
                lblMailForm1.setText("PDF of Form 8849 Schedule6:");
                ImageView btnViewPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf1);
                ImageView btnMailPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf1);

                btnViewPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewForm2290V(FORM8849);
                    }
                });

                btnMailPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        email(FORM8849);
                    }
                });

            } else {
                ErrorMessagesLayout.setVisibility(View.VISIBLE);
                ViewPdfAndEmail.setVisibility(View.GONE);
            }

        } else if (FID.equalsIgnoreCase("3")) {

            // For FID "3", "1" or "4" shows the error layout, "2" shows one PDF row, and "5" shows
            // two. Every button is wired to option 100 (the amendment view or email).
            if (Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("1") || Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("4")) {
                ErrorMessagesLayout.setVisibility(View.VISIBLE);
                ViewPdfAndEmail.setVisibility(View.GONE);
            } else if (Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("2")) {
                formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                formId2and3LayoutChild2.setVisibility(View.GONE);
                formId2and3Layout.setVisibility(View.VISIBLE);
                ErrorMessagesLayout.setVisibility(View.GONE);
                ViewPdfAndEmail.setVisibility(View.GONE);
                TextView lblMailForm1 = (TextView) viewToLoad.findViewById(R.id.lblMailForm1);
                lblMailForm1.setText("Your Form 2290:");
                ImageView btnViewPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf1);
                ImageView btnMailPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf1);


                btnViewPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewForm2290V(FORM2290AMNEDMENT);
                    }
                });

                btnMailPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        email(FORM2290AMNEDMENT);
                    }
                });


            } else if (Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("4") || Util.validateString(returnListModelVector.get(pos).getFSID()).equalsIgnoreCase("5")) {
                formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                formId2and3LayoutChild2.setVisibility(View.VISIBLE);
                formId2and3Layout.setVisibility(View.VISIBLE);
                ErrorMessagesLayout.setVisibility(View.GONE);
                ViewPdfAndEmail.setVisibility(View.GONE);
                TextView lblMailForm1 = (TextView) viewToLoad.findViewById(R.id.lblMailForm1);
                lblMailForm1.setText("Your Form 2290:");
                TextView lblMailForm2 = (TextView) viewToLoad.findViewById(R.id.lblMailForm2);
                lblMailForm2.setText("Your stamped Schedule 1:");
                ImageView btnViewPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf1);
                ImageView btnMailPdf1 = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf1);
                ImageView btnViewPdf2 = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf2);
                ImageView btnMailPdf2 = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf2);


                btnViewPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewForm2290V(FORM2290AMNEDMENT);
                    }
                });

                // Both view buttons request the amendment PDF, and both mail buttons below send
                // the amendment email, so the two rows lead to the same request.
                btnViewPdf2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewForm2290V(FORM2290AMNEDMENT);
                    }
                });

                btnMailPdf1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        email(FORM2290AMNEDMENT);
                    }
                });

                btnMailPdf2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        email(FORM2290AMNEDMENT);
                    }
                });

            } else {
                ErrorMessagesLayout.setVisibility(View.VISIBLE);
                ViewPdfAndEmail.setVisibility(View.GONE);
            }

        } else {
            // Any FID other than "1", "2" or "3" shows only the error layout.
            ErrorMessagesLayout.setVisibility(View.VISIBLE);
            ViewPdfAndEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up errorCode in the local database. Index 1 names the section and index 0 the screen.
     * "Business" re-opens the business editor; "Form2290" maps the screen to a sendExtra key and
     * calls ValueSetr. An unknown screen does nothing.
     */
    private void callFixMeFragment(String errorCode, String rId) {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(getActivity());
            }
            String newValue[] = dBhelper.getErrorDetails(errorCode);

            // A null lookup or a null section goes to the else branch, which opens the FUM screen
            // directly, without saving the month and year that ValueSetr would save.
            if (newValue != null && newValue[1] != null && newValue.length > 0) {
                if (newValue[1].equalsIgnoreCase("Business")) {
                    String getBid = SharedPrefernceValues.mGetBidValue(getActivity());
                    if (getBid != null) {
                        editBusiness(getBid);
                    }
                } else if (newValue[1].equalsIgnoreCase("Form2290")) {
                    // The fix screens are steps of the return, so the return screen opens at the
                    // step, as the section tiles open it.
                    if (newValue[0].equalsIgnoreCase("Vehicles")) {
                        // Vehicles maps to TAXVEHICLE, IRSPayment to IRSPayment, Create to FUM,
                        // and ThirdPartyDesignee to THIRDPARTY, the same keys the panel tiles use.
                        sendExtra = "TAXVEHICLE";
                        ValueSetr();
                    } else if (newValue[0].equalsIgnoreCase("IRSPayment")) {
                        sendExtra = "IRSPayment";
                        ValueSetr();
                    } else if (newValue[0].equalsIgnoreCase("Create")) {
                        sendExtra = "FUM";
                        ValueSetr();
                    } else if (newValue[0].equalsIgnoreCase("ThirdPartyDesignee")) {
                        sendExtra = "THIRDPARTY";
                        ValueSetr();
                    }
                }

            } else {
                Intent returnBaseACtiviyty = new Intent(mContext, ReturnBaseActivityMobile.class);
                returnBaseACtiviyty.putExtra("LoadFragment", "FUM");
                returnBaseACtiviyty.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnBaseACtiviyty);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(getActivity(), e);
        }

    }

    /**
     * Sends the business update with LGT "DELETE", the saved BId, the static BusinessNameString
     * and the contact name. onUpdateBusiness handles the reply and, on success, posts
     * BusinessDeleteHandler.
     */
    public void updatebusiness() {
        mainActivityInterface.showProgress();
        BusinessDetail businessDetail = new BusinessDetail();
        businessDetail.setUId(UID);
        businessDetail.setAT(AT);
        businessDetail.setDId(DId);
        businessDetail.setCN(strContactName);
        businessDetail.setAct(true);
        businessDetail.setBId(SharedPrefernceValues.mGetBidValue(getActivity()));
        businessDetail.setBN(BusinessNameString);
        businessDetail.setLGT("DELETE");
        businessDetail.setAL(Util.getDeviceDetails());
        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(mContext, businessDetail);
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    /**
     * Runs after a successful return delete. It hides the progress indicator and refetches the
     * business, so BusinessDetailsRunnable rebuilds the list without the deleted return.
     */
    public Runnable DeleteReturnHandler = new Runnable() {

        @Override
        public void run() {
            mainActivityInterface.hideProgress();
            String getBid = SharedPrefernceValues.mGetBidValue(getActivity());
            getDashBoardBusinessDetails(getBid);
        }
    };


    /**
     * Business list passed in by the constructor. onCreateView reads it for the header and writes
     * it to the local database.
     */
    Vector<BusinessDetailModel> businessDetailsVector = new Vector<>();


    /*Return List Handler*/
    public Runnable BusinessDetailsRunnable = new Runnable() {

        @Override
        public void run() {

            try {
                BusinessDetailsPharsing businessDetailsPharsing = new BusinessDetailsPharsing();
                businessDetailVector = businessDetailsPharsing.BusinessDetailPharsingValues(businessDetailModel, getActivity());

                // Read from the parser after the parse call and replaces the list that row taps
                // index into.
                returnListModelVector = businessDetailsPharsing.returnListModelVector;
                if (businessDetailVector != null && businessDetailVector.size() != 0) {
                    AppConstantClass.con_value = null;
                    if (returnListModelVector != null && returnListModelVector.size() > 0) {
                        // A new adapter is built over the new vector so the list and
                        // returnListModelVector stay in step.
                        listviewAdapter = new CustomListAdapter(getActivity(), returnListModelVector);
                        listView.setAdapter(listviewAdapter);
                        ReturnList returnListModel = returnListModelVector.get(0);
                        SharedPrefernceValues.mSaveRidValue(getActivity(), returnListModel.getRID());
                        RetrunList.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        returnBaseActivityInterface.appBar(true);
                        loadReturnDetail(false);
                        noreturnlisttext.setVisibility(View.GONE);
                        refresh_layout.setVisibility(View.VISIBLE);
                    } else {
                        //No listing
                        RetrunList.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        returnBaseActivityInterface.appBar(true);
                        noreturnlisttext.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        loadReturnDetail(false);
                    }

                } else {
                    RetrunList.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    loadReturnDetail(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(getActivity(), e);
            }

        }
    };


    /**
     * Reads OsResponse, which onUpdateBusiness sets before posting this runnable. "Success"
     * restarts MainActivity with clear-top and finishes the host; other values show the error text
     * through ValidationAlert.
     */
    public Runnable BusinessDeleteHandler = new Runnable() {

        @Override
        public void run() {
            if (OsResponse.equalsIgnoreCase("Success")) {
                Intent myIntent = new Intent(mContext, MainActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                ((Activity) mContext).finish();

            } else {
                ErrorString = "Delete is not allowed because this business has returns";
                ValidationAlert();
            }
            mainActivityInterface.hideProgress();

        }
    };

    /**
     * FID and FSID describe the current return and are set by setTheTextValues and row taps.
     * OsResponse is the OS of the last business update.
     */
    String FID, FSID, OsResponse;


    /**
     * Stores rid as returnId before the request, so view, email and delete act on this return even
     * before the reply. On success the reply is parsed, its TOTax saved, and the panel rebuilt. On
     * failure only the progress indicator is hidden.
     */
    private void GetReturnDetailsForDashboard(int pos, String FormType, String rid) {
        this.returnId = rid;
        mainActivityInterface.showProgress();
        Return returnModel = new Return();
        returnModel.setRID(rid);
        returnModel.setFID(FormType);
        returnModel.setUId(UID);
        returnModel.setAT(AT);
        returnModel.setDId(DId);
        GetReturnDetailsForDashboard getReturnDetailsForDashboard = new GetReturnDetailsForDashboard();
        getReturnDetailsForDashboard.getReturnDetailsForDashboard(mContext, returnModel);
        getReturnDetailsForDashboard.setOnResultListener(new GetReturnDetailsForDashboard.OnGetReturnDetailsForDashboard() {

            @Override
            public void onResultSuccess(BusinessMobForm2290 form2290) {
                mainActivityInterface.hideProgress();
                try {
                    mobForm2290 = new BusinessMobForm2290();
                    mobForm2290 = form2290;

                    ReturnDetailsPharsing returnDetailsPharsing = new ReturnDetailsPharsing();
                    // Replaces returnDetailsVector entirely, so LoadListviewDetailsView reads this
                    // reply's first entry.
                    returnDetailsVector = returnDetailsPharsing.getReturnDetails(mobForm2290, getActivity());
                    if (returnDetailsVector != null && returnDetailsVector.size() > 0) {
                        ReturnDetailsModels retDetailsModels = returnDetailsVector.get(0);
                        if (retDetailsModels != null) {
                            SharedPrefernceValues.mSaveTot_tax(getActivity(), retDetailsModels.getTOTax());
                        }
                    }
                    LoadListviewDetailsView(pos);
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                mainActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Set only by LoadListviewDetailsView. The panel's click handlers read it when tapped, so they
     * act on the most recently loaded return.
     */
    private ReturnDetailsModels retDetailsModel;


    /**
     * Builds the payment dialog. It is 600 pixels wide when AndroidDeviceInfo.getDeviceType() is
     * true and full width otherwise. The link view uses LinkMovementMethod so links in its text
     * can be tapped.
     */
    private void showIRSOfficialPaymentPageDialog() {
        try {
            irsPaymentDialog = new Dialog(mContext);
            irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);

            if (AndroidDeviceInfo.getDeviceType()) {
                irsPaymentDialog.getWindow().setLayout(600, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                irsPaymentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // set the link values here
            AnyTextView btnGoToWeb = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnGoToWeb);
            AnyTextView btnGoToEFTPS = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnGoToEFPTS);
            btnGoToEFTPS.setMovementMethod(LinkMovementMethod.getInstance());
            AnyTextView btnDownload2290V = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnDownload2290V);

            btnDownload2290V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download runs only on API level 23 (Marshmallow) or later. On older
                    // versions the tap does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        downloadVoucher();
                    }
                }
            });

            btnGoToWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://officialpayments.com/index.jsp/";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // A specific browser package is set first. The catch clears it and retries, so
                    // any app that handles the link can open it.
                    i.setPackage("com.android.chrome");
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is probably not installed
                        // Try with the default browser
                        i.setPackage(null);
                        startActivity(i);
                    }

                }
            });

            irsPaymentDialog.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Marks the next 2290V result as a download, then requests the voucher through option 3.
     */
    private void downloadVoucher() {
        isDownload2290V = true;
        viewForm2290V(SENDFORM2290V);
    }

    // You must override this method to catch the result from
    // the user's acceptance or refusal of the given permission(s)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Applies to every request code and checks only the first result: granted starts the
        // voucher download, and anything else, including an empty result, shows "Access Denied".
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Check whether the result lists are empty (interrupted process?) Or whether permissions were granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadVoucher();
        } else {
            Toast.makeText(mContext, "Access Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the payment dialog when the fragment pauses, so it is not left showing over a
        // window that is going away.
        if (irsPaymentDialog != null && irsPaymentDialog.isShowing()) {
            irsPaymentDialog.dismiss();
        }
    }

    /**
     * Used by getDashBoardBusinessDetails. It stores the reply and posts BusinessDetailsRunnable,
     * which parses it and rebuilds the list on the handler's thread.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModel) {
            mainActivityInterface.hideProgress();
            try {
                BusinessDetailsFrag.this.businessDetailModel = new BusinessDetailModel();
                BusinessDetailsFrag.this.businessDetailModel = businessDetailModel;
                handler.post(BusinessDetailsRunnable);

            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    /**
     * Used by editBusiness. It stores the reply and opens AddBusinessFragment in edit mode (true)
     * with that business.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById2 = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModel) {
            mainActivityInterface.hideProgress();
            try {
                BusinessDetailsFrag.this.businessDetailModel = new BusinessDetailModel();
                BusinessDetailsFrag.this.businessDetailModel = businessDetailModel;
                AddBusinessFragment addBusinessFragment = new AddBusinessFragment(mContext, mainActivityInterface, true, BusinessDetailsFrag.this.businessDetailModel, returnBaseActivityInterface);
                mainActivityInterface.changeFragment(addBusinessFragment, true);
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };


    /**
     * The send listeners below all follow this pattern: hide the progress indicator, then pass OS
     * to sendResponse for the toast. A failed call only hides the indicator.
     */
    SendForm2290.OnSendForm2290 onSendForm2290 = new SendForm2290.OnSendForm2290() {
        @Override
        public void onResultSuccess(Form2290 form2290) {
            mainActivityInterface.hideProgress();
            sendResponse(form2290.getOS());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };


    /*Schedule*/
    SendSchedule1.OnSendSchedule1 onSendSchedule1 = new SendSchedule1.OnSendSchedule1() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            mainActivityInterface.hideProgress();
            sendResponse(taxReturn.getOS());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };


    SendForm8849Schedule6.OnSendForm8849Schedule6 onSendForm8849Schedule6 = new SendForm8849Schedule6.OnSendForm8849Schedule6() {
        @Override
        public void onResultSuccess(SendEmailModel sendEmailModel) {
            mainActivityInterface.hideProgress();
            sendResponse(sendEmailModel.getOS());

        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    SendForm2290Amendment.OnSendForm2290Amendment onSendForm2290Amendment = new SendForm2290Amendment.OnSendForm2290Amendment() {
        @Override
        public void onResultSuccess(SendEmailModel sendEmailModel) {
            mainActivityInterface.hideProgress();
            sendResponse(sendEmailModel.getOS());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            mainActivityInterface.hideProgress();
            sendResponse(taxReturn.getOS());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    /**
     * The view listeners pass OS, PATH and EM to viewFormRespone, which opens the path on success.
     */
    ViewForm8849Schedule6.OnViewForm8849Schedule6 onViewForm8849Schedule6 = new ViewForm8849Schedule6.OnViewForm8849Schedule6() {
        @Override
        public void onResultSuccess(Form8849Schedule6 form8849Schedule6) {
            mainActivityInterface.hideProgress();
            viewFormRespone(form8849Schedule6.getOS(), form8849Schedule6.getPATH(), form8849Schedule6.getEM());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    ViewForm2290Amendment.OnViewForm2290Amendment onViewForm2290Amendment = new ViewForm2290Amendment.OnViewForm2290Amendment() {
        @Override
        public void onResultSuccess(Form2290Amendment form2290Amendment) {
            mainActivityInterface.hideProgress();
            viewFormRespone(form2290Amendment.getOS(), form2290Amendment.getPATH(), form2290Amendment.getEM());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    ViewSchedule1.OnViewSchedule1 onViewSchedule1 = new ViewSchedule1.OnViewSchedule1() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            mainActivityInterface.hideProgress();
            viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM());
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    /**
     * For a voucher download the returned path is opened only when OS is "Success"; any other
     * status shows a toast. Otherwise the usual viewFormRespone handling applies.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            mainActivityInterface.hideProgress();
            if (isDownload2290V) {
                try {
                    isSuccess = Util.validateString(taxReturn.getOS());
                    if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                        Util.loadPrintUrl(mContext, Util.validateString(taxReturn.getPATH()));
                    } else {
                        Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // An exception here is only printed; unlike viewFormRespone it is not reported
                    // through SendException.
                    e.printStackTrace();
                }
            } else {
                viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM());
            }
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };

    /**
     * Opens the returned path with Util.loadPrintUrl when OS is "Success" (any case). On failure,
     * a toast appears only when OS is "Failure" and EM is the invalid-token message. A null EM
     * throws, and the exception is reported.
     */
    private void viewFormRespone(String os, String path, String EM) {
        try {
            isSuccess = Util.validateString(os);
            if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                if (schdule1form) {
                    Util.loadPrintUrl(mContext, path);
                } else {
                    Util.loadPrintUrl(mContext, path);
                }
            } else {
                if (isSuccess.equalsIgnoreCase("Failure") && EM.equalsIgnoreCase("Access Token is invalid")) {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            new SendException(getActivity(), e);
        }

    }

    /**
     * On "Success", LGT "ISDOTUPDATE" clears the saved RID, sets the status to "0" and opens the
     * FUM screen. "DELETE" posts BusinessDeleteHandler, and any other LGT does nothing. A
     * non-success OS shows EM in an alert.
     */
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel addBusinessModel) {
            mainActivityInterface.hideProgress();
            try {
                BusinessDetailsFrag.this.addBusinessModel = new AddBusinessModel();
                BusinessDetailsFrag.this.addBusinessModel = addBusinessModel;
                // OsResponse is stored before BusinessDeleteHandler is posted, because that
                // runnable reads it.
                OsResponse = Util.validateString(addBusinessModel.getOS());
                if (OsResponse.equalsIgnoreCase("Success")) {
                    if (addBusinessModel.getLGT().equalsIgnoreCase("ISDOTUPDATE")) {
                        SharedPrefernceValues.mClearRidValue(getActivity());
                        SharedPrefernceValues.mSaveReturnStatus(getActivity(), "0");
                        Intent returnListIntent = new Intent(mContext, ReturnBaseActivityMobile.class);
                        returnListIntent.putExtra("LoadFragment", "FUM");

                        returnListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(returnListIntent);
                        getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        ((Activity) mContext).finish();
                    } else if (addBusinessModel.getLGT().equalsIgnoreCase("DELETE")) {
                        handler.post(BusinessDeleteHandler);
                    }
                } else {
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", addBusinessModel.getEM(), "Ok", "No", true, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {

                        }

                        @Override
                        public void onNoSelected() {

                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int statusCode, String message) {
            mainActivityInterface.hideProgress();
        }
    };
}
