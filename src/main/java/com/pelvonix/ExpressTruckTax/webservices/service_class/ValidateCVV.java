/*
 * Posts a CCard to the commerce CVV check endpoint and reports the returned CCardList, or a
 * failure, to one listener. Unlike the other request classes, it makes no Util.invalidRequset
 * logging call on either failure path. On a transport failure it passes the throwable's own
 * message to the listener instead of an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateCVV {
    /**
     * Read when the reply arrives, so it only has to be set before then.
     */
    private OnCheckValidCVV onCheckValidCVV;

    /**
     * Null is ignored and does not clear an existing listener.
     */
    public void setOnResultListener(OnCheckValidCVV listener) {
        if (listener != null) {
            onCheckValidCVV = listener;
        }
    }

    public void onCheckValidCVV(final Context mContext, CCard card) {
        HeaderUtils headerUtils = new HeaderUtils();
        // card is the request body. The reply is parsed as a CCardList.
        Singleton.getInstance(mContext).ValidateCVV(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Commerce/ValidateCVV", ApplicationConfig.POST_METHOD), card).enqueue(new Callback<CCardList>() {
            @Override
            public void onResponse(Call<CCardList> call, Response<CCardList> response) {
                try {
                    // Only 200 is success. Any other status goes to onResultFail with its code and
                    // message.
                    if (response.code() == 200) {
                        if (onCheckValidCVV != null) {
                            onCheckValidCVV.onResultSuccess(response.body());
                        }
                    } else {
                        if (onCheckValidCVV != null) {
                            onCheckValidCVV.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by the listener inside onResponse are caught here and
                    // reported through SendException.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<CCardList> call, Throwable t) {
                if (onCheckValidCVV != null) {
                    // Code 0 marks a failure without an HTTP response. The message is whatever
                    // getMessage returns for this throwable.
                    onCheckValidCVV.onResultFail(0, t.getMessage());
                }
            }
        });

    }
    public interface OnCheckValidCVV {
        void onResultSuccess(CCardList result);

        void onResultFail(int statusCode, String responseMessage);
    }
}
