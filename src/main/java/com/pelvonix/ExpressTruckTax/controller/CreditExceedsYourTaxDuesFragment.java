/*
 * Shows a summary screen for a return where the credits exceed the total tax, filling its text
 * views with dollar amounts from the SendEmailModel handed to the constructor. onCreateView
 * inflates the layout, sets the title, binds the views, wires the two buttons and then writes the
 * figures, so the binding step has to come first. Back swaps the FUMDetails container to
 * SuspendedVehicleBaseFragment. Next asks GenerateForm8849 to build Form 8849 for the RID held in
 * shared preferences, and onGenerateForm8849 moves on to DiscolsureFragment only when the reply
 * reports success.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GenerateForm8849;

public class CreditExceedsYourTaxDuesFragment extends Fragment {
    Context mContext;
    View CreditExceeds;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    TextView taxAmount, creditAmount, excessCredit, ett_link;
    TextView form2290TotalTax, form2290CreditsClaimed, form2290TaxDue, numberOfVehicles, creditsToBeClaimed;
    Button excessMileageNext, excessMileageBack;
    LinearLayout bottomLayout;
    SendEmailModel sendEmailModel;

    /**
     * Keeps the context, the title callback and the model whose figures are shown. Fragments built
     * with the no-argument constructor leave all three null, so the title is skipped and only the
     * bottom layout is made visible.
     */
    public CreditExceedsYourTaxDuesFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface, SendEmailModel sendEmailModel) {
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.mContext = context;
        this.sendEmailModel = new SendEmailModel();
        this.sendEmailModel = sendEmailModel;


    }public CreditExceedsYourTaxDuesFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        CreditExceeds = inflater.inflate(R.layout.credit_excess, null);
        try {
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Credit Exceeds Your\nTotal Dues");
            }
            // initialization must run before the other calls because they use the view fields it
            // fills. Any exception here is reported through SendException, and the partly filled
            // view is still returned.
            initialization();
            getUserDetails();
            OnclickListener();
            updateCreditExceedsValue(sendEmailModel);
        }catch (Exception e){
            new SendException(mContext,e);
        }
        return CreditExceeds;
    }

    /**
     * A text view backed by a nullable string (tax total, tax due, vehicle count) keeps its layout
     * default when that field is null. Total credits are passed through String.valueOf, so they
     * are written without a null check.
     */
    private void updateCreditExceedsValue(SendEmailModel sendEmailModel) {
        if(sendEmailModel != null){
            if(sendEmailModel.getTOTax() != null)
                taxAmount.setText("$"+Util.amountConversion(sendEmailModel.getTOTax()));
            creditAmount.setText("$"+Util.amountConversion(String.valueOf(sendEmailModel.getTotalCredits())));
            if(sendEmailModel.getTOTax() != null)
                excessCredit.setText("$"+Util.amountSubtarction(String.valueOf(sendEmailModel.getTotalCredits()),sendEmailModel.getTOTax()));
            if(sendEmailModel.getTOTax() != null)
                form2290TotalTax.setText("$"+Util.amountConversion(sendEmailModel.getTOTax()));
            if(sendEmailModel.getTDUE() != null)
                form2290TaxDue.setText("$"+Util.amountConversion(sendEmailModel.getTDUE()));
            form2290CreditsClaimed.setText("$"+Util.amountConversion(String.valueOf(sendEmailModel.getTotalCredits())));
            if (sendEmailModel.getCVC() != null)
                numberOfVehicles.setText(sendEmailModel.getCVC());
            if(sendEmailModel.getTOTax() != null)
                creditsToBeClaimed.setText("$"+Util.amountSubtarction(String.valueOf(sendEmailModel.getTotalCredits()),sendEmailModel.getTOTax()));
        }
        // Made visible whether or not a model was supplied.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void OnclickListener() {
        excessMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Back target is built with a false flag and is added to the back stack, so
                // system back returns to this screen; commitAllowingStateLoss lets the swap go
                // ahead even after state has been saved.
                SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();

            }

        });
        excessMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only the RID read from shared preferences.
                Form8849Model form8849Model = new Form8849Model();
                form8849Model.setRID(SharedPrefernceValues.mGetRidValue(mContext));

                // The result is delivered to onGenerateForm8849.
                GenerateForm8849 service = new GenerateForm8849();
                service.generateForm8849(mContext,form8849Model);
                service.setOnResultListener(onGenerateForm8849);
            }

        });


    }

    /**
     * Advances only when the returned model's OS status equals "Success", ignoring case. A null
     * model, a null status, any other status or a failure callback leaves this screen in place.
     */
    GenerateForm8849.OnGenerateForm8849 onGenerateForm8849 = new GenerateForm8849.OnGenerateForm8849() {
        @Override
        public void onResultSuccess(Form8849Model form8849Model) {
            if(form8849Model != null && form8849Model.getOS() != null && form8849Model.getOS().equalsIgnoreCase("Success")){
                DiscolsureFragment fragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        @Override
        public void onResultFail(int errorCode, String message) {

        }
    };

    private void getUserDetails() {

    }

    private void initialization() {
        // LinkMovementMethod makes links inside this text respond to taps.
        ett_link = CreditExceeds.findViewById(R.id.ett_link);
        ett_link.setMovementMethod(LinkMovementMethod.getInstance());
        taxAmount = CreditExceeds.findViewById(R.id.taxAmount);
        creditAmount = CreditExceeds.findViewById(R.id.creditAmount);
        excessCredit = CreditExceeds.findViewById(R.id.excessCredit);
        form2290TotalTax= CreditExceeds.findViewById(R.id.form2290TotalTax);
        form2290CreditsClaimed = CreditExceeds.findViewById(R.id.form2290CreditsClaimed);
        form2290TaxDue = CreditExceeds.findViewById(R.id.form2290TaxDue);
        numberOfVehicles = CreditExceeds.findViewById(R.id.numberOfVehicles);
        creditsToBeClaimed = CreditExceeds.findViewById(R.id.creditsToBeClaimed);
        // The Next and Back buttons are looked up by the generic ids nextButton and backButton.
        excessMileageNext = CreditExceeds.findViewById(R.id.nextButton);
        excessMileageBack = CreditExceeds.findViewById(R.id.backButton);
        bottomLayout = CreditExceeds.findViewById(R.id.bottomLayout);
    }
}
