/*
 * Posts a GetAlertModel to the UpdateAlertNotifications endpoint and reports the result to a
 * listener set through setOnResultListener. A 200 status alone is not success here: the body's OS
 * field decides it. An OS of Failure carrying the invalid-token EM text both reports failure and
 * logs the user off through ServiceManager. Non-200 statuses are logged with the HTTP request and
 * reported with their code, and transport failures are reported as 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAlertNotifications {

    /**
     * Read only when a callback arrives, so it may be set any time before the response.
     */
    private OnUpdateAlertNotifications onUpdateAlertNotifications;

    public void setOnResultListener(OnUpdateAlertNotifications onUpdateAlertNotifications) {
        // Null is ignored, so the listener cannot be cleared.
        if (onUpdateAlertNotifications != null)
            this.onUpdateAlertNotifications = onUpdateAlertNotifications;
    }

    public void updateAlertNotifications(final Context mContext, GetAlertModel request) {
        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<GetAlertModel> call = Singleton.getInstance(mContext).UpdateAlertNotifications(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/UpdateAlertNotifications", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<GetAlertModel>() {
            @Override
            public void onResponse(Call<GetAlertModel> call, Response<GetAlertModel> response) {
                try {

                    if (response.code() == 200) {

                        // A 200 can still carry a failure in the body. An invalid token is
                        // recognised only by this exact EM text, ignoring case. A null body, OS or
                        // EM falls through to the failure branch below.
                        if (response.body() != null && "Failure".equalsIgnoreCase(response.body().getOS()) && "Access Token is invalid".equalsIgnoreCase(response.body().getEM())) {

                            if (onUpdateAlertNotifications != null) {
                                onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                            }
                            // The listener is told first and Logoff runs after it. If the listener
                            // throws, the catch takes over and Logoff does not run.
                            new ServiceManager(mContext).Logoff();

                        } else if (response.body() != null && "Success".equalsIgnoreCase(response.body().getOS())) {

                            if (onUpdateAlertNotifications != null) {
                                onUpdateAlertNotifications.onResultSuccess(response.body());
                            }

                        } else {

                            // Any other body, including a different Failure message or a null
                            // body, is reported with code 200, so the code alone does not mark it
                            // as a server-side failure.
                            if (onUpdateAlertNotifications != null) {
                                onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                            }

                        }

                    } else {

                        // The text logged is call.request(), the HTTP request, not the
                        // GetAlertModel.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onUpdateAlertNotifications != null) {
                            onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {

                    // This also catches exceptions from the listener and from Logoff.
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onFailure(Call<GetAlertModel> call, Throwable t) {

                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onUpdateAlertNotifications != null) {
                    // 0 and an empty string mark a transport failure, and the throwable's message
                    // only reaches the log.
                    onUpdateAlertNotifications.onResultFail(0, "");
                }

            }
        });
    }


    public interface OnUpdateAlertNotifications {
        void onResultSuccess(GetAlertModel response);

        void onResultFail(int responseCode, String message);
    }
}
