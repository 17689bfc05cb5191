/*
 * Sends a Form2290Amendment to the amendment-view endpoint and returns the server's
 * Form2290Amendment through a callback interface. One listener is kept in a field.
 * viewForm2290Amendment builds POST headers, enqueues the Retrofit call and returns immediately.
 * The response handler then sorts the outcome into success or failure and reports request errors
 * through Util before notifying the listener.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewForm2290Amendment {
    public interface OnViewForm2290Amendment{
        void onResultSuccess(Form2290Amendment model);

        void onResultFail(int code, String message);

    }

    private OnViewForm2290Amendment onViewForm2290Amendment;

    /**
     * The listener is replaced only by a non-null value, so passing null leaves the earlier
     * listener in place.
     */
    public void setOnResultListener(OnViewForm2290Amendment onViewForm2290Amendment) {
        if (onViewForm2290Amendment != null) {
            this.onViewForm2290Amendment = onViewForm2290Amendment;
        }
    }

    public void viewForm2290Amendment(final Context mContext, Form2290Amendment form2290Amendment) {
        final HeaderUtils headerUtils = new HeaderUtils();
        // The address passed to getHeaders must match this endpoint, because the headers are built
        // from it together with the POST method.
        Singleton.getInstance(mContext).ViewForm2290Amendment(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Amendment/ViewForm2290Amendment", ApplicationConfig.POST_METHOD), form2290Amendment).enqueue(new Callback<Form2290Amendment>() {
            @Override
            public void onResponse(Call<Form2290Amendment> call, Response<Form2290Amendment> response) {
                try {
                    // Status 200 alone is treated as success. A 201 or 500, for example, is logged
                    // and delivered as onResultFail(201 or 500, reason).
                    if (response.code() == 200) {
                        if (onViewForm2290Amendment != null) {
                            onViewForm2290Amendment.onResultSuccess(response.body());
                        }
                    } else {
                        // The failed request is logged with its request description before the
                        // listener is told, so the log entry exists even when no listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290Amendment != null) {
                            onViewForm2290Amendment.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions raised inside the listener's callbacks.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<Form2290Amendment> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // A call that never produced an HTTP response is signalled with code 0 and an
                // empty message. The throwable's message only goes to the log.
                if (onViewForm2290Amendment != null) {
                    onViewForm2290Amendment.onResultFail(0, "");
                }
            }
        });
    }
}
