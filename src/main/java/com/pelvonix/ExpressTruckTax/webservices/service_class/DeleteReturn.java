/*
 * Deletes a tax return on the server and hands the TaxReturn in the reply to a listener. Callers
 * register the listener, then call deleteReturn, which builds headers for the POST request and
 * enqueues the call, so the result arrives later through Retrofit's callback. Any 200 counts as
 * success, with no check of the body. Other statuses pass the HTTP code and message to the
 * listener. Transport failures pass 0 and an empty string.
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

@SuppressWarnings("ALL")
public class DeleteReturn {

    /**
     * Looked up when the callback runs, so it only has to be set before the reply arrives, not
     * before the call.
     */
    private OnDeleteReturn onDeleteReturn;

    /**
     * Null arguments are skipped, leaving any previous listener in place.
     */
    public void setOnResultListener(OnDeleteReturn onDeleteReturn) {
        if (onDeleteReturn != null) {
            this.onDeleteReturn = onDeleteReturn;
        }
    }

    public interface OnDeleteReturn {
        void onResultSuccess(TaxReturn res);

        void onResultFail(int code, String message);
    }

    public void deleteReturn(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils headerUtils=new HeaderUtils();
        Singleton.getInstance(mContext).DeleteReturn(headerUtils.getHeaders(mContext,"https://mapi.filingservice.example/android/5.2.3/Form2290/DeleteReturn",ApplicationConfig.POST_METHOD),taxReturn).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    if (response.code() == 200) {
                        if (onDeleteReturn != null) {
                            // The body is passed on as received and can be null for a 200 with no
                            // content.
                            onDeleteReturn.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(), response.message());
                        if (onDeleteReturn != null) {
                            // For example, a 404 reply gives code 404 and the status message sent
                            // by the server.
                            onDeleteReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by the listener's own callbacks are also caught here and
                    // go to SendException rather than back into Retrofit.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                new Util().invalidRequset(mContext,call.request().toString(), t.getMessage());
                if (onDeleteReturn != null) {
                    // An empty string is passed instead of the throwable's message, so only
                    // Util().invalidRequset sees the cause.
                    onDeleteReturn.onResultFail(0, "");
                }
            }
        });
    }
}
