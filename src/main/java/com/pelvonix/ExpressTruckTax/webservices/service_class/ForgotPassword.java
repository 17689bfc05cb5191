/*
 * Asks the server to send a password-reset email for an address and reports the reply to a
 * listener. forgotPassword wraps the address in a UserLogin along with the device type, adds
 * headers for the POST request and enqueues the call. A 200 passes the SendResetPasswordEmailModel
 * body to onResultSuccess. Other statuses pass their code and message. Transport failures pass 0
 * and an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class ForgotPassword {

    /**
     * Package-private and read only when a callback fires, so whoever sets it last before the
     * reply receives the result.
     */
    OnForgotPassword onForgotPassword;

    /**
     * Null is ignored, so the listener can be swapped but never removed.
     */
    public void setOnResultListener(OnForgotPassword onForgotPassword) {
        if (onForgotPassword != null) {
            this.onForgotPassword = onForgotPassword;
        }
    }

    public interface OnForgotPassword {
        void onResultSuccess(SendResetPasswordEmailModel mResponse);

        void onResultFail(int code, String message);
    }

    /**
     * The address is sent as given. No format or empty check happens before the request.
     */
    public void forgotPassword(final Context mContext, String email) {
        try {
            UserLogin mLoginUser = new UserLogin();
            mLoginUser.setEA(email);
            // The device type is filled from Util.getDeviceTypeEnum for the current context, so
            // the server receives it with every reset request.
            mLoginUser.setDN(Util.getDeviceTypeEnum(mContext));
            HeaderUtils headerUtils = new HeaderUtils();
            Singleton.getInstance(mContext).ForgotPassword(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/User/SendResetPasswordEmail", ApplicationConfig.POST_METHOD), mLoginUser).enqueue(new Callback<SendResetPasswordEmailModel>() {
                @Override
                public void onResponse(Call<SendResetPasswordEmailModel> call, Response<SendResetPasswordEmailModel> response) {
                    try {

                        if (response.code() == 200) {
                            if (onForgotPassword != null) {
                                onForgotPassword.onResultSuccess(response.body());
                            }
                        } else {
                            new Util().invalidRequset(mContext,call.request().toString(), response.message());
                            if (onForgotPassword != null) {
                                onForgotPassword.onResultFail(response.code(), response.message());
                            }
                        }
                    } catch (Exception ex) {
                        // A throw from the listener or from reading the response ends here with
                        // only a stack trace, and no further callback is made.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SendResetPasswordEmailModel> call, Throwable t) {
                    new Util().invalidRequset(mContext,call.request().toString(), t.getMessage());
                    if (onForgotPassword != null) {
                        // The failure reason is not forwarded. The listener sees only code 0 and
                        // "".
                        onForgotPassword.onResultFail(0, "");
                    }
                }
            });

        } catch (Exception ex) {
            // Catches exceptions raised while building the request or enqueuing it. In that case
            // no callback ever fires.
            ex.printStackTrace();
        }
    }
}
