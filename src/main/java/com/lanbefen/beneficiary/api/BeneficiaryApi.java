/*
 * Declares a Retrofit service for sender registration and OTP, beneficiary add, delete, listing
 * and verification, money transfer, receipts and bank details. Each endpoint is a POST that sends
 * its data as the query parameters "Request" and "Keydata", except GetBankDetail, which sends only
 * "Keydata". One OkHttp client and one Retrofit instance are built when the interface is first
 * initialised and shared by every service created from it.
 */
package com.lanbefen.beneficiary.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

public interface BeneficiaryApi {

    /**
     * Built once, before retrofit, because createRetrofit reads this field; interface fields
     * initialise in textual order, so moving this below retrofit would hand null to the builder.
     */
    OkHttpClient httpClient = BeneficiaryApi.createHttpClient();

    static OkHttpClient createHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each allow 300 seconds, so a stalled server keeps a call pending
        // for up to five minutes per phase before onFailure runs.
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.writeTimeout(300,TimeUnit.SECONDS);
        builder.readTimeout(300,TimeUnit.SECONDS);

        // The logger discards every message.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });

        // BODY level makes the interceptor format headers and full request and response bodies for
        // every call, even though the logger above discards each line.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        return builder.build();
    }


    Retrofit retrofit = BeneficiaryApi.createRetrofit();

    static Retrofit createRetrofit(){

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The relative paths in the @POST annotations resolve against this base URL; Retrofit
        // rejects a base URL with path segments that does not end in "/".
        retrofitBuilder.baseUrl(ApiUrls.allDmrUrl);
        // Gson turns each JSON response into an ApiResponse; a body that cannot be parsed reaches
        // the caller's onFailure rather than onResponse.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(httpClient);
        return retrofitBuilder.build();

    }


    @POST("AlleMoneyTransfer.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("AlleMoneyTransfer.asmx/SelectSenderDetails")
    Call<ApiResponse> selectSenderDetails(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/SenderRegistrationSubmitOTP")
    Call<ApiResponse> senderRegistrationSubmitOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/SenderRegistrationResendOTP")
    Call<ApiResponse> senderRegistrationResendOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/AddBeneficiarySubmitOTP")
    Call<ApiResponse> addBeneficiarySubmitOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/ViewBeneficiaryList")
    Call<ApiResponse> viewBeneficiaryList(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/VerifyBeneficiaryAccount")
    Call<ApiResponse> verifyBeneficiaryAccount(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/MoneyTransfer")
    Call<ApiResponse> moneyTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AlleMoneyTransfer.asmx/TransactionReceipt")
    Call<ApiResponse> transactionReceipt(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Unlike the other endpoints, this one takes no "Request" parameter.
     */
    @POST("AlleMoneyTransfer.asmx/GetBankDetail")
    Call<ApiResponse> getBankDetail(@Query("Keydata") String keyData);

}
