/*
 * Fetches a SignatureFormModel for a given TaxReturn and delivers it asynchronously to a
 * registered listener. getForm8453ExByReturnId builds POST headers, sends the TaxReturn through
 * the Singleton client and enqueues the call. The single listener field is shared by both callback
 * paths and is consulted only when they run. A status of exactly 200 goes to onResultSuccess.
 * Other statuses and transport failures are first logged through Util.invalidRequset, then
 * reported to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm8453ExByReturnId {
    private OnGetForm8453ExByReturnId onGetForm8453ExByReturnId;

    /**
     * A null argument leaves any earlier listener in place.
     */
    public void setOnResultListener(OnGetForm8453ExByReturnId objects) {
        if (objects != null) {

            onGetForm8453ExByReturnId = objects;
        }
    }

    public void getForm8453ExByReturnId(final Context mContext, final TaxReturn model) {
        HeaderUtils headerUtil = new HeaderUtils();
        // Only the header builder sees this URL; the Singleton method decides where the request
        // actually goes.
        String url = "https://mapi.service.example/android/5.2.3/Form2290/GetForm8453EXByReturnId";
        Map<String, String> header = headerUtil.getHeaders(mContext, url, ApplicationConfig.POST_METHOD);
        Call<SignatureFormModel> call = Singleton.getInstance(mContext).GetForm8453EXByReturnId(header, model);
        call.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                // If the listener's callback throws, the exception lands here and goes to
                // SendException instead of reaching Retrofit.
                try {
                    if (response.code() == 200) {
                        if (onGetForm8453ExByReturnId != null) {
                            onGetForm8453ExByReturnId.onResultSuccess(response.body());
                        }
                    } else {
                        // The request description and the server's reason phrase are logged before
                        // the listener hears about the failure.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExByReturnId != null) {
                            onGetForm8453ExByReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                // t.getMessage() is logged, but the listener receives only code 0 and an empty
                // string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExByReturnId != null) {
                    onGetForm8453ExByReturnId.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetForm8453ExByReturnId {
        void onResultSuccess(SignatureFormModel objects);

        /**
         * code is the HTTP status, or 0 when the call never got a response.
         */
        void onResultFail(int code, String msg);
    }
}
