/*
 * Posts a PaymentSKU to the UpdatePrepayCreditCount endpoint through the shared Singleton client
 * and delivers the GetOrderSummaryModel reply to a registered listener. The listener must be in
 * place before the reply arrives, since the asynchronous callback reads the field only at that
 * time. A status of exactly 200 calls onResultSuccess. Any other status goes first to
 * Util.invalidRequset and then to onResultFail with the server's code and message. A transport
 * failure reports code 0 with an empty message, and exceptions in onResponse go to SendException.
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

public class UpdatePrepayCreditCount {

    /**
     * Null until a non-null listener is registered; every branch tests it before calling.
     */
    private OnUpdatePrepayCreditCount onUpdatePrepayCreditCount;

    /**
     * Null is ignored, so an existing listener cannot be cleared here.
     */
    public void setOnResultListener(OnUpdatePrepayCreditCount onUpdatePrepayCreditCount) {
        if (onUpdatePrepayCreditCount != null) {
            this.onUpdatePrepayCreditCount = onUpdatePrepayCreditCount;
        }
    }

    public void updatePrepayCreditCount(final Context mContext, PaymentSKU paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/Commerce/UpdatePrepayCreditCount";
        String contentType = ApplicationConfig.POST_METHOD;
        // The PaymentSKU is the request body and the headers come from HeaderUtils for this
        // endpoint and the POST content type; enqueue makes the method return before the reply.
        Singleton.getInstance(mContext).UpdatePrepayCreditCount(headerUtils.getHeaders(mContext, urlName_url, contentType), paymentSKU).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                // Both branches sit inside the try, so an exception from the listener or from
                // Util.invalidRequset goes to SendException instead of escaping onResponse.
                try {
                    // Any status other than exactly 200, for example 204 or 400, takes the failure
                    // branch.
                    if (response.code() == 200) {
                        if (onUpdatePrepayCreditCount != null) {
                            onUpdatePrepayCreditCount.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrepayCreditCount != null)
                            onUpdatePrepayCreditCount.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 stands for a failure with no HTTP response; the listener gets an empty
                // message, and the throwable's text reaches only Util.invalidRequset.
                if (onUpdatePrepayCreditCount != null)
                    onUpdatePrepayCreditCount.onResultFail(0, "");
            }
        });
    }

    /**
     * At most one of these is called for each request.
     */
    public interface OnUpdatePrepayCreditCount {
        void onResultSuccess(GetOrderSummaryModel result);
        void onResultFail(int statusCode, String msg);
    }
}
