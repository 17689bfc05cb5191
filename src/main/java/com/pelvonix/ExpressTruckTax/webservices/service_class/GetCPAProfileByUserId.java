/*
 * Posts a TaxPreparer model to the tax-preparer profile endpoint and returns the reply, parsed as
 * BusinessDetail, to one listener. The reply handling has no try/catch, so an exception thrown by
 * the listener leaves the Retrofit callback. On a transport error the listener gets code 0 and the
 * throwable's message, which may be null.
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

public class GetCPAProfileByUserId {

    /**
     * Read on each callback, so the listener present when the reply arrives is the one notified.
     */
    private OnGetCPAProfileByUserId onGetCPAProfileByUserId;

    public void setOnResultListener(OnGetCPAProfileByUserId onGetCPAProfileByUserId) {
        // Null is ignored, so a listener cannot be removed by passing null.
        if (onGetCPAProfileByUserId != null) {
            this.onGetCPAProfileByUserId = onGetCPAProfileByUserId;
        }
    }

    /**
     * Queues the POST and returns at once; the result comes back through the listener.
     */
    public void getCPAProfileByUserId(final Context mContext, TaxPreparer model) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetCPAProfileByUserId(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/TaxPreparer/GetCPAProfileByUserId", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<BusinessDetail>() {
            @Override
            public void onResponse(Call<BusinessDetail> call, Response<BusinessDetail> response) {
                // Only an exact 200 counts as success; the body passed on may be null.
                if (response.code() == 200) {
                    if (onGetCPAProfileByUserId != null) {
                        onGetCPAProfileByUserId.onResultSuccess(response.body());
                    }
                } else {
                    // The request string and server message are logged before the listener is
                    // called.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onGetCPAProfileByUserId != null) {
                        // The listener gets the server's status code and message.
                        onGetCPAProfileByUserId.onResultFail(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessDetail> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetCPAProfileByUserId != null) {
                    // Unlike the classes that pass an empty string, this one gives the listener
                    // t.getMessage(), so listeners must accept null.
                    onGetCPAProfileByUserId.onResultFail(0, t.getMessage());
                }
            }
        });
    }

    public interface OnGetCPAProfileByUserId {
        void onResultSuccess(BusinessDetail model);

        void onResultFail(int responseCode, String message);
    }

}
