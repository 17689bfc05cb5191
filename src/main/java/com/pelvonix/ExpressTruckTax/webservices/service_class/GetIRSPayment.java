/*
 * Posts an IRSPayment to the service and delivers the IRSModel reply to a listener. getIRSPayment
 * builds POST headers from a fixed URL, gets the call from the Singleton client and enqueues it.
 * The listener field, set earlier by setOnResultListener, is read in both callbacks. A 200 status
 * yields onResultSuccess. Any other status yields onResultFail with that code. A failed transport
 * yields code 0. All non-success paths log the request through Util.invalidRequset first.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIRSPayment {
    private OnGetIRSPayment onGetIRSPayment;

    /**
     * Only non-null listeners are stored; null leaves the current one unchanged.
     */
    public void setOnResultListener(OnGetIRSPayment objects) {
        if (objects != null) {

            onGetIRSPayment = objects;
        }
    }

    public void getIRSPayment(final Context mContext, final IRSPayment paymentModel) {
        HeaderUtils headerUtil = new HeaderUtils();
        // The string is handed to getHeaders only; GetIRSPayment on the Singleton client fixes the
        // real target.
        String url="https://mapi.service.example/android/5.2.3/Form2290/GetIRSPayment";
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.POST_METHOD);
        Call<IRSModel> call = Singleton.getInstance(mContext).GetIRSPayment(header, paymentModel);
        call.enqueue(new Callback<IRSModel>() {
            @Override
            public void onResponse(Call<IRSModel> call, Response<IRSModel> response) {
                // Listener code runs inside this try, so an exception it throws is passed to
                // SendException and no failure callback follows.
                try {
                    if (response.code() == 200) {
                        if (onGetIRSPayment != null) {
                            onGetIRSPayment.onResultSuccess(response.body());
                        }
                    } else {
                        // The request text and reason phrase are logged before the listener is
                        // notified.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetIRSPayment != null) {
                            onGetIRSPayment.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<IRSModel> call, Throwable t) {
                // The throwable's message is only logged; the listener sees code 0 and an empty
                // string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetIRSPayment != null) {
                    onGetIRSPayment.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetIRSPayment {
        void onResultSuccess(IRSModel objects);

        /**
         * code is the HTTP status, or 0 when no response arrived.
         */
        void onResultFail(int code, String msg);
    }
}
