package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the header map that every ApiInterface call takes through @HeaderMap. Retrofit rejects
 * null keys and values there, so only present, non-null values are put in the map.
 */
public class HeaderUtils {

    /**
     * The url is the full endpoint URL the caller names (with its query string for GET requests);
     * the headers do not depend on it. httpMethod is ApplicationConfig.POST_METHOD or GET_METHOD
     * and goes out as a header. The signed-in user's id, access token and device id are added
     * when the login row holds them.
     */
    public Map<String, String> getHeaders(Context mContext, String url, String httpMethod) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        put(headers, "ActionMethod", httpMethod);
        try {
            if (mContext != null) {
                // Read the way ServiceManager reads it: the single row of the login table.
                LoginModel loginModel = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);
                if (loginModel != null) {
                    put(headers, "UId", loginModel.getUserId());
                    put(headers, "AT", loginModel.getAccessToken());
                    put(headers, "DId", loginModel.getDeviceId());
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return headers;
    }

    private void put(Map<String, String> headers, String name, String value) {
        if (value != null && !value.isEmpty()) {
            headers.put(name, value);
        }
    }
}
