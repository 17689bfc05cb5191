/*
 * Sends a TransmitSummay to the TransmitForm2290 endpoint and passes the returned
 * GetOrderSummaryModel to a listener registered beforehand with setOnResultListener. The call is
 * queued through Retrofit, so the result arrives later in onResponse or onFailure, and the
 * listener field is read at that point. A 200 status is a success. Any other status, or a
 * transport failure, is logged and reported through onResultFail, with code 0 and an empty message
 * for transport failures. The log receives the request object's text, so its card number is masked
 * in place first, which alters the caller's TransmitSummay.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransmitForm2290 {

    private OnTransmitForm2290 onTransmitForm2290;

    /**
     * Null is ignored, so a registered listener cannot be removed this way.
     */
    public void setOnResultListener(OnTransmitForm2290 onTransmitForm2290) {
        if (onTransmitForm2290 != null)
            this.onTransmitForm2290 = onTransmitForm2290;
    }

    /**
     * final lets the anonymous callback read request. Masking later rewrites this same instance,
     * not a copy.
     */
    public void transmitForm2290(final Context mContext, final TransmitSummay request) {

        HeaderUtils mHeaderUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).TransmitForm2290(mHeaderUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/File/TransmitForm2290", ApplicationConfig.POST_METHOD), request);
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {

                    // Success means exactly 200, and the body is passed on without a null check.
                    if (response.code() == 200) {

                        if (onTransmitForm2290 != null) {
                            onTransmitForm2290.onResultSuccess(response.body());
                        }

                    } else {
                        // Mask the card number before the request is logged
                        if (request != null && request.getCCard() != null) {
                            // Only a number that survives validateString and passes isValidString
                            // is masked.
                            if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                                // setCNUM replaces the stored number with six asterisks plus four
                                // characters near its end, so the full number is gone from the
                                // request after any failed response. If the number is shorter than
                                // five characters, substring throws, and the catch sends that to
                                // SendException without reporting to the listener.
                                request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            } else {
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                            }
                        } else if (request != null) {
                            // A request without a card is logged as it is.
                            new Util().invalidRequset(mContext, request.toString(), response.message());
                        }

                        if (onTransmitForm2290 != null) {
                            onTransmitForm2290.onResultFail(response.code(), response.message());
                        }

                    }
                } catch (Exception e) {
                    // A listener that throws inside onResultSuccess or onResultFail also ends up
                    // here.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {

                // Mask the card number before the request is logged
                if (request != null && request.getCCard() != null) {
                    if (Util.isValidString(Util.validateString(request.getCCard().getCNUM()))) {
                        // onFailure has no surrounding try, so a substring error on a short number
                        // leaves this method before onResultFail runs.
                        request.getCCard().setCNUM("******" + Util.validateString(request.getCCard().getCNUM()).substring(Util.validateString(request.getCCard().getCNUM()).length() - 5, Util.validateString(request.getCCard().getCNUM()).length() - 1));
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    } else {
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                    }
                } else {
                    new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                }

                if (onTransmitForm2290 != null) {
                    // 0 and "" distinguish a transport failure from an HTTP status. The throwable
                    // is only logged.
                    onTransmitForm2290.onResultFail(0, "");
                }

            }
        });


    }


    public interface OnTransmitForm2290 {

        void onResultSuccess(GetOrderSummaryModel response);

        void onResultFail(int responseCode, String message);
    }
}
