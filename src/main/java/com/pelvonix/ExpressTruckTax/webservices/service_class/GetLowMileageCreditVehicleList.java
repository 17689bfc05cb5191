/*
 * Posts a LowMileageCreditVehiclesModel to fetch the credit vehicle list and delivers the parsed
 * reply to one registered listener. getLowMileageCreditVehicleList builds headers for the URL,
 * obtains the call from the Singleton instance and enqueues it. onResponse and onFailure then
 * route the result to onResultSuccess or onResultFail.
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

public class GetLowMileageCreditVehicleList {

    /**
     * The anonymous callback reads this when the reply arrives, so whichever listener is set at
     * that moment is the one notified.
     */
    private GetLowMileageCreditVehicleList.OnGetLowMileageCreditVehicleList onResultListener;

    public void setOnResultListener(GetLowMileageCreditVehicleList.OnGetLowMileageCreditVehicleList onResultListener) {
        // Ignoring null keeps any earlier listener in place.
        if (onResultListener != null)
            this.onResultListener = onResultListener;
    }

    /*All Callbacks of GetLowMileageCreditVehicleList Service Class*/
    public interface OnGetLowMileageCreditVehicleList {
        void onResultSuccess(LowMileageCreditVehiclesModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getLowMileageCreditVehicleList(final Context mContext, LowMileageCreditVehiclesModel data) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Used here only to build the POST headers.
        String url = "https://api.filing.example/android/5.2.3/Form2290/GetLowMileageCreditsVehicleList";
        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext).
                GetLowMileageCreditVehicleList(headerUtils.getHeaders(mContext, url, ApplicationConfig.POST_METHOD), data);

        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // HTTP 200 alone is not enough: the body's OS value must also match "Success"
                // case-insensitively, so a 200 carrying OS "Error" reports failure.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess(response.body());
                } else {
                    // On this path the listener gets code 0 and a null message, so callers cannot
                    // tell an HTTP 500 from a 200 with a non-success OS.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);

                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Transport-level failures also use code 0, but pass the throwable's message
                // instead of null.
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });

    }
}
