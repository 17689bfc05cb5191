/*
 * Sends a low-mileage credit vehicle record to the server for deletion and reports the outcome to
 * one registered listener. Callers set the listener, then call deleteLowMileageCreditVehicle,
 * which attaches headers built for the POST request and enqueues it, returning before any reply.
 * Success needs both HTTP 200 and a body whose OS field equals "Success", ignoring case.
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

public class DeleteLowMileageCreditVehicle {

    /**
     * Read when the reply arrives, not when the request is sent, so a listener set after the call
     * still gets the result.
     */
    private OnDeleteLowMileageCreditVehicle onResultListener;

    /**
     * A null argument is ignored and the earlier listener kept, so the listener can be replaced
     * but not cleared.
     */
    public void setOnResultListener(OnDeleteLowMileageCreditVehicle onResultListener) {
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    public interface OnDeleteLowMileageCreditVehicle {
        void onResultSuccess();

        void onResultFail(int code, String message);
    }

    public void deleteLowMileageCreditVehicle(final Context mContext, LowMileageCreditVehiclesModel details) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).DeleteLowMileageCreditVehicle(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/DeleteLowMileageCreditVehicle", ApplicationConfig.POST_METHOD), details).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // A 200 whose OS holds any other text, such as "Failure", falls to the else branch
                // and is reported as a failure.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess();
                } else {
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // Code 0 and a null message are passed whatever the HTTP status, so a non-200
                    // and a 200 without "Success" look the same to the listener.
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // The throwable's own message is passed here and may be null.
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }
}
