/*
 * Declares the gateway's HTTP endpoints as a Retrofit interface, which RetroClient turns into a
 * working client bound to a base URL, a Gson converter and an OkHttp client with 100-second
 * timeouts. Each method names a path relative to that base URL. The @Body object is serialized to
 * JSON as the request, and the declared return type tells Gson how to read the reply. Calling a
 * method sends nothing: the returned Call must be executed or enqueued, and a Call runs only once,
 * so a retry needs clone(). Replies declared as ArrayList expect a top-level JSON array, while the
 * others expect a single object; a reply of the wrong shape fails conversion and reaches the
 * caller as a failure rather than a response.
 */
package org.briradex.aepslib.apiService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.ArrayList;

import org.briradex.aepslib.apiService.Body.AepsAuthorizedClientBody;
import org.briradex.aepslib.apiService.Body.AepsBalInquiryScanBody;
import org.briradex.aepslib.apiService.Body.AepsBcOtpBody;
import org.briradex.aepslib.apiService.Body.AepsBcVerifyOtp;
import org.briradex.aepslib.apiService.Body.AepsCashWithdrawScanBody;
import org.briradex.aepslib.apiService.Body.AepsChangeDeviceRegisterBody;
import org.briradex.aepslib.apiService.Body.AepsCustRegistrationBody;
import org.briradex.aepslib.apiService.Body.AepsCustResendOtpBody;
import org.briradex.aepslib.apiService.Body.AepsCustomersDetailsbyMobileBody;
import org.briradex.aepslib.apiService.Body.AepsIciciBalanceBody;
import org.briradex.aepslib.apiService.Body.AepsIciciReCheckTxnBody;
import org.briradex.aepslib.apiService.Body.AepsKycDocBody;
import org.briradex.aepslib.apiService.Body.AepsLatLongBody;
import org.briradex.aepslib.apiService.Body.AepsMiniStatementBody;
import org.briradex.aepslib.apiService.Body.AepsOtpDeviceRegisterBody;
import org.briradex.aepslib.apiService.Body.AepsRedeemReportBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsBiometricBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsGetbanksBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsInitiateTransactionBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsOtpBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsVerifyOtpBody;
import org.briradex.aepslib.apiService.Body.Airtelaepsbody;
import org.briradex.aepslib.apiService.Body.Airtelaepsmodel;
import org.briradex.aepslib.apiService.Body.CashDepositeOtpBody;
import org.briradex.aepslib.apiService.Body.CashDepositefinal;
import org.briradex.aepslib.apiService.Body.CashDepostieInputBody;
import org.briradex.aepslib.apiService.Body.GetAepsEkyInputBodyOtp;
import org.briradex.aepslib.apiService.Body.GetAepsEkyResendInputBodyOtp;
import org.briradex.aepslib.apiService.Body.GetAepsEkybiometric;
import org.briradex.aepslib.apiService.Body.GetAepsEkycOtp;
import org.briradex.aepslib.apiService.Body.GetEkycResendInputOtpModel;
import org.briradex.aepslib.apiService.Body.InsertKyc1Body;
import org.briradex.aepslib.apiService.Body.InsertKyc2Body;
import org.briradex.aepslib.apiService.Body.InsertKyc3Body;
import org.briradex.aepslib.apiService.Body.InsertKyc4Body;
import org.briradex.aepslib.apiService.Body.KotakAepsBalInquiryScanBody;
import org.briradex.aepslib.apiService.Body.KotakAepsCashWithdrawScanBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsBiometricModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsGetbanksModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsInitiateTxnModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsOtpModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsTxnBeRecepitModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsVerifyOtpModel;
import org.briradex.aepslib.apiService.DataModel.AirtelBConboardedDetailsModel;
import org.briradex.aepslib.apiService.DataModel.AirtelMsModel;
import org.briradex.aepslib.apiService.DataModel.CashDepositeOtpModel;
import org.briradex.aepslib.apiService.DataModel.CashDeposoteDataModel;
import org.briradex.aepslib.apiService.DataModel.GetAepsChangeDeviceModel;
import org.briradex.aepslib.apiService.DataModel.GetAepsCustRegistrationModel;
import org.briradex.aepslib.apiService.DataModel.GetAepsCustResendOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetAepsKycDocModel;
import org.briradex.aepslib.apiService.DataModel.GetAuthorizedClientModel;
import org.briradex.aepslib.apiService.DataModel.GetBalInquiryScanModel;
import org.briradex.aepslib.apiService.DataModel.GetBcOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;
import org.briradex.aepslib.apiService.DataModel.GetCustomersDetailsbyMobileModel;
import org.briradex.aepslib.apiService.DataModel.GetEkycInputOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetEkycOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetEkycResendInputBiometriModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciBalInquiryDataModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciCashWithdrawScanModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciReCheckTxnModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciRecheckCDTxnModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciTotalTxnModel;
import org.briradex.aepslib.apiService.DataModel.GetInsertKycModel;
import org.briradex.aepslib.apiService.DataModel.GetKotakBalInquiryDataModel;
import org.briradex.aepslib.apiService.DataModel.GetKotakCashWithdrawScanModel;
import org.briradex.aepslib.apiService.DataModel.GetLatLongModel;
import org.briradex.aepslib.apiService.DataModel.GetRedeemReportViewModel;
import org.briradex.aepslib.apiService.DataModel.GetWithdrawScanModel;
import org.briradex.aepslib.apiService.DataModel.MiniStatementDataModel;

