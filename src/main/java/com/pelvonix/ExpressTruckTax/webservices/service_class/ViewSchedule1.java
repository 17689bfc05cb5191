/*
 * Sends a TaxReturn to the Schedule 1 view endpoint and hands the TaxReturn from the reply to a
 * registered listener. Register the listener with setOnResultListener, then call viewSchedule1.
 * The request is enqueued asynchronously, and on completion the handler routes status 200 to
 * onResultSuccess and every other outcome to onResultFail, logging the failing request through
 * Util first.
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

public class ViewSchedule1 {
    public interface OnViewSchedule1 {
        void onResultSuccess(TaxReturn model);

        void onResultFail(int code, String message);
    }

    private OnViewSchedule1 onViewSchedule1;

    /**
     * Null is not stored, so a previously set listener survives a null argument.
     */
    public void setOnResultListener(OnViewSchedule1 onViewSchedule1) {
        if (onViewSchedule1 != null) {
            this.onViewSchedule1 = onViewSchedule1;
        }
    }

    public void viewSchedule1(final Context mContext, TaxReturn taxReturn) {
        final HeaderUtils headerUtils = new HeaderUtils();
        // The headers are built from the endpoint address and POST. The listener is read when the
        // reply comes back, not when this call is made.
        Singleton.getInstance(mContext).ViewSchedule1(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/ViewSchedule1", ApplicationConfig.POST_METHOD), taxReturn).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    // Success requires status 200 exactly. For example, a 404 is logged and then
                    // reported as onResultFail(404, reason).
                    if (response.code() == 200) {
                        if (onViewSchedule1 != null) {
                            onViewSchedule1.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewSchedule1 != null) {
                            onViewSchedule1.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // This catch covers failures in the listener too, so they are reported instead
                    // of propagating.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewSchedule1 != null) {
                    // A failure without an HTTP response uses code 0 and an empty message, so
                    // callers can tell it apart from server statuses.
                    onViewSchedule1.onResultFail(0, "");
                }
            }
        });
    }
}
