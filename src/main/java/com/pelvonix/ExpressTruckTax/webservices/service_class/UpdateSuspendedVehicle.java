/*
 * Queues a POST of a VehicleDetailsModel to the suspended vehicle update endpoint and passes the
 * returned dashboard model, or the failure details, to one listener. Callbacks come later from
 * Retrofit, so the method itself returns nothing and throws nothing about the outcome. Success
 * means status 200 only. Other statuses report their code and message, and transport failures
 * report 0 and an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateSuspendedVehicle {

    /**
     * Read only inside the callbacks, so its value at response time is the one used.
     */
    private OnUpdateSuspendedVehicle onUpdateSuspendedVehicle;

    /**
     * Null is ignored, which means the field keeps its previous listener.
     */
    public void setOnResultListener(OnUpdateSuspendedVehicle listener) {
        if (listener != null) {
            onUpdateSuspendedVehicle = listener;
        }
    }


    public void updateSuspendedVehicle(final Context mContext, VehicleDetailsModel vehicleDetail) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers come from HeaderUtils using the context, this endpoint's address and the POST
        // constant.
        Singleton.getInstance(mContext).UpdateSuspendedVehicle(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdateSuspendedVehicle", ApplicationConfig.POST_METHOD), vehicleDetail).enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    // A 204 or any other non-200 code goes to onResultFail with that code.
                    if (response.code() == 200) {
                        if (onUpdateSuspendedVehicle != null) {
                            onUpdateSuspendedVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateSuspendedVehicle != null) {
                            onUpdateSuspendedVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Any exception thrown above, including one from the listener, is reported
                    // through SendException and does not reach Retrofit.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateSuspendedVehicle != null) {
                    // Unlike onResponse, this path has no try block, so an exception thrown by the
                    // listener here is not caught in this method.
                    onUpdateSuspendedVehicle.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdateSuspendedVehicle {
        void onResultSuccess(DashboardModel result);

        void onResultFail(int statusCode, String responseMessage);
    }
}
