package com.lanbefen.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ServerUrls;

import h.OkHttpClient;
import h.j0.HttpLoggingInterceptor;

import j.Call;
import j.Retrofit;
import j.y.e_2;
import j.y.q;

import java.util.concurrent.TimeUnit;

/**
 * These fields are implicitly public static final and are initialized in textual order when the
 * interface initializes. httpClient must stay declared above every Retrofit field, because each
 * create method reads it. Moved below them, it would still be null when they are built.
 */
public interface RechargeApi {
    /**
     * One client is shared by all four Retrofit instances, so its settings apply to every
     * endpoint.
     */
    OkHttpClient httpClient = createHttpClient();
    static OkHttpClient createHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timing calls on this builder use 50 seconds. Change them together to keep them
        // consistent.
        builder.d(50, TimeUnit.SECONDS);
        // Lines passed to this logger are dropped. Level BODY below still makes the interceptor
        // read and format every full request and response body.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
            @Override
            public void log(String message) {
                // Log output is discarded.
            }
        });
        interceptor.d(HttpLoggingInterceptor.Level.BODY);
        builder.a(interceptor);
        builder.I(50, TimeUnit.SECONDS);
        builder.H(50, TimeUnit.SECONDS);
        return builder.build();
    };

    /**
     * The fetchers shown here create the service only from this instance. Every path below
     * therefore resolves against baseUrl.
     */
    Retrofit mainRetrofit = createMainRetrofit();
    static Retrofit createMainRetrofit(){
         Retrofit.Builder mainBuilder = new Retrofit.Builder();
        mainBuilder.baseUrl(ServerUrls.baseUrl);
        // The same converter setup is repeated on every builder. A Retrofit built without it could
        // not turn responses into ApiResponse.
        mainBuilder.a(j.x.a.a_2.f());
        mainBuilder.f(httpClient);
        return mainBuilder.build();
    }

    Retrofit secondaryRetrofit = createSecondaryRetrofit();
    // Builds three instances; only the last one is kept.
    static Retrofit createSecondaryRetrofit(){
        // The first two Retrofit instances are built and then discarded. Only rootUrl ends up in
        // secondaryRetrofit, so edmrUrl and billingUrl are never reachable through it.
        Retrofit.Builder edmrBuilder = new Retrofit.Builder();
        edmrBuilder.baseUrl(ServerUrls.edmrUrl);
        edmrBuilder.a(j.x.a.a_2.f());
        edmrBuilder.f(httpClient);
        edmrBuilder.build();
        Retrofit.Builder billingBuilder = new Retrofit.Builder();
        billingBuilder.baseUrl(ServerUrls.billingUrl);
        billingBuilder.a(j.x.a.a_2.f());
        billingBuilder.f(httpClient);
        billingBuilder.build();
        Retrofit.Builder rootBuilder = new Retrofit.Builder();
        rootBuilder.baseUrl(ServerUrls.rootUrl);
        rootBuilder.a(j.x.a.a_2.f());
        rootBuilder.f(httpClient);
        return rootBuilder.build();
    }

    /**
     * The AEPS and BBPS instances exist independently of mainRetrofit. An endpoint below only
     * reaches their hosts if the service is created from them.
     */
    Retrofit thirdRetrofit = createThirdRetrofit();
    static  Retrofit createThirdRetrofit(){
        Retrofit.Builder aepsBuilder = new Retrofit.Builder();
        aepsBuilder.baseUrl(ServerUrls.aepsUrl);
        aepsBuilder.a(j.x.a.a_2.f());
        aepsBuilder.f(httpClient);
        return aepsBuilder.build();
    }

    Retrofit fourthRetrofit = createFourthRetrofit();
    static Retrofit createFourthRetrofit(){
        Retrofit.Builder bbpsBuilder = new Retrofit.Builder();
        bbpsBuilder.baseUrl(ServerUrls.bbpsUrl);
        bbpsBuilder.a(j.x.a.a_2.f());
        bbpsBuilder.f(httpClient);
        return bbpsBuilder.build();
    }

    /**
     * Paths are relative and resolve against the base URL of whichever Retrofit creates this
     * service. Most methods take the same two named parameters, "Request" and "Keydata". A few
     * take only "Keydata".
     */
    @e_2("SimplePlans.asmx/Select")
    Call<ApiResponse> selectSimplePlans(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/PayBill")
    Call<ApiResponse> payBbpsBill(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSTransactionInit.asmx/SelectSearch")
    Call<ApiResponse> selectAepsSearch(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * Keydata-only endpoints, like this one and activeMoneyTransfer, send no Request value.
     */
    @e_2("BBPSTransaction.asmx/GetBillerCategories")
    Call<ApiResponse> getBbpsBillerCategories(@q("Keydata") String keyData);
    @e_2("PG/Mobile.asmx/UpdateStatusPaymentID")
    Call<ApiResponse> updatePaymentStatusId(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("SimplePlans.asmx/SelectDTHPlans")
    Call<ApiResponse> selectDthPlans(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DirectETopUpRegistration.asmx/DirectETopUpSelectOpertor")
    Call<ApiResponse> directETopUpSelectOperator(@q("Keydata") String keyData);
    @e_2("LoginUser.asmx/ActiveMoneyTransfer")
    Call<ApiResponse> activeMoneyTransfer(@q("Keydata") String keyData);
    /**
     * rejectPendingBalanceRequest uses this same path. Likewise, requestBalance and
     * requestBalanceTransfer share a path, as do both DownlineMember methods, both BalanceReceive
     * methods, and both BalanceTransfer report methods. Changing one of a pair does not change the
     * other.
     */
    @e_2("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectBalanceRequest(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> selectLoginBalance(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectReceiver")
    Call<ApiResponse> selectAepsReceiver(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> selectAllOperators(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("LoginUser.asmx/SelectUser")
    Call<ApiResponse> selectUser(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> insertComplaint(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("PG/Mobile.asmx/GetOrderID")
    Call<ApiResponse> getPaymentOrderId(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectAEPSInstantCashSettlementReport")
    Call<ApiResponse> selectAepsInstantCashSettlementReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> requestBalanceReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMember(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/SelectState")
    Call<ApiResponse> selectDthState(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/GetPriceByDTHPackageID")
    Call<ApiResponse> getDthPackagePriceById(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> selectRechargeReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BankDetails.asmx/VerifyAccount")
    Call<ApiResponse> verifyBankAccount(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("SignUp.asmx/SingUpInsert")
    Call<ApiResponse> signUpInsert(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ROffers.asmx/Select")
    Call<ApiResponse> selectRoffers(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BankDetails.asmx/SelectBankDetails")
    Call<ApiResponse> selectBankDetails(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> userRegistration(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ChangeEmail.asmx/UpdateEmail")
    Call<ApiResponse> updateEmail(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalance(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AndroidRecharge.asmx/SelectDirectETopUpMobileNumber")
    Call<ApiResponse> selectDirectETopUpMobileNumber(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/BookDTH")
    Call<ApiResponse> bookDth(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ChangePassword.asmx/ChangeInitialPassword")
    Call<ApiResponse> changeInitialPassword(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> resetPassword(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/SelectPackageBySetUpBoxID")
    Call<ApiResponse> selectDthPackageBySetUpBoxId(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceStatementReport.asmx/SelectAccountStatement")
    Call<ApiResponse> selectAccountStatement(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectActiveAEPSSettelment")
    Call<ApiResponse> selectActiveAepsSettlement(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/CheckAgentRegistration")
    Call<ApiResponse> checkBbpsAgentRegistration(@q("Keydata") String keyData);
    @e_2("SimplePlans.asmx/DTHHeavyRefresh")
    Call<ApiResponse> refreshDthHeavyPlans(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> receiveBalanceTransfer(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> balTransfer(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * This is the same path as rejectBalanceRequest, so both calls hit one endpoint.
     */
    @e_2("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectPendingBalanceRequest(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceReverse.asmx/ReverseRequestReport")
    Call<ApiResponse> reverseRequestReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalanceTransfer(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewElectricityBill(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectAEPSBaknSettelmentCharge")
    Call<ApiResponse> selectAepsBankSettlementCharge(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("PG/Mobile.asmx/UpdateStatus")
    Call<ApiResponse> updateStatusPayment(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> balanceReverse(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("update.asmx/ResetPin")
    Call<ApiResponse> resetPin(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectAEPSBankSettlementRequestReport")
    Call<ApiResponse> selectAepsBankSettlementRequestReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> receiveWalletTransfer(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/SelectSearch")
    Call<ApiResponse> selectBbpsSearch(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DirectETopUpRegistration.asmx/DirectETopUpRegistrationInsert")
    Call<ApiResponse> directETopUpRegistrationInsert(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> selectComplaintReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> receiveBalanceTransferReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ForgotPassword.asmx/ResetPasswordPassOTP")
    Call<ApiResponse> resetPasswordByOtp(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("SimplePlans.asmx/SelectDTHUser")
    Call<ApiResponse> selectDthUser(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * This path differs from the others only by letter case, "Balancetransferreport". Keep the
     * spelling as the server expects it.
     */
    @e_2("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> walletReceiverReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> selectUserWithOtp(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMemberReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/SelectDTHBookingOperator")
    Call<ApiResponse> selectDthBookingOperator(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNo(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSTransactionInit.asmx/InitiateTransaction")
    Call<ApiResponse> initiateAepsTransaction(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> balanceTransferReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/GenerateOTP")
    Call<ApiResponse> generateAepsOtp(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * This is the only endpoint that parses into ApiStatusResponse, which tolerates lower-case and
     * upper-case key spellings.
     */
    @e_2("BalanceRequest.asmx/SelectBankDetails")
    Call<ApiStatusResponse> selectBalanceBankDetails(@q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/WalletSettlement")
    Call<ApiResponse> walletSettlement(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectActiveAEPSBankSettelment")
    Call<ApiResponse> selectActiveAepsBankSettlement(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> balanceTransferByReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> selectRechargeReportByDate(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("MoneyTransferReport.asmx/SelectMoneyTransferReport")
    Call<ApiResponse> selectMoneyTransferReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> updatePassword(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> selectCommissionReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("CommisionStructure.asmx/SelectService")
    Call<ApiResponse> selectCommissionService(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BankDetails.asmx/InsertBankDetails")
    Call<ApiResponse> insertBankDetails(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBookingReport.asmx/DthBookingReport")
    Call<ApiResponse> selectDthBookingReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/GetBillersByCategories")
    Call<ApiResponse> selectBillersByCategories(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/BankSettlementRequest")
    Call<ApiResponse> requestAepsBankSettlement(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BalanceRequest.asmx/RequestAccept")
    Call<ApiResponse> acceptBalanceRequest(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("selectNotification.asmx/selectNotification")
    Call<ApiResponse> selectNotification(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("PG/Mobile.asmx/SelectPGReport")
    Call<ApiResponse> selectPgReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payElectricityBill(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("DTHBooking.asmx/SelectSetUpBoxByOperatorID")
    Call<ApiResponse> selectSetUpBoxByOperatorId(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * This parses into SalesSummaryResponse, not ApiResponse. Callers must handle a different body
     * type.
     */
    @e_2("GetSalesSummery.asmx/SalesSummaryReport")
    Call<SalesSummaryResponse> salesSummaryReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("UserwiseOffer.asmx/SelectUserwiseOffer")
    Call<ApiResponse> selectUserwiseOffer(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("AEPSSettlement.asmx/SelectAEPSSettlementReport")
    Call<ApiResponse> selectAepsSettlementReport(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> selectLastTenRecharges(@q("Request") String request, @q("Keydata") String keyData);
    /**
     * The service path is written in upper case, "ASMX", unlike the other paths.
     */
    @e_2("AndroidRecharge.ASMX/Recharge")
    Call<ApiResponse> rechargeAndroid(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/GetBillAmount")
    Call<ApiResponse> getBillAmount(@q("Request") String request, @q("Keydata") String keyData);
    @e_2("BBPSTransaction.asmx/GetCustomerParamsByBillerId")
    Call<ApiResponse> getBbpsCustomerParams(@q("Request") String request, @q("Keydata") String keyData);
}
