/*
 * Posts a Form2290 to fetch left-menu information for a return and delivers the SendEmailModel
 * reply to a listener. getLeftMenuInfoByReturnId builds POST headers, obtains the call from the
 * Singleton client and enqueues it, returning immediately. When the reply arrives, the stored
 * listener receives onResultSuccess for status 200. For other statuses it receives onResultFail
 * with that code, after Util.invalidRequset logs the request. A transport failure gives code 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLeftMenuInfoByReturnId {
    /**
     * Read inside the callbacks; setting it after the call starts still works if done before the
     * reply.
     */
    private OnGetLeftMenuInfoByReturnId onGetLeftMenuInfoByReturnId;

    /**
     * Null is ignored, so this method cannot unregister a listener.
     */
    public void setOnResultListener(OnGetLeftMenuInfoByReturnId objects) {
        if (objects != null) {

            onGetLeftMenuInfoByReturnId = objects;
        }
    }

    public void getLeftMenuInfoByReturnId(final Context mContext, final Form2290 apiModel) {
        HeaderUtils headerUtil = new HeaderUtils();
        // Used only to build headers; the request itself is defined by the Singleton method.
        String url="https://mapi.service.example/android/5.2.3/Form2290/GetLeftMenuInfoByReturnId";
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.POST_METHOD);
        Call<SendEmailModel> call = Singleton.getInstance(mContext).GetLeftMenuInfoByReturnId(header, apiModel);
        call.enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, Response<SendEmailModel> response) {
                try {
                    // Any status other than exactly 200 falls to the failure branch.
                    if (response.code() == 200) {
                        if (onGetLeftMenuInfoByReturnId != null) {
                            onGetLeftMenuInfoByReturnId.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetLeftMenuInfoByReturnId != null) {
                            onGetLeftMenuInfoByReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from inside the handler, listener included, are reported here and
                    // produce no fail callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SendEmailModel> call, Throwable t) {
                // Only the log receives t.getMessage(); the listener is given code 0 and an empty
                // message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetLeftMenuInfoByReturnId != null) {
                    onGetLeftMenuInfoByReturnId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetLeftMenuInfoByReturnId {
        void onResultSuccess(SendEmailModel objects);

        /**
         * code is the HTTP status, or 0 when there was no response.
         */
        void onResultFail(int code, String msg);
    }
}
