/*
 * Sends a MobForm2290Model to the privately purchased return endpoint in the background and
 * reports either the parsed PrivateVehicleModel or a failure to one listener. The listener is read
 * when the reply arrives, so it only has to be set before then. Retrofit runs exactly one of
 * onResponse or onFailure. Non-200 replies and transport failures are first logged through
 * Util.invalidRequset with the request text.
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

public class UpdatePrivatelyPurchasedReturn {

    /**
     * This stays null until a non-null listener is given. Without a listener, outcomes reach only
     * the Util logging.
     */
    private OnUpdatePrivatelyPurchasedReturn onUpdatePrivatelyPurchasedReturn;

    public void setOnResultListener(OnUpdatePrivatelyPurchasedReturn listener) {
        if (listener != null) {
            onUpdatePrivatelyPurchasedReturn = listener;
        }
    }

    /**
     * mContext is final because the anonymous callback captures it for logging and exception
     * reporting.
     */
    public void updatePrivatelyPurchasedReturn(final Context mContext, MobForm2290Model model) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).UpdatePrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdatePrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), model).enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // On a 200 reply, response.body() is handed over unchecked. Any other status,
                    // including other 2xx codes, is treated as a failure.
                    if (response.code() == 200) {
                        if (onUpdatePrivatelyPurchasedReturn != null) {
                            onUpdatePrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrivatelyPurchasedReturn != null) {
                            onUpdatePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from either branch, including ones thrown inside the listener,
                    // end here and are passed to SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onUpdatePrivatelyPurchasedReturn != null) {
                    // 0 stands for "no HTTP status", which keeps transport failures apart from
                    // real codes such as 404.
                    onUpdatePrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdatePrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel privateVehicleModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
