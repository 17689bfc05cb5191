/*
 * Posts a Form2290 to the order-summary endpoint and delivers the GetOrderSummaryModel reply to
 * one registered listener. Call setOnResultListener before the reply arrives, since the enqueued
 * callback reads the field only then. An HTTP 200 counts as success and its body is forwarded
 * unchecked. Other statuses and transport errors both end in onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOrderSummaryFor2290 {
    /**
     * This stays null until a non-null listener is set, and every notification below checks it
     * first, so with no listener the results are dropped.
     */
    private OnGetOrderSummaryFor2290 onGetOrderSummaryFor2290;

    public void setOnResultListener(OnGetOrderSummaryFor2290 onGetOrderSummaryFor2290) {
        if (onGetOrderSummaryFor2290 != null)
            this.onGetOrderSummaryFor2290 = onGetOrderSummaryFor2290;
    }

    /*All Callback of GetOrderSummaryFor2290 Service Class*/
    public interface OnGetOrderSummaryFor2290 {
        void onResultSuccess(GetOrderSummaryModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getOrderSummaryFor2290(final Context mContext, Form2290 data) {
        HeaderUtils headerUtils = new HeaderUtils();
        String url = "https://api.filing.example/android/5.2.3/Form2290/GetOrderSummaryFor2290";
        // The URL string feeds only the POST headers; the Form2290 body is passed to the Singleton
        // call separately.
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).
                GetOrderSummaryFor2290(headerUtils.getHeaders(mContext, url,
                        ApplicationConfig.POST_METHOD), data);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                // Catching here keeps exceptions from response handling or the listener callbacks
                // inside the callback and reports them through SendException.
                try {
                    if (response.code() == 200) {
                        if (onGetOrderSummaryFor2290 != null)
                            onGetOrderSummaryFor2290.onResultSuccess(response.body());
                    } else {
                        // invalidRequset gets the request's string form and the HTTP message
                        // before the listener is told.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetOrderSummaryFor2290 != null)
                            onGetOrderSummaryFor2290.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Transport failures carry code 0 and an empty string; since no HTTP status is 0,
                // the listener can tell them apart from HTTP errors.
                if (onGetOrderSummaryFor2290 != null)
                    onGetOrderSummaryFor2290.onResultFail(0, "");
            }
        });
    }
}
