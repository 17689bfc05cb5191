/*
 * Posts a Form8453ExModel to the Form8453ESignNotificationSave endpoint through the shared
 * Singleton client and delivers the returned Form8453ExModel to a registered listener. Register
 * the listener before the reply arrives, since the asynchronous callback reads the field only
 * then. A status of exactly 200 calls onResultSuccess with the parsed body. Any other status is
 * passed to Util.invalidRequset and then to onResultFail with the server's code and message. A
 * transport failure reports code 0 with an empty message, and exceptions in onResponse go to
 * SendException.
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

public class UpdateForm8453ExSaveDetails {

    /**
     * Stays null until a non-null listener is set; all callback branches test it first.
     */
    private OnUpdateForm8453ExSaveDetails onUpdateForm8453ExSaveDetails;

    /**
     * Null is ignored, so a listener that was set earlier cannot be cleared this way.
     */
    public void setOnResultListener(OnUpdateForm8453ExSaveDetails onUpdateForm8453ExSaveDetails) {
        if (onUpdateForm8453ExSaveDetails != null) {
            this.onUpdateForm8453ExSaveDetails = onUpdateForm8453ExSaveDetails;
        }
    }

    public void update_8453Ex_NotificationDetails(final Context mContext, Form8453ExModel form8453ExModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        String urlName_url = "https://api.service.example/android/5.2.3/File/Form8453ESignNotificationSave";
        String contentType = ApplicationConfig.POST_METHOD;
        // The given model is the request body and the headers are built for this endpoint and the
        // POST content type; the call is enqueued, so the method does not wait.
        Singleton.getInstance(mContext).UpdateForm8453ExDetails(headerUtils.getHeaders(mContext, urlName_url, contentType), form8453ExModel).enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                // Wraps both branches, so an exception from the listener or from
                // Util.invalidRequset is passed to SendException and does not leave onResponse.
                try {
                    // Any status other than 200, for example 204 or 500, takes the failure branch
                    // and is reported with that code.
                    if (response.code() == 200) {
                        if (onUpdateForm8453ExSaveDetails != null) {
                            onUpdateForm8453ExSaveDetails.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateForm8453ExSaveDetails != null)
                            onUpdateForm8453ExSaveDetails.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 marks a failure with no HTTP response; the message sent to the listener
                // is empty, and the throwable's message goes only to Util.invalidRequset.
                if (onUpdateForm8453ExSaveDetails != null)
                    onUpdateForm8453ExSaveDetails.onResultFail(0, "");
            }
        });
    }

    /**
     * At most one of these is called for each request.
     */
    public interface OnUpdateForm8453ExSaveDetails {
        public void onResultSuccess(Form8453ExModel result);

        public void onResultFail(int statusCode, String msg);
    }
}
