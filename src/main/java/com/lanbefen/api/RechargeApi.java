/*
 * Declares the backend's Retrofit service. It provides one shared OkHttpClient, four Retrofit
 * instances built on that client with different base URLs, and the endpoint methods. Interface
 * fields are implicitly public static final and are initialized in declaration order, so
 * httpClient exists before any factory method reads it. Callers pick an instance and call
 * create(RechargeApi.class). Each endpoint then resolves against that instance's base URL, sends a
 * POST carrying Request and Keydata as query parameters, and has Gson map the JSON reply.
 */
package com.lanbefen.api;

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

public interface RechargeApi {
    /**
     * Shared by all four Retrofit instances, so they share its timeouts, its interceptor and one
     * connection pool. It must stay declared above mainRetrofit, because an initializer that ran
     * first would read it as null.
     */
    OkHttpClient httpClient = createHttpClient();
    static OkHttpClient createHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each get 50 seconds. A server that stalls longer fails the call,
        // and the failure arrives in the Callback's onFailure.
        builder.connectTimeout(50, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
            @Override
            public void log(String message) {
                // Log output is discarded.
            }
        });
        // BODY is the most verbose level, so headers and bodies of every request and reply are
        // formatted into messages before the empty log method drops them.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added as an application interceptor, it runs once per call and sees the request before
        // OkHttp adds its own headers.
        builder.addInterceptor(interceptor);
        builder.writeTimeout(50, TimeUnit.SECONDS);
        builder.readTimeout(50, TimeUnit.SECONDS);
        return builder.build();
    };

    /**
     * Used by every service in this package and by UserwiseOfferFetcher.
     */
    Retrofit mainRetrofit = createMainRetrofit();
    static Retrofit createMainRetrofit(){
         Retrofit.Builder mainBuilder = new Retrofit.Builder();
        // Retrofit requires this URL to end in "/", otherwise this call throws
        // IllegalArgumentException. The relative endpoint paths below are resolved against it.
        mainBuilder.baseUrl(ApiUrls.baseUrl);
        // A plain GsonConverterFactory does not enforce @Expose, so every field of the reply
        // models is mapped, annotated or not.
        mainBuilder.addConverterFactory(GsonConverterFactory.create());
        // Attaching the shared client gives this instance its timeouts and interceptor.
        mainBuilder.client(httpClient);
        return mainBuilder.build();
    }

    /**
     * Endpoints created from this instance resolve against ApiUrls.rootUrl, the base of the last
     * builder in its factory.
     */
    Retrofit secondaryRetrofit = createSecondaryRetrofit();
    // Builds three instances; only the last one is kept.
    static Retrofit createSecondaryRetrofit(){
        Retrofit.Builder edmrBuilder = new Retrofit.Builder();
        edmrBuilder.baseUrl(ApiUrls.edmrUrl);
        edmrBuilder.addConverterFactory(GsonConverterFactory.create());
        edmrBuilder.client(httpClient);
        edmrBuilder.build();
        Retrofit.Builder billingBuilder = new Retrofit.Builder();
        billingBuilder.baseUrl(ApiUrls.billingUrl);
        billingBuilder.addConverterFactory(GsonConverterFactory.create());
        billingBuilder.client(httpClient);
        billingBuilder.build();
        Retrofit.Builder rootBuilder = new Retrofit.Builder();
        rootBuilder.baseUrl(ApiUrls.rootUrl);
        rootBuilder.addConverterFactory(GsonConverterFactory.create());
        rootBuilder.client(httpClient);
        return rootBuilder.build();
    }

    /**
     * Uses base ApiUrls.aepsUrl, with a Gson converter and the shared client.
     */
    Retrofit thirdRetrofit = createThirdRetrofit();
    static  Retrofit createThirdRetrofit(){
        Retrofit.Builder aepsBuilder = new Retrofit.Builder();
        aepsBuilder.baseUrl(ApiUrls.aepsUrl);
        aepsBuilder.addConverterFactory(GsonConverterFactory.create());
        aepsBuilder.client(httpClient);
        return aepsBuilder.build();
    }

    /**
     * Uses base ApiUrls.bbpsUrl and is otherwise configured like thirdRetrofit.
     */
    Retrofit fourthRetrofit = createFourthRetrofit();
    static Retrofit createFourthRetrofit(){
        Retrofit.Builder bbpsBuilder = new Retrofit.Builder();
        bbpsBuilder.baseUrl(ApiUrls.bbpsUrl);
        bbpsBuilder.addConverterFactory(GsonConverterFactory.create());
        bbpsBuilder.client(httpClient);
        return bbpsBuilder.build();
    }

    @POST("SimplePlans.asmx/Select")
    Call<ApiResponse> selectSimplePlans(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/PayBill")
    Call<ApiResponse> payBbpsBill(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSTransactionInit.asmx/SelectSearch")
    Call<ApiResponse> selectAepsSearch(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * Takes only Keydata, so no Request parameter is sent; the other one-argument methods behave
     * the same way.
     */
    @POST("BBPSTransaction.asmx/GetBillerCategories")
    Call<ApiResponse> getBbpsBillerCategories(@Query("Keydata") String keyData);
    /**
     * The PG/ prefix adds one directory level under the base URL. PG/Mobile.asmx also serves
     * GetOrderID, UpdateStatus and SelectPGReport below.
     */
    @POST("PG/Mobile.asmx/UpdateStatusPaymentID")
    Call<ApiResponse> updatePaymentStatusId(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("SimplePlans.asmx/SelectDTHPlans")
    Call<ApiResponse> selectDthPlans(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DirectETopUpRegistration.asmx/DirectETopUpSelectOpertor")
    Call<ApiResponse> directETopUpSelectOperator(@Query("Keydata") String keyData);
    /**
     * BalanceStatementService.fetchActiveTransfer calls this through mainRetrofit.
     */
    @POST("LoginUser.asmx/ActiveMoneyTransfer")
    Call<ApiResponse> activeMoneyTransfer(@Query("Keydata") String keyData);
    /**
     * Uses the same path as rejectPendingBalanceRequest, so both send an identical request.
     */
    @POST("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> selectLoginBalance(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectReceiver")
    Call<ApiResponse> selectAepsReceiver(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * This path is lowercase, while rechargeAndroid uses AndroidRecharge.ASMX. Each is sent
     * exactly as written, so any case-insensitive matching is up to the server.
     */
    @POST("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> selectAllOperators(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("LoginUser.asmx/SelectUser")
    Call<ApiResponse> selectUser(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> insertComplaint(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("PG/Mobile.asmx/GetOrderID")
    Call<ApiResponse> getPaymentOrderId(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectAEPSInstantCashSettlementReport")
    Call<ApiResponse> selectAepsInstantCashSettlementReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> requestBalanceReport(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * Uses the same path as downlineMemberReport.
     */
    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMember(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/SelectState")
    Call<ApiResponse> selectDthState(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/GetPriceByDTHPackageID")
    Call<ApiResponse> getDthPackagePriceById(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> selectRechargeReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BankDetails.asmx/VerifyAccount")
    Call<ApiResponse> verifyBankAccount(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("SignUp.asmx/SingUpInsert")
    Call<ApiResponse> signUpInsert(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ROffers.asmx/Select")
    Call<ApiResponse> selectRoffers(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BankDetails.asmx/SelectBankDetails")
    Call<ApiResponse> selectBankDetails(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> userRegistration(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ChangeEmail.asmx/UpdateEmail")
    Call<ApiResponse> updateEmail(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * Uses the same path as requestBalanceTransfer.
     */
    @POST("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalance(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AndroidRecharge.asmx/SelectDirectETopUpMobileNumber")
    Call<ApiResponse> selectDirectETopUpMobileNumber(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/BookDTH")
    Call<ApiResponse> bookDth(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ChangePassword.asmx/ChangeInitialPassword")
    Call<ApiResponse> changeInitialPassword(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> resetPassword(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/SelectPackageBySetUpBoxID")
    Call<ApiResponse> selectDthPackageBySetUpBoxId(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * BalanceStatementService.fetchStatement calls this through mainRetrofit.
     */
    @POST("BalanceStatementReport.asmx/SelectAccountStatement")
    Call<ApiResponse> selectAccountStatement(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectActiveAEPSSettelment")
    Call<ApiResponse> selectActiveAepsSettlement(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/CheckAgentRegistration")
    Call<ApiResponse> checkBbpsAgentRegistration(@Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/AgentRegistration")
    Call<ApiResponse> registerBbpsAgent(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("SimplePlans.asmx/DTHHeavyRefresh")
    Call<ApiResponse> refreshDthHeavyPlans(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * Uses the same path as receiveBalanceTransferReport.
     */
    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> receiveBalanceTransfer(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> balTransfer(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectPendingBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceReverse.asmx/ReverseRequestReport")
    Call<ApiResponse> reverseRequestReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalanceTransfer(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectAEPSBaknSettelmentCharge")
    Call<ApiResponse> selectAepsBankSettlementCharge(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("PG/Mobile.asmx/UpdateStatus")
    Call<ApiResponse> updateStatusPayment(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> balanceReverse(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("update.asmx/ResetPin")
    Call<ApiResponse> resetPin(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectAEPSBankSettlementRequestReport")
    Call<ApiResponse> selectAepsBankSettlementRequestReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> receiveWalletTransfer(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/SelectSearch")
    Call<ApiResponse> selectBbpsSearch(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DirectETopUpRegistration.asmx/DirectETopUpRegistrationInsert")
    Call<ApiResponse> directETopUpRegistrationInsert(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> selectComplaintReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> receiveBalanceTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ForgotPassword.asmx/ResetPasswordPassOTP")
    Call<ApiResponse> resetPasswordByOtp(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("SimplePlans.asmx/SelectDTHUser")
    Call<ApiResponse> selectDthUser(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * The lowercase "transferreport" here differs from the BalanceTransferReport.asmx prefix used
     * by the other balance-transfer report paths.
     */
    @POST("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> walletReceiverReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> selectUserWithOtp(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMemberReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/SelectDTHBookingOperator")
    Call<ApiResponse> selectDthBookingOperator(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNo(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSTransactionInit.asmx/InitiateTransaction")
    Call<ApiResponse> initiateAepsTransaction(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * Uses the same path as balanceTransferByReport.
     */
    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> balanceTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/GenerateOTP")
    Call<ApiResponse> generateAepsOtp(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * This is the only method whose reply type is ApiStatusResponse, so its Status and Body keys
     * are read in any of three letter cases. Every other method expects ApiResponse.
     */
    @POST("BalanceRequest.asmx/SelectBankDetails")
    Call<ApiStatusResponse> selectBalanceBankDetails(@Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/WalletSettlement")
    Call<ApiResponse> walletSettlement(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectActiveAEPSBankSettelment")
    Call<ApiResponse> selectActiveAepsBankSettlement(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> balanceTransferByReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> selectRechargeReportByDate(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("MoneyTransferReport.asmx/SelectMoneyTransferReport")
    Call<ApiResponse> selectMoneyTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> updatePassword(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> selectCommissionReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("CommisionStructure.asmx/SelectService")
    Call<ApiResponse> selectCommissionService(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BankDetails.asmx/InsertBankDetails")
    Call<ApiResponse> insertBankDetails(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * DthBookingReportService calls this through mainRetrofit.
     */
    @POST("DTHBookingReport.asmx/DthBookingReport")
    Call<ApiResponse> selectDthBookingReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/GetBillersByCategories")
    Call<ApiResponse> selectBillersByCategories(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/BankSettlementRequest")
    Call<ApiResponse> requestAepsBankSettlement(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BalanceRequest.asmx/RequestAccept")
    Call<ApiResponse> acceptBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("selectNotification.asmx/selectNotification")
    Call<ApiResponse> selectNotification(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("PG/Mobile.asmx/SelectPGReport")
    Call<ApiResponse> selectPgReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("DTHBooking.asmx/SelectSetUpBoxByOperatorID")
    Call<ApiResponse> selectSetUpBoxByOperatorId(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("GetSalesSummery.asmx/SalesSummaryReport")
    Call<ApiResponse> salesSummaryReport(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * UserwiseOfferFetcher calls this through mainRetrofit.
     */
    @POST("UserwiseOffer.asmx/SelectUserwiseOffer")
    Call<ApiResponse> selectUserwiseOffer(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("AEPSSettlement.asmx/SelectAEPSSettlementReport")
    Call<ApiResponse> selectAepsSettlementReport(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> selectLastTenRecharges(@Query("Request") String request, @Query("Keydata") String keyData);
    /**
     * The .ASMX extension is upper case here, unlike every other path in this interface.
     */
    @POST("AndroidRecharge.ASMX/Recharge")
    Call<ApiResponse> rechargeAndroid(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/GetBillAmount")
    Call<ApiResponse> getBillAmount(@Query("Request") String request, @Query("Keydata") String keyData);
    @POST("BBPSTransaction.asmx/GetCustomerParamsByBillerId")
    Call<ApiResponse> getBbpsCustomerParams(@Query("Request") String request, @Query("Keydata") String keyData);
}
