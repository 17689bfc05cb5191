/*
 * Posts a UserLogin to the server's email-availability endpoint and delivers the
 * CheckValidEmailModel reply to a listener. Callers set the listener, then call
 * getUserDetailsByEmailAddress, which enqueues the request and returns without waiting. A 200
 * passes the body to onResultSuccess. Other statuses pass their code and message to onResultFail.
 * Transport failures give code 0 and an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class EmailAddressAvailable {

    /**
     * Package-private, so classes in the same package can assign it directly and skip the null
     * check in the setter.
     */
    OnEmailAddressAvailable onEmailAddressAvailable;

    /**
     * A null argument is ignored, so an earlier listener stays registered.
     */
    public void setOnResultListener(OnEmailAddressAvailable onEmailAddressAvailable) {
        if (onEmailAddressAvailable != null) {
            this.onEmailAddressAvailable = onEmailAddressAvailable;
        }
    }

    public interface OnEmailAddressAvailable {
        void onResultSuccess(CheckValidEmailModel mCheckValidEmailModel);

        void onResultFail(int code, String msg);
    }


    /**
     * The request body is the given user object as it stands. This method sets no fields on it.
     */
    public void getUserDetailsByEmailAddress(final Context mContext, UserLogin user) {
        HeaderUtils headerUtils=new HeaderUtils();
        Singleton.getInstance(mContext).IsEmailAddressAvailable(headerUtils.getHeaders(mContext,"https://mapi.filingservice.example/android/5.2.3/User/IsEmailAddressAvailable",ApplicationConfig.POST_METHOD),user).enqueue(new Callback<CheckValidEmailModel>() {
            @Override
            public void onResponse(Call<CheckValidEmailModel> call, Response<CheckValidEmailModel> response) {
                try {
                    // On a 200 this placeholder is replaced by the reply body, which may be null.
                    CheckValidEmailModel emailAddressAvailableResponseMessage = new CheckValidEmailModel();
                    if (response.code() == 200) {
                        emailAddressAvailableResponseMessage = response.body();
                        if (onEmailAddressAvailable != null) {
                            onEmailAddressAvailable.onResultSuccess(emailAddressAvailableResponseMessage);
                        }
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(), response.message());
                        if (onEmailAddressAvailable != null) {
                            // A 500 reply, for example, reaches the listener as code 500 with the
                            // server's status message.
                            onEmailAddressAvailable.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions here are only printed. Neither listener method runs after the
                    // throw, so the caller may get no result at all.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckValidEmailModel> call, Throwable t) {
                new Util().invalidRequset(mContext,call.request().toString(), t.getMessage());
                if (onEmailAddressAvailable != null) {
                    // The throwable's message goes to Util().invalidRequset, but the listener
                    // receives an empty string.
                    onEmailAddressAvailable.onResultFail(0, "");
                }
            }
        });
    }
}
