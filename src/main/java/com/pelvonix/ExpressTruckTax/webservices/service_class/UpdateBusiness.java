/*
 * Posts a BusinessDetail to the UpdateBusiness endpoint and reports the returned AddBusinessModel
 * to a listener. The caller registers an OnUpdateBusiness with setOnResultListener and then calls
 * updateBusiness. Retrofit runs the call asynchronously, and the listener field is read when a
 * callback arrives. Exactly 200 goes to onResultSuccess with the body unchecked. Other statuses
 * are logged with the HTTP request and reported with code and message, and transport failures are
 * reported as 0 and "".
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateBusiness {
    private OnUpdateBusiness onUpdateBusiness;

    public void setOnResultListener(OnUpdateBusiness onUpdateBusiness) {
        // A null listener is ignored, keeping any earlier one.
        if (onUpdateBusiness != null)
            this.onUpdateBusiness = onUpdateBusiness;
    }

    public void updateBusiness(final Context mContext, BusinessDetail request) {
        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<AddBusinessModel> call = Singleton.getInstance(mContext).UpdateBusiness(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Business/UpdateBusiness", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<AddBusinessModel>() {
            @Override
            public void onResponse(Call<AddBusinessModel> call, Response<AddBusinessModel> response) {
                try {

                    // Any status other than 200, including other 2xx codes, is treated as a
                    // failure.
                    if (response.code() == 200) {

                        if (onUpdateBusiness != null) {
                            onUpdateBusiness.onResultSuccess(response.body());
                        }

                    } else {

                        new Util().invalidRequset(mContext, call.request().toString(), response.message());

                        if (onUpdateBusiness != null) {
                            onUpdateBusiness.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {

                    // Catches exceptions from the listener callbacks as well.
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onFailure(Call<AddBusinessModel> call, Throwable t) {

                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onUpdateBusiness != null) {
                    // Code 0 separates a transport failure from an HTTP status. The throwable's
                    // text goes only to the log.
                    onUpdateBusiness.onResultFail(0, "");
                }

            }
        });
    }


    public interface OnUpdateBusiness {
        void onResultSuccess(AddBusinessModel response);

        void onResultFail(int responseCode, String message);
    }
}
