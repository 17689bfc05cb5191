/*
 * Sends a TaxPreparer to the server as a POST through the shared Singleton client and passes the
 * BusinessDetail reply to one registered listener. Callers register an OnUpdateCPAProfile with
 * setOnResultListener and then call updateCPAProfile. The asynchronous callback reads the listener
 * field when the reply arrives, not when the request starts. A 200 reply goes to onResultSuccess.
 * Any other status, and any transport failure, is first passed to Util.invalidRequset and then to
 * onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCPAProfile {

    /**
     * Stays null until a non-null listener is set, and every callback branch checks it, so a
     * missing listener simply drops the result.
     */
    private OnUpdateCPAProfile onUpdateCPAProfile;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnResultListener(final OnUpdateCPAProfile onUpdateCPAProfile) {
        if (onUpdateCPAProfile != null)
            this.onUpdateCPAProfile = onUpdateCPAProfile;
    }

    public void updateCPAProfile(final Context mContext, TaxPreparer taxPreparer) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/TaxPreparer/UpdateCPAProfile";
        String contentType = ApplicationConfig.POST_METHOD;
        // The headers are built from the context, this endpoint and the POST content type; enqueue
        // returns at once and the reply arrives later in one of the two callbacks.
        Singleton.getInstance(mContext).UpdateCPAProfile(headerUtils.getHeaders(mContext,urlName_url,contentType),taxPreparer).enqueue(new Callback<BusinessDetail>() {
            @Override
            public void onResponse(Call<BusinessDetail> call, Response<BusinessDetail> response) {
                // Only exactly 200 counts as success; a 201 or 204, for example, takes the failure
                // branch and reports that code.
                if (response.code() == 200) {
                    if (onUpdateCPAProfile != null) {
                        onUpdateCPAProfile.onResultSuccess(response.body());
                    }
                }else {
                    new Util().invalidRequset(mContext,call.request().toString(),response.message());
                    // The listener gets the server's status code and message. There is no try/catch, so
                    // anything the listener throws leaves the callback.
                    if (onUpdateCPAProfile != null)
                        onUpdateCPAProfile.onResultFail(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<BusinessDetail> call, Throwable t) {
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                // A transport failure has no HTTP status, so the listener gets 0 as the code
                // together with the throwable's message, which may be null.
                if (onUpdateCPAProfile != null)
                onUpdateCPAProfile.onResultFail(0,t.getMessage());
            }
        });
    }
    /**
     * At most one of these two methods is called per request.
     */
    public interface  OnUpdateCPAProfile {
        void onResultSuccess(BusinessDetail result);
        void onResultFail(int statusCode, String msg);
    }
}
