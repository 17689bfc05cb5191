package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the id of the business opened from the dashboard in its own private preferences file.
 * It is separate from SharedPrefernceValues' BIdValue.
 */
public class AppConfigManager {

    private static final String APP_CONFIG_PREFERENCE = "AppConfigManager";
    private static final String BUSINESS_ID = "BusinessID";

    public static void setBusinessID(Context context, String businessId) {
        SharedPreferences.Editor spe = context.getSharedPreferences(APP_CONFIG_PREFERENCE, Context.MODE_PRIVATE).edit();
        spe.putString(BUSINESS_ID, businessId);
        spe.apply();
    }

    public static void clearBusinessID(Context context) {
        SharedPreferences.Editor spe = context.getSharedPreferences(APP_CONFIG_PREFERENCE, Context.MODE_PRIVATE).edit();
        spe.remove(BUSINESS_ID);
        spe.apply();
    }
}
