/*
 * Posts a PaymentSKU to the Commerce GetSKUForReturnId endpoint and hands the resulting
 * GetOrderSummaryModel to a registered listener. Register the listener with setOnResultListener
 * first. getSkuForReturnId then builds POST headers, takes the call from the Singleton client and
 * enqueues it. Results come back through onResultSuccess on status 200 or onResultFail otherwise.
 * Non-200 responses and transport failures are also passed to Util.invalidRequset.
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

public class GetSkuForReturnId {
    /**
     * Holds the last non-null listener passed to the setter.
     */
    private OnGetSkuForReturnId onGetSkuForReturnId;

    public interface OnGetSkuForReturnId {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnGetSkuForReturnId listener) {
        if (listener != null) {
            onGetSkuForReturnId = listener;
        }
    }

    /**
     * The paymentSKU object becomes the request body; headers are computed for the same endpoint
     * path and the POST method.
     */
    public void getSkuForReturnId(final Context mContext, PaymentSKU  paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).GetSKUForReturnId(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Commerce/GetSKUForReturnId", ApplicationConfig.POST_METHOD), paymentSKU);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try{
                    // Success is decided by the HTTP status alone; the body's contents are not
                    // checked here.
                    if (response.code() == 200) {
                        if (onGetSkuForReturnId != null)
                            onGetSkuForReturnId.onResultSuccess(response.body());
                    } else {
                        // The request text and reason phrase are reported before the listener gets
                        // onResultFail with the actual status code.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onGetSkuForReturnId != null)
                            onGetSkuForReturnId.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    // Listener exceptions are caught here and forwarded to SendException.
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // With no response, the listener receives code 0 and an empty message, which no
                // HTTP status produces.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetSkuForReturnId != null)
                    onGetSkuForReturnId.onResultFail(0, "");
            }
        });
    }

}
