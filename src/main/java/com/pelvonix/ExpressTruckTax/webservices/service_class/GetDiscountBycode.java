/*
 * Posts a Payment model to the commerce discount-code endpoint and returns the reply, parsed as
 * GetOrderSummaryModel, to one listener. The request is queued, so results come back only through
 * the callbacks. An exact 200 goes to onResultSuccess with a body that may be null. Other codes
 * are logged and forwarded with their code and message. Transport errors arrive as code 0 with an
 * empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDiscountBycode {

    /**
     * Single listener shared by every request from this instance; null until a non-null value is
     * set.
     */
    private OnGetDiscountBycode onGetDiscountBycode;

    public void setOnResultListener(OnGetDiscountBycode onGetDiscountBycode) {
        // A null argument does nothing, so an existing listener cannot be cleared this way.
        if (onGetDiscountBycode != null) {
            this.onGetDiscountBycode = onGetDiscountBycode;
        }
    }

    /**
     * Sends the Payment model as the POST body and returns before the server replies.
     */
    public void getDiscountBycode(final Context mContext, Payment model) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetDiscountByCode(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Commerce/GetDiscountByCode", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Statuses such as 201 or 204 are not 200, so they are reported as failures.
                    if (response.code() == 200) {
                        if (onGetDiscountBycode != null) {
                            onGetDiscountBycode.onResultSuccess(response.body());

                        }
                    } else {
                        // The request and server message are logged first, then the listener is
                        // told.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetDiscountBycode != null) {
                            onGetDiscountBycode.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the handling above, including ones thrown by the listener,
                    // are reported here and the listener is not called again.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // Only the log sees the throwable's message; the listener gets code 0 and an empty
                // string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetDiscountBycode != null) {
                    onGetDiscountBycode.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetDiscountBycode {
        void onResultSuccess(GetOrderSummaryModel model);

        void onResultFail(int responseCode, String message);
    }

}
