/*
 * Fetches third-party designee data for a Form2290 and hands the ThirdPartyModel result to a
 * listener set beforehand. The request goes through the Retrofit service from Singleton, with
 * headers built by HeaderUtils, and runs asynchronously. The callbacks split the outcome three
 * ways. A 200 goes to onResultSuccess, other statuses go to onResultFail with that status, and
 * transport failures go to onResultFail with 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThirdPartyDesginee {


    public interface OnGetThirdPartyDesginee {

        void onResultSuccess(ThirdPartyModel body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * Holds the last non-null listener given. Because the callbacks read it, replacing it while a
     * call is in flight changes who receives that result.
     */
    private OnGetThirdPartyDesginee onGetThirdPartyDesginee;

    public void setOnResultListener(OnGetThirdPartyDesginee pResultlistener) {
        if (pResultlistener != null) {
            onGetThirdPartyDesginee = pResultlistener;
        }

    }

    /**
     * Both callbacks hold the Context and use it after this method has returned.
     */
    public void getThirdPartyDesginee(final Context mContext, Form2290 mForm2290) {

        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(mContext).GetThirdPartyDesginee(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/GetThirdPartyDesginee", ApplicationConfig.POST_METHOD)

                , mForm2290).enqueue(new Callback<ThirdPartyModel>() {

            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {

                try {

                    // 200 is the only accepted status. The body passes through unchecked and may
                    // be null.
                    if (response.code() == 200) {

                        ThirdPartyModel offersJson = response.body();

                        if (onGetThirdPartyDesginee != null) {
                            onGetThirdPartyDesginee.onResultSuccess(offersJson);
                        }

                    } else {
                        // Logging happens before the listener call, so the failed request is
                        // recorded even when no listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetThirdPartyDesginee != null) {
                            onGetThirdPartyDesginee.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Errors raised while handling the response, including inside the listener,
                    // are reported here and never turned into onResultFail.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable e) {

                // With no response at all, the status is reported as 0 and the message as empty.
                // The throwable's message goes only to the log.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetThirdPartyDesginee != null) {
                    onGetThirdPartyDesginee.onResultFail(0, "");
                }
            }

        });
    }

}
