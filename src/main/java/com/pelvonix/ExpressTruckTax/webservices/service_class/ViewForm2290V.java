/*
 * Requests the TaxReturn view from the ViewForm2290V endpoint and forwards the result to a
 * listener. Use follows a fixed order: register the listener, then call viewForm2290V with the
 * context and the TaxReturn. The reply is handled asynchronously. A 200 status yields
 * onResultSuccess with the response body. Any other status, or a failed call, yields onResultFail
 * after the request is logged through Util.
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

public class ViewForm2290V {

    public interface OnViewForm2290V {
        void onResultSuccess(TaxReturn model);

        void onResultFail(int code, String message);
    }

    private OnViewForm2290V onViewForm2290V;

    /**
     * Null is skipped, so this cannot be used to detach a listener.
     */
    public void setOnResultListener(OnViewForm2290V onViewForm2290V) {
        if (onViewForm2290V != null) {
            this.onViewForm2290V = onViewForm2290V;
        }
    }

    public void viewForm2290V(final Context mContext, TaxReturn taxReturn) {
        final HeaderUtils headerUtils = new HeaderUtils();
        // The headers are derived from the endpoint address and POST. The callback checks the
        // field when the reply arrives rather than capturing the listener now.
        Singleton.getInstance(mContext).ViewForm2290V(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/ViewForm2290V", ApplicationConfig.POST_METHOD), taxReturn).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    // Any status other than 200 is a failure here, including other 2xx codes such
                    // as 204.
                    if (response.code() == 200) {
                        if (onViewForm2290V != null) {
                            onViewForm2290V.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290V != null) {
                            onViewForm2290V.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Errors inside the handler, including those from the listener, are sent to
                    // SendException and are not rethrown.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 marks a failure with no HTTP status, such as a network error. The message
                // passed along is empty.
                if (onViewForm2290V != null) {
                    onViewForm2290V.onResultFail(0, "");
                }
            }
        });
    }
}
