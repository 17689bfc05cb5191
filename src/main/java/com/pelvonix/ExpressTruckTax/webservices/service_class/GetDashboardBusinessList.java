/*
 * Posts a DashboardModel to the dashboard business-list endpoint and hands the reply, parsed as
 * BusinessListModel, to one listener. On a 200 reply, a body reporting an invalid access token
 * logs the session off and the listener is not called at all. Any other 200 body goes to
 * onResultSuccess. Non-200 codes and transport errors are logged and passed to onResultFail.
 * Transport errors carry code 0 and the throwable's message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDashboardBusinessList {

    /**
     * Read inside the callbacks, so the listener present when the reply arrives is the one used;
     * null until a non-null one is set.
     */
    private OnGetDashboardBusinessList onResultListener;

    public void setOnResultListener(OnGetDashboardBusinessList onResultListener) {
        // Null is ignored, so passing null keeps the current listener.
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    /**
     * Queues the request and returns at once; the outcome arrives later through the listener.
     */
    public void getDashboardBusinessList(final Context mContext, DashboardModel model) {

        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(mContext).GetDashBoardBusinessList(headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Home/GetDashBoardBusinessList",
                ApplicationConfig.POST_METHOD), model).enqueue(new Callback<BusinessListModel>() {
            @Override
            public void onResponse(Call<BusinessListModel> call, Response<BusinessListModel> response) {
                // Only an exact 200 is treated as a reply to inspect; every other code is a
                // failure.
                if(response.code() == 200){

                    // An invalid access token ends the session
                    if (Util.validateString(response.body().getOS()).equalsIgnoreCase("Failure") && Util.validateString(response.body().getEM()).equalsIgnoreCase("Access Token is invalid")) {
                        // Only Logoff runs on this path; the listener gets neither a success nor a
                        // failure for this reply.
                        new ServiceManager(mContext).Logoff();
                    }else if(onResultListener != null){
                        onResultListener.onResultSuccess(response.body());
                    }

                }else{
                    // The failure is logged before the listener is called, whether or not a
                    // listener is set.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if(onResultListener != null){
                        // The listener gets the server's status code and message.
                        onResultListener.onResultFail(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessListModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if(onResultListener != null){
                    // The listener gets code 0 and t.getMessage(), which may be null.
                    onResultListener.onResultFail(0, t.getMessage());
                }
            }
        });

    }

    public interface OnGetDashboardBusinessList {
        void onResultSuccess(BusinessListModel model);

        void onResultFail(int responseCode, String message);
    }

}
