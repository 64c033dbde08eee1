package org.briradex.aepslib.apiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetroClient {

    private static Retrofit retrofit = null;

    /**
     * Every call builds a new OkHttpClient and Retrofit, so returned services share nothing.
     */
    public static ApiService getApiService(String baseurl) {
        return getRetroInstance(baseurl).create(ApiService.class);
    }

    private static Retrofit getRetroInstance(String baseurl) {

        // 100 second timeouts on the HTTP client
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(100L, TimeUnit.SECONDS);
        client.connectTimeout(100L, TimeUnit.SECONDS);
        client.writeTimeout(100L, TimeUnit.SECONDS);

        OkHttpClient okhttpclient = client.build();
        Retrofit.Builder builder = new Retrofit.Builder();

        // Retrofit rejects a base URL whose path lacks a trailing slash. The gateway hosts stand
        // behind the norvevio.server setting (e.g. http://127.0.0.1:8080/), as the app's own services do.
        String server = System.getProperty("norvevio.server");
        builder.baseUrl(server == null ? baseurl : baseurl.replaceFirst("^https?://[^/]+/", server));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(okhttpclient);
        retrofit = builder.build();

        return retrofit;
    }
}
