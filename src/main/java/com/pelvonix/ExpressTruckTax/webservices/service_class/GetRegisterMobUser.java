/*
 * Fetches a HowYouFindUsModel with a GET to the GetRegisterMobUser endpoint and reports it to the
 * registered OnGetRegisterMobUser listener. Register the listener with setOnResultListener before
 * the response can arrive, because the callback reads the field when Retrofit responds. No request
 * body is sent. Errors reach only the listener or the stack trace, with no call to
 * Util.invalidRequset or SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.HowYouFindUsModel;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRegisterMobUser {

    /**
     * Package-private and null until a listener is set; while it is null, every result is silently
     * dropped.
     */
    OnGetRegisterMobUser onGetRegisterMobUser;

    public interface OnGetRegisterMobUser {
        void onResultSuccess(HowYouFindUsModel howYouFindUsModel);

        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnGetRegisterMobUser listener) {
        if (listener != null) {
            onGetRegisterMobUser = listener;
        }
    }

    /**
     * Takes only a Context: the GET carries no body, and the headers are built for the endpoint
     * path with the GET method.
     */
    public void getRegisterMobUser(final Context mContext) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<HowYouFindUsModel> call = Singleton.getInstance(mContext).getRegisterMobUser(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/User/GetRegisterMobUser", ApplicationConfig.GET_METHOD));
        call.enqueue(new Callback<HowYouFindUsModel>() {
            @Override
            public void onResponse(Call<HowYouFindUsModel> call, Response<HowYouFindUsModel> response) {
                try {
                    // A 200 passes the converted body on; any other status, such as 401, becomes
                    // onResultFail(401, reason phrase).
                    if (response.code() == 200) {
                        if (onGetRegisterMobUser != null)
                            onGetRegisterMobUser.onResultSuccess(response.body());
                    } else {
                        if (onGetRegisterMobUser != null)
                            onGetRegisterMobUser.onResultFail(response.code(), response.message());
                    }

                } catch (Exception e) {
                    // Exceptions, including those thrown by the listener, are only printed to the
                    // stack trace, so the listener gets no failure callback for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<HowYouFindUsModel> call, Throwable t) {

                // Failures without an HTTP response give code 0 and an empty message; the
                // Throwable itself is not used.
                if (onGetRegisterMobUser != null)
                    onGetRegisterMobUser.onResultFail(0, "");
            }
        });
    }

}
