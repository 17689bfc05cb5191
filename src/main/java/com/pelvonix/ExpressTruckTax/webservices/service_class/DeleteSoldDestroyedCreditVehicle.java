/*
 * Sends a sold or destroyed credit vehicle record to the server for deletion. It reuses
 * LowMileageCreditVehiclesModel as both the request and the reply type. A caller sets the
 * listener, then calls deleteSoldDestroyedCreditVehicle, which enqueues the POST request and
 * returns at once. Success needs HTTP 200 plus an OS field of "Success" in any letter case.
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

public class DeleteSoldDestroyedCreditVehicle {

    /**
     * Read only inside the callbacks, so its value at reply time decides who is notified.
     */
    private OnDeleteSoldDestroyedCreditVehicle onResultListener;

    /**
     * Passing null leaves the current listener unchanged.
     */
    public void setOnResultListener(OnDeleteSoldDestroyedCreditVehicle onResultListener) {
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    public interface OnDeleteSoldDestroyedCreditVehicle {
        void onResultSuccess();

        void onResultFail(int code, String message);
    }

    public void deleteSoldDestroyedCreditVehicle(final Context mContext, LowMileageCreditVehiclesModel details) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).DeleteSoldDestroyedCreditVehicle(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/DeleteSoldDestroyedCreditVehicle", ApplicationConfig.POST_METHOD), details).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // Both checks must hold. A 200 carrying any other OS text is treated as a failed
                // delete.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess();
                } else {
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // The listener gets 0 and null here whatever the real status was. The status
                    // message goes only to Util().invalidRequset.
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Network or conversion errors forward the throwable's message, which may itself
                // be null.
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }
}
