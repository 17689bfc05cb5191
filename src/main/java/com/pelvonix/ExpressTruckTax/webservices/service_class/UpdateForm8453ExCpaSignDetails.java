/*
 * Sends a Form8453ExModel to the CPASignedForm8453EX endpoint through the shared Singleton client
 * and passes back the Form8453ExModel that the server returns. The sent and received objects have
 * the same type but are separate instances. A listener set through setOnResultListener is read
 * when the asynchronous reply arrives. A 200 reply goes to onResultSuccess, and every other
 * outcome goes to onResultFail after Util.invalidRequset. Exceptions thrown inside onResponse go
 * to SendException instead of leaving the callback.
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

public class UpdateForm8453ExCpaSignDetails {

    /**
     * Null until a non-null listener is registered; each branch checks it before use, so results
     * with no listener are dropped.
     */
    private OnUpdateForm8453ExCpaSignDetails onUpdateForm8453ExCpaSignDetails;

    /**
     * A null argument leaves the current listener unchanged.
     */
    public void setOnResultListener(OnUpdateForm8453ExCpaSignDetails onUpdateForm8453ExCpaSignDetails) {
        if (onUpdateForm8453ExCpaSignDetails != null) {
            this.onUpdateForm8453ExCpaSignDetails = onUpdateForm8453ExCpaSignDetails;
        }
    }

    public void update_cpasign_Details(final Context mContext, Form8453ExModel form8453ExModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/File/CPASignedForm8453EX";
        String contentType = ApplicationConfig.POST_METHOD;
        // Headers come from HeaderUtils for this endpoint and the POST content type; enqueue
        // returns at once and one of the callbacks runs later.
        Singleton.getInstance(mContext).UpdateCpaSignDetails(headerUtils.getHeaders(mContext, urlName_url, contentType), form8453ExModel).enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                // Covers both the success and the failure branch, so an exception from the
                // listener or from Util.invalidRequset is handed to SendException.
                try {
                    // Only exactly 200 is treated as success; 201 or 204, for example, report
                    // failure with that code.
                    if (response.code() == 200) {
                        if (onUpdateForm8453ExCpaSignDetails != null) {
                            onUpdateForm8453ExCpaSignDetails.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateForm8453ExCpaSignDetails != null)
                            onUpdateForm8453ExCpaSignDetails.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // No HTTP status exists for a transport failure, so the listener gets 0 and an
                // empty string, while the throwable's message goes only to Util.invalidRequset.
                if (onUpdateForm8453ExCpaSignDetails != null)
                    onUpdateForm8453ExCpaSignDetails.onResultFail(0, "");
            }
        });
    }
    /**
     * At most one of these two methods is called per request.
     */
    public interface  OnUpdateForm8453ExCpaSignDetails {
        void onResultSuccess(Form8453ExModel result);
        void onResultFail(int statusCode, String msg);
    }
}
