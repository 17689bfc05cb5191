/*
 * Asks the server to email the signature form for a tax return and returns the SignatureFormModel
 * reply to a listener. A caller registers the listener, then calls form8453ExSendEmail, which
 * builds POST headers and enqueues the call, so the result arrives asynchronously. A 200 is
 * treated as success with no check of the body's content. Non-200 replies forward their HTTP code
 * and message. Transport failures forward 0 and an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class Form8453ExSendEmail {

    /**
     * Read at callback time, so setting it any time before the reply arrives is enough.
     */
    private OnForm8453ExSendEmail onForm8453ExSendEmail;

    /**
     * Null is skipped, keeping whatever listener was set before.
     */
    public void setOnResultListener(OnForm8453ExSendEmail onForm8453ExSendEmail) {
        if (onForm8453ExSendEmail != null) {
            this.onForm8453ExSendEmail = onForm8453ExSendEmail;
        }
    }

    public interface OnForm8453ExSendEmail {
        void onResultSuccess(SignatureFormModel res);

        void onResultFail(int code, String message);
    }

    public void form8453ExSendEmail(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils headerUtils=new HeaderUtils();
        Singleton.getInstance(mContext).Form8453ExSendEmail(headerUtils.getHeaders(mContext,"https://mapi.filingservice.example/android/5.2.3/Form2290/Form8453ExSendEmail",ApplicationConfig.POST_METHOD),taxReturn).enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onForm8453ExSendEmail != null) {
                            // The reply body is passed unchanged, and a 200 with an empty body
                            // gives null here.
                            onForm8453ExSendEmail.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(), response.message());
                        if (onForm8453ExSendEmail != null) {
                            // For example, a 401 reply arrives as code 401 plus the server's
                            // status text.
                            onForm8453ExSendEmail.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from the listener methods are caught as well and handed to
                    // SendException, so they never reach Retrofit.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                new Util().invalidRequset(mContext,call.request().toString(), t.getMessage());
                if (onForm8453ExSendEmail != null) {
                    // The throwable's message is kept out of the listener call. Only
                    // Util().invalidRequset receives it.
                    onForm8453ExSendEmail.onResultFail(0, "");
                }
            }
        });
    }
}
