/*
 * Posts an IRSPayment to the UpdateIRSPayment endpoint through the shared Singleton client and
 * returns the IRSModel reply through a registered listener. The caller sets the listener with
 * setOnResultListener and then calls updateIRSPayment. The listener is read only when the
 * asynchronous reply arrives. A 200 reply goes to onResultSuccess. Other statuses go to
 * Util.invalidRequset and then onResultFail, and exceptions inside onResponse are handed to
 * SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateIRSPayment {

    /**
     * Null until a non-null listener is set; each branch checks it, so results are dropped when no
     * listener is present.
     */
    private OnUpdateIRSPayment onUpdateIRSPayment;

    /**
     * A null argument keeps the current listener.
     */
    public void setOnResultListener(OnUpdateIRSPayment onUpdateIRSPayment) {
        if (onUpdateIRSPayment != null) {
            this.onUpdateIRSPayment = onUpdateIRSPayment;
        }
    }

    public void updateIRSPayment(final Context mContext, IRSPayment irsPayment) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/Form2290/UpdateIRSPayment";
        String contentType = ApplicationConfig.POST_METHOD;
        // Headers are built from the context, this endpoint and the POST content type; enqueue
        // returns immediately and one callback runs later.
        Singleton.getInstance(mContext).UpdateIRSPayment(headerUtils.getHeaders(mContext, urlName_url, contentType), irsPayment).enqueue(new Callback<IRSModel>() {
            @Override
            public void onResponse(Call<IRSModel> call, Response<IRSModel> response) {
                // Catches exceptions from either branch, including from the listener, and passes
                // them to SendException with the context.
                try {
                    // Only exactly 200 is success; 201 or 204, for example, reach onResultFail
                    // with that code.
                    if (response.code() == 200) {
                        if (onUpdateIRSPayment != null) {
                            onUpdateIRSPayment.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateIRSPayment != null)
                            onUpdateIRSPayment.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<IRSModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // A transport failure has no status, so the listener gets 0 and an empty string;
                // the throwable's message goes only to Util.invalidRequset.
                if (onUpdateIRSPayment != null)
                    onUpdateIRSPayment.onResultFail(0, "");
            }
        });
    }

    /**
     * At most one of these two methods is called per request.
     */
    public interface OnUpdateIRSPayment {
        void onResultSuccess(IRSModel result);
        void onResultFail(int statusCode, String msg);
    }
}
