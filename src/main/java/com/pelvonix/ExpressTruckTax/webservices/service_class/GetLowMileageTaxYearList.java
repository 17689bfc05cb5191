/*
 * Fetches the low-mileage tax year list for a return with a GET request and hands the
 * LowMileageTaxYearModel to a registered listener. GetLowMileageTaxYearList, named like the class,
 * builds GET headers, obtains the call from the Singleton instance with the same returnId, and
 * enqueues it. The callback then chooses success or failure.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLowMileageTaxYearList {

    private GetLowMileageTaxYearList.OnGetLowMileageTaxYearList onGetLowMileageTaxYearList;

    public void setOnResultListener(GetLowMileageTaxYearList.OnGetLowMileageTaxYearList onGetLowMileageTaxYearList) {
        // A null listener is ignored rather than clearing the current one.
        if (onGetLowMileageTaxYearList != null)
            this.onGetLowMileageTaxYearList = onGetLowMileageTaxYearList;
    }

    /*All Callback of GetLowMileageTaxYearList Service Class*/
    public interface OnGetLowMileageTaxYearList {
        void onResultSuccess(LowMileageTaxYearModel response);

        void onResultFail(int responseCode, String message);
    }

    public void GetLowMileageTaxYearList(final Context mContext, int returnId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // returnId is used twice: it is appended here for header building and also passed to the
        // Singleton call. For returnId 42 the URL ends in ?returnId=42, and changing one use
        // without the other makes them disagree.
        String url = "https://api.filing.example/android/5.2.3/Form2290/GetLowMileageTaxYearList?returnId=" + returnId;
        Call<LowMileageTaxYearModel> call = Singleton.getInstance(mContext)
                .getLowMileageTaxYearList(headerUtils.getHeaders(mContext, url, ApplicationConfig.GET_METHOD), returnId);

        call.enqueue(new Callback<LowMileageTaxYearModel>() {
            @Override
            public void onResponse(Call<LowMileageTaxYearModel> call, Response<LowMileageTaxYearModel> response) {
                // Both HTTP 200 and an OS of "Success" in any letter case are needed; anything
                // else falls to the else branch.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onGetLowMileageTaxYearList != null)
                        onGetLowMileageTaxYearList.onResultSuccess(response.body());
                } else {
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // Code 0 and a null message are reported whatever the actual HTTP status was.
                    if (onGetLowMileageTaxYearList != null)
                        onGetLowMileageTaxYearList.onResultFail(0, null);

                }
            }

            @Override
            public void onFailure(Call<LowMileageTaxYearModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Network-level failures report code 0 with the throwable's message.
                if (onGetLowMileageTaxYearList != null)
                    onGetLowMileageTaxYearList.onResultFail(0, t.getMessage());

            }
        });
    }

}
