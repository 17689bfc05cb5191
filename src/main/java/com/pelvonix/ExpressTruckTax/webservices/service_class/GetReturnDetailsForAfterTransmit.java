/*
 * Posts a MobForm2290Model to the GetReturnDetailsForAfterTransmit endpoint and delivers the
 * PrivateVehicleModel reply to one registered listener. A caller registers an
 * OnGetReturnDetailsForAfterTransmit, then calls getReturnDetailsForAfterTransmit, which builds
 * POST headers for that path, creates the call through the Singleton client and enqueues it. The
 * asynchronous callback maps status 200 to onResultSuccess and every other outcome to
 * onResultFail. Non-200 responses and transport failures are also passed to Util.invalidRequset,
 * and exceptions in the callback go to SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnDetailsForAfterTransmit {
    /**
     * Read when the response arrives, not when the call is enqueued, so a listener set after the
     * call starts still receives the result.
     */
    private OnGetReturnDetailsForAfterTransmit onGetReturnDetailsForAfterTransmit;

    public interface OnGetReturnDetailsForAfterTransmit {
        void onResultSuccess(PrivateVehicleModel privateVehicleModel);

        void onResultFail(int code, String message);
    }

    /**
     * Null is ignored, so a listener cannot be detached through this method.
     */
    public void setOnResultListener(OnGetReturnDetailsForAfterTransmit listener) {
        if (listener != null) {
            onGetReturnDetailsForAfterTransmit = listener;
        }
    }

    /**
     * mContext is final because the anonymous callback uses it later for error reporting.
     */
    public void getReturnDetailsForAfterTransmit(final Context mContext, MobForm2290Model mobForm2290Model) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).GetReturnDetailsForAfterTransmit(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/GetReturnDetailsForAfterTransmit", ApplicationConfig.POST_METHOD), mobForm2290Model);

        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try{
                    // The check is for exactly 200, so other 2xx codes such as 204 are reported as
                    // failures with their own code.
                    if (response.code() == 200) {
                        if (onGetReturnDetailsForAfterTransmit != null)
                            onGetReturnDetailsForAfterTransmit.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onGetReturnDetailsForAfterTransmit != null)
                            onGetReturnDetailsForAfterTransmit.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    // Also catches exceptions from the listener callbacks and passes them to
                    // SendException so they do not propagate.
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                // onFailure covers cases with no HTTP response, such as a timeout; the listener
                // then gets code 0 and an empty string, not the Throwable message.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());

                if (onGetReturnDetailsForAfterTransmit != null)
                    onGetReturnDetailsForAfterTransmit.onResultFail(0, "");
            }
        });
    }
}
