/*
 * Sends an amended Form 2290 to the server without blocking, and reports the outcome through one
 * listener field. sendForm2290Amendment builds headers from the stored login and enqueues the call
 * on Singleton's shared proxy. Retrofit then calls onResponse or onFailure on the main looper, and
 * each reads the listener only at that moment. So whichever listener is set before the reply
 * arrives is the one told.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a Form2290Amendment to the SendForm2290Amendment endpoint, which e-mails the amended form,
 * and hands the SendEmailModel reply (its OS tells the outcome) to a listener.
 */
public class SendForm2290Amendment {

    /**
     * Read when the callback runs, not captured when the request starts; while it is still null,
     * both callbacks skip the listener and the result goes nowhere.
     */
    private OnSendForm2290Amendment onSendForm2290Amendment;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSendForm2290Amendment listener) {
        if (listener != null) {
            onSendForm2290Amendment = listener;
        }
    }

    public void sendForm2290Amendment(final Context mContext, Form2290Amendment form2290Amendment) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The endpoint URL here only reaches getHeaders, whose headers do not depend on it; the
        // request itself goes where ApiInterface and Singleton's server setting send it.
        Singleton.getInstance(mContext).SendForm2290Amendment(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Amendment/SendForm2290Amendment", ApplicationConfig.POST_METHOD), form2290Amendment).enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, Response<SendEmailModel> response) {
                try {
                    // Only exactly 200 counts as success: a 201 or 204 takes the failure branch,
                    // and a 404 ends as onResultFail(404, its status message).
                    if (response.code() == 200) {
                        if (onSendForm2290Amendment != null) {
                            onSendForm2290Amendment.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onSendForm2290Amendment != null) {
                            onSendForm2290Amendment.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this branch, including one thrown by the listener's own
                    // handler, is reported here and not rethrown, so the listener hears nothing
                    // more for this call.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SendEmailModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onSendForm2290Amendment != null) {
                    // Status 0 means no HTTP reply came at all, for example no connection, a
                    // timeout, or the IOException Singleton's interceptor throws for an unusable
                    // server setting.
                    onSendForm2290Amendment.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnSendForm2290Amendment {
        void onResultSuccess(SendEmailModel sendEmailModel);

        void onResultFail(int statusCode, String responseMessage);
    }
}
