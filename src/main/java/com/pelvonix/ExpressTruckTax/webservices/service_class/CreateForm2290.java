/*
 * Submits a Form2290 with a POST and returns the server's FUMModel to one listener asynchronously.
 * A 200 goes to onResultSuccess. On any other status, or on a transport failure, the error text is
 * stored on the request itself and the whole request is logged through Util.invalidRequset. The
 * listener then receives onResultFail, with the status code and message or with 0 and an empty
 * string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateForm2290 {

    private OnCreateForm2290 onCreateForm2290;

    public void setOnResultListener(OnCreateForm2290 onCreateForm2290) {
        // Null is ignored, so the previous listener stays.
        if (onCreateForm2290 != null)
            this.onCreateForm2290 = onCreateForm2290;
    }


    public interface OnCreateForm2290 {
        void onResultSuccess(FUMModel response);

        void onResultFail(int responseCode, String errorMessage);
    }


    public void createForm2290(final Context mContext, Form2290 request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // request is used again inside the callbacks, so the same object that was passed in is the
        // one later marked with the error.
        Singleton.getInstance(mContext).CreateForm2290(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/CreateForm2290", ApplicationConfig.POST_METHOD), request)
                .enqueue(new Callback<FUMModel>() {
                    @Override
                    public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {
                        try {
                            if (response.code() == 200) {
                                if (onCreateForm2290 != null) {
                                    onCreateForm2290.onResultSuccess(response.body());
                                }
                            } else {
                                // Writes the reason phrase into the caller's Form2290, changing
                                // that object on failure; it must run before invalidRequset, which
                                // receives the request.
                                request.setErrorCodeORErrorMessage(response.message());
                                new Util().invalidRequset(mContext, request);

                                if (onCreateForm2290 != null) {
                                    onCreateForm2290.onResultFail(response.code(), response.message());
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions from logging or from the listener go to SendException
                            // instead of escaping.
                            new SendException(mContext, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<FUMModel> call, Throwable t) {
                        // t.getMessage() may be null, and it is then stored on the request as is.
                        request.setErrorCodeORErrorMessage(t.getMessage());
                        new Util().invalidRequset(mContext, request);
                        if (onCreateForm2290 != null) {
                            onCreateForm2290.onResultFail(0, "");
                        }
                    }
                });
    }

}
