/*
 * Sends a Form2290 to the summary endpoint through the Retrofit service held by Singleton, and
 * reports the outcome to one registered listener. Set the listener with setOnResultListener before
 * calling getSummaryFor2290, because the callbacks read the field only when the response arrives.
 * The call is enqueued, so the method returns at once and the result comes later through
 * onResultSuccess or onResultFail. Only HTTP 200 counts as success. Every other status, and any
 * transport failure, is logged through Util and passed on as a failure.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSummaryFor2290 {


    /**
     * At most one of these methods runs per request. None runs if no listener is set, or if an
     * exception in onResponse sends the flow to SendException.
     */
    public interface OnGetSummaryFor2290 {

         void onResultSuccess(com.pelvonix.ExpressTruckTax.core.ThirdPartyModel body);

        void onResultFail(int errorCode, String errorMsg);

    }

    private OnGetSummaryFor2290 onGetSummaryFor2290;

    /**
     * A null argument is ignored, so a listener cannot be cleared here. A later non-null call
     * replaces the current one.
     */
    public void setOnResultListener(OnGetSummaryFor2290 pResultlistener) {
        if (pResultlistener != null) {
            onGetSummaryFor2290 = pResultlistener;
        }

    }

    public void getSummaryFor2290(final Context mContext, Form2290 mForm2290) {

        HeaderUtils headerUtils = new HeaderUtils();

        // Headers for this endpoint and the POST method are built before the call is enqueued.
        // Both callbacks keep the Context for logging after this method returns.
        Singleton.getInstance(mContext).GetSummaryFor2290(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/GetSummaryFor2290", ApplicationConfig.POST_METHOD)

                , mForm2290).enqueue(new Callback<com.pelvonix.ExpressTruckTax.core.ThirdPartyModel>() {

            @Override
            public void onResponse(Call<com.pelvonix.ExpressTruckTax.core.ThirdPartyModel> call, Response<com.pelvonix.ExpressTruckTax.core.ThirdPartyModel> response) {

                try {

                    // Only 200 is success. A 201 or 204 takes the failure branch and reaches the
                    // listener as onResultFail(201, message).
                    if (response.code() == 200) {

                        // The body is handed on without a null check, so the listener must cope
                        // with null.
                        com.pelvonix.ExpressTruckTax.core.ThirdPartyModel offersJson = response.body();

                        if (onGetSummaryFor2290 != null) {
                            onGetSummaryFor2290.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetSummaryFor2290 != null) {
                            onGetSummaryFor2290.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Any exception thrown in this block, including one from the listener itself,
                    // is reported through SendException. The listener gets no further callback.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<com.pelvonix.ExpressTruckTax.core.ThirdPartyModel> call, Throwable e) {

                // Network or conversion failures have no HTTP status, so the listener gets code 0
                // and an empty message. The error text goes only to the log.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetSummaryFor2290 != null) {
                    onGetSummaryFor2290.onResultFail(0, "");
                }
            }

        });
    }

}
