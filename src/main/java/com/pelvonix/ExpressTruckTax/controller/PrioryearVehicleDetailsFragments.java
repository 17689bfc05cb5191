/*
 * Shows one prior-year suspended vehicle handed in through the constructor and lets the user
 * return to the list, edit the vehicle, or delete it. onCreateView sets up in a fixed order:
 * services and the stored return ID, then login details from the local database, then view
 * lookups, listeners and text. Editing passes the values to AddPriorYearVehicleFragment in a
 * Bundle. Deleting first asks for confirmation, then sends a DELETE request carrying the login
 * credentials; on a success status it replaces FUMDetails with a fresh
 * PriorSuspendedVehicleBaseFragment. Exceptions in these steps are reported through SendException
 * rather than rethrown.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePriorYearSuspendedVehicle;

import org.apache.http.HttpResponse;

public class PrioryearVehicleDetailsFragments extends Fragment {

    Context mContext;
    View viewToLoad;
    /**
     * SR chooses the report label in setTextValues. ST and SD are displayed only when SR is "1",
     * and all of them are forwarded when editing.
     */
    String VIDNumber, VINNumber, SR, ST, SD;
    ImageView backPriorSuspVehicleImg;
    TextView SusVINNumber, SusunitNumber, priorReport, SoldDateText, STText, taxVehicleHeadTxt;
    ImageView SusEdit_Button, SusDelete_Button;
    String unitnumberString;
    LinearLayout SoldLayout;

    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    LoginModel loginModel;
    Cursor cursor;

    ServiceManager serviceManager;
    SharedPrefernceValues sharedPrefernceValues;
    /**
     * Return ID read from shared preferences in DefaultDeclartion and sent as RID in the delete
     * request.
     */
    String checkRID;

    /**
     * Holds the delete response until the SuspendedDelete runnable checks its status.
     */
    DashboardModel deleteVehicle;
    HttpResponse response;

    ReturnBaseActivityInterface returnBaseActivityInterface;
    AddPriorYearVehicleFragment addPriorYearVehicleFragment;
    IRSPaymentFragment irsPaymentFragment;

    /**
     * These belong to the enclosing base fragment. They are kept here so they can be hidden and
     * handed on to the list or edit fragment that replaces this one.
     */
    LinearLayout bottomLayout;
    Button SusVehicleNext;
    Button SusVehicleBack;

    /**
     * Leaves every field null. Vehicle data, callbacks and shared controls come only through the
     * full constructor.
     */
    public PrioryearVehicleDetailsFragments(){

    }

    /**
     * VIDNumber identifies the record for edit and delete. Vinnumber fills both the VIN field and
     * the header text.
     */
    public PrioryearVehicleDetailsFragments(Context mContext, String VIDNumber, String SRNumber, String STNumber, String SDNumber, String Vinnumber, String unitnumber, String SoldDate, String subTotal, String TollFees, ReturnBaseActivityInterface returnBaseActivityInterface, Button next, Button back, LinearLayout bottomLayout) {
        this.mContext = mContext;
        this.VIDNumber = VIDNumber;
        this.VINNumber = Vinnumber;
        this.SR = SRNumber;
        this.ST = STNumber;
        this.SD = SDNumber;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = next;
        this.SusVehicleBack = back;
        this.bottomLayout=bottomLayout;
        this.unitnumberString=unitnumber;
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.prioryearvehicledetails, container, false);

        // Order matters. getUserDetails fills loginModel, which the delete request reads.
        // initialization must finish before listeners and text are set on the views it finds.
        try {
            DefaultDeclartion();
            getUserDetails();
            initialization();
            setOnclickListeners();
            setTextValues();
            // On older API levels hideActionBar is skipped, so the app bar and bottom layout stay
            // visible there.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hideActionBar();
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }


    /**
     * Hides the host's app bar and the shared bottom layout while the details are shown. It also
     * lets the window draw its own system bar backgrounds instead of a translucent status bar.
     */
    private void hideActionBar() {
        returnBaseActivityInterface.appBar(false);
        bottomLayout.setVisibility(View.GONE);
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Only the window flags are reapplied here. The app bar and bottom layout hidden in
     * hideActionBar are left as they are.
     */
    @Override
    public void onDestroyView() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onDestroyView();
    }

    private void DefaultDeclartion() {
        try {
            serviceManager = new ServiceManager(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        // The empty model is overwritten by the stored login record. Its user ID, access token and
        // device ID authenticate the delete request.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void initialization() {
        try {
            backPriorSuspVehicleImg = viewToLoad.findViewById(R.id.backPriorSuspVehicleImg);
            SusVINNumber = viewToLoad.findViewById(R.id.SusVINNumber);
            SusunitNumber = viewToLoad.findViewById(R.id.SusUnitNumber);
            SusEdit_Button = viewToLoad.findViewById(R.id.SusEditButton);
            SusDelete_Button = viewToLoad.findViewById(R.id.SusDeleteButton);
            SoldLayout = viewToLoad.findViewById(R.id.SoldLayout);
            SoldDateText = viewToLoad.findViewById(R.id.SoldDateText);
            STText = viewToLoad.findViewById(R.id.STText);
            priorReport = viewToLoad.findViewById(R.id.priorReport);
            taxVehicleHeadTxt = viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setOnclickListeners() {
        try {
            backPriorSuspVehicleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Going back rebuilds the list with isAddAnother false and the same shared
                    // controls, inside vehicleList, rather than popping the back stack.
                    PriorYearSuspendedVehicle pvysv = new PriorYearSuspendedVehicle(mContext, false, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.vehicleList, pvysv);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            SusEdit_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTaxableFragment();
                }
            });

            SusDelete_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteValidate();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    public void setTextValues() {
        try {
            SusVINNumber.setText(VINNumber);
            taxVehicleHeadTxt.setText(VINNumber);

            // A null SR, or any value other than "0" or "1", leaves the report label, sold layout
            // and sold texts as inflated.
            if (SR != null) {

                if (SR.equals("0")) {
                    priorReport.setText("Exceeded Mileage");
                    SoldLayout.setVisibility(View.GONE);
                    STText.setText("");
                    SoldDateText.setText("");
                } else if (SR.equals("1")) {
                    priorReport.setText("Sold");
                    SoldLayout.setVisibility(View.VISIBLE);
                    STText.setText(ST);
                    StringBuilder date = new StringBuilder(SD);
                    // SD must have at least 11 characters; for example, a 21-character SD keeps
                    // its first 10. A shorter or null SD throws, which is reported via
                    // SendException, and the unit number below is then never set.
                    date.setLength(SD.length() - 11); // drop the last 11 characters
                    SoldDateText.setText(String.valueOf(date.toString()));
                }
            }
            // When Util.isValidString rejects the unit number, a dash is shown instead.
            if (Util.isValidString(unitnumberString))
                SusunitNumber.setText(unitnumberString);
            else
                SusunitNumber.setText("-");
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * The Bundle keys are what AddPriorYearVehicleFragment receives through setArguments, which is
     * attached before the commit. The extra "edit" entry travels with the vehicle values.
     */
    public void editTaxableFragment() {
        try {
            String PSVID = VIDNumber;
            String Vinnumber = VINNumber;
            String unitnumber = unitnumberString;
            Bundle bundle = new Bundle();
            bundle.putString("vidNumber", PSVID);
            bundle.putString("Vinnumber", Vinnumber);
            bundle.putString("Unitnumber", unitnumber);
            bundle.putString("SR", SR);
            bundle.putString("ST", ST);
            bundle.putString("SD", SD);
            bundle.putString("edit", "edit");
            addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack,bottomLayout);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            addPriorYearVehicleFragment.setArguments(bundle);
            if (AndroidDeviceInfo.getDeviceType()) {
                transaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
            } else {
                transaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    public void deleteValidate() {
        // The dialog is shown on the activity's support fragment manager, so mContext must be a
        // FragmentActivity. Choosing No does nothing.
        new CommonAlertDialog(mContext, "Alert", "Are You sure You Want to Delete?", "Yes", "No", false, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                updatePriorYearSuspendedVehicle();
            }

            @Override
            public void onNoSelected() {

            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }


    /**
     * PSVID names the record, LGT "DELETE" sets the operation, and the credentials come from
     * loginModel. The progress indicator shown here is hidden on both success and failure.
     */
    private void updatePriorYearSuspendedVehicle(){
        returnBaseActivityInterface.showProgress();
        VehicleDetailsModel objModel=new VehicleDetailsModel();
        objModel.setPSVID(VIDNumber);
        objModel.setLGT("DELETE");
        objModel.setRID(checkRID);
        objModel.setUId(loginModel.getUserId());
        objModel.setAT(loginModel.getAccessToken());
        objModel.setDId(loginModel.getDeviceId());
        objModel.setAL(Util.getDeviceDetails());

        UpdatePriorYearSuspendedVehicle service = new UpdatePriorYearSuspendedVehicle();
        service.updatePriorYearSuspendedVehicle(mContext, objModel);
        service.setOnResultListener(new UpdatePriorYearSuspendedVehicle.OnUpdatePriorYearSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    deleteVehicle = new DashboardModel();
                    deleteVehicle = result;
                    // The fragment swap is posted through handlerObj instead of being run inside
                    // the callback. On failure nothing changes apart from hiding progress.
                    handlerObj.post(SuspendedDelete);
                    } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }




    /**
     * Created when the fragment is constructed, so it posts to the looper of the thread that built
     * this fragment.
     */
    public Handler handlerObj = new Handler();
    public Runnable SuspendedDelete = new Runnable() {
        @Override
        public void run() {
            try {
                // Util.validateString wraps the status before the case-insensitive "success"
                // comparison. Any other status leaves this screen in place, while success rebuilds
                // the whole base screen, including a new vehicle list.
                if (Util.validateString(deleteVehicle.getOS()).equalsIgnoreCase("success")) {
                    PriorSuspendedVehicleBaseFragment pbf = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, pbf);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
}
