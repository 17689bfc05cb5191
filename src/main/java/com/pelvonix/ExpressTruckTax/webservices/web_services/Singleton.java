package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit proxy of ApiInterface. Every ApiInterface URL is absolute, so the base
 * URL below is never used for a request. Callbacks run on the main looper, as on a phone.
 */
public class Singleton {

    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getInstance(Context mContext) {
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ServerInterceptor())
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/")
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiInterface = retrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * When the system property ApplicationConfig.SERVER_URL_PROPERTY is set, sends each request to
     * its scheme, host and port, keeping the request's own path and query. The property is read
     * for every request, so it may be set after the proxy was built. When it is not set, the
     * request goes to the URL as written.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = onServer(request.url());
            if (url == null) {
                // An unusable setting fails the call instead of sending it to the written host.
                throw new IOException("Not a valid URL in " + ApplicationConfig.SERVER_URL_PROPERTY + ": "
                        + System.getProperty(ApplicationConfig.SERVER_URL_PROPERTY));
            }
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * The URL as it is sent: on the scheme, host and port of the server setting when that is set,
     * with the URL's own path and query; the URL itself when it is not set; null when the setting
     * is not a URL.
     */
    public static HttpUrl onServer(HttpUrl url) {
        String server = System.getProperty(ApplicationConfig.SERVER_URL_PROPERTY);
        if (server == null || server.trim().isEmpty())
            return url;
        HttpUrl target = HttpUrl.parse(server.trim());
        return target == null ? null : url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