/**
 * Instances come from RetroClient.getApiService, which builds a new OkHttp client and Retrofit on
 * every call, so a caller that keeps one instance reuses one client while repeated lookups each
 * create another.
 */
public interface ApiService {

    // Generate OTP for Device Eg. Aadhar Otp Generation
    @POST("DeviceOTP")
    Call<ArrayList<GetBcOtpModel>> getAepsOtpApi(@Body AepsOtpDeviceRegisterBody aepsOtpDeviceRegisterBod);

    //Register Aeps Device for First Time
    @POST("NewDeviceReg")
    Call<ArrayList<GetAepsChangeDeviceModel>> getChangeDeviceRegisterApi(@Body AepsChangeDeviceRegisterBody aepsChangeDeviceRegisterBody);

    //Get Authorized Client Details
    @POST("getcpdetailsSDK")
    Call<ArrayList<GetAuthorizedClientModel>> getAuthorizedClientApi(@Body AepsAuthorizedClientBody aepsAuthorizedClientBody);

    /**
     * The reply is a list, and an empty array is a valid reply, so callers should check the size
     * before reading the first element.
     */
    @POST("onlyKycDoc")
    Call<ArrayList<GetAepsKycDocModel>> getAepsKycDoc(@Body AepsKycDocBody aepsKycDocBody);


    //common
    @POST("BalanceEnquirySDK")
    Call<ArrayList<GetBalInquiryScanModel>> getBalInquiryScan(@Body AepsBalInquiryScanBody aepsBalInquiryScanBody);

    /**
     * Takes the same body type as the gateway2 cash withdrawal and getAadharpay below, so one
     * populated AepsCashWithdrawScanBody can be posted to any of the three paths; only the reply
     * model differs.
     */
    @POST("CashWithdrawalSDK")
    Call<ArrayList<GetWithdrawScanModel>> getCashWithdrawScan(@Body AepsCashWithdrawScanBody aepsCashWithdrawScanBody);

    /**
     * Retrofit sends the path exactly as written, so its casing must match what the server routes.
     */
    @POST("CustomersDetailsbyMobile")
    Call<ArrayList<GetCustomersDetailsbyMobileModel>> getCustomersDetailsbyMobile(@Body AepsCustomersDetailsbyMobileBody aepsCustomersDetailsbyMobileBody);


    //BC
    @POST("BCOTP")
    Call<ArrayList<GetBcOtpModel>> getBcOtp(@Body AepsBcOtpBody aepsBcOtpBody);

    /**
     * Shares GetBcOtpModel with BCOTP and BCResendOTP, so one response handler can read all three
     * replies. Nothing in the interface makes verification wait for OTP generation; callers must
     * keep that order themselves.
     */
    @POST("BCVerifyOTP")
    Call<ArrayList<GetBcOtpModel>> BcVerifyOtp(@Body AepsBcVerifyOtp aepsBcVerifyOtpBody);

    /**
     * Reuses AepsBcOtpBody, so the body built for the first BCOTP request can be sent again
     * unchanged to ask for a resend.
     */
    @POST("BCResendOTP")
    Call<ArrayList<GetBcOtpModel>> BcResendOtp(@Body AepsBcOtpBody aepsBcOtpBody);


    //ICICI
    //Bal enq
    @POST("gateway2balanceenquiry")
    Call<GetIciciBalInquiryDataModel> getIciciBalInquiryScan(@Body AepsBalInquiryScanBody aepsBalInquiryScanBody);

    //mini stmt
    @POST("gateway2ministatement")
    Call<MiniStatementDataModel> getIciciMiniStatement(@Body AepsMiniStatementBody aepsMiniStatementBody);


    /**
     * The final deposit reply is read with the balance-enquiry model. Gson fills only the fields
     * whose JSON names match that model, ignores any others and leaves missing ones null or at
     * their defaults.
     */
    @POST("gateway2cashdeposit_OTP")
    Call<GetIciciBalInquiryDataModel> getIciciCashDepostie(@Body CashDepositefinal cashDepoInputModel);

