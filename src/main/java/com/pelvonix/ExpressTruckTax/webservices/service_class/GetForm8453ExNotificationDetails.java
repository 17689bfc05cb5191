/*
 * Loads Form8453ExModel notification details for a user and business with a GET request, reporting
 * the result to a listener. The caller sets the listener, then calls
 * getForm_8453Ex_NotificationDetails. That method writes both ids into a URL used for header
 * building and passes the same ids to the Singleton client. The enqueued call returns immediately.
 * Its callback sends a 200 body to onResultSuccess, sends any other status or transport failure to
 * onResultFail after logging, and hands exceptions to SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm8453ExNotificationDetails {
    /**
     * Read when the callback fires, so it must be set before the reply arrives to be notified.
     */
    private OnGetForm8453ExNotificationDetails onGetForm8453ExNotificationDetails;

    public void setOnResultListener(OnGetForm8453ExNotificationDetails objects) {
        if (objects != null) {

            onGetForm8453ExNotificationDetails = objects;
        }
    }

    /**
     * The ids go both into the header URL and, separately, into the Singleton call; both must
     * describe the same request.
     */
    public void getForm_8453Ex_NotificationDetails(final Context mContext, final String userId, int businessId) {

        HeaderUtils headerUtil = new HeaderUtils();
        // With userId "abc" and businessId 12, the query becomes ?userId=abc&businessId=12; a null
        // userId is concatenated as the text null.
        String url = "https://mapi.service.example/android/5.2.3/File/Form8453ESignNotification?userId=" + userId + "&businessId=" + businessId;
        // GET_METHOD here, unlike the POST-based lookups, matches a request whose parameters
        // travel in the query string.
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.GET_METHOD);
        Call<Form8453ExModel> call = Singleton.getInstance(mContext).getForm8453ExNotificationDetails(header, userId, businessId);
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                // Exceptions raised inside this block, listener code included, end up in
                // SendException with no fail callback.
                try {
                    // Any non-200 code, including other 2xx values, counts as failure.
                    if (response.code() == 200) {
                        if (onGetForm8453ExNotificationDetails != null) {
                            onGetForm8453ExNotificationDetails.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExNotificationDetails != null) {
                            onGetForm8453ExNotificationDetails.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExNotificationDetails != null) {
                    // Code 0 with an empty message marks a call that got no HTTP response.
                    onGetForm8453ExNotificationDetails.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetForm8453ExNotificationDetails {
        void onResultSuccess(Form8453ExModel objects);

        void onResultFail(int code, String msg);
    }
}
