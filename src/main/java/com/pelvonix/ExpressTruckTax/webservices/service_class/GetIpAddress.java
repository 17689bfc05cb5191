/*
 * Finds the device's public IP address by trying one endpoint, then a second, and reports the text
 * to a listener. getIpAddress enqueues the first request. A non-200 status, an exception while
 * reading the body, or a transport failure all start getIpAddress1, which has no further fallback.
 * On success in either stage, the body text is logged, stored through
 * AndroidDeviceInfo.saveIpAddress and sent to onResultSuccess. Only the second stage reports
 * onResultFail, so a listener hears at most one outcome per getIpAddress call.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIpAddress {
    /**
     * Package-private and shared by both stages; reading it at callback time lets the fallback
     * reach the same listener.
     */
    OnGetIpAddress onAsyncCommentDetails;

    /**
     * A null argument leaves the existing listener in place.
     */
    public void setOnResultListener(OnGetIpAddress objects) {
        if (objects != null) {

            onAsyncCommentDetails = objects;
        }
    }

    // Looks up the public IP address; falls back to getIpAddress1 on any failure.
    public void getIpAddress(final Context mContext) {
        // Unlike the other service calls, this one builds no header map.
        Call<ResponseBody> call = Singleton.getInstance(mContext).GetIpAddress();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // ResponseBody.string() reads the whole body once and can throw
                        // IOException, which the catch below turns into a fallback call.
                        String ip = response.body().string();
                        Logs.i("onResponse", "onResponse" + ip);
                        // The instance is not kept; it is created with the context just before the
                        // static save call.
                        new AndroidDeviceInfo(mContext);
                        AndroidDeviceInfo.saveIpAddress(ip);
                        if (onAsyncCommentDetails != null) {
                            onAsyncCommentDetails.onResultSuccess(ip);
                        }
                    } else {
                        // No listener callback happens here; the outcome is left to getIpAddress1.
                        getIpAddress1(mContext);
                    }
                } catch (Exception e) {
                    getIpAddress1(mContext);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getIpAddress1(mContext);
            }
        });
    }

    /**
     * Final stage: its failures go to the listener instead of to another fallback.
     */
    public void getIpAddress1(final Context mContext) {
        Call<ResponseBody> call = Singleton.getInstance(mContext).GetIpAddress1();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String ip = response.body().string();
                        Logs.i("onResponse", "onResponse" + ip);
                        new AndroidDeviceInfo(mContext);
                        AndroidDeviceInfo.saveIpAddress(ip);
                        if (onAsyncCommentDetails != null) {
                            onAsyncCommentDetails.onResultSuccess(ip);
                        }
                    } else {
                        // The user sees the snackbar only for a non-200 status or a transport
                        // failure, not for the exception path below.
                        new Util().SnackBar(mContext, "Please check your internet connection!.");
                        if (onAsyncCommentDetails != null) {
                            onAsyncCommentDetails.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Reports the status of the response that was received even though reading or
                    // saving it failed, so a 200 code can arrive here as a failure.
                    if (onAsyncCommentDetails != null) {
                        onAsyncCommentDetails.onResultFail(response.code(), response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new Util().SnackBar(mContext, "Please check your internet connection!.");
                if (onAsyncCommentDetails != null) {
                    // Code 0 and an empty message mean the second lookup got no HTTP response.
                    onAsyncCommentDetails.onResultFail(0, "");
                }
            }
        });
    }

    public interface OnGetIpAddress {
        /**
         * Receives the raw response body text exactly as read, without trimming.
         */
        void onResultSuccess(String objects);

        void onResultFail(int code, String msg);
    }
}
