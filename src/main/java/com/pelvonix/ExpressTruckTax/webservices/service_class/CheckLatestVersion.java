/*
 * Asks the server for the latest app version with a GET and passes the LatestVersion body to one
 * listener. Status 200 goes to onResultSuccess. Any other status calls onResultFail with code 0
 * and a null message. A transport failure shows the error text in a snackbar and reports code 0
 * with that text.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckLatestVersion {
    OnCheckLatestVersion onCheckLatestVersion;

    public void setOnResultListener(OnCheckLatestVersion onCheckLatestVersion) {
        // Passing null leaves the current listener in place.
        if (onCheckLatestVersion != null)
            this.onCheckLatestVersion = onCheckLatestVersion;
    }


    public interface OnCheckLatestVersion {
        void onResultSuccess(LatestVersion response);

        void onResultFail(int responseCode, String errorMessage);
    }


    public void checkLatestVersion(final Context mContext) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The call carries no model, only the headers built for this endpoint and the GET method.
        Singleton.getInstance(mContext).GetLatestVersion(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/User/CheckLatestVersion", ApplicationConfig.GET_METHOD))
                .enqueue(new Callback<LatestVersion>() {
                    @Override
                    public void onResponse(Call<LatestVersion> call, Response<LatestVersion> response) {
                        // There is no try block here, so an exception thrown by the listener
                        // leaves this callback.
                        if (response.code() == 200) {
                            if (onCheckLatestVersion != null) {
                                onCheckLatestVersion.onResultSuccess(response.body());
                            }
                        } else {
                            new Util();
                            if (onCheckLatestVersion != null) {
                                // The status and message are not forwarded: every non-200 reply
                                // reaches the listener as 0 and null.
                                onCheckLatestVersion.onResultFail(0, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LatestVersion> call, Throwable t) {
                        // The empty-string prefix turns a null message into the text "null" before
                        // it is shown.
                        new Util().SnackBar(mContext, "" + t.getMessage());
                        if (onCheckLatestVersion != null) {
                            onCheckLatestVersion.onResultFail(0, t.getMessage());
                        }
                    }
                });
    }

}
