/*
 * Posts a Form2290 to the service and returns a FUMModel to a registered listener. getFum builds
 * POST headers, asks the Singleton client for the call and enqueues it, returning before any
 * reply. In the callback, status 200 goes to onResultSuccess with the body, and other statuses go
 * to onResultFail with their code after logging. Transport errors become code 0. Exceptions inside
 * the response handler go to SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFum {
    /**
     * Consulted only when the callback runs, not when getFum is called.
     */
    private OnGetFum onGetFum;

    /**
     * A null listener is ignored, so the previous one stays active.
     */
    public void setOnResultListener(OnGetFum objects) {
        if (objects != null) {

            onGetFum = objects;
        }
    }

    public void getFum(final Context mContext, final Form2290 model) {
        HeaderUtils headerUtil = new HeaderUtils();
        // Feeds only header construction; the request destination is set by GetFUM on the
        // Singleton client.
        String url="https://mapi.service.example/android/5.2.3/Form2290/GetFUM";
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.POST_METHOD);
        Call<FUMModel> call = Singleton.getInstance(mContext).GetFUM(header, model);
        call.enqueue(new Callback<FUMModel>() {
            @Override
            public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {
                try {
                    // Status must equal 200 exactly; nearby 2xx codes are treated as failures.
                    if (response.code() == 200) {
                        if (onGetFum != null) {
                            onGetFum.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetFum != null) {
                            onGetFum.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown by the listener's success or fail
                    // handler.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<FUMModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetFum != null) {
                    // Code 0 and an empty message tell the caller there was no HTTP response.
                    onGetFum.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetFum {
        void onResultSuccess(FUMModel objects);

        void onResultFail(int code, String msg);
    }
}
