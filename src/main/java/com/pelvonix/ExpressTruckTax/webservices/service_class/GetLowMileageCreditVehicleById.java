/*
 * Posts a low-mileage credit vehicle model to the server and reports the result through one
 * registered listener. Callers set the listener first, then call getLowMileageCreditVehicleById,
 * which builds the call from the Singleton instance with HeaderUtils headers and enqueues it. The
 * callback then decides between success and failure.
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

public class GetLowMileageCreditVehicleById {

    private OnGetLowMileageCreditVehicleById onResultListener;

    public void setOnResultListener(OnGetLowMileageCreditVehicleById onResultListener) {
        // Null is ignored, so a set listener cannot be cleared; without one, results are silently
        // dropped.
        if (onResultListener != null)
            this.onResultListener = onResultListener;
    }

    /*All Callbacks of GetLowMileageCreditVehicleById Service Class*/
    public interface OnGetLowMileageCreditVehicleById {
        void onResultSuccess(LowMileageCreditVehiclesModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getLowMileageCreditVehicleById(final Context mContext, LowMileageCreditVehiclesModel data) {
        HeaderUtils headerUtils = new HeaderUtils();
        // In this method the URL string is only handed to getHeaders with the POST method.
        String url = "https://api.filing.example/android/5.2.3/Form2290/GetLowMileageCreditVehicleById";
        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext).
                GetLowMileageCreditVehicleById(headerUtils.getHeaders(mContext, url, ApplicationConfig.POST_METHOD), data);

        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // Success needs HTTP 200 and an OS value equal to "Success" ignoring case; a 200
                // whose OS is "Failed" goes to the else branch.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess(response.body());
                } else {
                    // A server-side failure passes the request text and HTTP message to
                    // invalidRequset, then reports code 0 with a null message.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);

                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // Retrofit calls this when no usable HTTP response exists, such as on a network
                // error; the listener gets code 0 and the throwable's message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });

    }
}
