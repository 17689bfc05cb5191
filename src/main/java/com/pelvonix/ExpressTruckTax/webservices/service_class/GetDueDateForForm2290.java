/*
 * Asks the web service for a Form 2290 due date and passes the reply to a listener the caller
 * supplies. The caller registers an OnGetDueDateForForm2290 with setOnResultListener, then calls
 * getDueDateForForm2290. That method builds headers, posts the Form2290 through the Singleton
 * client and returns at once; the outcome arrives later in the Retrofit callback. The listener
 * field is read only when the reply comes back, so registering it just after starting the call
 * still works.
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

public class GetDueDateForForm2290 {
    /**
     * Stays null until a non-null listener is set; while null, every outcome is dropped without
     * notice.
     */
    private OnGetDueDateForForm2290 onGetDueDateForForm2290;

    /**
     * Null arguments are ignored, so this cannot clear an existing listener; a later non-null one
     * replaces it.
     */
    public void setOnResultListener(OnGetDueDateForForm2290 objects) {
        if (objects != null) {

            onGetDueDateForForm2290 = objects;
        }
    }

    public void getDueDateForForm2290(final Context mContext, final Form2290 model) {
        HeaderUtils headerUtil = new HeaderUtils();
        // Used only to build the header map; the request target comes from the Singleton method,
        // so changing this string alone does not redirect the call.
        String url = "https://mapi.service.example/android/5.2.3/Form2290/GetDueDateForForm2290";
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.POST_METHOD);
        Call<FUMModel> call = Singleton.getInstance(mContext).GetDueDateForForm2290(header, model);
        call.enqueue(new Callback<FUMModel>() {
            @Override
            public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {
                // Exceptions here, including one thrown from the listener's own onResultSuccess,
                // are reported through SendException and produce no onResultFail.
                try {
                    // Only exactly 200 is success; for example a 204 takes the failure branch with
                    // code 204.
                    if (response.code() == 200) {
                        if (onGetDueDateForForm2290 != null) {
                            onGetDueDateForForm2290.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetDueDateForForm2290 != null) {
                            onGetDueDateForForm2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<FUMModel> call, Throwable t) {
                // With no HTTP reply at all, the listener sees code 0 and an empty message,
                // distinct from any real status.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetDueDateForForm2290 != null) {
                    onGetDueDateForForm2290.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetDueDateForForm2290 {
        void onResultSuccess(FUMModel objects);

        void onResultFail(int code, String msg);
    }
}
