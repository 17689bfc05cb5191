/*
 * Posts a TaxReturn to the UpdateForm8453EX endpoint through the shared Singleton client and
 * returns the SignatureFormModel reply through a listener. The caller sets the listener and then
 * calls updateForm8453Ex. The listener is read when the asynchronous reply arrives. A 200 reply
 * calls onResultSuccess, and any other status is passed to Util.invalidRequset and then
 * onResultFail. Exceptions inside onResponse are caught and given to SendException; onFailure is
 * not wrapped.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateForm8453Ex {

    /**
     * Remains null until a non-null listener is set; every callback checks it before calling.
     */
    private OnUpdateForm8453Ex onUpdateForm8453Ex;

    /**
     * Ignores null, so a listener that was already set cannot be removed here.
     */
    public void setOnResultListener(OnUpdateForm8453Ex onUpdateForm8453Ex) {
        if (onUpdateForm8453Ex != null) {
            this.onUpdateForm8453Ex = onUpdateForm8453Ex;
        }
    }

    public void updateForm8453Ex(final Context mContext, TaxReturn taxreturn) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/Form2290/UpdateForm8453EX";
        String contentType = ApplicationConfig.POST_METHOD;
        // Headers are built from the context, this endpoint and the POST content type; enqueue
        // makes the call asynchronous, so the method returns immediately.
        Singleton.getInstance(mContext).UpdateForm8453EX(headerUtils.getHeaders(mContext, urlName_url, contentType), taxreturn).enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                // Catches anything thrown by either branch, including from the listener, and
                // passes it to SendException with the context.
                try {
                    // Only 200 is success; a 204, for example, goes to onResultFail with code 204.
                    if (response.code() == 200) {
                        if (onUpdateForm8453Ex != null) {
                            onUpdateForm8453Ex.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateForm8453Ex != null)
                            onUpdateForm8453Ex.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // A transport failure reports 0, which no HTTP status uses, and an empty message;
                // the throwable's text is only given to Util.invalidRequset.
                if (onUpdateForm8453Ex != null)
                    onUpdateForm8453Ex.onResultFail(0, "");
            }
        });
    }

    /**
     * For each request, at most one of these is called, and only while a listener is set.
     */
    public interface OnUpdateForm8453Ex {
        public void onResultSuccess(SignatureFormModel result);
        public void onResultFail(int statusCode, String msg);
    }
}
