/*
 * Submits a privately purchased vehicle return, as a MobForm2290Model, and reports the
 * PrivateVehicleModel reply to the instance's single listener. savePrivatelyPurchasedReturn builds
 * POST headers with HeaderUtils for the endpoint URL, enqueues the call through the Singleton
 * client and returns at once. The Callback sends HTTP 200 to onResultSuccess. Everything else is
 * logged through Util.invalidRequset and then sent to onResultFail.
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

/**
 * Posts a MobForm2290Model to SavePrivatelyPurchasedReturn and hands the PrivateVehicleModel reply
 * to one listener.
 */
public class SavePrivatelyPurchasedReturn {

    /**
     * Holds at most one listener. A later non-null listener replaces it, and while it is null
     * replies are only logged.
     */
    private OnSavePrivatelyPurchasedReturn onSavePrivatelyPurchasedReturn;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSavePrivatelyPurchasedReturn listener) {
        if (listener != null) {
            onSavePrivatelyPurchasedReturn = listener;
        }
    }

    public void savePrivatelyPurchasedReturn(final Context mContext, MobForm2290Model model) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).SavePrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/SavePrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), model).enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // Success is judged by the HTTP status alone; whatever the PrivateVehicleModel
                    // body says is left for the listener to read.
                    if (response.code() == 200) {
                        if (onSavePrivatelyPurchasedReturn != null) {
                            onSavePrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onSavePrivatelyPurchasedReturn != null) {
                            // The real HTTP code and reason text are passed on, for example 401
                            // with its reason phrase, so the listener can see which server
                            // response failed.
                            onSavePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener are caught here and sent to SendException
                    // rather than escaping the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onSavePrivatelyPurchasedReturn != null) {
                    // A transport failure is reported as status 0 with an empty message; the
                    // throwable's text goes only to the log call above.
                    onSavePrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnSavePrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel privateVehicleModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
