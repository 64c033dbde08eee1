package com.lanbefen.beneficiary.api2;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import h.a0;

import j.s;
import j.y.e_2;
import j.y.q;

import java.util.concurrent.TimeUnit;

public interface BeneficiaryApiService {

    /**
     * Builds the single shared client. The three duration settings are each 300 seconds, which is
     * five minutes.
     */
    static a0 createHttpClient() {
        a0.a_2 httpClient = new a0.a_2();
        httpClient.d(300L, TimeUnit.SECONDS);
        httpClient.I(300L, TimeUnit.SECONDS);
        httpClient.H(300L, TimeUnit.SECONDS);
        h.j0.a_2 loggingInterceptor = new h.j0.a_2(new h.j0.a_2.b_2() {
            @Override
            public void a(String message) {
                // log output is discarded
            }
        });
        loggingInterceptor.d(h.j0.a_2.a_3.BODY);
        httpClient.a(loggingInterceptor);

        return httpClient.b();
    }

    /**
     * Interface fields initialise in declaration order. httpClient must stay above retrofit,
     * because createRetrofit reads it and would otherwise get null.
     */
    h.a0 httpClient = createHttpClient();

    static s createRetrofit() {
        s.b_2 builder = new s.b_2();
        builder.b(ApiUrls.mahaDmrUrl);
        builder.a(j.x.a.a_2.f());

        builder.f(httpClient);

        return builder.d();
    }

    /**
     * Both fields are implicitly public static final, so one client and one retrofit instance
     * serve every caller.
     */
    s retrofit = createRetrofit();

    /**
     * Takes only Keydata, unlike every other endpoint here, which also takes Request.
     */
    @e_2("MahaMoneyTransferAndroid.asmx/GetBankDetail")
    j.b_2<ApiResponse> getBankDetail(
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/DeleteBeneficiary")
    j.b_2<ApiResponse> deleteBeneficiary(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/SenderRegistration")
    j.b_2<ApiResponse> senderRegistration(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails")
    j.b_2<ApiResponse> selectBeneficiary(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    /**
     * Same path and parameters as selectBeneficiary, so the two methods send the identical
     * request.
     */
    @e_2("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails")
    j.b_2<ApiResponse> selectBeneficiaryInfo(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/MoneyTransfer")
    j.b_2<ApiResponse> moneyTransfer(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/AddBeneficiary")
    j.b_2<ApiResponse> addBeneficiary(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/OTPVerification")
    j.b_2<ApiResponse> verifyOtp(
            @q("Request") String request,
            @q("Keydata") String keyData
    );

    @e_2("MahaMoneyTransferAndroid.asmx/VerifyBeneficiary")
    j.b_2<ApiResponse> verifyBeneficiary(
            @q("Request") String request,
            @q("Keydata") String keyData
    );


}
