/*
 * Requests the vehicle details for a return, sending a Vehicle, and passes the single
 * TaxableVehicleDetail reply to the registered listener. A listener set through
 * setOnResultListener receives the outcome once the enqueued Retrofit call completes. A 200
 * response delivers the body, while other statuses deliver their code and message. Transport
 * failures deliver code 0 with an empty message. Both kinds of failure are first logged through
 * Util. Exceptions during response handling go to SendException instead of the listener.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVehicleDetailsByReturnId {


    public interface OnGetVehicleDetailsByReturnId {

        void onResultSuccess(TaxableVehicleDetail body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * Read only inside the callbacks, so it may be set after the call starts as long as that
     * happens before the response arrives.
     */
    private OnGetVehicleDetailsByReturnId onGetVehicleDetailsByReturnId;

    /**
     * A null listener is ignored rather than stored.
     */
    public void setOnResultListener(OnGetVehicleDetailsByReturnId pResultlistener) {
        if (pResultlistener != null) {
            onGetVehicleDetailsByReturnId = pResultlistener;
        }

    }

    public void getVehicleDetailsByReturnId(final Context mContext, Vehicle mVehicle) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The header set is specific to this endpoint path and the POST method, and is built fresh
        // on each call.
        Singleton.getInstance(mContext).GetVehicleDetailsByReturnId(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/GetVehicleDetailsByReturnId", ApplicationConfig.POST_METHOD)
                , mVehicle).enqueue(new Callback<TaxableVehicleDetail>() {

            @Override
            public void onResponse(Call<TaxableVehicleDetail> call, Response<TaxableVehicleDetail> response) {

                try {

                    // Only an exact 200 succeeds. For example, 500 leads to onResultFail(500,
                    // message) after logging.
                    if (response.code() == 200) {

                        // May be null if the response had no body, since nothing here checks it.
                        TaxableVehicleDetail offersJson = response.body();

                        if (onGetVehicleDetailsByReturnId != null) {
                            onGetVehicleDetailsByReturnId.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetVehicleDetailsByReturnId != null) {
                            onGetVehicleDetailsByReturnId.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Any exception, including one from inside the listener's callback, is sent to
                    // SendException. No onResultFail follows.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<TaxableVehicleDetail> call, Throwable e) {

                // No HTTP status exists here, so 0 and an empty string stand for a transport-level
                // failure.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetVehicleDetailsByReturnId != null) {
                    onGetVehicleDetailsByReturnId.onResultFail(0, "");
                }
            }

        });
    }

}
