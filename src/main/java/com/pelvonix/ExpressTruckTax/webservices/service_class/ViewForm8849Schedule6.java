/*
 * Posts a Form8849Schedule6 to its view endpoint and delivers the decoded Form8849Schedule6 to a
 * single callback listener. The instance holds that listener as its only state.
 * viewForm8849Schedule6 creates the headers, enqueues the Retrofit request and returns without
 * blocking. The success or failure outcome is decided later in the callback, and the listener is
 * looked up at that moment, so it must be registered before the response arrives.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewForm8849Schedule6 {

    public interface OnViewForm8849Schedule6 {
        void onResultSuccess(Form8849Schedule6 model);

        void onResultFail(int code, String message);

    }

    private OnViewForm8849Schedule6 onViewForm8849Schedule6;

    /**
     * Ignoring null means a listener, once registered, stays until another non-null one replaces
     * it.
     */
    public void setOnResultListener(OnViewForm8849Schedule6 onViewForm8849Schedule6) {
        if (onViewForm8849Schedule6 != null) {
            this.onViewForm8849Schedule6 = onViewForm8849Schedule6;
        }
    }

    public void viewForm8849Schedule6(final Context mContext, Form8849Schedule6 form8849Schedule6) {
        final HeaderUtils headerUtils = new HeaderUtils();
        // The header set is computed for this endpoint address and the POST method, so the two
        // must stay in step if the endpoint changes.
        Singleton.getInstance(mContext).ViewForm8849Schedule6(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form8849/ViewForm8849Schedule6", ApplicationConfig.POST_METHOD), form8849Schedule6).enqueue(new Callback<Form8849Schedule6>() {
            @Override
            public void onResponse(Call<Form8849Schedule6> call, Response<Form8849Schedule6> response) {
                try {
                    // Exactly status 200 means success. For instance, a 403 goes to the else
                    // branch and reaches the listener as onResultFail(403, reason).
                    if (response.code() == 200) {
                        if (onViewForm8849Schedule6 != null) {
                            onViewForm8849Schedule6.onResultSuccess(response.body());
                        }
                    } else {
                        // The request is logged through Util before the listener is notified, so
                        // logging happens even when no listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm8849Schedule6 != null) {
                            onViewForm8849Schedule6.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the response handling or from the listener are caught and
                    // reported so they do not escape the callback.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<Form8849Schedule6> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // On transport or conversion failure the listener gets code 0 and an empty
                // message. The throwable's text is only logged.
                if (onViewForm8849Schedule6 != null) {
                    onViewForm8849Schedule6.onResultFail(0, "");
                }
            }
        });
    }
}
