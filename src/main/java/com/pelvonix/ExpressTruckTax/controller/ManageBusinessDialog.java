/*
 * Shows one business's details in a full-screen dialog and lets the user edit it, delete it, start
 * a new return for it, or switch it between active and inactive. The constructor stores the
 * business model and the callbacks. onCreateView inflates the layout, saves the business id to
 * shared preferences, binds the views, fills them from the model and wires the buttons. Edit,
 * delete and start-return pass straight to ManageBusinessInterface. Activating or deactivating
 * first asks for confirmation, then builds a BusinessDetail from the model and the stored login,
 * sends it through UpdateBusiness, and on success reloads the ManageBusinessFragment.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gigamole.library.ShadowLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.Vector;

/**
 * The views are only usable after onCreateView has run intit, because loadValues and onClickEvents
 * read the view fields that intit sets.
 */
public class ManageBusinessDialog extends DialogFragment  {

    /**
     * Used for preferences, database access, toasts and the confirmation dialogs; those dialogs
     * cast it to FragmentActivity, so it must be one.
     */
    private Context context;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * The business being shown; its values fill the labels and are copied into the update request.
     */
    private final BusinessDetailModel businessDetailModel;
    private final MainActivityInterface mainActivityInterface;
    /**
     * Receives the edit, delete and start-return actions; this dialog only decides when to call
     * them.
     */
    private final ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface;

    /**
     * Root of the inflated layout; it stays null until onCreateView, so every view lookup depends
     * on that order.
     */
    private View mView = null;

    private TextView lblBusinessName,lblBusinessAddress, lblBusinessEIN,lblBusinessSAN,taxVehicleHeadTxt;
    private ImageView imgDelete,imgEdit;
    private Button changeInActive,changeActive;
    private ShadowLayout btnStartNewReturn;
    private ImageView back;
    private Vector<BusinessDetailModel> manageBusinessListVector;

    public static final String TAG = "example_dialog";

    /**
     * Only stores the collaborators; nothing is drawn until the dialog's view is created.
     */
    public ManageBusinessDialog(Context context, BusinessDetailModel businessDetailModel, MainActivityInterface mainActivityInterface, ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.context = context;
        this.businessDetailModel = businessDetailModel;
        this.mainActivityInterface = mainActivityInterface;
        this.manageBusinessInterface = manageBusinessInterface;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
    }

