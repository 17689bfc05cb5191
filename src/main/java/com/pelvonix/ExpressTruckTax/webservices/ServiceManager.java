/*
 * Loads the stored login details once at construction and offers Logoff, which tells the user the
 * session has expired and restarts the app at the sign-in screen.
 */
package com.pelvonix.ExpressTruckTax.webservices;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.LoginActivity;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

public class ServiceManager {

    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    LoginModel loginModel;
    Context mContext;
    SharedPrefernceValues sharedPreference;
    public String TOTaxText, MonthText, Year, SVCText, TVCText;
    /**
     * Only ISTSRText starts as "false"; the other public strings start as null.
     */
    public String IRSPOText, ISTDText, IsCDText,ISTSRText="false";
    public String DNText,PSVCText,FUMText;
    public ServiceManager(Context context) {
        mContext = context;
        getUserCredential();
        sharedPreference = new SharedPrefernceValues();
    }

    private void getUserCredential() {
        // The null check makes the database read happen once per instance; the new LoginModel is
        // replaced by the database result.
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = new LoginModel();
            loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
        }
    }

    public void Logoff() {
        for (int i = 0; i < 2; i++) {
            Toast.makeText(mContext, "Your session has been expired. Please Sign In again to continue.", Toast.LENGTH_LONG).show();
        }
        Intent i = new Intent(mContext.getApplicationContext(), LoginActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and together with CLEAR_TASK it
        // clears the existing task, so Back cannot return to the earlier screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(i);
    }

    public String PrintValue(SendEmailModel model) {
        // Returns the same fixed string whatever model is passed.
        return "Suceess";
    }

}
