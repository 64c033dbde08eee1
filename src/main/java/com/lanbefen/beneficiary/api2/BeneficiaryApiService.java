/*
 * Declares the POST endpoints of the money-transfer web service and builds the single OkHttp
 * client and Retrofit instance every caller shares. Interface fields are implicitly static and
 * final and are initialised in declaration order when the interface is first used, so httpClient
 * exists before createRetrofit reads it. Every endpoint sends its arguments as URL query
 * parameters, and Gson converts the JSON reply into ApiResponse.
 */
package com.lanbefen.beneficiary.api2;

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

public interface BeneficiaryApiService {

    /**
     * Connect, write and read each get 300 seconds, so a stalled request can wait up to five
     * minutes in one phase before the caller's onFailure runs.
     */
    static OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(300L, TimeUnit.SECONDS);
        httpClient.writeTimeout(300L, TimeUnit.SECONDS);
        httpClient.readTimeout(300L, TimeUnit.SECONDS);
        // BODY level makes the interceptor gather full headers and bodies, but this Logger drops
        // every line, so nothing is printed.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // log output is discarded
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(loggingInterceptor);

        return httpClient.build();
    }

    /**
     * Must stay above retrofit: moved below it, createRetrofit would read this field while it is
     * still null.
     */
    OkHttpClient httpClient = createHttpClient();

    static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative paths in the annotations below resolve against this base URL, which Retrofit
        // requires to end with a slash.
        builder.baseUrl(ApiUrls.mahaDmrUrl);
        builder.addConverterFactory(GsonConverterFactory.create());

        builder.client(httpClient);

        return builder.build();
    }

    Retrofit retrofit = createRetrofit();

    /**
     * Unlike the other endpoints, this one takes only the key data.
     */
    @POST("MahaMoneyTransferAndroid.asmx/GetBankDetail")
    Call<ApiResponse> getBankDetail(
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails")
    Call<ApiResponse> selectBeneficiary(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails")
    Call<ApiResponse> selectBeneficiaryInfo(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/MoneyTransfer")
    Call<ApiResponse> moneyTransfer(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/OTPVerification")
    Call<ApiResponse> verifyOtp(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );

    @POST("MahaMoneyTransferAndroid.asmx/VerifyBeneficiary")
    Call<ApiResponse> verifyBeneficiary(
            @Query("Request") String request,
            @Query("Keydata") String keyData
    );


}
