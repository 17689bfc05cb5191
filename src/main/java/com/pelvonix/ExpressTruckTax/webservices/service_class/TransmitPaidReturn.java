/*
 * Sends a Payment to the TransmitPaidReturn endpoint and delivers the returned
 * GetOrderSummaryModel to a listener registered through setOnResultListener. The listener is
 * looked up only when Retrofit's asynchronous callback fires. Exactly 200 leads to
 * onResultSuccess. Other statuses are logged and passed to onResultFail with their code and
 * message, and transport failures are logged and passed on as 0 and an empty string. Because the
 * log gets request.toString() rather than the HTTP request, the card number is masked in the
 * caller's Payment before logging.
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

public class TransmitPaidReturn {
    private OnTransmitPaidReturn onTransmitPaidReturn;

    /**
     * A null argument is ignored and the previous listener stays.
     */
    public void setOnResultListener(OnTransmitPaidReturn onTransmitPaidReturn) {
        if (onTransmitPaidReturn != null)
            this.onTransmitPaidReturn = onTransmitPaidReturn;
    }

    /**
     * The callbacks hold this reference, so the caller's Payment is changed by the masking on
     * failure.
     */
    public void transmitPaidReturn(final Context mContext, final Payment request) {

        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).TransmitPaidReturn(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/File/TransmitPaidReturn", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {

                    // Anything but 200 is a failure, including other 2xx codes.
                    if (response.code() == 200) {

                        if (onTransmitPaidReturn != null) {
                            onTransmitPaidReturn.onResultSuccess(response.body());
                        }

                    } else {

                        // Mask the card number before the request is logged
                        if (request != null && request.getCCard() != null) {
                            // The mask is applied only when the validated number passes
                            // isValidString.
                            if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                                // After this line the request keeps six asterisks and four
                                // characters from near the end of the number. The mask is written
                                // with setCNUM, so it persists in the caller's object. A number
                                // under five characters makes substring throw, and control jumps
                                // to the catch, skipping the log and the listener.
                                request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            } else {
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            }
                        } else if (request != null) {
                            // A Payment without a card is logged unmasked. A null request is
                            // skipped, but onResultFail still runs.
                            new Util().invalidRequset(mContext, request.toString(), response.message());
                        }

                        if (onTransmitPaidReturn != null) {
                            onTransmitPaidReturn.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener are caught here too.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {

                // Mask the card number before the request is logged
                if (request != null && request.getCCard() != null) {
                    if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                        // There is no try here, so a substring failure on a short number escapes
                        // onFailure and the listener is not told.
                        request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    } else {
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    }
                } else if (request != null) {
                    new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                }

                if (onTransmitPaidReturn != null) {
                    // A code of 0 signals that no HTTP response arrived.
                    onTransmitPaidReturn.onResultFail(0, "");
                }

            }
        });


    }


    public interface OnTransmitPaidReturn {

        void onResultSuccess(GetOrderSummaryModel response);

        void onResultFail(int responseCode, String message);
    }
}
