/*
 * Posts a MobForm2290Model to the GetPrivatelyPurchasedReturn endpoint and hands the
 * PrivateVehicleModel reply to one registered listener. The caller first registers an
 * OnGetPrivatelyPurchasedReturn with setOnResultListener, then calls getPrivatelyPurchasedReturn.
 * That method builds POST headers for the endpoint path, gets the call from the shared Singleton
 * client and enqueues it. Retrofit later invokes onResponse or onFailure, which turn the HTTP
 * status or transport error into onResultSuccess or onResultFail.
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

public class GetPrivatelyPurchasedReturn {
    /**
     * Stays null until a listener is registered; until then, every result of an enqueued call is
     * dropped.
     */
    private OnGetPrivatelyPurchasedReturn onGetPrivatelyPurchasedReturn;

    public interface OnGetPrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel privateVehicleModel);

        void onResultFail(int code, String message);
    }

    /**
     * A null argument is ignored rather than clearing the current listener, so once a listener is
     * set it can only be replaced.
     */
    public void setOnResultListener(OnGetPrivatelyPurchasedReturn listener) {
        if (listener != null) {
            onGetPrivatelyPurchasedReturn = listener;
        }
    }

    public void getPrivatelyPurchasedReturn(final Context mContext, MobForm2290Model mobForm2290Model) {
        HeaderUtils headerUtils = new HeaderUtils();

        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).GetPrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://mapi.filingservice.example/android/5.2.3/Form2290/GetPrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), mobForm2290Model);

        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try{
                    // Only status 200 counts as success, and the converted body is passed on
                    // without further checks.
                    if (response.code() == 200) {
                        if (onGetPrivatelyPurchasedReturn != null)
                            onGetPrivatelyPurchasedReturn.onResultSuccess(response.body());
                    } else {
                        // Any other status, for example 404, reaches the listener as
                        // onResultFail(404, reason phrase), after the request text and message are
                        // passed to Util.invalidRequset.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onGetPrivatelyPurchasedReturn != null)
                            onGetPrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                    }
                }catch (Exception e){
                    // Exceptions thrown here, including ones from the listener's own callbacks,
                    // are handed to SendException instead of escaping into Retrofit's callback.
                    new SendException(mContext,e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                // Transport-level failures carry code 0 and an empty message, which lets listeners
                // tell them apart from HTTP status failures; the Throwable's message goes only to
                // Util.invalidRequset.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetPrivatelyPurchasedReturn != null)
                    onGetPrivatelyPurchasedReturn.onResultFail(0, "");
            }
        });
    }

}
