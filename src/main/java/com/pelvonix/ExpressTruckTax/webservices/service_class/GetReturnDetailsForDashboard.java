/*
 * Sends a Return as the POST body to the GetReturnDetailsForDashboard endpoint and passes back the
 * BusinessMobForm2290 the server returns. setOnResultListener stores the single listener.
 * getReturnDetailsForDashboard then enqueues the request through the Singleton client, with
 * headers built for that path and POST. When Retrofit calls back, a 200 goes to onResultSuccess.
 * Other statuses and transport errors go to onResultFail, after the request text is passed to
 * Util.invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnDetailsForDashboard {
    /**
     * Shared between the setter and the callback; while it is null, the result of an enqueued call
     * is discarded.
     */
    private OnGetReturnDetailsForDashboard onGetReturnDetailsForDashboard;

    public interface OnGetReturnDetailsForDashboard {
        void onResultSuccess(BusinessMobForm2290 businessMobForm2290);

        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnGetReturnDetailsForDashboard listener) {
        if (listener != null) {
            onGetReturnDetailsForDashboard = listener;
        }
    }

    /**
     * Returns as soon as the call is enqueued; the outcome arrives only through the listener.
     */
    public void getReturnDetailsForDashboard(final Context mContext, Return aReturn) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<BusinessMobForm2290> call = Singleton.getInstance(mContext).GetReturnDetailsForDashboard(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Home/GetReturnDetailsForDashboard", ApplicationConfig.POST_METHOD), aReturn);

        call.enqueue(new Callback<BusinessMobForm2290>() {
            @Override
            public void onResponse(Call<BusinessMobForm2290> call, Response<BusinessMobForm2290> response) {
                try{
                    // Example: status 200 gives onResultSuccess(body), and status 500 gives
                    // onResultFail(500, reason phrase).
                    if (response.code() == 200) {
                        if (onGetReturnDetailsForDashboard != null)
                            onGetReturnDetailsForDashboard.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onGetReturnDetailsForDashboard != null)
                            onGetReturnDetailsForDashboard.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    // Exceptions from the listener or from reading the response are sent to
                    // SendException and not rethrown.
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<BusinessMobForm2290> call, Throwable t) {
                // Code 0 with an empty message marks a failure that produced no HTTP status.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetReturnDetailsForDashboard != null)
                    onGetReturnDetailsForDashboard.onResultFail(0, "");
            }
        });
    }

}