    /**
     * The OTP generation reply uses a different model from the validation step below, so the two
     * calls need separate callback types.
     */
    @POST("gateway2GenerateOTP")
    Call<CashDeposoteDataModel> getIcicICashDepositeOtp(@Body CashDepostieInputBody cashDepoInputModel);

    /**
     * Validation posts its own CashDepositeOtpBody rather than the deposit input body, so values
     * from the generation reply that the server needs back must be copied into it by the caller.
     */
    @POST("gateway2ValidateOTP")
    Call<CashDepositeOtpModel> getIcicICashDepositeVaildateOtp(@Body CashDepositeOtpBody cashDepositeOtpBody);


    /**
     * Unlike the common CashWithdrawalSDK path, this gateway2 path replies with a single object,
     * not a list.
     */
    @POST("gateway2cashwithdrawal")
    Call<GetIciciCashWithdrawScanModel> getIciciCashWithdrawScan(@Body AepsCashWithdrawScanBody aepsCashWithdrawScanBody);

    /**
     * Same body and reply model as gateway2cashwithdrawal, so these two calls can share both
     * request building and response handling, with only the path differing.
     */
    @POST("gateway2aadharpay")
    Call<GetIciciCashWithdrawScanModel> getAadharpay(@Body AepsCashWithdrawScanBody aepsCashWithdrawScanBody);


    //Kotak
    @POST("gateway3balanceenquiry")
    Call<GetKotakBalInquiryDataModel> getKotakBalInquiryScan(@Body KotakAepsBalInquiryScanBody kotakAepsBalInquiryScanBody);

    /**
     * The gateway3 calls take their own Kotak body types rather than the common ones, so a body
     * built for gateway2 cannot be passed here.
     */
    @POST("gateway3cashwithdrawal")
    Call<GetKotakCashWithdrawScanModel> getKotakCashWithdrawScan(@Body KotakAepsCashWithdrawScanBody kotakAepsCashWithdrawScanBody);


    //Re Chk TXN
    @POST("gateway2TimeOutUpdate")
    Call<GetIciciReCheckTxnModel> getIciciReCheckTxnApi(@Body AepsIciciReCheckTxnBody aepsIciciReCheckTxnBody);

    /**
     * Takes the same recheck body as gateway2TimeOutUpdate but replies with
     * GetIciciRecheckCDTxnModel, so the two paths share request building but not reply parsing.
     */
    @POST("gateway2TimeOutUpdate_CD")
    Call<GetIciciRecheckCDTxnModel> getIciciReCheckTxnCDApi(@Body AepsIciciReCheckTxnBody aepsIciciReCheckTxnBody);

    //Total Transaction
    @POST("gateway2toptentxn")
    Call<GetIciciTotalTxnModel> getIciciTotalTxnList(@Body AepsIciciBalanceBody aepsIciciBalanceBody);

    /**
     * The four gateway2 ekyc calls each take their own body type and return their own model, so
     * every step's reply is parsed separately.
     */
    @POST("gateway2ekycsendOTP")
    Call<GetEkycOtpModel> getIciciekycOtp(@Body GetAepsEkycOtp cxctOtp);

    @POST("gateway2ekycvalidateOTP")
    Call<GetEkycInputOtpModel> getIciciekycInputOtp(@Body GetAepsEkyInputBodyOtp cxctOtp);

    /**
     * The reply type GetEkycResendInputOtpModel is imported from the Body package, not DataModel,
     * so it is used both as a request model and as this call's reply.
     */
    @POST("gateway2ekycresendOTP")
    Call<GetEkycResendInputOtpModel> getIciciekycResenrdInputOtp(@Body GetAepsEkyResendInputBodyOtp cxctOtp);

    @POST("gateway2ekycBioMetric")
    Call<GetEkycResendInputBiometriModel> getIciciekycBiometric(@Body GetAepsEkybiometric cxctOtp);


    //EKYC
    @POST("insertkyc1")
    Call<ArrayList<GetInsertKycModel>> getInsertKyc1(@Body InsertKyc1Body insertKyc1Body);

    /**
     * Each insertkyc step posts its own body type but replies with the same GetInsertKycModel
     * list, so one handler can read all four replies.
     */
    @POST("insertkyc2")
    Call<ArrayList<GetInsertKycModel>> getInsertKyc2(@Body InsertKyc2Body insertKyc2Body);

    @POST("insertkyc3")
    Call<ArrayList<GetInsertKycModel>> getInsertKyc3(@Body InsertKyc3Body insertKyc3Body);

    @POST("insertkyc4")
    Call<ArrayList<GetInsertKycModel>> getInsertKyc4(@Body InsertKyc4Body insertKyc4Body);


    //Location
    @POST("LatLong")
    Call<ArrayList<GetLatLongModel>> getAepsLatLong(@Body AepsLatLongBody aepsLatLongBody);

    // bank
    @GET("AEPSBankList")
    Call<ArrayList<GetCommonBankListModel>> getBankListCommonApi();


