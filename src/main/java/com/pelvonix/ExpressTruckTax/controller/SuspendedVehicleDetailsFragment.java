/*
 * Shows one suspended vehicle: its VIN, unit number, and logging and agricultural flags, all
 * received as strings through the constructor. It offers back, edit and delete actions. Back and
 * edit swap the vehicleList container, passing on the parent's Next/Back buttons and bottom-nav
 * callback. Delete asks for confirmation, then sends a "DELETE" request built from the stored
 * return ID and the local login. The reply is posted to a handler, which either reloads the whole
 * suspended-vehicle step or shows the server's message. Setup failures are reported through
 * SendException rather than thrown.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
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
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSuspendedVehicle;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class SuspendedVehicleDetailsFragment extends Fragment {

    /**
     * VIDNumber identifies the record in the delete request. The two flag strings are shown as Yes
     * or No by comparing them with the text "false".
     */
    String VIDNumber, VINNumber, ISAString, ISLString, unitnumberString;
    String JsonResponse;
    String checkRID;
    Context mContext;
    ImageView backSuspendedVehicleImg, SusEdit_Button, SusDelete_Button;
    View viewToLoad;
    LoginModel loginModel;
    DashboardModel deleteVehicle;
    IRSPaymentFragment irsPaymentFragment;
    JSONObject object;
    SharedPrefernceValues sharedPrefernceValues;
    TextView SusVINNumber, SusunitNumber, SusLogging, SusAgri, taxVehicleHeadTxt;
    HttpResponse response;
    ExpressTruckTaxDBHelper dBhelper;
    public static ArrayList<String> weight = new ArrayList<String>();
    Button SusVehicleNext, SusVehicleBack;
    protected SQLiteDatabase db;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    AlertDialog.Builder alertbox;
    ServiceManager serviceManager;
    String jsonResponse;
    static String RID;
    Cursor BusinessCursor;
    Cursor cursor;
    BottomNavInterface bottomNavInterface;

    /**
     * Created with the looper of the thread that constructs the fragment. The delete result
     * Runnable runs on that looper.
     */
    public Handler handlerObj = new Handler();

    /**
     * The no-argument constructor lets the framework re-create the fragment, but it sets no
     * fields.
     */
    public SuspendedVehicleDetailsFragment() {
    }

    @SuppressLint("ValidFragment")
    public SuspendedVehicleDetailsFragment(Context context, String VIDNumber, String VINNumber, String isaSting, String islString, String unitnumberSting,
                                           ReturnBaseActivityInterface returnBaseActivityInterface, Button Next, Button Back,BottomNavInterface bottomNavInterface) {
        mContext = context;
        this.VIDNumber = VIDNumber;
        this.VINNumber = VINNumber;
        this.ISAString = isaSting;
        this.ISLString = islString;
        this.unitnumberString = unitnumberSting;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        // These buttons belong to the parent base fragment. They are only passed on to the
        // fragments opened from here.
        SusVehicleNext = Next;
        SusVehicleBack = Back;
        this.bottomNavInterface = bottomNavInterface;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.suspendedvehicledetails, container, false);
        try {
            // The order matters. checkRID and loginModel must be loaded before a delete, and the
            // views must be found before listeners and text are set. A single try means an
            // exception in one step skips all the steps after it, yet the view is still returned.
            DefaultDeclartion();
            getUserDetails();
            initialization();
            setOnclickListeners();
            setTextValues();

            // Below API 21 the app bar and bottom bar are left as they were.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                hideActionBar();
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }


    private void hideActionBar() {
        // Hides the app bar and the parent's bottom bar. onDestroyView resets only the window
        // flags, not these bars.
        returnBaseActivityInterface.appBar(false);
        bottomNavInterface.bottomNav(false);
        Window w = getActivity().getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void onDestroyView() {
        // getActivity() must still be attached here, or this throws before super.onDestroyView()
        // runs.
        Window w = getActivity().getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onDestroyView();
    }

    private void DefaultDeclartion() {
        try {
            serviceManager = new ServiceManager(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            // The return ID is captured once per view creation and sent with the delete request.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setOnclickListeners() {

        try {

            backSuspendedVehicleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Goes back to the list with the add-another flag set to false.
                    SuspendedVehicleFragment suspendedvehicleFragment = new SuspendedVehicleFragment(mContext,
                            false, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack,bottomNavInterface);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.vehicleList, suspendedvehicleFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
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

    public void editTaxableFragment() {

        try {
            String VIDNumber = this.VIDNumber;
            String VINNumber = this.VINNumber;
            String ISString = this.ISLString;
            String ISAString = this.ISAString;
            String unitStr = unitnumberString;

            // Bundle keys are case-sensitive, so the receiving fragment must read exactly these
            // strings. The "edit" entry marks the request as an edit of an existing vehicle.
            Bundle bundle = new Bundle();
            bundle.putString("vidNumber", VIDNumber);
            bundle.putString("Vinnumber", VINNumber);
            bundle.putString("ISLValue", ISString);
            bundle.putString("ISAValue", ISAString);
            bundle.putString("Unitnumber", unitStr);
            bundle.putString("edit", "edit");


            AddSuspendedVehicleFragment py = new AddSuspendedVehicleFragment(mContext,
                    returnBaseActivityInterface, SusVehicleNext, SusVehicleBack,bottomNavInterface);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Both branches replace vehicleList with the same fragment, so the device type does
            // not change the result.
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.vehicleList, py);
            } else {
                ft.replace(R.id.vehicleList, py);
            }
            // Arguments are set before the transaction commits, so they are in place before the
            // fragment is attached.
            py.setArguments(bundle);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    public void setTextValues() {
        try {
            SusVINNumber.setText(VINNumber);
            taxVehicleHeadTxt.setText(VINNumber);
            // Only the text "false" (any case) shows "No". For example, "False" gives No, while
            // "0" or "" gives Yes. A null value throws, and the catch leaves the remaining fields
            // unset.
            if (ISLString.equalsIgnoreCase("false")) {
                SusLogging.setText("No");
            } else {
                SusLogging.setText("Yes");
            }

            if (ISAString.equalsIgnoreCase("false")) {
                SusAgri.setText("No");
            } else {
                SusAgri.setText("Yes");
            }

            // Only the literal text "null" shows "-". An empty string is displayed as empty.
            if (unitnumberString.equalsIgnoreCase("null")) {
                SusunitNumber.setText("-");
            } else {
                SusunitNumber.setText(unitnumberString);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void initialization() {
        try {
            backSuspendedVehicleImg = (ImageView) viewToLoad.findViewById(R.id.backSuspendedVehicleImg);
            SusVINNumber = (TextView) viewToLoad.findViewById(R.id.SusVINNumber);
            SusunitNumber = (TextView) viewToLoad.findViewById(R.id.SusUnitNumber);
            SusLogging = (TextView) viewToLoad.findViewById(R.id.SusLogging);
            SusAgri = (TextView) viewToLoad.findViewById(R.id.SusAgri);
            taxVehicleHeadTxt = (TextView) viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
            SusEdit_Button = (ImageView) viewToLoad.findViewById(R.id.SusEditButton);
            SusDelete_Button = (ImageView) viewToLoad.findViewById(R.id.SusDeleteButton);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void deleteValidate() {
        // Casting mContext to FragmentActivity requires the hosting context to be one, or a
        // ClassCastException is thrown. Choosing No does nothing.
        new CommonAlertDialog(mContext, "Alert", "Are You sure You Want to Delete?", "Yes", "No",
                false, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                updateSuspendedVehicle();
            }

            @Override
            public void onNoSelected() {

            }
        }).show(((FragmentActivity)mContext).getSupportFragmentManager(),"dialog");
    }


    private void getUserDetails() {

        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);

        // Replaces the empty LoginModel created above with the stored login, which supplies the
        // user ID, access token and device ID for the delete.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

    }

    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    private void updateSuspendedVehicle() {
        // The progress indicator is shown here and hidden in both result callbacks. On failure
        // nothing else happens, so the details stay on screen with no message.
        Showprogress();
        VehicleDetailsModel vehicleDetailsModel = new VehicleDetailsModel();
        vehicleDetailsModel.setVID(VIDNumber);
        // The "DELETE" action is what makes this update request a deletion of vehicle VIDNumber
        // under return checkRID.
        vehicleDetailsModel.setLGT("DELETE");
        vehicleDetailsModel.setRID(checkRID);
        vehicleDetailsModel.setUId(loginModel.getUserId());
        vehicleDetailsModel.setAT(loginModel.getAccessToken());
        vehicleDetailsModel.setDId(loginModel.getDeviceId());
        vehicleDetailsModel.setAL(Util.getDeviceDetails());
        UpdateSuspendedVehicle updateSuspendedVehicle = new UpdateSuspendedVehicle();
        updateSuspendedVehicle.updateSuspendedVehicle(mContext,vehicleDetailsModel);
        updateSuspendedVehicle.setOnResultListener(new UpdateSuspendedVehicle.OnUpdateSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel deleteVehicle) {
                returnBaseActivityInterface.hideProgress();
                try {
                        // The parameter shadows the field of the same name, so the outer reference
                        // is used to store the reply. The posted Runnable reads it from there.
                        SuspendedVehicleDetailsFragment.this.deleteVehicle = new DashboardModel();
                        SuspendedVehicleDetailsFragment.this.deleteVehicle = deleteVehicle;
                        // The reply is posted rather than handled inline, so navigation and
                        // dialogs run on the handler's looper.
                        handlerObj.post(SuspendedDelete);


                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int ErrorCode, String alertMsg) {
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    public Runnable SuspendedDelete = new Runnable() {
        @Override
        public void run() {
            try {
                // Navigates only when OS equals "success", ignoring case. Otherwise the server's
                // message is shown and the details stay on screen.
                if (Util.validateString(deleteVehicle.getOS()).equalsIgnoreCase("success")) {
                        // On success the whole FUMDetails container is replaced with a new base
                        // fragment. This rebuilds the step and reloads its vehicle list without
                        // the deleted entry.
                        SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                } else {
                    // Shows the server's error text in a plain platform dialog whose OK button
                    // only closes it.
                    new AlertDialog.Builder(mContext).setTitle("Alert").setMessage(Util.validateString(deleteVehicle.getEM()))
                            .setPositiveButton("OK", null).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
}
