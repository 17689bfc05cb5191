/*
 * Reads the stored login details through ExpressTruckTaxDBHelper, creating a new helper on each
 * call.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

public class SQLiteDbHelper {

    ExpressTruckTaxDBHelper dBhelper;

    /**
     * Returns null when the read throws, after reporting the exception through SendException, so
     * callers have to handle a null result.
     */
    public LoginModel getUserDetails(Context context) {
        LoginModel loginModel;
        try {
            dBhelper = new ExpressTruckTaxDBHelper(context);
            loginModel = dBhelper.getLoginDetailsFromDatabase(context);
            return loginModel;
        } catch (Exception exception) {
            new SendException(context, exception);
        }
        return null;
    }

}
