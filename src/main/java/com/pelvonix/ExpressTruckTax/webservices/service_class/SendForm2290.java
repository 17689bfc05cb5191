/*
 * sendForm2290 builds POST headers through HeaderUtils, enqueues the form on the Singleton client
 * and returns before the reply arrives. The Callback then makes one of two listener calls. For
 * HTTP 200 it calls onResultSuccess with the body. For any other code or a transport failure, it
 * logs through Util.invalidRequset and then calls onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a Form2290 to the SendForm2290 endpoint, which e-mails the form, and hands the returned
 * Form2290 (its OS tells the outcome) to a listener.
 */
public class SendForm2290 {

    /**
     * Null until a non-null listener is set; each later non-null listener replaces it.
     */
    private OnSendForm2290 onSendForm2290;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSendForm2290 listener) {
        if (listener != null) {
            onSendForm2290 = listener;
        }
    }

    public void sendForm2290(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).sendForm2290(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/SendForm2290", ApplicationConfig.POST_METHOD), form2290).enqueue(new Callback<Form2290>() {
            @Override
            public void onResponse(Call<Form2290> call, Response<Form2290> response) {
                try {
                    // Only the HTTP status decides the branch, so a 200 carrying a failure OS
                    // still reaches onResultSuccess and the listener must read OS.
                    if (response.code() == 200) {
                        if (onSendForm2290 != null) {
                            onSendForm2290.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onSendForm2290 != null) {
                            // Passes the actual HTTP code and reason text, for example 500 with
                            // its reason phrase.
                            onSendForm2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception from either listener method is reported through SendException
                    // instead of leaving the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form2290> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onSendForm2290 != null) {
                    // Status 0 with an empty message marks a transport failure, since HTTP codes
                    // in the else branch above are never 0.
                    onSendForm2290.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnSendForm2290 {
        void onResultSuccess(Form2290 form2290);

        void onResultFail(int statusCode, String responseMessage);
    }
}
