/*
 * Posts a PaymentSKU to the commerce SKU update endpoint and delivers the returned order summary
 * to a listener. The update method only queues the POST. Retrofit later calls onResponse for any
 * HTTP reply, or onFailure when no reply arrives. Both failure paths log through
 * Util.invalidRequset before the listener is told, so the logging happens even when no listener is
 * set.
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

public class UpdateSkuForReturnId {

    private OnUpdateSkuForReturnId onUpdateSkuForReturnId;

    /**
     * Passing null keeps whatever listener is already set.
     */
    public void setOnResultListener(OnUpdateSkuForReturnId listener) {
        if (listener != null) {
            onUpdateSkuForReturnId = listener;
        }
    }

    public void updateSkuForReturnId(final Context mContext, PaymentSKU paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The GetOrderSummaryModel type argument must match the return type of the Singleton call,
        // and it fixes what onResultSuccess receives.
        Singleton.getInstance(mContext).UpdateSkuForReturnId(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Commerce/UpdateSkuForReturnId", ApplicationConfig.POST_METHOD), paymentSKU).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // For example, a 201 reply lands in the else branch and reports 201 with its
                    // message rather than success.
                    if (response.code() == 200) {
                        if (onUpdateSkuForReturnId != null) {
                            onUpdateSkuForReturnId.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateSkuForReturnId != null) {
                            onUpdateSkuForReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from the listener's callbacks are caught here too and reported
                    // through SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onUpdateSkuForReturnId != null) {
                    // The throwable's text goes only to the log. The listener receives 0 and an
                    // empty message.
                    onUpdateSkuForReturnId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdateSkuForReturnId {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
