/*
 * Holds a separate HTTP stack for the refund OTP calls: an OkHttpClient and a Retrofit on
 * ApiUrls.edmrUrl with a Gson converter. Both are built once when the interface initializes and
 * are shared by all callers. Both POST methods send Request and Keydata as URL query parameters.
 */
package com.lanbefen.v.refund;

import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

public interface RefundApi {

    OkHttpClient httpClient = createHttpClient();

    static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // three 50-second client timeouts
        builder.connectTimeout(50L, TimeUnit.SECONDS);
        builder.writeTimeout(50L, TimeUnit.SECONDS);
        builder.readTimeout(50L, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * This field must stay below httpClient. Interface fields initialize in order, so declaring it
     * first would make createRetrofit read httpClient while it is still null.
     */
    Retrofit retrofit = createRetrofit();

    static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiUrls.edmrUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(httpClient);
        return builder.build();
    }

    @POST("emoneyTransfer.asmx/VerifyOTPRefund")
    Call<ApiResponse> verifyOtpRefund(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("emoneyTransfer.asmx/SendOTPRefund")
    Call<ApiResponse> sendOtpRefund(@Query("Request") String request, @Query("Keydata") String keyData);
}
