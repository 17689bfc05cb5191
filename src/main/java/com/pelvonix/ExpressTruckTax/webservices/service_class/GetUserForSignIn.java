/*
 * Posts a sign-in request to the user endpoint and delivers the returned SigninModel to a
 * listener. The request body is typed Object, so whatever the caller passes goes to the Singleton
 * service as is. The class is asynchronous, treats only HTTP 200 as success, and routes other
 * statuses and transport failures to onResultFail. An exception while handling the response is
 * only printed with printStackTrace, and no callback follows.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserForSignIn {

    public interface OnGetUserForSignIn {

        void onResultSuccess(SigninModel body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * Package-private, so code in this package can assign it directly and bypass the null check in
     * setOnResultListener.
     */
    OnGetUserForSignIn onGetUserForSignIn;

    /**
     * A null argument leaves the current listener in place.
     */
    public void setOnResultListener(OnGetUserForSignIn pResultlistener) {
        if (pResultlistener != null) {
            onGetUserForSignIn = pResultlistener;
        }

    }

    /**
     * signInRequest is neither checked nor converted here before it is sent.
     */
    public void getUserForSignIn(final Context mContext, Object signInRequest) {


        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetUserForSignIn(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/User/GetUserForSignIn",
                ApplicationConfig.POST_METHOD)
                , signInRequest).enqueue(new Callback<SigninModel>() {

            @Override
            public void onResponse(Call<SigninModel> call, Response<SigninModel> response) {

                try {
                    SigninModel offersJson = new SigninModel();

                    // Any other status, such as 401, is logged and then reported as
                    // onResultFail(401, message).
                    if (response.code() == 200) {
                        // On 200 the listener gets the parsed body as is, which may be null.
                        offersJson = response.body();

                        if (onGetUserForSignIn != null) {
                            onGetUserForSignIn.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetUserForSignIn != null) {
                            onGetUserForSignIn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed. The listener receives neither callback, so
                    // a caller waiting on one gets none.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SigninModel> call, Throwable e) {
                // Transport failures reach the listener as code 0 with an empty message, and the
                // detail is logged via Util.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetUserForSignIn != null) {
                    onGetUserForSignIn.onResultFail(0, "");
                }
            }

        });
    }


}
