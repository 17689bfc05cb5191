/*
 * Posts a VehicleDetailsModel to the vehicle update endpoint and delivers the returned
 * DashboardModel to one listener. The call runs asynchronously through Retrofit's enqueue, and the
 * result arrives later in onResponse or onFailure. A 200 reply passes its body to the listener.
 * Other codes pass the code and message, and transport failures pass 0 with an empty string, after
 * logging through Util.invalidRequset.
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

public class UpdateVehicle {

    /**
     * This is the only shared state. Each callback reads it at the moment it runs.
     */
    private OnUpdateVehicle onUpdateVehicle;

    /**
     * Null is ignored, so the previous listener stays in place.
     */
    public void setOnResultListener(OnUpdateVehicle listener) {
        if (listener != null) {
            onUpdateVehicle = listener;
        }
    }

    public void updateVehicle(final Context mContext, VehicleDetailsModel vehicleDetailsModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built for this endpoint's address with the POST constant, and the call is
        // queued without blocking.
        Singleton.getInstance(mContext).UpdateVehicle(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdateVehicle", ApplicationConfig.POST_METHOD), vehicleDetailsModel).enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    // For example, a 401 reply reaches onResultFail as 401 with the server's
                    // message.
                    if (response.code() == 200) {
                        if (onUpdateVehicle != null) {
                            onUpdateVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateVehicle != null) {
                            onUpdateVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // An exception thrown here, including one from the listener, is reported
                    // through SendException and not rethrown.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateVehicle != null) {
                    // The throwable's message goes only to the log. The listener receives 0 and
                    // "".
                    onUpdateVehicle.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdateVehicle {
        void onResultSuccess(DashboardModel result);

        void onResultFail(int statusCode, String responseMessage);
    }
}
