/*
 * Loads a return summary by return id with a GET request and hands the CopyReturnModel to a
 * registered listener. getPastReturnSummaryCallback builds GET headers for a URL carrying the id,
 * gets the call from the Singleton instance and enqueues it. Its callback treats HTTP 200 as
 * success and everything else as failure.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPastReturnSummary {

    private OnGetPastReturnSummary onGetPastReturnSummary;

    public void setOnResultListener(OnGetPastReturnSummary onGetPastReturnSummary) {
        // Null arguments are ignored, keeping the previous listener.
        if (onGetPastReturnSummary != null)
            this.onGetPastReturnSummary = onGetPastReturnSummary;
    }

    /*All Callbacks of GetPastReturnSummary Service Class*/
    public interface OnGetPastReturnSummary{
        void onResultSuccess(CopyReturnModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getPastReturnSummaryCallback(final Context mContext, int returnId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The id is appended to the URL for header building and also passed to the Singleton call;
        // for returnId 7 the URL ends with ?returnId=7.
        String url = "https://api.filing.example/android/5.2.3/Form2290/PastReturnSummary?returnId=" + returnId;
        Call<CopyReturnModel> call = Singleton.getInstance(mContext).
                getPastReturnSummary(headerUtils.getHeaders(mContext, url, ApplicationConfig.GET_METHOD), returnId);

        call.enqueue(new Callback<CopyReturnModel>() {
            @Override
            public void onResponse(Call<CopyReturnModel> call, Response<CopyReturnModel> response) {
                // Exceptions raised while handling the reply, including ones from the listener, go
                // to SendException.
                try {
                    // Any status other than 200 is a failure, including other 2xx codes.
                    if (response.code() == 200) {
                        if (onGetPastReturnSummary != null)
                            onGetPastReturnSummary.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPastReturnSummary != null)
                            onGetPastReturnSummary.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<CopyReturnModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // No HTTP status exists on this path, so code 0 and an empty message are sent.
                if (onGetPastReturnSummary != null)
                    onGetPastReturnSummary.onResultFail(0, "");
            }
        });
    }
}
