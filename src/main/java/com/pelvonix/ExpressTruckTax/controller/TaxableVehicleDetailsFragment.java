/*
 * Shows one taxable vehicle of a return, loaded by its vehicle id from a web service, and lets the
 * user edit or delete it. onCreateView opens the local database, binds the views, reads the
 * weight-category labels from SQLite and the stored login, then starts the asynchronous details
 * request. Its success callback posts TaxableAdpater to a Handler, which fills the views and the
 * string fields that Edit and Delete later reuse. Edit hands those fields in a Bundle to
 * AddTaxableVehicleFragment; Delete asks for confirmation, sends a DELETE update and, on a success
 * status, swaps in TaxableVehicleBaseFragment. The caller's total-tax view, amount layout and
 * navigation buttons are passed on to the list and edit fragments this one opens.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetVehicleDetailsByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateVehicle;

import java.util.ArrayList;

import org.apache.http.HttpResponse;

public class TaxableVehicleDetailsFragment extends Fragment {

    /**
     * Root of the inflated layout; every findViewById in initializtion searches it, so it must be
     * set before the views are bound.
     */
    View viewToLoad;
    Button VehicleNext, VehicleBack;
    AddTaxableVehicleFragment addTaxableFragment;
    /**
     * Writable database opened in DefaultDeclartion, read by the weight query and closed in
     * onDestroy.
     */
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Cursor over the weight table, closed at the end of getValues_FromDatabase.
     */
    Cursor cursor;
    LoginModel loginModel;
    TextView WeightCategory, VINNumber, Logging, Tax, purchasedate, privatelyusedyesno, unitNumber, taxVehicleHeadTxt;
    ImageView backTaxableImg, Delete_Button, Edit_Button;
    LinearLayout purchaselinear;
    PdfSaving pdfSaving;
    /**
     * Weight-category labels from et_weight_details behind a "Select" placeholder at index 0;
     * TaxableAdpater looks a label up by using the numeric WCID as the index, so WCID "3" shows
     * the label at position 3.
     */
    public ArrayList<String> weight = new ArrayList<String>();
    /**
     * Weight category ids read in the same row order as weight, also behind a placeholder at index
     * 0, so both lists line up by position.
     */
    ArrayList<String> WCIDValue = new ArrayList<String>();
    HttpResponse response;
    String WCID = null;
    /**
     * Vehicle fields copied from the details response in TaxableAdpater; they stay null until that
     * response arrives, so an Edit or Delete before then sends nulls, RID among them.
     */
    String TA, ISA, ISL, VIN, UN, RID, ISS, VID, PY, PM;
    /**
     * Private-purchase flag from the details response; only the text "false" counts as not
     * privately purchased.
     */
    String PrivateVehYesNoString;
    SharedPrefernceValues sharedPrefernceValues;
    TaxableVehicleDetail addatxablevechicle;
    DashboardModel updatevehiclemodel;
    PrivateVehicleModel privatelypurchasemodel;
    ScrollView dataLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    Context mContext;
    TextView TotalTaxVehicle;
    RelativeLayout amountLayout;
    /**
     * Vehicle id given to the constructor; it keys the details request, the Edit bundle and the
     * delete request.
     */
    String VIDNumber;
    ServiceManager serviceManageer;
    BottomNavInterface bottomNavInterface;

    /**
     * Keeps the host's context, callbacks and views so the fragments opened from here can be built
     * with the same ones; amountLayout is hidden at construction, before this fragment has any
     * view.
     */
    public TaxableVehicleDetailsFragment(Context mContext, String vidNumber, ReturnBaseActivityInterface returnBaseActivityInterface, TextView TotalTaxVehicle, RelativeLayout amountLayout, Button VehicleNext, Button VehicleBack, BottomNavInterface bottomNavInterface) {
        this.mContext = mContext;
        this.VIDNumber = vidNumber;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.VehicleNext = VehicleNext;
        this.VehicleBack = VehicleBack;
        this.TotalTaxVehicle = TotalTaxVehicle;
        this.amountLayout = amountLayout;
        this.amountLayout.setVisibility(View.GONE);
        this.bottomNavInterface = bottomNavInterface;
    }

    /**
     * Setup runs in a fixed order: the database must be open before the weight query, the views
     * bound before listeners and visibility are set, and the login loaded before the details
     * request reads its user id, token and device id. One try block wraps every step, so an
     * exception skips the remaining steps, yet the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.taxabledetails, container, false);
        try {
            DefaultDeclartion();
            initializtion();
            getValues_FromDatabase();
            getLoginDetailsFrom_Database();
            getVehicleDetailsByReturnId();
            setOnclickListener();
            setInitialValues();
            // The window flags used by hideActionBar exist from API 21, so older devices skip the
            // call and keep the app bar.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                hideActionBar();
            }
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return viewToLoad;
    }

    /**
     * Hides the host's app bar and bottom navigation through the callbacks, and makes the window
     * draw its own system bar background instead of a translucent status bar.
     */
    private void hideActionBar() {
        returnBaseActivityInterface.appBar(false);
        bottomNavInterface.bottomNav(false);
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Applies the same window flags as hideActionBar again when the view goes away; the app bar
     * and bottom navigation are not shown again here.
     */
    @Override
    public void onDestroyView() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onDestroyView();
    }

    /**
     * Closes the database opened in DefaultDeclartion, checking isOpen so a never-opened or
     * already closed handle is left alone.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * The database is opened only together with the first dBhelper, so if dBhelper were already
     * set db would stay as it is. An exception here is reported and leaves db null, which makes
     * the later weight query throw.
     */
    private void DefaultDeclartion() {
        try {
            pdfSaving = new PdfSaving();
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManageer = new ServiceManager(mContext);
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Back and Edit replace the vehicleList container and push onto the back stack, committing
     * with state loss allowed so a commit after the state is saved does not throw; Delete asks for
     * confirmation first.
     */
    private void setOnclickListener() {
        try {
            backTaxableImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaxableVehicleFragment nextFragment = new TaxableVehicleFragment(mContext, RID, false, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft2 = fm.beginTransaction();
                    ft2.replace(R.id.vehicleList, nextFragment);
                    ft2.addToBackStack(null);
                    ft2.commitAllowingStateLoss();
                }
            });
            Delete_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteValidate();
                }
            });

            Edit_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTaxableFragment();
                }
            });
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Hides Edit and Delete only when the ISTSR preference is checked and the stored parent return
     * id parses to a positive number; e.g. parent id "125" hides both, while "abc" falls back to 0
     * and leaves them visible, as the other branches do.
     */
    private void setInitialValues() {
        try {
            if (Util.isChecked(SharedPrefernceValues.mGetISTSRValue(mContext)) && Util.isValidString(SharedPrefernceValues.mGetParentReturnId(mContext))) {
                int parentReturnId = 0;
                try {
                    parentReturnId = Integer.parseInt(SharedPrefernceValues.mGetParentReturnId(mContext));
                } catch (Exception e) {
                    parentReturnId = 0;
                }
                if (parentReturnId > 0) {
                    Edit_Button.setVisibility(View.GONE);
                    Delete_Button.setVisibility(View.GONE);
                } else {
                    Edit_Button.setVisibility(View.VISIBLE);
                    Delete_Button.setVisibility(View.VISIBLE);
                }
            } else {
                Edit_Button.setVisibility(View.VISIBLE);
                Delete_Button.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }

    }

    /**
     * The ids must exist in the taxabledetails layout; otherwise the fields stay null and the
     * later setText and setOnClickListener calls throw.
     */
    private void initializtion() {
        try {
            backTaxableImg = (ImageView) viewToLoad.findViewById(R.id.backTaxableImg);
            VINNumber = (TextView) viewToLoad.findViewById(R.id.VINNumber);
            purchaselinear = (LinearLayout) viewToLoad.findViewById(R.id.purchaselinear);
            unitNumber = (TextView) viewToLoad.findViewById(R.id.UnitNumber);
            Logging = (TextView) viewToLoad.findViewById(R.id.Logging);
            Tax = (TextView) viewToLoad.findViewById(R.id.tax);
            purchasedate = (TextView) viewToLoad.findViewById(R.id.purchasedate);
            privatelyusedyesno = (TextView) viewToLoad.findViewById(R.id.privatelyusedyesno);
            Edit_Button = (ImageView) viewToLoad.findViewById(R.id.EditButton);
            Delete_Button = (ImageView) viewToLoad.findViewById(R.id.DeleteButton);
            WeightCategory = (TextView) viewToLoad.findViewById(R.id.weightCategory);
            dataLayout = (ScrollView) viewToLoad.findViewById(R.id.dataLayout);
            taxVehicleHeadTxt = (TextView) viewToLoad.findViewById(R.id.taxVehicleHeadTxt);

        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Builds the edit arguments from the shown VIN, the shown privately-used text ("Yes" or "No")
     * and the fields kept by TaxableAdpater. PM may already be a month name here: for a private
     * purchase, TaxableAdpater replaces a value like "07" with "Jul". A null unit number is sent
     * as an empty string, while a null WCID is sent as null.
     */
    public void addTaxableFragment() {
        try {
            String VinNUmber = VINNumber.getText().toString();
            String isLValue = ISL;
            String privatevehicle = privatelyusedyesno.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("VinNumber", VinNUmber);
            bundle.putString("isLValue", isLValue);
            if (UN == null) {
                bundle.putString("UnitNumber", "");
            } else {
                bundle.putString("UnitNumber", UN);
            }
            bundle.putString("WeightCategory", WCID);
            bundle.putString("VID", VIDNumber);
            bundle.putString("edit", "edit");
            bundle.putString("privatevehicle", privatevehicle);
            bundle.putString("PM", PM);
            bundle.putString("PY", PY);
            addTaxableFragment = new AddTaxableVehicleFragment(mContext, RID, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
            FragmentManager manager = getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            addTaxableFragment.setArguments(bundle);
            if (AndroidDeviceInfo.getDeviceType() == true) {
                ft.replace(R.id.vehicleList, addTaxableFragment);
            } else {
                ft.replace(R.id.vehicleList, addTaxableFragment);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Each web request below calls this first, and each of its result callbacks calls
     * hideProgress, on success and on failure alike.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Adds "Select" to weight and a placeholder to WCIDValue, then the GWR column and the WCID
     * column of each row, so row k of the result lands at index k+1 in both. db must already be
     * open from DefaultDeclartion; the cursor is closed after the loop.
     */
    private void getValues_FromDatabase() {
        weight = new ArrayList<String>();
        weight.add("Select");
        WCIDValue.add("1st value");
        String query = "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details";
        cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    weight.add(cursor.getString(1));
                    WCIDValue.add(cursor.getString(4));
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Creates the helper if DefaultDeclartion did not; the returned login supplies the user id,
     * access token and device id that every request here sends.
     */
    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Shows a Yes/No confirmation in which only Yes calls deleteVehicle. The context is cast to
     * FragmentActivity to reach its fragment manager, so this fragment needs a FragmentActivity
     * context.
     */
    public void deleteValidate() {
        CommonAlertDialog b = new CommonAlertDialog(mContext, "Alert", "Are You sure You Want to Delete?", "Yes", "No", false, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                deleteVehicle();
            }

            @Override
            public void onNoSelected() {

            }
        });
        b.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Asks the server whether the current return is privately purchased, using the business id and
     * return id kept in preferences and sending "0" when no return id is stored. A success result
     * is posted through handlerObj1 to PrivateVehicleUsedAdpater1; a failure only hides the
     * progress.
     */
    private void isPrivatelyPurchasedReturn() {
        Showprogress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        String bid = SharedPrefernceValues.mGetBidValue(mContext);
        mobForm2290Model.setBId(bid);
        String rId = SharedPrefernceValues.mGetRidValue(mContext);
        if (rId != null) {
            mobForm2290Model.setRID(rId);
        } else {
            mobForm2290Model.setRID("0");
        }
        mobForm2290Model.setMobForm2290(null);
        IsPrivatelyPurchasedReturn checkConnectionTask = new IsPrivatelyPurchasedReturn();
        checkConnectionTask.isPrivatelyPurchasedReturn(mContext, mobForm2290Model);
        checkConnectionTask.setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privatelypurchasemodel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TaxableVehicleDetailsFragment.this.privatelypurchasemodel = new PrivateVehicleModel();
                    TaxableVehicleDetailsFragment.this.privatelypurchasemodel = privatelypurchasemodel;
                    handlerObj1.post(PrivateVehicleUsedAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String errorResponse) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    /**
     * Requests the vehicle with VIDNumber. On success the result is stored and TaxableAdpater is
     * posted to handlerObj so the views are filled through that Handler; on failure only the
     * progress is hidden and the views keep their layout defaults.
     */
    private void getVehicleDetailsByReturnId() {
        Showprogress();
        Vehicle vehicleModel = new Vehicle();
        vehicleModel.setVID(VIDNumber);
        vehicleModel.setUId(loginModel.getUserId());
        vehicleModel.setAT(loginModel.getAccessToken());
        vehicleModel.setDId(loginModel.getDeviceId());
        GetVehicleDetailsByReturnId getVehicleDetailsByReturnId = new GetVehicleDetailsByReturnId();
        getVehicleDetailsByReturnId.getVehicleDetailsByReturnId(mContext, vehicleModel);
        getVehicleDetailsByReturnId.setOnResultListener(new GetVehicleDetailsByReturnId.OnGetVehicleDetailsByReturnId() {
            @Override
            public void onResultSuccess(TaxableVehicleDetail addatxablevechicle) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TaxableVehicleDetailsFragment.this.addatxablevechicle = new TaxableVehicleDetail();
                    TaxableVehicleDetailsFragment.this.addatxablevechicle = addatxablevechicle;
                    handlerObj.post(TaxableAdpater);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String errorResponse) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Sends an update with LGT "DELETE" for this vehicle in return RID, with device details in AL.
     * RID comes from the details response, so it is null if the delete runs before that response.
     * On success TaxableAdpater1 decides from the status whether to leave this screen.
     */
    private void deleteVehicle() {
        Showprogress();
        VehicleDetailsModel vehicleModel = new VehicleDetailsModel();
        vehicleModel.setVID(VIDNumber);
        vehicleModel.setLGT("DELETE");
        vehicleModel.setRID(RID);
        vehicleModel.setUId(loginModel.getUserId());
        vehicleModel.setAT(loginModel.getAccessToken());
        vehicleModel.setDId(loginModel.getDeviceId());
        vehicleModel.setAL(Util.getDeviceDetails());

        UpdateVehicle updateVehicle = new UpdateVehicle();
        updateVehicle.updateVehicle(mContext, vehicleModel);
        updateVehicle.setOnResultListener(new UpdateVehicle.OnUpdateVehicle() {
            @Override
            public void onResultSuccess(DashboardModel updatevehiclemodel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TaxableVehicleDetailsFragment.this.updatevehiclemodel = new DashboardModel();
                    TaxableVehicleDetailsFragment.this.updatevehiclemodel = updatevehiclemodel;
                    handlerObj1.post(TaxableAdpater1);
                } catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String errorResponse) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Created when the fragment object is built, so it posts to the looper of that thread; the
     * delete result and the privately-purchased result both go through it.
     */
    public Handler handlerObj1 = new Handler();

    /**
     * Opens TaxableVehicleBaseFragment only when the delete status equals "success", ignoring
     * case; any other status leaves this screen as it is. It replaces the FUMDetails container,
     * not vehicleList, so the outer screen is swapped rather than just the list area.
     */
    public Runnable TaxableAdpater1 = new Runnable() {
        @Override
        public void run() {

            try {
                String OS = Util.validateString(updatevehiclemodel.getOS());
                if (OS.equalsIgnoreCase("success")) {
                    TaxableVehicleBaseFragment nextFragment = new TaxableVehicleBaseFragment(mContext, RID, false, returnBaseActivityInterface);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft2 = fm.beginTransaction();
                    ft2.replace(R.id.FUMDetails, nextFragment);
                    ft2.addToBackStack(null);
                    ft2.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Handler for the vehicle details result only.
     */
    public Handler handlerObj = new Handler();

    /**
     * Copies the details response into the fields and fills the views. Parsing TA, reading
     * PrivateVehYesNoString and parsing WCID can throw on null or bad values; the catch then
     * reports the error, and every view after the failing step keeps its old text.
     */
    public Runnable TaxableAdpater = new Runnable() {
        @Override
        public void run() {

            try {
                ISA = addatxablevechicle.getISA();
                ISL = addatxablevechicle.getISL();
                ISS = addatxablevechicle.getISS();
                RID = addatxablevechicle.getRID();
                TA = addatxablevechicle.getTA();
                UN = addatxablevechicle.getUN();
                VID = addatxablevechicle.getVID();
                VIN = addatxablevechicle.getVIN();
                WCID = addatxablevechicle.getWCID();
                RID = addatxablevechicle.getRID();
                PrivateVehYesNoString = addatxablevechicle.getIPP();
                PY = addatxablevechicle.getPY();
                PM = addatxablevechicle.getPM();

                VINNumber.setText(VIN);
                taxVehicleHeadTxt.setText(VIN);
                // A null ISL or the text "null" leaves the logging text untouched; "false" shows
                // No and any other value shows Yes.
                if (ISL != null && !ISL.equalsIgnoreCase("null")) {
                    if (ISL.equalsIgnoreCase("false")) {
                        Logging.setText("No");
                    } else {
                        Logging.setText("Yes");
                    }

                }
                // TA is parsed as a double and formatted for the locale by pdfSaving, e.g. "550"
                // becomes "$" followed by the localized 550.
                Tax.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(TA), mContext));
                if (UN == null) {
                    unitNumber.setText("-");
                } else {
                    unitNumber.setText(UN);
                }
                // Only the text "false", in any case, hides the purchase-date row here; any other
                // value goes to the tax-year check below.
                if (PrivateVehYesNoString.equalsIgnoreCase("false")) {
                    privatelyusedyesno.setText("No");
                    purchaselinear.setVisibility(View.GONE);
                } else {
                    String taxYear = SharedPrefernceValues.mGetConstantYearValue(mContext);
                    // Even for a private purchase, this shows No and hides the row when the
                    // constant tax year lies between 2015 and the TY preference and the constant
                    // month is "06". For example, year 2020 with TY 2021 and month "06" shows No,
                    // while month "07" shows Yes with the date.
                    if ((Integer.parseInt(taxYear) <= Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)))
                            && (Integer.parseInt(taxYear) >= 2015)
                            && (SharedPrefernceValues.mGetConstantMonthValue(getActivity()).equalsIgnoreCase("06"))) {
                        privatelyusedyesno.setText("No");
                        purchaselinear.setVisibility(View.GONE);
                    } else {
                        privatelyusedyesno.setText("Yes");
                        purchaselinear.setVisibility(View.VISIBLE);
                    }
                    // Turns a two-digit month into its short name and shows it with the year, e.g.
                    // PM "08" and PY "2020" give "Aug-2020"; any other value stays as it is. This
                    // runs even when the row is hidden, and it overwrites PM, which Edit later
                    // passes on.
                    if (PM != null && (!PM.equalsIgnoreCase("null")) && !(PM.equalsIgnoreCase(""))) {
                        if (PM.equalsIgnoreCase("07")) {
                            PM = "Jul";
                        } else if (PM.equalsIgnoreCase("08")) {
                            PM = "Aug";
                        } else if (PM.equalsIgnoreCase("09")) {
                            PM = "Sep";
                        } else if (PM.equalsIgnoreCase("10")) {
                            PM = "Oct";
                        } else if (PM.equalsIgnoreCase("11")) {
                            PM = "Nov";
                        } else if (PM.equalsIgnoreCase("12")) {
                            PM = "Dec";
                        } else if (PM.equalsIgnoreCase("01")) {
                            PM = "Jan";
                        } else if (PM.equalsIgnoreCase("02")) {
                            PM = "Feb";
                        } else if (PM.equalsIgnoreCase("03")) {
                            PM = "Mar";
                        } else if (PM.equalsIgnoreCase("04")) {
                            PM = "Apr";
                        } else if (PM.equalsIgnoreCase("05")) {
                            PM = "May";
                        } else if (PM.equalsIgnoreCase("06")) {
                            PM = "Jun";
                        }
                        purchasedate.setText(PM + "-" + PY);
                    }
                }
                // WCID serves as an index into weight, relying on the placeholder at 0 and on the
                // table's row order matching the ids; an id beyond the list throws and is reported
                // by the catch.
                if (Util.isValidString(WCID))
                    WeightCategory.setText(weight.get(Integer.parseInt(WCID)));
            } catch (Exception ex) {
                new SendException(mContext, ex);
            }

        }
    };
    /**
     * Chooses the next screen from the privately-purchased result. ISTSR true opens the
     * suspended-vehicle screen. Otherwise, when ISPPR is true, ISNT true opens the two-return
     * screen and ISUT true the single-return screen, and nothing opens if neither is true. When
     * ISPPR is not true, the suspended-vehicle screen opens. A status other than "success" shows a
     * Failure toast instead.
     */
    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                String OS = Util.validateString(privatelypurchasemodel.getOS());
                if (OS.equalsIgnoreCase("success")) {
                    String ISPPR = privatelypurchasemodel.getISPPR();
                    String ISNT = privatelypurchasemodel.getISNT();
                    String ISUT = privatelypurchasemodel.getISUT();
                    String ISTSR = privatelypurchasemodel.getISTSR();
                    if (ISTSR != null && ISTSR.equalsIgnoreCase("true")) {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft2 = fm.beginTransaction();
                        ft2.replace(R.id.FUMDetails, fragment);
                        ft2.addToBackStack(null);
                        ft2.commitAllowingStateLoss();
                    } else if (ISPPR != null && ISPPR.equalsIgnoreCase("true")) {
                        if (ISNT != null && ISNT.equalsIgnoreCase("true")) {
                            PrivateUsedTwoReturnVehicleFragment fragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft2 = fm.beginTransaction();
                            ft2.replace(R.id.FUMDetails, fragment);
                            ft2.addToBackStack(null);
                            ft2.commitAllowingStateLoss();
                        } else if (ISUT != null && ISUT.equalsIgnoreCase("true")) {
                            PrivateUsedSingleReturnVehicleFragment fragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft2 = fm.beginTransaction();
                            ft2.replace(R.id.FUMDetails, fragment);
                            ft2.addToBackStack(null);
                            ft2.commitAllowingStateLoss();
                        }
                    } else {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft2 = fm.beginTransaction();
                        ft2.replace(R.id.FUMDetails, fragment);
                        ft2.addToBackStack(null);
                        ft2.commitAllowingStateLoss();
                    }

                } else {
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                new SendException(mContext, ex);
            }
        }
    };

}
