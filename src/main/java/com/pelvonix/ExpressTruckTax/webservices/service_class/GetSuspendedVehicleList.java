/*
 * Asks the server for suspended-vehicle data for a Vehicle request and returns one
 * TaxableVehicleDetail to the registered listener. The flow has three steps: set a listener, call
 * getSuspendedVehicleList, then wait for the asynchronous callback. On HTTP 200 the parsed body
 * goes to onResultSuccess. Any other status, or a transport failure, is logged via Util and
 * reported through onResultFail.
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

public class GetSuspendedVehicleList {


    public interface OnGetSuspendedVehicleList {

        void onResultSuccess(TaxableVehicleDetail body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * A single listener slot, read at callback time, so it must be set before the response
     * returns. If it is still null, the result is dropped silently.
     */
    private GetSuspendedVehicleList.OnGetSuspendedVehicleList onGetSuspendedVehicleList;

    /**
     * Null is skipped, so this can only swap one listener for another.
     */
    public void setOnResultListener(GetSuspendedVehicleList.OnGetSuspendedVehicleList pResultlistener) {
        if (pResultlistener != null) {
            onGetSuspendedVehicleList = pResultlistener;
        }

    }

    public void getSuspendedVehicleList(final Context mContext, Vehicle mVehicle) {

        HeaderUtils headerUtils = new HeaderUtils();
        // enqueue returns immediately, and the result arrives later in one of the two callbacks
        // below.
        Singleton.getInstance(mContext).GetSuspendedVehicleList(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/GetSuspendedVehicleList", ApplicationConfig.POST_METHOD)
                , mVehicle).enqueue(new Callback<TaxableVehicleDetail>() {

            @Override
            public void onResponse(Call<TaxableVehicleDetail> call, Response<TaxableVehicleDetail> response) {

                try {

                    // Any status but 200, even another 2xx, goes to the failure branch with its
                    // real code. For example, a 404 gives onResultFail(404, message).
                    if (response.code() == 200) {

                        // The body is passed on as received, with no null check.
                        TaxableVehicleDetail offersJson = response.body();

                        if (onGetSuspendedVehicleList != null) {
                            onGetSuspendedVehicleList.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetSuspendedVehicleList != null) {
                            onGetSuspendedVehicleList.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Exceptions from reading the response or from the listener end here, and the
                    // listener is not told of them.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<TaxableVehicleDetail> call, Throwable e) {

                // A failure before any HTTP response maps to code 0 with an empty message. This
                // lets a listener tell it apart from a real status.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetSuspendedVehicleList != null) {
                    onGetSuspendedVehicleList.onResultFail(0, "");
                }
            }

        });
    }

}
