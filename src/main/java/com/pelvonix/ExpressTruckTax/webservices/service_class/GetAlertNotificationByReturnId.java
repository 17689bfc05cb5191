/*
 * Sends a return's alert-notification request through Retrofit and passes the result to one
 * registered listener. Call setOnResultListener before getAlertNotificationByReturnId, because the
 * callback reads the listener field when the reply arrives, not when the call is queued. A 200
 * reply goes to onResultSuccess unless its body reports an invalid access token. In that case the
 * listener gets onResultFail and the session is logged off. Other status codes and transport
 * errors are logged through Util and reported to the listener as failures.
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

public class GetAlertNotificationByReturnId {

    /**
     * Holds the one listener for every request made through this instance; it stays null until a
     * non-null listener is set.
     */
    private OnGetAlertNotificationByReturnId onGetAlertNotificationByReturnId;

    public void setOnResultListener(OnGetAlertNotificationByReturnId onGetAlertNotificationByReturnId) {
        // A null argument is ignored, so this method cannot clear a listener once it is set.
        if (onGetAlertNotificationByReturnId != null) {
            this.onGetAlertNotificationByReturnId = onGetAlertNotificationByReturnId;
        }
    }

    /**
     * Builds POST headers for the fixed alert endpoint and queues the call with enqueue, so this
     * returns at once and the result arrives later in a callback.
     */
    public void getAlertNotificationByReturnId(final Context mContext, GetAlertModel model) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetAlertNotificationByReturnId(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/GetAlertNotificationByReturnId", ApplicationConfig.POST_METHOD),
                model
        ).enqueue(new Callback<GetAlertModel>() {
            @Override
            public void onResponse(Call<GetAlertModel> call, Response<GetAlertModel> response) {
                try {
                    // Only an exact 200 counts as a reply; any other code, including 201 or 204,
                    // takes the failure branch.
                    if (response.code() == 200) {

                        // An invalid access token ends the session
                        if (response.body() != null && "Failure".equalsIgnoreCase(response.body().getOS()) && "Access Token is invalid".equalsIgnoreCase(response.body().getEM())) {
                            if (onGetAlertNotificationByReturnId != null) {
                                // The listener is notified first, with code 200 and the HTTP
                                // message, and only then does Logoff run.
                                onGetAlertNotificationByReturnId.onResultFail(response.code(), response.message());
                            }

                            new ServiceManager(mContext).Logoff();
                        } else {
                            if (onGetAlertNotificationByReturnId != null) {
                                // The body can be null here, and then onResultSuccess receives
                                // null.
                                onGetAlertNotificationByReturnId.onResultSuccess(response.body());
                            }
                        }


                    } else {
                        // The request and server message are logged before the listener hears of
                        // the failure.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetAlertNotificationByReturnId != null) {
                            onGetAlertNotificationByReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Any exception lands here, such as one thrown by the listener. It is only
                    // reported, and no listener method is called.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetAlertModel> call, Throwable t) {
                // Runs when no HTTP reply was read, such as on a network error. The listener gets
                // code 0 and an empty message, and the throwable's message goes only to the log.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetAlertNotificationByReturnId != null) {
                    onGetAlertNotificationByReturnId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetAlertNotificationByReturnId {
        void onResultSuccess(GetAlertModel model);

        void onResultFail(int responseCode, String message);
    }

}
