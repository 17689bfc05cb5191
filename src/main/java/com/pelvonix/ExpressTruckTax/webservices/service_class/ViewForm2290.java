/*
 * Posts a Form2290 to the form-view endpoint and passes the decoded Form2290 reply to one
 * registered listener. The caller first registers a listener with setOnResultListener and then
 * calls viewForm2290. The request runs asynchronously through Retrofit's enqueue, and the result
 * comes back through onResultSuccess or onResultFail. The listener field is read only when the
 * reply arrives, so a listener set after the call but before the response still receives it.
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

public class ViewForm2290 {

    public interface OnViewForm2290 {
        void onResultSuccess(Form2290 model);

        void onResultFail(int code, String message);
    }

    private OnViewForm2290 onViewForm2290;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnResultListener(OnViewForm2290 onViewForm2290) {
        if (onViewForm2290 != null) {
            this.onViewForm2290 = onViewForm2290;
        }
    }

    public void viewForm2290(final Context mContext, Form2290 form2290) {
        final HeaderUtils headerUtils = new HeaderUtils();
        // The headers are computed from this endpoint address and the POST method, and enqueue
        // returns at once without waiting for the reply.
        Singleton.getInstance(mContext).ViewForm2290(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/ViewForm2290", ApplicationConfig.POST_METHOD), form2290).enqueue(new Callback<Form2290>() {
            @Override
            public void onResponse(Call<Form2290> call, Response<Form2290> response) {
                try {
                    // Only status 200 counts as success. Any other status, such as 204 or 401,
                    // takes the failure path with that status and the server's reason text.
                    if (response.code() == 200) {
                        if (onViewForm2290 != null) {
                            onViewForm2290.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290 != null) {
                            onViewForm2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown here, including any thrown by the listener, are reported
                    // rather than propagated to Retrofit.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<Form2290> call, Throwable t) {
                // A transport or decoding failure reports code 0, which sets it apart from real
                // HTTP statuses.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewForm2290 != null) {
                    onViewForm2290.onResultFail(0, "");
                }
            }
        });
    }
}
