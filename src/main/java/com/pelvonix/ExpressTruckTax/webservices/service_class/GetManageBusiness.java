/*
 * Posts a BusinessDetail to the ManageBusiness endpoint and passes the resulting
 * ManageBusinessModel to one registered listener. getManageBusiness builds POST headers, gets the
 * call from the Singleton instance and enqueues it. Success depends only on the HTTP status being
 * 200; the body is not inspected.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetManageBusiness {
    private OnGetManageBusiness onGetManageBusiness;

    public void setOnResultListener(OnGetManageBusiness onGetManageBusiness) {
        // Null is ignored, so the last non-null listener stays registered.
        if (onGetManageBusiness != null)
            this.onGetManageBusiness = onGetManageBusiness;
    }

    /*All Callback of GetManageBusiness Service Class*/
    public interface OnGetManageBusiness {
        void onResultSuccess(ManageBusinessModel response);

        void onResultFail(int responseCode, String message);
    }

    public void getManageBusiness(final Context mContext, BusinessDetail data) {
        HeaderUtils headerUtils = new HeaderUtils();
        String url = "https://api.filing.example/android/5.2.3/Business/ManageBusiness";
        Call<ManageBusinessModel> call = Singleton.getInstance(mContext).
                ManageBusiness(headerUtils.getHeaders(mContext, url,
                        ApplicationConfig.POST_METHOD), data);

        call.enqueue(new Callback<ManageBusinessModel>() {
            @Override
            public void onResponse(Call<ManageBusinessModel> call, Response<ManageBusinessModel> response) {
                // Any exception in this block, including one thrown by the listener's own
                // callback, is passed to SendException instead of propagating out of the Retrofit
                // callback.
                try {
                    // Only exactly 200 counts, so a 201 or 204 goes to the failure branch; the
                    // body is forwarded without checks.
                    if (response.code() == 200) {
                        if (onGetManageBusiness != null)
                            onGetManageBusiness.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetManageBusiness != null)
                            onGetManageBusiness.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<ManageBusinessModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // With no HTTP response there is no status, so code 0 and an empty message are
                // reported rather than the throwable's text.
                if (onGetManageBusiness != null)
                    onGetManageBusiness.onResultFail(0, "");
            }
        });
    }
}