    /**
     * Builds a bare dialog with no title, a white background and a full-screen window, holding an
     * empty layout that the fragment's own view replaces; touching outside does not cancel it, so
     * only the buttons close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LinearLayout layout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);


        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the dialog fragment adds the returned view to its window
        // itself.
        mView = inflater
                .inflate(R.layout.new_adapter_manage_business_detail, container, false);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Saves the selected business id first, so anything that later reads it from preferences
        // sees this business.
        SharedPrefernceValues.mSaveBIdValue(context,businessDetailModel.getBId());
        // The order matters: views must be bound before values and listeners use them.
        intit();
        loadValues();
        onClickEvents();
        return mView;
    }


    /**
     * Sets the full-screen size again once the dialog is showing; getDialog can be null here,
     * hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * An active business shows the start-return and inactivate buttons, and an inactive one hides
     * start-return and shows activate; each branch sets only one status button, so the other keeps
     * the visibility from the layout.
     */
    private void loadValues(){

            if(businessDetailModel.isAct()) {
                this.btnStartNewReturn.setVisibility(View.VISIBLE);
                this.changeInActive.setVisibility(View.VISIBLE);
            } else {
                this.btnStartNewReturn.setVisibility(View.GONE);
                this.changeActive.setVisibility(View.VISIBLE);
            }
            // Each model value goes through Util.validateString before it is displayed.
            this.taxVehicleHeadTxt.setText(Util.validateString(this.businessDetailModel.getBN()));
            this.lblBusinessName.setText(Util.validateString(this.businessDetailModel.getBN())); // Business Name
            this.lblBusinessAddress.setText((Util.validateString(this.businessDetailModel.getBN()).trim())); // Business Name
            this.lblBusinessEIN.setText(Util.validateString(this.businessDetailModel.getEIN())); // EIN/SSN
            // Joins SAN, SATI and PH with commas, e.g. "A", "B" and "C" give "A, B, C".
            this.lblBusinessSAN.setText(Util.validateString(this.businessDetailModel.getSAN())+", "
                    +Util.validateString(this.businessDetailModel.getSATI())+", "+Util.validateString(this.businessDetailModel.getPH())); // SAN

        // With ADD2 the address reads "ADD1, ADD2, \nCTY, State ZIP"; with only ADD1 it reads
        // "ADD1, CTY, \nState ZIP"; the state text comes from getStateCity with CID and SID; with
        // neither, the label keeps the text set above.
        if(Util.isValidString(this.businessDetailModel.getADD2())){
            this.lblBusinessAddress.setText(this.businessDetailModel.getADD1()+", "+this.businessDetailModel.getADD2()+", \n"+
                    this.businessDetailModel.getCTY() + ", "+Util.validateString(ExpressTruckTaxDBHelper.getStateCity(this.businessDetailModel.getCID().trim(),Util.validateString(this.businessDetailModel.getSID())).trim())+" "+this.businessDetailModel.getZIP());
        } else {
            if(Util.isValidString(this.businessDetailModel.getADD1()))
                this.lblBusinessAddress.setText(this.businessDetailModel.getADD1()+", "+this.businessDetailModel.getCTY() + ", \n"+
                        Util.validateString(ExpressTruckTaxDBHelper.getStateCity(this.businessDetailModel.getCID().trim(),Util.validateString(this.businessDetailModel.getSID()).trim())).trim()+" "+this.businessDetailModel.getZIP());
        }

            // Edit Business
            this.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the active flag so the edit screen knows the business's current
                    // status.
                    manageBusinessInterface.editBusiness(businessDetailModel.isAct());
                    dismiss();
                }
            });

            // Delete Business
            this.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "Yes" deletes and closes this dialog; "No" leaves it open.
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context, "Alert", "Are you sure want to delete the business?", "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            manageBusinessInterface.deleteBusiness();
                            dismiss();
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    });
                    // Shown through the activity's fragment manager, which is why context is cast
                    // to FragmentActivity.
                    commonAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                }
            });

        // Start New Return/ Update Tax
            this.btnStartNewReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands over the whole model, so the return starts from this business's data.
                    manageBusinessInterface.startNewReturn(businessDetailModel);
                    dismiss();
                }
            });

        // Activate Business
            this.changeActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This dialog closes as soon as the confirmation appears, so "Yes" runs
                    // updateBusiness with the fields this object still holds.
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context, "Activate Businses?", "Are you sure you want to activate business " + businessDetailModel.getBN() + "?", "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            updateBusiness(true,businessDetailModel);
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                    dismiss();
                }
            });

            // InActive Business
            this.changeInActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as activation, but sends false as the active flag.
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context, "Alert", "Are you sure you want to Inactivate business " + businessDetailModel.getBN() + "?", "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            updateBusiness(false,businessDetailModel);
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    });
                    commonAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                    dismiss();
                }
            });
    }

    /**
     * The back button only dismisses; it changes no data.
     */
    private void onClickEvents() {
        this.back.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Shows progress before the request; one of the two result callbacks hides it again.
     */
    private void updateBusiness(boolean isActive,BusinessDetailModel businessDetailModel){
        mainActivityInterface.showProgress();
        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(context, checkDataToUpdate(businessDetailModel,isActive));
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    /**
     * On success the list screen is rebuilt as a new ManageBusinessFragment so it shows the
     * changed status; on failure the progress is hidden and a generic toast is shown, without the
     * errorCode or message.
     */
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel addBusinessModel) {
            mainActivityInterface.hideProgress();
            mainActivityInterface.changeFragment(new ManageBusinessFragment(context,mainActivityInterface,returnBaseActivityInterface),false);
        }

        @Override
        public void onResultFail(int errorCode, String message) {
            mainActivityInterface.hideProgress();

            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Filled by getUserDetails each time an update payload is built.
     */
    LoginModel loginModel;
    /**
     * Copies the model into a fresh BusinessDetail, adds the user id, access token and device id
     * from the stored login, the new active flag and the device details, and marks the request
     * with LGT "UPDATE"; most strings pass through validateString.
     */
    private BusinessDetail checkDataToUpdate(BusinessDetailModel businessDetailModel,boolean isActive) {
        getUserDetails();
        BusinessDetail b = new BusinessDetail();
        b.setUId(this.loginModel.getUserId());
        b.setAT(this.loginModel.getAccessToken());
        b.setDId(this.loginModel.getDeviceId());
        b.setAct(isActive);
        b.setCN(businessDetailModel.getCN());
        // ISPA and F2848VD are sent only when the stored UT value is "2"; otherwise they stay
        // unset.
        if(SharedPrefernceValues.mGetUT(this.context).equals("2")){
            b.setISPA(String.valueOf(businessDetailModel.getISPA()));
            b.setF2848VD(Util.validateString(businessDetailModel.getF2848VD()));
        }
        b.setBN(Util.validateString(businessDetailModel.getBN()));
        b.setBTId(businessDetailModel.getBTId());
        b.setEA(Util.validateString(businessDetailModel.getEA()));
        b.setEIN(Util.validateString(businessDetailModel.getEIN()));
        b.setADD1(Util.validateString(businessDetailModel.getADD1()));
        b.setADD2(Util.validateString(businessDetailModel.getADD2()));
        b.setCTY(Util.validateString(businessDetailModel.getCTY()));
        b.setAL(Util.getDeviceDetails());
        // A CID of "1" (any case) sends ISFORADD "false" and leaves SN unset; any other CID, null
        // included, copies SN and sends "true".
        if (businessDetailModel.getCID()!= null &&businessDetailModel.getCID().equalsIgnoreCase("1")) {
            b.setISFORADD("false");

        } else {
            b.setSN(businessDetailModel.getSN());
            b.setISFORADD("true");
        }
        b.setCID(businessDetailModel.getCID());
        b.setSID(businessDetailModel.getSID());
        b.setZIP(Util.validateString(businessDetailModel.getZIP()));
        b.setPH(Util.validateString(businessDetailModel.getPH()));
        b.setFX(Util.validateString(businessDetailModel.getFX()));
        b.setSAN(Util.validateString(businessDetailModel.getSAN()));
        b.setSATI(Util.validateString(businessDetailModel.getSATI()));
        b.setSAPH(Util.validateString(businessDetailModel.getSAPH()));
        b.setBId(businessDetailModel.getBId());
        b.setLGT("UPDATE");

        // The tax preparer is set to null on every update built here.
        b.setTaxPreparer(null);
        return b;
    }
    /**
     * Reads the saved login from the local database so the request carries the current user's
     * credentials.
     */
    private void getUserDetails(){
        this.loginModel = new LoginModel();
        this.loginModel = new ExpressTruckTaxDBHelper(this.context).getLoginDetailsFromDatabase(this.context);
    }

    /**
     * Looks up each view in the inflated layout; it needs mView, so it must run after inflation,
     * and the backBtn id feeds the back field.
     */
    private void intit() {
        this.lblBusinessName = (TextView) this.mView.findViewById(R.id.lblBusinessName);
        this.imgEdit = (ImageView) this.mView.findViewById(R.id.imgEdit);
        this.imgDelete = (ImageView) this.mView.findViewById(R.id.imgDelete);
        this.lblBusinessAddress = (TextView) this.mView.findViewById(R.id.lblBusinessAddress);
        this.lblBusinessEIN = (TextView) this.mView.findViewById(R.id.lblBusinessEIN);
        this.lblBusinessSAN = (TextView) this.mView.findViewById(R.id.lblBusinessSAN);
        this.btnStartNewReturn = (ShadowLayout) this.mView.findViewById(R.id.btnStartNewReturn);
        this.taxVehicleHeadTxt = (TextView) this.mView.findViewById(R.id.taxVehicleHeadTxt);
        this.changeActive = (Button) this.mView.findViewById(R.id.changeActive);
        this.changeInActive = (Button) this.mView.findViewById(R.id.changeInActive);
        this.back = (ImageView) this.mView.findViewById(R.id.backBtn);
    }
}
