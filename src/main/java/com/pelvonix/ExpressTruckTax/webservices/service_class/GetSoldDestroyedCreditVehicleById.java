/*
 * Posts a LowMileageCreditVehiclesModel to the GetSoldDestroyedCreditVehicleById endpoint and
 * passes the reply, of the same type, to a registered listener. Success needs both status 200 and
 * an OS field in the body equal to "Success", ignoring case. Register the listener first, then
 * call getSoldDestroyCreditVehicleById; the result arrives asynchronously through onResultSuccess
 * or onResultFail.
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

public class GetSoldDestroyedCreditVehicleById {
    /**
     * Set only through setOnResultListener and read when the callback fires.
     */
    private OnGetSoldDestroyedCreditVehicleById onResultListener;

    public interface OnGetSoldDestroyedCreditVehicleById {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);

        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnGetSoldDestroyedCreditVehicleById listener) {
        if (listener != null) onResultListener = listener;
    }

    /**
     * The parameter's name matches its type's name, so in the expression below
     * LowMileageCreditVehiclesModel refers to the argument, which becomes the POST body.
     */
    public void getSoldDestroyCreditVehicleById(final Context mContext, final LowMileageCreditVehiclesModel LowMileageCreditVehiclesModel) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext).GetSoldDestroyedCreditVehicleById(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/GetSoldDestroyedCreditVehicleById", ApplicationConfig.POST_METHOD), LowMileageCreditVehiclesModel);
        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // Example: status 200 with OS "SUCCESS" passes, but status 200 with OS "Failed"
                // falls to the else branch. Because && stops early, the body is read only when the
                // status is 200.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess(response.body());
                } else {
                    // A bad status and a non-success OS both report code 0 and a null message, so
                    // the listener cannot tell which one happened.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // Transport failures pass the Throwable's message to the listener, unlike the null
                // message in the branch above.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }
}
