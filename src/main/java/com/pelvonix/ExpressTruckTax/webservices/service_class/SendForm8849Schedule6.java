/*
 * Asks the server to e-mail a Form 8849 Schedule 6 built from a tax return, and hands the
 * SendEmailModel reply to a listener. The request body is a TaxReturn, but the reply type is
 * SendEmailModel, so success carries only what that model holds, not an updated return. Headers
 * come from the stored login when the call is enqueued. The listener is looked up only when
 * Retrofit calls back on the main looper.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a TaxReturn to the SendForm8849Schedule6 endpoint, which e-mails the Form 8849 Schedule 6,
 * and hands the SendEmailModel reply (its OS tells the outcome) to a listener.
 */
public class SendForm8849Schedule6 {

    /**
     * Stays null until setOnResultListener gets a non-null listener; replies arriving before that
     * are not delivered.
     */
    private OnSendForm8849Schedule6 onSendForm8849Schedule6;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSendForm8849Schedule6 listener) {
        if (listener != null) {
            onSendForm8849Schedule6 = listener;
        }
    }

    public void sendForm8849Schedule6(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The URL given here reaches only getHeaders; the call's real address comes from the
        // ApiInterface method, possibly moved to another host by Singleton's server setting.
        Singleton.getInstance(mContext).SendForm8849Schedule6(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form8849/SendForm8849Schedule6", ApplicationConfig.POST_METHOD), taxReturn).enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, Response<SendEmailModel> response) {
                try {
                    // Only HTTP 200 is success; any other status, including other 2xx codes, goes
                    // to the else branch.
                    if (response.code() == 200) {
                        if (onSendForm8849Schedule6 != null) {
                            onSendForm8849Schedule6.onResultSuccess(response.body());
                        }
                    } else {
                        // Reporting happens before the listener is told, so a 403 reply is
                        // reported with its message and then becomes onResultFail(403, message).
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onSendForm8849Schedule6 != null) {
                            onSendForm8849Schedule6.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Catches exceptions from either branch, including ones the listener throws,
                    // and reports them instead of letting them reach Retrofit's callback thread.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SendEmailModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onSendForm8849Schedule6 != null) {
                    // Code 0 separates a failure with no HTTP reply (network error, timeout,
                    // unusable server setting) from a real status code.
                    onSendForm8849Schedule6.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnSendForm8849Schedule6 {
        void onResultSuccess(SendEmailModel sendEmailModel);

        /**
         * statusCode is the HTTP status of a non-200 reply, or 0 when no reply arrived.
         */
        void onResultFail(int statusCode, String responseMessage);
    }
}
