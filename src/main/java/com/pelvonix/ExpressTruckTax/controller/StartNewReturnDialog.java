/*
 * Full-screen dialog that summarizes a business from a BusinessDetailModel. On Start, it resets
 * the stored return state, opens ReturnBaseActivityMobile on the "FUM" fragment and finishes the
 * host activity. The constructor stores the model along with UID, AT, DID and the contact name;
 * onCreate fills the labels before wiring the clicks. updateBusiness sends those credentials to
 * UpdateBusiness with the "ISDOTUPDATE" type and, on a "Success" reply, runs the same addNewReturn
 * step.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

public class StartNewReturnDialog extends CommonDialog {
   /**
    * This must be an Activity, because addNewReturn casts it to set the transition and finish the
    * host.
    */
   private Context mContext;
    private ImageView closeIcon;
    private Button btnStart;
    private AnyTextView lblBusinessName, lblBusinessAddress, lblBusinessEIN, lblSignatory;
    private BusinessDetailModel businessDetailModel;
    private String UID, AT, DID, contactName;
    private MainActivityInterface mainActivityInterface;

    public StartNewReturnDialog(Context context, BusinessDetailModel businessDetailModel, MainActivityInterface mainActivityInterface, String uid, String at, String did, String contactName) {
        super(context);
        mContext = context;
        this.UID = uid;
        this.AT = at;
        this.DID = did;
        this.contactName = contactName;
        this.businessDetailModel = businessDetailModel;
        this.mainActivityInterface = mainActivityInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_start_new_return);
        // Touches outside the dialog don't dismiss it; the close icon and Start both do.
        setCanceledOnTouchOutside(false);
        // MATCH_PARENT on both axes plus a transparent window background leaves all visible
        // framing to the layout, across the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        initialization();
        onClick();
    }

    private void initialization() {
        closeIcon = findViewById(R.id.closeIcon);
        btnStart = findViewById(R.id.btnStart);
        lblBusinessName = findViewById(R.id.lblBusinessName);
        lblBusinessAddress = findViewById(R.id.lblBusinessAddress);
        lblBusinessEIN = findViewById(R.id.lblBusinessEIN);
        lblSignatory = findViewById(R.id.lblSignatory);
        // With a null model, every label keeps the text from its layout.
        if (businessDetailModel != null) {
            lblBusinessName.setText(Util.validateString(businessDetailModel.getBN()));

            // The address is shown only when ADD1 is valid: ADD1 and a comma, a line break, the
            // city and a comma, the getStateCity result for CID and SID, a space and ZIP. For
            // example, "1 Main St" and "Austin" give "1 Main St, " then "Austin, " followed by the
            // lookup and ZIP.
            if (Util.isValidString(businessDetailModel.getADD1())) {
                String businessAddress = businessDetailModel.getADD1() + ", \n" + Util.validateString(businessDetailModel.getCTY()).trim() + ", " + ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID().trim(), businessDetailModel.getSID().trim()) + " " + businessDetailModel.getZIP().trim();
                lblBusinessAddress.setText(businessAddress);
            }

            lblBusinessEIN.setText(Util.validateString(businessDetailModel.getEIN()));
            // SAN, SATI and PH each pass through Util.validateString and are joined with ", ", for
            // example "Alex, Owner, 5550100".
            String signatory = Util.validateString(businessDetailModel.getSAN()) + ", " + Util.validateString(businessDetailModel.getSATI()).trim() + ", " + Util.validateString(businessDetailModel.getPH()).trim();
            lblSignatory.setText(signatory);
        }
    }

    private void onClick() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the dialog is gone before addNewReturn finishes its host
                // activity.
                dismiss();
                startNewReturn();
            }
        });
    }

    private void startNewReturn() {
        // Stores "false" under the ISTSRTExt preference, then runs the shared reset and
        // navigation.
        SharedPrefernceValues.mSaveISTSRTExt(mContext, "false");
        addNewReturn();
    }

    private void addNewReturn() {
        // Clears the stored return id and sets the status to "0", so the next screen starts from a
        // fresh return rather than the last one.
        SharedPrefernceValues.mClearRidValue(mContext);
        SharedPrefernceValues.mSaveReturnStatus(mContext, "0");

        Intent intent1 = new Intent(mContext, ReturnBaseActivityMobile.class);
        intent1.putExtra("LoadFragment", "FUM");
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ReturnBaseActivityMobile in the task and
        // removes the activities above it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent1);
        ((Activity) mContext).overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ((Activity) mContext).finish();
    }




    private void updateBusiness() {
        // Shows progress through the host interface; both callbacks hide it, so every reply clears
        // the indicator.
        mainActivityInterface.showProgress();
        BusinessDetail businessDetail = new BusinessDetail();
        businessDetail.setUId(UID);
        businessDetail.setAT(AT);
        businessDetail.setDId(DID);
        businessDetail.setCN(contactName);
        // The business id comes from preferences and the device string from Util, alongside the
        // credentials passed to the constructor.
        businessDetail.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        businessDetail.setLGT("ISDOTUPDATE");
        businessDetail.setAL(Util.getDeviceDetails());
        businessDetail.setAct(true);
        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(mContext, businessDetail);
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel response) {
            mainActivityInterface.hideProgress();
            // Only an OS value of "Success", in any letter case, moves on to addNewReturn; other
            // replies and failures leave the user on the current screen.
            if (response.getOS().equalsIgnoreCase("Success")) {
                addNewReturn();
            }
        }

        @Override
        public void onResultFail(int Code, String Message) {
            mainActivityInterface.hideProgress();
        }
    };
}
