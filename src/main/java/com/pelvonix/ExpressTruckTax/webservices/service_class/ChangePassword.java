/*
 * Posts a password change and hands the server's ChangePasswordModel back to one listener
 * asynchronously. changePassword builds the endpoint headers, enqueues the call and routes its
 * outcome. Status 200 goes to onResultSuccess with the body. Any other status is logged with the
 * request text and message and then sent to onResultFail. A transport failure reports code 0 and
 * an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword {

    private OnChangePassword onChangePassword;

    public void setOnResultListener(OnChangePassword onChangePassword) {
        // Passing null keeps the current listener.
        if (onChangePassword != null)
            this.onChangePassword = onChangePassword;
    }


    public interface OnChangePassword {
        void onResultSuccess(ChangePasswordModel model);

        void onResultFail(int code, String msg);
    }


    public void changePassword(final Context mContext, ChangePasswordModel model) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).ChangePassword(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/User/ChangePassword", ApplicationConfig.POST_METHOD), model).enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                try {
                    // Any status other than 200, such as 201, is treated as a failure.
                    if (response.code() == 200) {
                        if (onChangePassword != null) {
                            onChangePassword.onResultSuccess(response.body());
                        }

                    } else {

                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onChangePassword != null) {
                            onChangePassword.onResultFail(response.code(), response.message());
                        }
                    }

                } catch (Exception e) {
                    // Catches exceptions from the response handling and from the listener alike,
                    // so they are reported rather than thrown out of the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // Unlike the status branch, this path has no try block, and it passes 0 rather
                // than a status code.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onChangePassword != null)
                    onChangePassword.onResultFail(0, "");
            }
        });
    }

}
