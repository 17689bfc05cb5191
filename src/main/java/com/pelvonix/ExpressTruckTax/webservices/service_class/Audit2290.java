/*
 * Sends a tax return to the audit endpoint with a POST and reports the order summary to one
 * listener asynchronously. audit2290 builds headers for the endpoint, enqueues the Retrofit call
 * and routes its result. HTTP 200 goes to onResultSuccess. Any other status is logged through Util
 * and passed to onResultFail with its code and message. A network failure reports code 0 with an
 * empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Audit2290 {

    private OnAudit2290 onAudit2290;


    public void setOnResultListener(OnAudit2290 onAudit2290) {
        // Null is ignored, so a listener that has been set cannot be cleared this way.
        if (onAudit2290 != null)
            this.onAudit2290 = onAudit2290;
    }


    public interface OnAudit2290 {
        void onResultSuccess(GetOrderSummaryModel model);

        void onResultFail(int code, String msg);
    }


    public void audit2290(final Context mContext, TaxReturn tr) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).Audit2290(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/Audit2290", ApplicationConfig.POST_METHOD), tr)
                .enqueue(new Callback<GetOrderSummaryModel>() {
                    @Override
                    public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {

                        try {
                            // Only exactly 200 counts as success; a 201 or 204 takes the failure
                            // branch.
                            if (response.code() == 200) {

                                if (onAudit2290 != null) {
                                    onAudit2290.onResultSuccess(response.body());
                                }

                            } else {

                                new Util().invalidRequset(mContext, call.request().toString(), response.message());

                                if (onAudit2290 != null) {
                                    onAudit2290.onResultFail(response.code(), response.message());
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions here, including those thrown by the listener, go to
                            // SendException instead of escaping the callback.
                            new SendException(mContext, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                        // Retrofit calls this for transport errors, not for HTTP error codes; the
                        // listener gets code 0, which no HTTP status uses.
                        new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                        if (onAudit2290 != null)
                            onAudit2290.onResultFail(0, "");
                    }
                });
    }

}
