/*
 * Posts a BusinessDetailModel to the business-detail endpoint and delivers the parsed reply to a
 * single listener. Only an exact 200 leads to onResultSuccess, with a body that may be null. Any
 * other code is logged through Util and passed on with its code and message. Transport errors
 * reach the listener as code 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBusinessDetailById {

    /**
     * Read inside the callback, so a listener set after the call is queued but before the reply
     * arrives still receives it.
     */
    private OnGetBusinessDetailById onGetBusinessDetailById;

    public void setOnResultListener(OnGetBusinessDetailById onGetBusinessDetailById) {
        // Ignores null, so a listener that is already set stays in place.
        if (onGetBusinessDetailById != null) {
            this.onGetBusinessDetailById = onGetBusinessDetailById;
        }
    }

    /**
     * Returns at once; enqueue runs the request in the background and the callbacks below handle
     * the outcome.
     */
    public void getBusinessDetailById(final Context mContext, BusinessDetailModel model) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetBusinessDetailById(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Business/GetBusinessDetailById", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<BusinessDetailModel>() {
            @Override
            public void onResponse(Call<BusinessDetailModel> call, Response<BusinessDetailModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetBusinessDetailById != null) {
                            onGetBusinessDetailById.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetBusinessDetailById != null) {
                            onGetBusinessDetailById.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Catches any exception from the reply handling, including one thrown by the
                    // listener. It is reported through SendException and no further listener
                    // method is called.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<BusinessDetailModel> call, Throwable t) {
                // The throwable's message is only logged; the listener always gets code 0 and an
                // empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetBusinessDetailById != null) {
                    onGetBusinessDetailById.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetBusinessDetailById {
        void onResultSuccess(BusinessDetailModel model);

        void onResultFail(int responseCode, String message);
    }

}
