/*
 * Sends a Form2290 to the third-party designee update endpoint and returns the parsed
 * ThirdPartyModel, or the failure details, to one listener. The update method builds POST headers,
 * queues the call and returns. Retrofit then runs exactly one callback. Each callback checks the
 * listener for null before using it. Non-200 replies and transport failures are logged through
 * Util.invalidRequset before the listener hears of them.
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

public class UpdateThirdPartyDesginee {
    /**
     * While this is null, results are still logged on failure but are not delivered.
     */
    private OnUpdateThirdPartyDesginee onUpdateThirdPartyDesginee;

    /**
     * Only a non-null listener replaces the current one.
     */
    public void setOnResultListener(OnUpdateThirdPartyDesginee listener) {
        if (listener != null) {
            onUpdateThirdPartyDesginee = listener;
        }
    }

    public void updateThirdPartyDesginee(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();
        // form2290 becomes the request body. The header set is built for this endpoint and the
        // POST method.
        Singleton.getInstance(mContext).UpdateThirdPartyDesginee(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdateThirdPartyDesginee", ApplicationConfig.POST_METHOD), form2290).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                try {
                    // Only status 200 is success. Any other code, even another 2xx, is reported as
                    // a failure with that code.
                    if (response.code() == 200) {
                        if (onUpdateThirdPartyDesginee != null) {
                            onUpdateThirdPartyDesginee.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateThirdPartyDesginee != null) {
                            onUpdateThirdPartyDesginee.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from the listener's callbacks are caught here and sent to
                    // SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateThirdPartyDesginee != null) {
                    // 0 with an empty message signals that no HTTP response was received.
                    onUpdateThirdPartyDesginee.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnUpdateThirdPartyDesginee {
        void onResultSuccess(ThirdPartyModel result);

        void onResultFail(int statusCode, String responseMessage);
    }
}
