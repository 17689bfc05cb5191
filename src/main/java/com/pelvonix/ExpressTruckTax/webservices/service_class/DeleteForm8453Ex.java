/*
 * Posts a TaxReturn to the form-deletion endpoint and gives the returned SignatureFormModel to one
 * listener asynchronously. A 200 goes to onResultSuccess. Any other status is logged via
 * Util.invalidRequset with the request text and reason, then passed to onResultFail with its code
 * and message. Transport errors give 0 and an empty message.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteForm8453Ex {

    private OnDeleteForm8453Ex onDeleteForm8453Ex;


    public void setOnResultListener(OnDeleteForm8453Ex onDeleteForm8453Ex) {
        // A null argument is ignored rather than clearing the listener.
        if (onDeleteForm8453Ex != null)
            this.onDeleteForm8453Ex = onDeleteForm8453Ex;
    }


    public interface OnDeleteForm8453Ex {
        void onResultSuccess(SignatureFormModel model);

        void onResultFail(int code, String msg);
    }

    public void deleteForm8453Ex(final Context mContext, TaxReturn tr) {

        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are computed on each call for this endpoint and method, then the TaxReturn is
        // passed with them to the API call.
        Singleton.getInstance(mContext).DeleteForm8453Ex(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/DeleteForm8543Ex", ApplicationConfig.POST_METHOD), tr)
                .enqueue(new Callback<SignatureFormModel>() {
                    @Override
                    public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                        try {
                            // Only 200 is success; a 204, for example, goes to the failure branch.
                            if (response.code() == 200) {

                                if (onDeleteForm8453Ex != null) {
                                    onDeleteForm8453Ex.onResultSuccess(response.body());
                                }

                            } else {

                                new Util().invalidRequset(mContext, call.request().toString(), response.message());

                                if (onDeleteForm8453Ex != null) {
                                    onDeleteForm8453Ex.onResultFail(response.code(), response.message());
                                }
                            }

                        } catch (Exception e) {
                            // Catches exceptions from logging or from the listener and reports
                            // them.
                            new SendException(mContext, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                        // Transport failures carry no status, so code 0 and an empty message are
                        // passed on; the throwable's own text reaches only the log.
                        new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                        if (onDeleteForm8453Ex != null)
                            onDeleteForm8453Ex.onResultFail(0, "");
                    }
                });
    }

}
