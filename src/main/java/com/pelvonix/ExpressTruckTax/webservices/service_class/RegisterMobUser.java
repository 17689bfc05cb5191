/*
 * Sends one account-registration request per call and reports back through the single listener
 * held on the instance. registerMobUser builds POST headers with HeaderUtils, enqueues the call on
 * the Singleton client and returns before any reply. The Callback routes the reply: HTTP 200 goes
 * to onResultSuccess, while any other code and any transport failure are first logged through
 * Util.invalidRequset and then go to onResultFail. The listener is read only inside the Callback.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a MobTaxUser to RegisterMobUser to create an account and hands the SigninModel reply (its
 * OS tells the outcome) to one listener.
 */
public class RegisterMobUser {

    /**
     * Null until a non-null listener is set; while it is null, replies are still logged but reach
     * no one.
     */
    private OnRegisterMobUser onRegisterMobUser;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnRegisterMobUser listener) {
        if (listener != null) {
            onRegisterMobUser = listener;
        }
    }

    public void registerMobUser(final Context mContext, MobTaxUser mobTaxUser) {
        HeaderUtils headerUtils = new HeaderUtils();
        // enqueue returns at once and the reply comes later on the Callback, so this method has no
        // result of its own.
        Singleton.getInstance(mContext).RegisterMobUser(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/User/RegisterMobUser", ApplicationConfig.POST_METHOD), mobTaxUser).enqueue(new Callback<SigninModel>() {
            @Override
            public void onResponse(Call<SigninModel> call, Response<SigninModel> response) {
                try {
                    // Only the HTTP status is checked here, so a 200 whose SigninModel reports
                    // failure in OS still goes to onResultSuccess; the listener has to read OS
                    // itself.
                    if (response.code() == 200) {
                        if (onRegisterMobUser != null) {
                            onRegisterMobUser.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onRegisterMobUser != null) {
                            onRegisterMobUser.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown from either listener method ends up here and is reported
                    // instead of escaping the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SigninModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onRegisterMobUser != null) {
                    // Transport errors give status 0 and an empty message. HTTP errors in the
                    // branch above carry their real, non-zero codes.
                    onRegisterMobUser.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnRegisterMobUser {
        void onResultSuccess(SigninModel signinModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
