/*
 * Declares the transfer service's Retrofit endpoints, plus the shared OkHttp client and Retrofit
 * instance they run on. Interface fields are implicitly static and final, so client and retrofit
 * are each built once when the interface is initialized. client is built first because
 * buildRetrofit reads it. Every endpoint is a POST that sends its data as the query parameters
 * Request and Keydata and expects an ApiStatusResponse body.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer.api;

import com.lanbefen.api.ApiStatusResponse;
import com.lanbefen.userContent.ApiUrls;

import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public interface TransferApi {

    /**
     * Connect, write and read timeouts are each 50 seconds. The interceptor is set to BODY level,
     * so it still reads full request and response bodies before handing them to the logger.
     */
    static OkHttpClient buildClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(50, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // log output is discarded
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.addInterceptor(loggingInterceptor);
        httpClient.writeTimeout(50, TimeUnit.SECONDS);
        httpClient.readTimeout(50, TimeUnit.SECONDS);
        return httpClient.build();
    }

    /**
     * Must stay above retrofit, because interface field initializers run in textual order;
     * swapping the two would hand a null client to the builder.
     */
    OkHttpClient client = buildClient();

    /**
     * Here we create a static method that contains a {@link Retrofit.Builder} object
     * We also set the base URL here
     *
     * @return an instance of {@link Retrofit}
     */

    static Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires this base URL to end with a slash so the relative endpoint paths below
        // resolve against it.
        builder.baseUrl(ApiUrls.edmrUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        return builder.build();
    }

    Retrofit retrofit = buildRetrofit();

    @POST("emoneyTransfer.asmx/VerifyRegistrationRequest")
    Call<ApiStatusResponse> verifyRegistrationRequest(@Query("Request") String request, @Query("Keydata") String locDetails);

    @POST("emoneyTransfer.asmx/BeneficiaryRegistration")
    Call<ApiStatusResponse> beneficiaryRegistration(@Query("Request") String request, @Query("Keydata") String locDetails);

    /**
     * GetBanks is the only endpoint here without a Request parameter; it sends Keydata alone.
     */
    @POST("emoneyTransfer.asmx/GetBanks")
    Call<ApiStatusResponse> getBanks(@Query("Keydata") String locDetails);

    @POST("emoneyTransfer.asmx/ReSendOTP")
    Call<ApiStatusResponse> resendOtp(@Query("Request") String request, @Query("Keydata") String locDetails);

    @POST("emoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<ApiStatusResponse> senderBeneficiaryRegistration(@Query("Request") String request, @Query("Keydata") String locDetails);

    @POST("emoneyTransfer.asmx/MoneyTransferCall")
    Call<ApiStatusResponse> moneyTransferCall(@Query("Request") String request, @Query("Keydata") String locDetails);
}
