/*
 * Fetches the sold or destroyed tax-year list for one return ID with a GET and hands the
 * SoldDestroyedTaxYearModel reply to a registered listener. The returnId is used twice: it is
 * appended as a query parameter to the path given to the header builder, and it is passed to the
 * Singleton client method. Success requires status 200 and an OS value of "Success", ignoring
 * case; every other outcome reaches onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSoldDestroyedTaxYearList {

    /**
     * Read when the callback runs, so setting it after the call starts still takes effect.
     */
    private OnGetSoldDestroyedTaxYearList onGetSoldDestroyedTaxYearList;

    public interface OnGetSoldDestroyedTaxYearList {
        void onResultSuccess(SoldDestroyedTaxYearModel soldDestroyedTaxYearModel);

        void onResultFail(int code, String message);
    }

    /**
     * A null argument leaves the current listener in place.
     */
    public void setOnResultListener(OnGetSoldDestroyedTaxYearList listener) {
        if (listener != null) {
            onGetSoldDestroyedTaxYearList = listener;
        }
    }

    /**
     * Example: returnId 42 gives a header path ending in GetSoldDestroyedTaxYearList?returnId=42,
     * used with GET.
     */
    public void getSoldDestroyedTaxYearList(final Context mContext, final int returnId) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<SoldDestroyedTaxYearModel> call = Singleton.getInstance(mContext).getSoldDestroyedTaxYearList(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/GetSoldDestroyedTaxYearList?returnId=" + returnId, ApplicationConfig.GET_METHOD), returnId);
        call.enqueue(new Callback<SoldDestroyedTaxYearModel>() {
            @Override
            public void onResponse(Call<SoldDestroyedTaxYearModel> call, Response<SoldDestroyedTaxYearModel> response) {
                // The body is read only when the status is 200, because && stops at a failed
                // status check.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onGetSoldDestroyedTaxYearList != null)
                        onGetSoldDestroyedTaxYearList.onResultSuccess(response.body());
                } else {
                    // Non-success results report code 0 with a null message, after the request
                    // text and reason phrase are passed to Util.invalidRequset.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onGetSoldDestroyedTaxYearList != null)
                        onGetSoldDestroyedTaxYearList.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<SoldDestroyedTaxYearModel> call, Throwable t) {
                // The Throwable's message goes both to Util.invalidRequset and to the listener as
                // the failure message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGetSoldDestroyedTaxYearList != null)
                    onGetSoldDestroyedTaxYearList.onResultFail(0, t.getMessage());
            }
        });
    }

}
