/*
 * Posts a PaymentSKU to the UpdatePrepayEIN endpoint through the shared Singleton client and
 * passes the GetOrderSummaryModel reply to a registered listener. Callers set the listener with
 * setOnResultListener and then call updatePrepayEin. The listener is read when the asynchronous
 * reply arrives, not when the request is sent. A 200 reply goes to onResultSuccess, and other
 * statuses go to Util.invalidRequset and then onResultFail. Exceptions inside onResponse are
 * handed to SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePrepayEin {

    /**
     * Stays null until a non-null listener is set; each branch checks it, so a missing listener
     * drops the result.
     */
    private OnUpdatePrepayEin onUpdatePrepayEin;

    /**
     * A null argument leaves the existing listener in place.
     */
    public void setOnResultListener(OnUpdatePrepayEin onUpdatePrepayEin) {
        if (onUpdatePrepayEin != null) {
            this.onUpdatePrepayEin = onUpdatePrepayEin;
        }
    }

    public void updatePrepayEin(final Context mContext, PaymentSKU paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/Commerce/UpdatePrepayEIN";
        String contentType = ApplicationConfig.POST_METHOD;
        // Headers are built for this endpoint and the POST content type; the call is enqueued, so
        // the method returns immediately.
        Singleton.getInstance(mContext).UpdatePrepayEIN(headerUtils.getHeaders(mContext, urlName_url, contentType), paymentSKU).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                // Catches exceptions from either branch, including from the listener, and gives
                // them to SendException with the context.
                try {
                    // Only 200 counts as success; a 204, for example, reports failure with code
                    // 204.
                    if (response.code() == 200) {
                        if (onUpdatePrepayEin != null) {
                            onUpdatePrepayEin.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrepayEin != null)
                            onUpdatePrepayEin.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // A transport failure has no HTTP status, so the listener receives 0 and an empty
                // string; the throwable's message goes only to Util.invalidRequset.
                if (onUpdatePrepayEin != null)
                    onUpdatePrepayEin.onResultFail(0, "");
            }
        });
    }

    /**
     * At most one of these two methods runs per request.
     */
    public interface OnUpdatePrepayEin {
        void onResultSuccess(GetOrderSummaryModel result);
        void onResultFail(int statusCode, String msg);
    }
}
