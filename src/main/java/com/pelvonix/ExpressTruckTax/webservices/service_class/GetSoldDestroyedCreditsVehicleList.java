/*
 * Posts a LowMileageCreditVehiclesModel to the GetSoldDestroyedCreditsVehicleList endpoint and
 * passes the reply, of the same model type, to a registered listener. A result counts as a success
 * only when the status is 200 and the body's OS value matches "Success", ignoring case.
 * getSoldDestroyedCreditsVehicleList builds POST headers for the path and enqueues the call from
 * the Singleton client. Its callback then chooses between onResultSuccess and onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSoldDestroyedCreditsVehicleList {
    /**
     * Null until set; each callback checks it for null before use.
     */
    private OnGetSoldDestroyedCreditsVehicleList onResultListener;

    public interface OnGetSoldDestroyedCreditsVehicleList {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);

        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnGetSoldDestroyedCreditsVehicleList listener) {
        // Ignores null and keeps any previous listener.
        if (listener != null) onResultListener = listener;
    }

    /**
     * Returns as soon as the call is enqueued; the model argument becomes the POST body.
     */
    public void getSoldDestroyedCreditsVehicleList(final Context mContext, final LowMileageCreditVehiclesModel LowMileageCreditVehiclesModel) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext).GetSoldDestroyedCreditsVehicleList(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/GetSoldDestroyedCreditsVehicleList", ApplicationConfig.POST_METHOD), LowMileageCreditVehiclesModel);
        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // The OS value goes through Util.validateString before the comparison, which runs
                // only after the 200 check passes.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess(response.body());
                } else {
                    // This branch reports code 0 and a null message in every case, so a 500 and a
                    // 200 with OS "Error" look the same to the listener.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // A failure without a response, such as a lost connection, forwards the
                // Throwable's message with code 0.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }
}
