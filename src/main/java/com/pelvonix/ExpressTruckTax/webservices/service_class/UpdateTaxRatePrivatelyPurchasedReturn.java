/*
 * Posts a MobForm2290Model to the endpoint that updates the tax rate for a privately purchased
 * return, and reports the resulting PrivateVehicleModel to a listener. The listener is set once,
 * then the update method queues the request and returns. Retrofit later calls onResponse or
 * onFailure. Failed replies are logged through Util.invalidRequset with the request description
 * and then passed to the listener, while transport errors reach it as code 0 with an empty
 * message.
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

public class UpdateTaxRatePrivatelyPurchasedReturn {
    /**
     * Kept between calls, so one instance can issue several requests that all report to the same
     * listener.
     */
    private OnUpdateTaxRatePrivatelyPurchasedReturn onUpdateTaxRatePrivatelyPurchasedReturn;

    /**
     * A null listener is skipped and cannot replace or clear the current one.
     */
    public void setOnResultListener(OnUpdateTaxRatePrivatelyPurchasedReturn listener) {
        if (listener != null) {
            onUpdateTaxRatePrivatelyPurchasedReturn = listener;
        }
    }

    public void updateTaxRatePrivatelyPurchasedReturn(final Context mContext, MobForm2290Model mobForm2290Model) {
        HeaderUtils headerUtils = new HeaderUtils();
        // mobForm2290Model is sent as the request body, and the reply is parsed as a
        // PrivateVehicleModel.
        Singleton.getInstance(mContext).UpdateTaxRatePrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdateTaxRatePrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), mobForm2290Model).enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // Exactly 200 is success. For example, 500 goes to the else branch and reaches
                    // the listener as 500 plus the server's message.
                    if (response.code() == 200) {
                        if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                            onUpdateTaxRatePrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                            onUpdateTaxRatePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // This catches exceptions from both branches, including any raised in the
                    // listener, and passes them to SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                    // The listener cannot tell what kind of transport error occurred from 0 and
                    // "", because the detail exists only in the log call above.
                    onUpdateTaxRatePrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdateTaxRatePrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel result);

        void onResultFail(int statusCode, String responseMessage);
    }
}
