/*
 * Checks, for a MobForm2290Model, whether the return is treated as privately purchased. The
 * PrivateVehicleModel reply goes to a listener. The call is enqueued on the Retrofit service from
 * Singleton, so isPrivatelyPurchasedReturn returns before any result exists. HTTP 200 passes the
 * body to onResultSuccess. Other statuses are logged and reported with their code and message.
 * Transport failures are logged and reported as code 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IsPrivatelyPurchasedReturn {


    public interface OnIsPrivatelyPurchasedReturn {

        void onResultSuccess(PrivateVehicleModel body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * Set through setOnResultListener and read when the reply arrives. If it is null at that
     * point, the outcome is lost.
     */
    private OnIsPrivatelyPurchasedReturn onIsPrivatelyPurchasedReturn;

    /**
     * Passing null has no effect, so the previous listener keeps receiving results.
     */
    public void setOnResultListener(OnIsPrivatelyPurchasedReturn pResultlistener) {
        if (pResultlistener != null) {
            onIsPrivatelyPurchasedReturn = pResultlistener;
        }

    }

    public void isPrivatelyPurchasedReturn(final Context mContext, MobForm2290Model mobform2290Json) {

        HeaderUtils headerUtils = new HeaderUtils();

        // The model is sent as the body of a POST, with headers built for this endpoint.
        Singleton.getInstance(mContext).IsPrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/IsPrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD)
                , mobform2290Json).enqueue(new Callback<PrivateVehicleModel>() {

            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {

                try {

                    // Only status 200 succeeds. A 400 would reach the listener as
                    // onResultFail(400, message).
                    if (response.code() == 200) {

                        // The parsed body goes to the listener unchecked, so it can be null.
                        PrivateVehicleModel offersJson = response.body();

                        if (onIsPrivatelyPurchasedReturn != null) {
                            onIsPrivatelyPurchasedReturn.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onIsPrivatelyPurchasedReturn != null) {
                            onIsPrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Exceptions here, including any from the listener, go only to SendException.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable e) {

                // No status exists for a transport failure, so the listener sees 0 and an empty
                // message, while Util logs the throwable's text.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onIsPrivatelyPurchasedReturn != null) {
                    onIsPrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }

        });
    }

}
