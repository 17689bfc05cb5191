/*
 * Sends one CreditVehicleModel per call to the sold-destroyed credit endpoint and reports through
 * the listener field. The method builds POST headers through HeaderUtils, enqueues on the
 * Singleton client and returns before any reply. In the Callback, success needs HTTP 200, a
 * non-null body and an OS of "Success" in any letter case. Every other reply, and every transport
 * failure, is logged with Util.invalidRequset and then reported through onResultFail with status
 * 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves one sold, destroyed or stolen credit vehicle and hands the LowMileageCreditVehiclesModel
 * reply to at most one listener.
 */
public class SaveSoldDestroyedCreditVehicle {

    /**
     * Single listener slot. It stays null until setOnResultListener gets a non-null value, and in
     * that state outcomes are only logged.
     */
    private OnSaveSoldDestroyedCreditVehicle onSaveSoldDestroyedCreditVehicle;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSaveSoldDestroyedCreditVehicle listener) {
        if (listener != null) {
            onSaveSoldDestroyedCreditVehicle = listener;
        }
    }

    public void saveSoldDestroyedCreditVehicle(final Context mContext, CreditVehicleModel creditVehicleModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).saveSoldDestroyedCreditVehicle(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/SaveSoldDestroyedCreditVehicle", ApplicationConfig.POST_METHOD), creditVehicleModel).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // The body null test guards getOS(); because && short-circuits, a 200 with no body
                // goes to the else branch instead of throwing. Example: OS "success" passes, while
                // OS "Error" with code 200 fails.
                if (response.code() == 200 && response.body() != null && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onSaveSoldDestroyedCreditVehicle != null)
                        onSaveSoldDestroyedCreditVehicle.onResultSuccess(response.body());
                } else {
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // Server-side failures pass code 0 and a null message, as in the other
                    // credit-vehicle calls.
                    if (onSaveSoldDestroyedCreditVehicle != null)
                        onSaveSoldDestroyedCreditVehicle.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // Transport errors forward the throwable's message, so a listener gets (0,
                // message) here and (0, null) for server-side failures.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onSaveSoldDestroyedCreditVehicle != null)
                    onSaveSoldDestroyedCreditVehicle.onResultFail(0, t.getMessage());
            }
        });
    }

    public interface OnSaveSoldDestroyedCreditVehicle {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
