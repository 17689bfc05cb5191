/*
 * Posts a TaxReturn to the SendSchedule1 endpoint and reports the result to one registered
 * listener. The caller sets an OnSendSchedule1 with setOnResultListener and then calls
 * sendSchedule1. The request runs asynchronously, and the listener field is read only when a
 * callback arrives. A 200 passes the body to onResultSuccess, and any other status is logged
 * through Util and reported with its code and message. A transport failure is reported as code 0
 * with an empty message.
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

public class SendSchedule1 {
    private OnSendSchedule1 onSendSchedule1;

    public void setOnResultListener(OnSendSchedule1 onSendSchedule1) {
        // Null is ignored, so a listener that has been set cannot be cleared through this method.
        if (onSendSchedule1 != null)
            this.onSendSchedule1 = onSendSchedule1;
    }

    public void sendSchedule1(final Context mContext, TaxReturn request) {

        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<TaxReturn> call = Singleton.getInstance(mContext).SendSchedule1(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/SendSchedule1", ApplicationConfig.POST_METHOD), request);
        // enqueue returns at once, so sendSchedule1 reports nothing itself; every outcome arrives
        // later through these callbacks.
        call.enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {

                    // Only exactly 200 counts as success, so any other 2xx status also takes the
                    // failure branch.
                    if (response.code() == 200) {

                        if (onSendSchedule1 != null) {
                            onSendSchedule1.onResultSuccess(response.body());
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onSendSchedule1 != null) {
                            onSendSchedule1.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {
                    // This also catches an exception thrown by the listener's own callbacks and
                    // hands it to SendException.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {

                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onSendSchedule1 != null) {
                    onSendSchedule1.onResultFail(0, "");
                }

            }
        });


    }


    public interface OnSendSchedule1 {

        void onResultSuccess(TaxReturn response);

        void onResultFail(int responseCode, String message);
    }


}
