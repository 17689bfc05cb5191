/*
 * Sends a Payment to the TransmitAlertNotifiedReturn endpoint and reports the returned
 * GetOrderSummaryModel to a registered listener. The listener set through setOnResultListener is
 * read only when Retrofit's callback arrives. A 200 goes to onResultSuccess, and any other status
 * goes to onResultFail with its code and message. A transport failure goes to onResultFail with 0
 * and an empty string. Because failures are logged with the Payment object itself, the card number
 * inside it is masked first, and that mask is written into the caller's own object.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransmitAlertNotifiedReturn {
    private OnTransmitAlertNotifiedReturn onTransmitAlertNotifiedReturn;

    /**
     * Passing null leaves any earlier listener in place.
     */
    public void setOnResultListener(OnTransmitAlertNotifiedReturn onTransmitAlertNotifiedReturn) {
        if (onTransmitAlertNotifiedReturn != null)
            this.onTransmitAlertNotifiedReturn = onTransmitAlertNotifiedReturn;
    }

    /**
     * request is final so the callbacks can reach it. They use the same object the caller passed,
     * so the masking below changes the caller's Payment.
     */
    public void transmitAlertNotifiedReturn(final Context mContext, final Payment request) {

        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).TransmitAlertNotifiedReturn(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/File/TransmitAlertNotifiedReturn", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {

                    // Other 2xx codes are treated as failures too.
                    if (response.code() == 200) {

                        if (onTransmitAlertNotifiedReturn != null) {
                            onTransmitAlertNotifiedReturn.onResultSuccess(response.body());
                        }

                    } else {

                        // Mask the card number before the request is logged
                        if (request != null && request.getCCard() != null) {
                            // Masking runs only when the validated number passes isValidString.
                            // Otherwise the request is logged as it stands.
                            if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                                // The number becomes six asterisks followed by four characters
                                // taken from near its end, and setCNUM stores that in the request.
                                // A number shorter than five characters makes substring throw, and
                                // the catch below then sends it to SendException, so neither the
                                // log nor the listener runs.
                                request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            } else {
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            }
                        } else if (request != null) {
                            // With no card, the request is logged unmasked. A null request is not
                            // logged at all, but the listener is still told.
                            new Util().invalidRequset(mContext, request.toString(), response.message());
                        }

                        if (onTransmitAlertNotifiedReturn != null) {
                            onTransmitAlertNotifiedReturn.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {
                    // Exceptions from the listener's callbacks land here as well.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {

                // Mask the card number before the request is logged
                if (request != null && request.getCCard() != null) {
                    if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                        // This is the same mask as in onResponse, but it has no try block around
                        // it. A number shorter than five characters therefore throws out of
                        // onFailure before the listener is reached.
                        request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    } else {
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    }
                } else if (request != null) {
                    new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                }

                if (onTransmitAlertNotifiedReturn != null) {
                    // Code 0 with an empty message marks a transport failure. The throwable's text
                    // goes only to the log.
                    onTransmitAlertNotifiedReturn.onResultFail(0, "");
                }

            }
        });

    }


    public interface OnTransmitAlertNotifiedReturn {

        void onResultSuccess(GetOrderSummaryModel response);

        void onResultFail(int responseCode, String message);
    }


}
