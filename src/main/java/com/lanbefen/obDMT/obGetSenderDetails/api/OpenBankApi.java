/*
 * Declares the Retrofit endpoints of a money-transfer web service and builds the shared HTTP stack
 * that serves them. Two interface constants, created once when the interface is first initialised,
 * hold an OkHttp client and a Retrofit instance wired to it. Callers get an implementation with
 * retrofit.create(OpenBankApi.class) and enqueue the returned calls. Each endpoint is a POST whose
 * arguments travel as URL query parameters, and Gson parses each reply into ApiResponse.
 */
package com.lanbefen.obDMT.obGetSenderDetails.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public interface OpenBankApi {

    /**
     * Connect, write and read timeouts are each 150 seconds, so a stalled request can wait that
     * long in each phase before failing.
     */
    static OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(150L, TimeUnit.SECONDS);
        // Log output is discarded
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {}
        });
        // At BODY level the interceptor formats headers and bodies for every call, and the empty
        // logger above then drops them.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(logging);
        httpClient.writeTimeout(150L, TimeUnit.SECONDS);
        httpClient.readTimeout(150L, TimeUnit.SECONDS);
        return httpClient.build();
    }


    /**
     * Reads the httpClient constant, so it only works once that field is set. Retrofit requires
     * ApiUrls.obDmrUrl to end with a slash, and the relative paths below resolve against it.
     */
    static Retrofit createRetrofit() {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(ApiUrls.obDmrUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient);

        return builder.build();
    }

    /**
     * Interface fields are static and final and initialise in textual order, so httpClient must
     * stay above retrofit; if they were swapped, createRetrofit would pass null.
     */
    OkHttpClient httpClient = createHttpClient();
    Retrofit retrofit = createRetrofit();

    /**
     * Request and Keydata go in the URL query string, not the POST body, so they are URL-encoded
     * into the address.
     */
    @POST("OpenBankMoneyTransfer.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/GetBankDetail")
    Call<ApiResponse> getBankDetail(@Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/VerifyBeneficiaryAccount")
    Call<ApiResponse> verifyBeneficiaryAccount(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/SelectSenderDetails")
    Call<ApiResponse> selectSenderDetails(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/AddBeneficiarySubmitOTP")
    Call<ApiResponse> addBeneficiarySubmitOtp(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/ViewBeneficiaryList")
    Call<ApiResponse> viewBeneficiaryList(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/MoneyTransfer")
    Call<ApiResponse> moneyTransfer(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/SenderRegistrationResendOTP")
    Call<ApiResponse> resendSenderRegistrationOtp(@Query("Request") String request, @Query("Keydata") String keydata);

    @POST("OpenBankMoneyTransfer.asmx/SenderRegistrationSubmitOTP")
    Call<ApiResponse> submitSenderRegistrationOtp(@Query("Request") String request, @Query("Keydata") String keydata);
}
