/*
 * Requests a user's card list from the commerce endpoint and hands the reply to one listener. It
 * sends a CCard model and parses the reply as AddCreditCardModel. Exact 200 replies go to
 * onResultSuccess. Other codes are logged through Util and reported with their code and message.
 * Transport errors are reported as code 0 with an empty message. Exceptions thrown while handling
 * a reply are sent to SendException and not to the listener.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCCardListByUserId {

    /**
     * Single shared listener, read when the response arrives; null until setOnResultListener gets
     * a non-null value.
     */
    private OnGetCCardListByUserId onGetCCardListByUserId;

    public void setOnResultListener(OnGetCCardListByUserId onGetCCardListByUserId) {
        if (onGetCCardListByUserId != null) {
            this.onGetCCardListByUserId = onGetCCardListByUserId;
        }
    }

    /**
     * Non-blocking: the call is queued, so the caller learns the outcome only through the
     * listener.
     */
    public void getCCardListByUserId(final Context mContext, CCard model) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The request body is the CCard passed in, but the reply is read as AddCreditCardModel,
        // which is the type onResultSuccess receives.
        Singleton.getInstance(mContext).GetCCARDListByUserId(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Commerce/GetCCARDListByUserId", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<AddCreditCardModel>() {
            @Override
            public void onResponse(Call<AddCreditCardModel> call, Response<AddCreditCardModel> response) {
                try {
                    // Any status other than exactly 200, such as 204, is treated as a failure.
                    if (response.code() == 200) {
                        if (onGetCCardListByUserId != null) {
                            onGetCCardListByUserId.onResultSuccess(response.body());
                        }
                    } else {
                        // Logging happens before the listener runs, so it is recorded even if the
                        // listener throws.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetCCardListByUserId != null) {
                            onGetCCardListByUserId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the branches above, including one from the listener,
                    // stops here without a listener callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<AddCreditCardModel> call, Throwable t) {
                // Code 0 tells the listener no HTTP status was received.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetCCardListByUserId != null) {
                    onGetCCardListByUserId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetCCardListByUserId {
        void onResultSuccess(AddCreditCardModel model);

        void onResultFail(int responseCode, String message);
    }

}
