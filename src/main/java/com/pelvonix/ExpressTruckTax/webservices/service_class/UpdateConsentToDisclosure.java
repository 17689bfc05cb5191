/*
 * Posts a Form2290 to the UpdateConsentToDisclosure endpoint through the shared Singleton client
 * and hands the ThirdPartyModel reply to a registered listener. The listener must be set before
 * the reply arrives, because the asynchronous callback reads the field only at that point. A 200
 * reply goes to onResultSuccess. Other statuses are passed to Util.invalidRequset and then to
 * onResultFail with the server's code and message. Exceptions raised while handling a reply go to
 * SendException, while a transport failure reports code 0 with an empty message.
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

public class UpdateConsentToDisclosure {

    /**
     * Null until a non-null listener is registered; each branch tests it, so without a listener
     * the result is silently dropped.
     */
    private OnUpdateConsentToDisclosure onUpdateConsentToDisclosure;

    /**
     * Null is ignored, so whichever listener was set before stays in place.
     */
    public void setOnResultListener(OnUpdateConsentToDisclosure onUpdateConsentToDisclosure) {
        if (onUpdateConsentToDisclosure != null) {
            this.onUpdateConsentToDisclosure = onUpdateConsentToDisclosure;
        }
    }

    public void updateConsentToDisclosure(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/Form2290/UpdateConsentToDisclosure";
        String contentType = ApplicationConfig.POST_METHOD;
        // The request body is the given Form2290 and the headers come from HeaderUtils for this
        // endpoint; the call is enqueued, so this method returns before any reply.
        Singleton.getInstance(mContext).UpdateConsentToDisclosure(headerUtils.getHeaders(mContext, urlName_url, contentType), form2290).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                // Both branches are wrapped, so an exception thrown by the listener or by
                // Util.invalidRequset goes to SendException instead of escaping onResponse.
                try {
                    // Any status other than exactly 200, such as 204 or 401, takes the failure
                    // branch.
                    if (response.code() == 200) {
                        if (onUpdateConsentToDisclosure != null) {
                            onUpdateConsentToDisclosure.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateConsentToDisclosure != null)
                            onUpdateConsentToDisclosure.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // The throwable's message reaches only Util.invalidRequset; the listener receives
                // 0 and an empty string, so it cannot tell one transport error from another.
                if (onUpdateConsentToDisclosure != null)
                    onUpdateConsentToDisclosure.onResultFail(0, "");
            }
        });
    }

    /**
     * At most one of these methods runs for each request.
     */
    public interface OnUpdateConsentToDisclosure {
        public void onResultSuccess(ThirdPartyModel result);
        public void onResultFail(int statusCode, String msg);
    }
}
