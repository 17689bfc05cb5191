/*
 * Posts a Form2290 model to the consent-to-disclosure endpoint and delivers the reply, parsed as
 * ThirdPartyModel, to one listener. The call is queued, so the result arrives later through
 * onResultSuccess or onResultFail. Only an exact 200 leads to success. Other codes are logged and
 * forwarded with their code and message. Transport errors arrive as code 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetConsentToDisclosure {

    /**
     * One listener per instance, shared by every call made through it; it stays null until a
     * non-null one is set.
     */
    private OnGetConsentToDisclosure onGetConsentToDisclosure;

    public void setOnResultListener(OnGetConsentToDisclosure onGetConsentToDisclosure) {
        // A null argument leaves any existing listener unchanged.
        if (onGetConsentToDisclosure != null) {
            this.onGetConsentToDisclosure = onGetConsentToDisclosure;
        }
    }

    /**
     * Builds POST headers for the endpoint and enqueues the request; this method returns before
     * any reply.
     */
    public void getConsentToDisclosure(final Context mContext, Form2290 model) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetConsentToDisclosure(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/GetConsentToDisclosure", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                try {
                    // A 200 with a null body still goes to onResultSuccess, as null.
                    if (response.code() == 200) {
                        if (onGetConsentToDisclosure != null) {
                            onGetConsentToDisclosure.onResultSuccess(response.body());
                        }

                    } else {
                        // The failure is logged through Util whether or not a listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetConsentToDisclosure != null) {
                            onGetConsentToDisclosure.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception here, including one thrown by the listener, is only reported;
                    // no listener method runs after it.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                // The throwable's message goes only to the log; the listener sees code 0 and "".
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetConsentToDisclosure != null) {
                    onGetConsentToDisclosure.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetConsentToDisclosure {
        void onResultSuccess(ThirdPartyModel model);

        void onResultFail(int responseCode, String message);
    }

}
