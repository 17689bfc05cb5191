/*
 * Posts a CCard to the UpdateCCard endpoint and reports the returned GetOrderSummaryModel to a
 * listener registered with setOnResultListener. The call is queued through Retrofit, and the
 * listener is read only when onResponse or onFailure runs. A 200 status passes the body to
 * onResultSuccess, and other statuses are logged and reported with their code and message.
 * Transport failures are logged and reported as 0 with an empty string. Failures are logged with
 * call.request() rather than the CCard object, so no masking step runs here.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCCard {

    /**
     * Read at callback time, so registering after updateCCard but before the response still works.
     */
    private OnUpdateCCard onUpdateCCard;

    public void setOnResultListener(OnUpdateCCard onUpdateCCard) {
        // Null is ignored, so the listener cannot be cleared through this setter.
        if (onUpdateCCard != null)
            this.onUpdateCCard = onUpdateCCard;
    }

    public void updateCCard(final Context mContext, CCard request) {

        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).UpdateCCard(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Commerce/UpdateCCard", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {

                    // Only exactly 200 is success, and the body is passed on even if it is null.
                    if (response.code() == 200) {

                        if (onUpdateCCard != null) {
                            onUpdateCCard.onResultSuccess(response.body());
                        }

                    } else {

                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onUpdateCCard != null) {
                            onUpdateCCard.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {

                    // Exceptions thrown by the listener are also caught and sent to SendException.
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {

                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onUpdateCCard != null) {
                    // 0 and "" mark a transport failure. The throwable's message only reaches the
                    // log.
                    onUpdateCCard.onResultFail(0, "");
                }

            }
        });

    }

    public interface OnUpdateCCard {

        void onResultSuccess(GetOrderSummaryModel response);

        void onResultFail(int responseCode, String message);
    }
}
