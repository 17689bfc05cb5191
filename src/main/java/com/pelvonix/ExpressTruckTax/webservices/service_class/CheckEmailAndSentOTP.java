/*
 * Posts a UserLogin to the check-email-and-send-OTP endpoint and reports the returned UserLogin to
 * one listener asynchronously. A 200 goes to onResultSuccess. Other statuses are logged via
 * Util.invalidRequset and forwarded with their code and message. Transport failures give code 0
 * and an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckEmailAndSentOTP {

    private OnCheckEmailAndSentOTP onCheckEmailAndSentOTP;

    public void setOnResultListener(OnCheckEmailAndSentOTP onCheckEmailAndSentOTP) {
        // Null is ignored, so the listener cannot be unset.
        if (onCheckEmailAndSentOTP != null)
            this.onCheckEmailAndSentOTP = onCheckEmailAndSentOTP;
    }


    public interface OnCheckEmailAndSentOTP {
        void onResultSuccess(UserLogin model);

        void onResultFail(int code, String msg);
    }

    public void checkEmailAndSentOTP(final Context mContext, UserLogin model) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).CheckEmailAndSentOTP(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/User/CheckEmailAndSentOTP", ApplicationConfig.POST_METHOD), model).enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                try {
                    // Only 200 counts as success; every other code, other 2xx codes included, is
                    // reported as a failure.
                    if (response.code() == 200) {
                        if (onCheckEmailAndSentOTP != null) {
                            onCheckEmailAndSentOTP.onResultSuccess(response.body());
                        }

                    } else {

                        // The full request text and the server's reason phrase are logged before
                        // the listener hears of the failure.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onCheckEmailAndSentOTP != null) {
                            onCheckEmailAndSentOTP.onResultFail(response.code(), response.message());
                        }
                    }

                } catch (Exception e) {
                    // Reports exceptions from this handler, the listener's included, instead of
                    // letting them leave the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                // Reached on transport errors such as having no connection, not on HTTP error
                // codes; the listener gets code 0 and an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onCheckEmailAndSentOTP != null)
                    onCheckEmailAndSentOTP.onResultFail(0, "");
            }
        });
    }

}
