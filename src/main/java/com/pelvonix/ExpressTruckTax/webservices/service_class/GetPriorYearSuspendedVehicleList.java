/*
 * Posts a Vehicle to the GetPriorYearSuspendedVehicleList endpoint and delivers the
 * TaxableVehicleDetail reply to one registered listener. getPriorYearSuspendedVehicleList builds
 * POST headers for the URL, gets the call from the Singleton instance and enqueues it. In the
 * callback only HTTP 200 counts as success, and other statuses and transport failures go to
 * onResultFail. Exceptions raised while handling the reply go to SendException.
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

public class GetPriorYearSuspendedVehicleList {

    /**
     * The anonymous callback reads this when the reply arrives, so a listener set after enqueue
     * but before the reply is still notified.
     */
    private OnGetPriorYearSuspendedVehicleList onGetPriorYearSuspendedVehicleList;

    public void setOnResultListener(OnGetPriorYearSuspendedVehicleList onGetPriorYearSuspendedVehicleList) {
        // Null is ignored, and there is no way to unregister.
        if (onGetPriorYearSuspendedVehicleList != null)
            this.onGetPriorYearSuspendedVehicleList = onGetPriorYearSuspendedVehicleList;
    }

    /*All Callbacks of GetPriorYearSuspendedVehicleList Service Class*/
    public interface OnGetPriorYearSuspendedVehicleList{
        void onResultSuccess(TaxableVehicleDetail response);

        void onResultFail(int responseCode, String message);
    }

    public void getPriorYearSuspendedVehicleList(final Context mContext, Vehicle data) {
        HeaderUtils headerUtils = new HeaderUtils();
        String url = "https://api.filing.example/android/5.2.3/Form2290/GetPriorYearSuspendedVehicleList";
        // The Vehicle is sent as the body, while the URL string only shapes the headers.
        Call<TaxableVehicleDetail> call = Singleton.getInstance(mContext).
                GetPriorYearSuspendedVehicleList(headerUtils.getHeaders(mContext, url,
                        ApplicationConfig.POST_METHOD), data);

        call.enqueue(new Callback<TaxableVehicleDetail>() {
            @Override
            public void onResponse(Call<TaxableVehicleDetail> call, Response<TaxableVehicleDetail> response) {
                try {
                    // A 201 or any other non-200 status goes to the failure branch.
                    if (response.code() == 200) {
                        if (onGetPriorYearSuspendedVehicleList != null)
                            onGetPriorYearSuspendedVehicleList.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPriorYearSuspendedVehicleList != null)
                            onGetPriorYearSuspendedVehicleList.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener or by response handling are reported here
                    // and not rethrown.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxableVehicleDetail> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Transport failures report code 0 and an empty message; the throwable's text goes
                // only to invalidRequset.
                if (onGetPriorYearSuspendedVehicleList != null)
                    onGetPriorYearSuspendedVehicleList.onResultFail(0, "");
            }
        });
    }
}
