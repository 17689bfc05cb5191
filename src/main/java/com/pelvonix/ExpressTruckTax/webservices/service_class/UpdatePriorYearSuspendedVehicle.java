/*
 * Posts a vehicle detail record to the prior-year suspended vehicle endpoint as a background
 * request and hands the outcome to one registered listener. The caller sets the listener, then
 * calls the update method, and Retrofit later runs either onResponse or onFailure. Each callback
 * forwards to the listener only if one is set. Status 200 yields the dashboard model, any other
 * status yields its code and message, and a transport failure yields code 0 with an empty message.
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

public class UpdatePriorYearSuspendedVehicle {
    private OnUpdatePriorYearSuspendedVehicle onUpdatePriorYearSuspendedVehicle;

    /**
     * A null argument is ignored, so a listener that has been set cannot be cleared through this
     * method.
     */
    public void setOnResultListener(OnUpdatePriorYearSuspendedVehicle listener) {
        if (listener != null) {
            onUpdatePriorYearSuspendedVehicle = listener;
        }
    }

    public void updatePriorYearSuspendedVehicle(final Context mContext, VehicleDetailsModel vehicleDetail) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built from the context, the endpoint address and the POST constant. enqueue
        // returns at once without waiting for the reply.
        Singleton.getInstance(mContext).updatePriorYearSuspendedVehicle(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdatePriorYearSuspendedVehicle", ApplicationConfig.POST_METHOD), vehicleDetail).enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    // Only exactly 200 counts as success, so other 2xx codes also take the failure
                    // branch.
                    if (response.code() == 200) {
                        if (onUpdatePriorYearSuspendedVehicle != null) {
                            onUpdatePriorYearSuspendedVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePriorYearSuspendedVehicle != null) {
                            onUpdatePriorYearSuspendedVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions raised above, including any thrown by the listener, stop here and
                    // go to SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdatePriorYearSuspendedVehicle != null) {
                    // Code 0 marks a failure that has no HTTP status. The throwable's message is
                    // only logged and is not passed on.
                    onUpdatePriorYearSuspendedVehicle.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdatePriorYearSuspendedVehicle {
        public void onResultSuccess(DashboardModel result);

        public void onResultFail(int statusCode, String responseMessage);
    }
}
