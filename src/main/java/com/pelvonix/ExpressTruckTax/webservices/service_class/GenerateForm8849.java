/*
 * Sends a Form8849Model to the server to generate Form 8849 and returns the server's Form8849Model
 * reply to a listener. A caller registers the listener, then calls generateForm8849, which builds
 * POST headers and enqueues the call. A 200 passes the body to onResultSuccess. Other statuses
 * pass their code and message to onResultFail. Network or conversion failures pass 0 and "".
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class GenerateForm8849 {

    /**
     * Read when Retrofit delivers the result, so a listener set just after the call is still
     * notified.
     */
    private  OnGenerateForm8849 onGenerateForm8849;

    /**
     * Null is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setOnResultListener(OnGenerateForm8849 onGenerateForm8849){
        if(onGenerateForm8849!=null){
            this.onGenerateForm8849=onGenerateForm8849;
        }
    }

    public interface OnGenerateForm8849{
        void onResultSuccess(Form8849Model res);
        void onResultFail(int code,String message);
    }

    public void generateForm8849 (final Context mContext, Form8849Model form8849Model){
        HeaderUtils headerUtils=new HeaderUtils();
        Singleton.getInstance(mContext).generateForm8849(headerUtils.getHeaders(mContext,"https://mapi.filingservice.example/android/5.2.3/Form2290/GenerateForm8849",ApplicationConfig.POST_METHOD),form8849Model).enqueue(new Callback<Form8849Model>() {
            @Override
            public void onResponse(Call<Form8849Model> call, Response<Form8849Model> response) {
                try{
                    if (response.code() == 200) {
                        if(onGenerateForm8849!=null){
                            // The reply object is a separate instance from the form8849Model that
                            // was sent. It may be null if a 200 reply has no body.
                            onGenerateForm8849.onResultSuccess( response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(), response.message());
                        if(onGenerateForm8849!=null){
                            // A 400 reply, for example, gives code 400 and the server's status
                            // message.
                            onGenerateForm8849.onResultFail(response.code(),response.message());
                        }
                    }
                }catch (Exception ex){
                    // Covers exceptions thrown by the listener callbacks as well as by the status
                    // handling, and sends them to SendException.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<Form8849Model> call, Throwable t) {
                new Util().invalidRequset(mContext,call.request().toString(), t.getMessage());
                if(onGenerateForm8849!=null){
                    // The failure cause is not passed on. The listener sees only code 0 and an
                    // empty message.
                    onGenerateForm8849.onResultFail(0,"");
                }
            }
        });
    }
}
