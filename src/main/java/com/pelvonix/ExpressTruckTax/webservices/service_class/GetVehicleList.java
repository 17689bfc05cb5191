/*
 * Loads a list of vehicles for a Vehicle request and delivers it as a Vector of
 * TaxableVehicleDetail to one listener. The call runs asynchronously through the Retrofit service
 * from Singleton, with headers from HeaderUtils. HTTP 200 passes the list to onResultSuccess. Any
 * other status is logged through Util and reported with its code. Transport failures are reported
 * as code 0 with an empty message.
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

import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVehicleList {


    public interface OnGetVehicleList {


        /**
         * Receives the list as the call returned it. It may be empty or null.
         */
        void onResultSuccess(Vector<TaxableVehicleDetail> body);

        void onResultFail(int errorCode, String errorMsg);

    }

    /**
     * The only listener slot. With no listener set, the results of the call are discarded.
     */
    private OnGetVehicleList onGetVehicleList;

    /**
     * Null is skipped, so a registered listener stays until another non-null one replaces it.
     */
    public void setOnResultListener(OnGetVehicleList pResultlistener) {
        if (pResultlistener != null) {
            onGetVehicleList = pResultlistener;
        }

    }

    public void getVehicleList(final Context mContext, Vehicle mVehicle) {

        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetVehicleList(headerUtils.getHeaders(mContext, "https://mapi.filing.example/android/5.2.3/Form2290/GetVehicleList", ApplicationConfig.POST_METHOD)
                , mVehicle).enqueue(new Callback<Vector<TaxableVehicleDetail>>() {

            @Override
            public void onResponse(Call<Vector<TaxableVehicleDetail>> call, Response<Vector<TaxableVehicleDetail>> response) {

                try {

                    // Only the status decides the branch. An empty list with 200 is still a
                    // success, while a 204 goes to onResultFail.
                    if (response.code() == 200) {

                        Vector<TaxableVehicleDetail> offersJson = response.body();

                        if (onGetVehicleList != null) {
                            onGetVehicleList.onResultSuccess(offersJson);
                        }

                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetVehicleList != null) {
                            onGetVehicleList.onResultFail(response.code(), response.message());
                        }

                    }

                } catch (Exception e) {
                    // Failures inside this block, such as a listener throwing, are reported here
                    // and never reach onResultFail.
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onFailure(Call<Vector<TaxableVehicleDetail>> call, Throwable e) {

                // A failed call with no response yields code 0 and an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), e.getMessage());
                if (onGetVehicleList != null) {
                    onGetVehicleList.onResultFail(0, "");
                }
            }

        });
    }

}
