/*
 * Requests the signature form status for one return id by GET and passes the Form8453ExModel reply
 * to a listener. getForm8453ExStatusByReturnId places the id in the URL used for headers and gives
 * it to the Singleton client as well. It then enqueues the call and returns. Results flow back
 * through the single listener field, which both callback branches check for null before use.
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

public class GetForm8453ExStatusByReturnId {
    /**
     * Null until setOnResultListener receives a non-null value; while null, results are discarded.
     */
    private OnGetForm8453ExStatusByReturnId onGetForm8453ExStatusByReturnId;

    /**
     * Passing null is a no-op rather than a way to unregister.
     */
    public void setOnResultListener(OnGetForm8453ExStatusByReturnId objects) {
        if (objects != null) {

            onGetForm8453ExStatusByReturnId = objects;
        }
    }

    public void getForm8453ExStatusByReturnId(final Context mContext, int returnId) {
        HeaderUtils headerUtil = new HeaderUtils();
        // For returnId 57 this yields ...SignatureForm8453Ex?returnId=57; the int is appended in
        // decimal, so 0 or negative ids pass through unchanged.
        String url = "https://mapi.service.example/android/5.2.3/File/SignatureForm8453Ex?returnId=" + returnId;
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.GET_METHOD);
        // The same returnId is passed here so the request matches the URL the headers were built
        // from.
        Call<Form8453ExModel> call = Singleton.getInstance(mContext).getStatusSignatureForm8453Ex(header, returnId);
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                // The listener's onResultSuccess runs inside this try, so its exceptions are
                // caught and sent to SendException.
                try {
                    if (response.code() == 200) {
                        if (onGetForm8453ExStatusByReturnId != null) {
                            onGetForm8453ExStatusByReturnId.onResultSuccess(response.body());
                        }
                    } else {
                        // Logging happens before the listener is told, and for every non-200
                        // status.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExStatusByReturnId != null) {
                            onGetForm8453ExStatusByReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // A transport failure reaches the listener only as code 0 and an empty message;
                // the throwable's text goes to the log.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExStatusByReturnId != null) {
                    onGetForm8453ExStatusByReturnId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetForm8453ExStatusByReturnId {
        void onResultSuccess(Form8453ExModel objects);

        void onResultFail(int code, String msg);
    }
}