    //Customer Registration.
    @POST("CustRegistration")
    Call<ArrayList<GetAepsCustRegistrationModel>> getAepsCustRegistration(@Body AepsCustRegistrationBody aepsCustRegistrationBody);

    //Customer Resend OTP.
    @POST("CustResendOTP")
    Call<ArrayList<GetAepsCustResendOtpModel>> getAepsCustResendOtp(@Body AepsCustResendOtpBody aepsCustResendOtpBody);


    //Redeem Report.
    @POST("GetRedeeReport")
    Call<GetRedeemReportViewModel> getRedeemReportViewModelApi(@Body AepsRedeemReportBody aepsRedeemReportModeBody);

    //airtel aeps
    @POST("AirtelAeps")
    Call<Airtelaepsmodel> getAirtelAeps(@Header("SecretKey") String SecretKey,
                                       @Header("SaltKey") String SaltKey,
                                       @Body Airtelaepsbody airtelaepsbody);


    @POST("AirtelAepsGetbanks")
    Call<AirtelAepsGetbanksModel> getAirtelAepsGetbanks(@Header("SecretKey") String SecretKey,
                                                       @Header("SaltKey") String SaltKey,
                                                       @Body AirtelAepsGetbanksBody airtelaepsGetbanksbody);

    /**
     * Sends the same two key headers as the other calls that take them; the biometric data travels
     * only in the JSON body.
     */
    @POST("AirtelAepsBiometric")
    Call<AirtelAepsBiometricModel>getAirtelAepsBiometric(@Header("SecretKey") String SecretKey,
                                                        @Header("SaltKey") String SaltKey,
                                                        @Body AirtelAepsBiometricBody airtelAepsBiometricBody);

    /**
     * Adds UdfParams and accessToken headers to the two key headers. Each value is sent as the
     * given string, and any that is null is omitted.
     */
    @POST("AirtelAepsInitiateTransactionFinancial")
    Call<AirtelAepsInitiateTxnModel>getAirtelAepsInitiateTransactionFinancial(@Header("SecretKey") String SecretKey,
                                                                    @Header("SaltKey") String SaltKey,
                                                                    @Header("UdfParams") String udfParams,
                                                                    @Header("accessToken") String accessToken,
                                                                    @Body AirtelAepsInitiateTransactionBody initiateTransaction);

    /**
     * Same headers and body type as the Financial call above; only the path suffix and the reply
     * model differ, so the method chosen decides how the reply is parsed.
     */
    @POST("AirtelAepsInitiateTransactionNFMS")
    Call<AirtelMsModel>getAirtelAepsInitiateTransactionNFMS(@Header("SecretKey") String SecretKey,
                                                                    @Header("SaltKey") String SaltKey,
                                                                    @Header("UdfParams") String udfParams,
                                                                    @Header("accessToken") String accessToken,
                                                                    @Body AirtelAepsInitiateTransactionBody initiateTransaction);


    /**
     * Despite the shorter method name, this call posts to the NFBE path and parses an
     * AirtelAepsTxnBeRecepitModel.
     */
    @POST("AirtelAepsInitiateTransactionNFBE")
    Call<AirtelAepsTxnBeRecepitModel>getAirtelAepsInitiateTransaction(@Header("SecretKey") String SecretKey,
                                                                    @Header("SaltKey") String SaltKey,
                                                                    @Header("UdfParams") String udfParams,
                                                                    @Header("accessToken") String accessToken,
                                                                    @Body AirtelAepsInitiateTransactionBody initiateTransaction);


    /**
     * The OTP and verify calls below take separate body and reply types, and the interface does
     * not order them; the caller must request the OTP before posting it for verification.
     */
    @POST("AirtelAepsOtp")
    Call<AirtelAepsOtpModel> getAirtelAepsOtp(@Header("SecretKey") String SecretKey,
                                             @Header("SaltKey") String SaltKey,
                                             @Body AirtelAepsOtpBody airtelAepsOtpBody);

    @POST("AirtelAepsVerifyOtp")
    Call<AirtelAepsVerifyOtpModel> getAirtelAepsVerifyOtp(@Header("SecretKey") String SecretKey,
                                                         @Header("SaltKey") String SaltKey,
                                                         @Body AirtelAepsVerifyOtpBody airtelAepsVerifyOtpBody);
    /**
     * Reuses Airtelaepsbody, the body type of the AirtelAeps call, so one populated body can be
     * posted to both paths with the same two headers.
     */
    @POST("GetAirtelBConboardedDetails")
    Call<AirtelBConboardedDetailsModel> getAirtelBConboardedDetails(@Header("SecretKey") String SecretKey,
                                                                   @Header("SaltKey") String SaltKey,
                                                                   @Body Airtelaepsbody airtelaepsbody);

}
