/*
 * Asks the server to copy several returns into a new return for a business, with a GET request,
 * and hands the reply, parsed as Form8453ExModel, to one listener. The three arguments are written
 * into the query string used to build the headers and are also passed to the Retrofit method. Only
 * an exact 200 counts as success. Other codes are logged and forwarded. Transport errors arrive as
 * code 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCopyMultipleReturns {

    /**
     * The single listener that the callbacks read when the reply arrives; null until a non-null
     * one is set.
     */
    private OnGetCopyMultipleReturns onGetCopyMultipleReturns;

    public void setOnResultListener(OnGetCopyMultipleReturns onGetCopyMultipleReturns) {
        if (onGetCopyMultipleReturns != null) {
            this.onGetCopyMultipleReturns = onGetCopyMultipleReturns;
        }
    }

    /**
     * Returns at once; the copy request is queued with enqueue and its outcome comes through the
     * listener.
     */
    public void getCopyMultipleReturnsCallback(final Context mContext, int newReturnId,int businessId,String returnIds) {

        HeaderUtils headerUtils = new HeaderUtils();

        // The header URL is built by plain concatenation, with no encoding here. For example,
        // newReturnId 12, businessId 5 and returnIds "3,4" append
        // ?newReturnId=12&businessId=5&returnIds=3,4 to the path.
        Singleton.getInstance(mContext).getCopyMultipleReturns(
                headerUtils.getHeaders(mContext, "https://mapi.service.example/android/5.2.3/Form2290/CopyMultipleReturns" +
                        "?newReturnId=" + newReturnId + "&businessId=" + businessId + "&returnIds="+returnIds, ApplicationConfig.GET_METHOD),
                newReturnId,businessId,returnIds
        ).enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                try {
                    // Any code other than exactly 200 goes to the failure branch below.
                    if (response.code() == 200) {
                        if (onGetCopyMultipleReturns != null) {
                            onGetCopyMultipleReturns.onResultSuccess(response.body());
                        }
                    } else {
                        // The request and server message are logged before the listener is
                        // notified.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetCopyMultipleReturns != null) {
                            onGetCopyMultipleReturns.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Catches exceptions from reply handling, including the listener's own, and
                    // reports them without calling the listener.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // Runs when no HTTP reply was read; the listener always gets code 0 and an empty
                // message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetCopyMultipleReturns != null) {
                    onGetCopyMultipleReturns.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetCopyMultipleReturns {
        void onResultSuccess(Form8453ExModel model);

        void onResultFail(int responseCode, String message);
    }

}
