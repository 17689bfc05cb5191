/*
 * Sends a tax return to the server so its payment voucher is e-mailed, and gives the returned
 * TaxReturn to whichever listener is set when the reply arrives. The method only enqueues the
 * call: headers come from the stored login at send time. Retrofit later calls back on the main
 * looper into onResponse or onFailure, each of which checks the listener for null before using it.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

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
 * Posts a TaxReturn to the SendForm2290V endpoint, which e-mails the payment voucher, and hands the
 * returned TaxReturn (its OS tells the outcome) to a listener.
 */
public class SendForm2290V {

    /**
     * Shared by every call started on this instance, so overlapping sends all report to the
     * listener that is current when each reply lands.
     */
    private OnSendForm2290V onSendForm2290V;

    /**
     * A null argument leaves the current listener in place. Callers set the listener after
     * starting the request; it is read only when the reply arrives.
     */
    public void setOnResultListener(OnSendForm2290V listener) {
        if (listener != null) {
            onSendForm2290V = listener;
        }
    }

    public void sendForm2290V(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built once per call from the login row as it is now; the URL argument does
        // not change them.
        Singleton.getInstance(mContext).sendForm2290V(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/SendForm2290V", ApplicationConfig.POST_METHOD), taxReturn).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    // The TaxReturn body is handed on as it came, with no check of its content
                    // here; any status other than 200, even another 2xx, is treated as a failure.
                    if (response.code() == 200) {
                        if (onSendForm2290V != null) {
                            onSendForm2290V.onResultSuccess(response.body());
                        }
                    } else {
                        // A failed status is first reported with the request text and status
                        // message, then passed on, so a 500 reply ends as onResultFail(500, that
                        // message).
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onSendForm2290V != null) {
                            onSendForm2290V.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // No try block guards this path; code 0 tells the listener that the call failed
                // before any HTTP status was received.
                if (onSendForm2290V != null) {
                    onSendForm2290V.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnSendForm2290V {
        void onResultSuccess(TaxReturn taxReturn);

        void onResultFail(int statusCode, String responseMessage);
    }
}
