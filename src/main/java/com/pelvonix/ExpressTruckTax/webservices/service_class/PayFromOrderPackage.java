/*
 * Posts a TaxReturn to the commerce endpoint that pays from an order package, and returns a
 * GetOrderSummaryModel to a listener. As with the other service classes, the listener is set first
 * and the Retrofit call is enqueued, so the result arrives asynchronously. Status 200 goes to
 * onResultSuccess. Other statuses are logged through Util and go to onResultFail with their code.
 * Transport failures go to onResultFail with code 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFromOrderPackage {


    public interface OnPayFromOrderPackage {

        void onResultSuccess(GetOrderSummaryModel body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * A single listener. It is read when the reply arrives, not when the call is made.
     */
    private OnPayFromOrderPackage onPayFromOrderPackage;

    /**
     * Null is ignored, so the listener can only be replaced, never removed.
     */
    public void setOnResultListener(OnPayFromOrderPackage pResultlistener) {
        if (pResultlistener != null) {
            onPayFromOrderPackage = pResultlistener;
        }

    }

    public void payFromOrderPackage(final Context mContext, TaxReturn tr) {

        HeaderUtils headerUtils = new HeaderUtils();

        // The TaxReturn is sent as the request body, with headers built for this path and the POST
        // method.
        Singleton.getInstance(mContext).PayFromOrderPackage(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Commerce/PayFromOrderPackage", ApplicationConfig.POST_METHOD)
                , tr).enqueue(new Callback<GetOrderSummaryModel>() {

            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {

                try {

                    // Any non-200 status, such as 402, leads to logging and then onResultFail(402,
                    // message).
                    if (response.code() == 200) {

                        GetOrderSummaryModel offersJson = response.body();

                        if (onPayFromOrderPackage != null) {
                            onPayFromOrderPackage.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onPayFromOrderPackage != null) {
                            onPayFromOrderPackage.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Exceptions raised while handling the reply, including from the listener, are
                    // reported here with no callback to the listener.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable e) {

                // Code 0 means no HTTP response was received. It does not show whether the server
                // acted on the request before the failure.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onPayFromOrderPackage != null) {
                    onPayFromOrderPackage.onResultFail(0, "");
                }
            }

        });
    }

}
