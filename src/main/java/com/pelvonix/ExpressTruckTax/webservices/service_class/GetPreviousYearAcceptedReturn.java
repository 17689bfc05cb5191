/*
 * Sends a GET request with a business id and tax year to the PrevYearAcceptedReturn endpoint and
 * passes the Form8453ExModel reply to one registered listener. getPrevYearAcceptedReturnCallback
 * builds GET headers, gets the call from the Singleton instance with both parameters and enqueues
 * it. The callback reports HTTP 200 as success, and other statuses and transport errors as
 * failure.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPreviousYearAcceptedReturn {
    private OnGetPreviousYearAcceptedReturn onGetPreviousYearAcceptedReturn;

    public void setOnResultListener(OnGetPreviousYearAcceptedReturn onGetPreviousYearAcceptedReturn) {
        // A null listener leaves the current one in place.
        if (onGetPreviousYearAcceptedReturn != null)
            this.onGetPreviousYearAcceptedReturn = onGetPreviousYearAcceptedReturn;
    }

    /*All Callbacks of GetPreviousYearAcceptedReturn Service Class*/
    public interface OnGetPreviousYearAcceptedReturn{
        void onResultSuccess(Form8453ExModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getPrevYearAcceptedReturnCallback(final Context mContext, int businessId, String taxYear) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Both values are concatenated into the query without encoding; for businessId 12 and
        // taxYear "X" the query is ?businessId=12&taxYear=X. The same values also go to the
        // Singleton call, so keep the two uses in step.
        String url = "https://api.filing.example/android/5.2.3/Form2290/PrevYearAcceptedReturn?businessId=" + businessId +
                "&taxYear=" + taxYear;
        Call<Form8453ExModel> call = Singleton.getInstance(mContext).
                getPreviousYearAcceptedReturn(headerUtils.getHeaders(mContext, url, ApplicationConfig.GET_METHOD), businessId, taxYear);

        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                // The try block routes any exception from reply handling or from the listener to
                // SendException.
                try {
                    if (response.code() == 200) {
                        if (onGetPreviousYearAcceptedReturn != null)
                            onGetPreviousYearAcceptedReturn.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPreviousYearAcceptedReturn != null)
                            onGetPreviousYearAcceptedReturn.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 with an empty message marks a failure that produced no HTTP response.
                if (onGetPreviousYearAcceptedReturn != null)
                    onGetPreviousYearAcceptedReturn.onResultFail(0, "");
            }
        });
    }
}
