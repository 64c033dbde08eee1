package com.lanbefen.obDMT.obGetSenderDetails.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import j.y.e_2;
import j.y.q;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

/**
 * Interface fields are implicitly static and final, and they are initialised in textual order on
 * first use of the interface. Every path below is relative to ApiUrls.obDmrUrl.
 */
public interface OpenBankApi {

    static OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Three 150-second values are set on this builder. Changing one leaves the other two at
        // 150 seconds.
        httpClient.d(150L, TimeUnit.SECONDS);
        // Log output is discarded
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {}
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.a(logging);
        httpClient.I(150L, TimeUnit.SECONDS);
        httpClient.H(150L, TimeUnit.SECONDS);
        return httpClient.build();
    }


    /**
     * This reads the httpClient field, so httpClient must stay declared above retrofit. In the
     * reverse order it would still be null when this runs.
     */
    static Retrofit createRetrofit() {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(ApiUrls.obDmrUrl)
                        .a(j.x.a.a_2.f())
                        .f(httpClient);

        return builder.build();
    }

    /**
     * Built once and shared by every call made through retrofit.
     */
    OkHttpClient httpClient = createHttpClient();
    Retrofit retrofit = createRetrofit();

    @e_2("OpenBankMoneyTransfer.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(@q("Request") String request, @q("Keydata") String keydata);

    /**
     * This is the only endpoint without a Request parameter; it sends Keydata alone.
     */
    @e_2("OpenBankMoneyTransfer.asmx/GetBankDetail")
    Call<ApiResponse> getBankDetail(@q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/VerifyBeneficiaryAccount")
    Call<ApiResponse> verifyBeneficiaryAccount(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/SelectSenderDetails")
    Call<ApiResponse> selectSenderDetails(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/AddBeneficiarySubmitOTP")
    Call<ApiResponse> addBeneficiarySubmitOtp(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/ViewBeneficiaryList")
    Call<ApiResponse> viewBeneficiaryList(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/MoneyTransfer")
    Call<ApiResponse> moneyTransfer(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/SenderRegistrationResendOTP")
    Call<ApiResponse> resendSenderRegistrationOtp(@q("Request") String request, @q("Keydata") String keydata);

    @e_2("OpenBankMoneyTransfer.asmx/SenderRegistrationSubmitOTP")
    Call<ApiResponse> submitSenderRegistrationOtp(@q("Request") String request, @q("Keydata") String keydata);
}
