/*
 * Sends each server request for the app's screens and routes the reply back to the screen that
 * made it, keyed by a string tag. sendRequest turns the tag into a Retrofit service call, stores
 * it in pendingCall and enqueues it, and the callback keeps the same tag. When the outcome
 * arrives, the callback first clears that screen's progress through resetScreen. It then takes one
 * path: a body handler for a 200 reply with a non-empty Body, showScreenMessage for other
 * statuses, 500, 404 and exceptions, handleHttpError for other HTTP codes, or showScreenFailure
 * when the call itself fails.
 */
package com.lanbefen.api;

import com.lanbefen.activation.RegistrationActions;
import com.lanbefen.addComplaint.AddComplaintController;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.balanceTransfer.BalanceTransferPresenter;
import com.lanbefen.changeMobileNumber.MobileNumberPresenter;
import com.lanbefen.changePassword.ChangePasswordPresenter;
import com.lanbefen.downlinelist.DownlineListActions;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationController;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.login.LoginPresenter;
import com.lanbefen.network.RequestHandler;
import com.lanbefen.purchaseReport.PurchaseReportController;
import com.lanbefen.recharge.RechargeCallback;
import com.lanbefen.recharge.electricity.ElectricityPresenterContract;
import com.lanbefen.report.balanceReport.BalanceReportView;
import com.lanbefen.report.complaintReport.ComplaintReportPresenter;
import com.lanbefen.report.dayreport.DayReportCallback;
import com.lanbefen.report.lasttransaction.LastTransactionPresenter;
import com.lanbefen.report.searchMobile.SearchMobileController;
import com.lanbefen.report.stockReport.StockReportPresenter;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.stockRequest.StockRequestView;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one reference per screen controller, plus the service and the latest call. One instance
 * can serve many screens, and each reply reaches only the controller that its tag selects in these
 * switches.
 */
public class RechargeApiClient {

    /**
     * Callers assign these before sending, because every switch calls the field directly with no
     * null check. For example, loginController serves "Login", "LoginWithOTP", "ForgotPassword"
     * and "ForgotPasswordSubmitOTP". If a tag's field is still null when its reply arrives, a
     * NullPointerException is thrown. For most tags it comes from resetScreen, which runs before
     * any try block.
     */
    public LoginPresenter loginController = null;
    /**
     * Serves "Operator" and "Recharge", and also "LastTransactionInRecharge", though the last
     * reaches it only through the success and failure body handlers.
     */
    public RechargeCallback rechargeController = null;
    public FreeUserRegistrationController freeUserRegistrationController = null;
    public PurchaseReportController purchaseReportController = null;
    public RegistrationActions userActivationController = null;
    public LastTransactionPresenter lastTransactionController = null;
    public ComplaintReportPresenter complaintReportController = null;
    /**
     * Shared by four tags: "ChangeInitialPassword", "ChangePassword", "ChangePin" and "ForgotPin".
     * No tag is passed along, so its methods do not learn which of the four ended.
     */
    public ChangePasswordPresenter changePasswordController = null;
    public SearchMobileController searchMobileController = null;
    public DayReportCallback dayReportController = null;
    /**
     * Shared by "BalanceTransfer", "BalanceReverse", "ViewUser" and "DownLineForDropDown". Its
     * success bodies are split between two methods, while all four failures go to one.
     */
    public BalanceTransferPresenter balanceTransferController = null;
    public BalancePresenter2 checkBalanceController = null;
    public DownlineListActions downlineListController = null;
    /**
     * Serves the three report tags "BalanceTransReport", "BalanceReceiveReport" and
     * "WalletTranReport" with the same methods for each.
     */
    public BalanceReportView balanceReportController = null;
    public StockRequestView stockRequestController = null;
    /**
     * Serves "Electricity" and "ElectricityBillPay". Progress and messages are shared by both
     * tags, but their success and failure bodies go to separate methods.
     */
    public ElectricityPresenterContract electricityController = null;
    public AddComplaintController addComplaintController = null;
    /**
     * Reached only for "GetNotification", and only on a 200 reply with a non-empty Body. No
     * progress, message or error switch has a case for that tag, so its errors show nothing here.
     */
    public RequestHandler notificationController = null;
    public StockReportPresenter stockReportController = null;
    public MobileNumberPresenter changeMobileController = null;

    /**
     * Each sendRequest overwrites this, so it refers to the latest call only. Earlier calls still
     * complete through their own callbacks, which hold their own tag.
     */
    Call<ApiResponse> pendingCall;

    /**
     * Built when the client is constructed, from the Retrofit instance held in
     * RechargeApi.mainRetrofit. Every service method used below takes the request string and the
     * key string as its two arguments.
     */
    RechargeApi apiService = RechargeApi.mainRetrofit.create(RechargeApi.class);

    /**
     * Called with a label and a value at each stage of a reply, for example "onResponseCode" with
     * "200" for a 200 reply.
     */
    RequestValidator logger = new RequestValidator();

    /**
     * Ends the busy state of the screen that owns the tag. It runs first in both onResponse and
     * onFailure, so a loader is cleared before any data or message reaches the screen. The method
     * differs per controller, such as reset for the purchase report or onStart for user
     * activation, so changing a controller's interface means editing this switch.
     * "GetNotification" and "LastTransactionInRecharge" have no case here and leave their screen
     * untouched.
     */
    private void resetScreen(String spinnerId) {
        switch (spinnerId) {
            //region Login Screen
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
            case "ForgotPasswordSubmitOTP":
                loginController.hideProgress();
                break;
            //endregion
            //region Recharge Screen
            case "Operator":
            case "Recharge":
                rechargeController.hideProgress();
                break;
            //endregion
            //region ChangePassword Screen
            case "ChangeInitialPassword":
            case "ChangePassword":
            case "ChangePin":
            case "ForgotPin":
                changePasswordController.hideProgress();
                break;
            //endregion
            //region FreeUserRegistration Screen
            case "FreeUserRegistration":
                // For this screen, the end of a request is signalled through
                // onRegistrationResponse rather than a hide call, and it runs before the body
                // handler.
                freeUserRegistrationController.onRegistrationResponse();
                break;
            //endregion
            //region UserActivation Screen
            case "UserActivation":
                userActivationController.onStart();
                break;
            //endregion
            //region LastTransaction Screen
            case "LastTransaction":
                lastTransactionController.onRequestEnded();
                break;
            //endregion
            //region DayReport Screen
            case "DayReport":
                dayReportController.hideProgress();
                break;
            //endregion
            //region PurchaseReport Screen
            case "PurchaseReport":
            case "PurchaseReportCredit":
                // The purchase report clears its state through reset, for both the plain and the
                // credit tag.
                purchaseReportController.reset();
                break;
            //endregion
            //region BalanceTransfer Screen
            case "BalanceTransfer":
            case "BalanceReverse":
            case "ViewUser":
            case "DownLineForDropDown":
                balanceTransferController.hideProgress();
                break;
            //endregion
            //region CheckAvailableBalance Screen
            case "CheckAvailableBalance":
                checkBalanceController.hideProgress();
                break;
            //endregion
            //region DownlineList Screen
            case "DownLineList":
                downlineListController.hideProgress();
                break;
            //endregion
            //region BalanceReport Screen
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportController.hideLoader();
                break;
            //endregion
            //region StockRequest Screen
            case "StockRequest":
                stockRequestController.hideProgress();
                break;
            //endregion
            //region StockReport Screen
            case "StockReport":
                stockReportController.hideProgress();
                break;
            //endregion
            //region SearchNumber Screen
            case "SearchNumber":
                searchMobileController.hideProgress();
                break;
            //endregion
            //region Electricity Screen
            case "Electricity":
            case "ElectricityBillPay":
                electricityController.hideLoader();
                break;
            //endregion
            //region AddComplaint Screen
            case "AddComplaint":
                addComplaintController.onRequestEnded();
                break;
            //endregion
            //region ViewComplaint Screen
            case "ViewComplaint":
                complaintReportController.hideProgress();
                break;
            //endregion
            //region ChangeMobileNo Screen
            case "ChangeMobileNo":
                changeMobileController.hideLoader();
                break;
            //endregion
        }
    }

    /**
     * Shows a given text on the tag's screen. onResponse uses it in three cases: a 200 reply that
     * fits neither the success nor the failure branch, which passes the raw Status text; 500 and
     * 404, which pass fixed texts; and any exception in reply handling. Tags without a case here,
     * "GetNotification" and "LastTransactionInRecharge", show nothing.
     */
    private void showScreenMessage(String spinnerId, String message) {
        switch (spinnerId) {
            //region Login Screen
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
            case "ForgotPasswordSubmitOTP":
                loginController.showError(message);
                break;
            //endregion
            //region Recharge Screen
            case "Operator":
            case "Recharge":
                rechargeController.showMessage(message);
                break;
            //endregion
            //region FreeUserRegistration Screen
            case "FreeUserRegistration":
                freeUserRegistrationController.showMessage(message);
                break;
            //endregion
            //region UserActivation Screen
            case "UserActivation":
                userActivationController.showError(message);
                break;
            //endregion
            //region LastTransaction Screen
            case "LastTransaction":
                // The last transaction screen takes every error text through onFailedResponse,
                // which is the same method used by the failure and HTTP error tables.
                lastTransactionController.onFailedResponse(message);
                break;
            //endregion
            //region ChangePassword Screen
            case "ChangeInitialPassword":
            case "ChangePassword":
            case "ChangePin":
            case "ForgotPin":
                changePasswordController.showMessage(message);
                break;
            //endregion
            //region DayReport Screen
            case "DayReport":
                dayReportController.showMessage(message);
                break;
            //endregion
            //region PurchaseReport Screen
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportController.showError(message);
                break;
            //endregion
            //region BalanceTransfer Screen
            case "BalanceTransfer":
            case "BalanceReverse":
            case "ViewUser":
            case "DownLineForDropDown":
                balanceTransferController.showError(message);
                break;
            //endregion
            //region CheckAvailableBalance Screen
            case "CheckAvailableBalance":
                checkBalanceController.showError(message);
                break;
            //endregion
            //region DownlineList Screen
            case "DownLineList":
                downlineListController.showMessage(message);
                break;
            //endregion
            //region BalanceReport Screen
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportController.showError(message);
                break;
            //endregion
            //region StockRequest Screen
            case "StockRequest":
                stockRequestController.showError(message);
                break;
            //endregion
            //region StockReport Screen
            case "StockReport":
                stockReportController.showMessage(message);
                break;
            //endregion
            //region SearchNumber Screen
            case "SearchNumber":
                searchMobileController.showMessage(message);
                break;
            //endregion
            //region Electricity Screen
            case "Electricity":
            case "ElectricityBillPay":
                // Both electricity tags show text through onError, even though their bodies go to
                // different handlers.
                electricityController.onError(message);
                break;
            //endregion
            //region AddComplaint Screen
            case "AddComplaint":
                addComplaintController.onInfo(message);
                break;
            //endregion
            //region ViewComplaint Screen
            case "ViewComplaint":
                complaintReportController.showMessage(message);
                break;
            //endregion
            //region ChangeMobileNo Screen
            case "ChangeMobileNo":
                changeMobileController.showError(message);
                break;
            //endregion
        }
    }

    /**
     * Runs only from onFailure, which Retrofit calls on a network error or when the reply cannot
     * be converted. Each tag has a fixed message. Twenty-two tags get
     * ErrorMessages.noInternetMessage. The other eleven get genericErrorMessage:
     * FreeUserRegistration, UserActivation, BalanceReverse, ViewUser, DownLineForDropDown,
     * CheckAvailableBalance, DownLineList, SearchNumber and the two electricity tags.
     */
    private void showScreenFailure(String spinnerId) {
        switch (spinnerId) {
            //region Login Screen
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
            case "ForgotPasswordSubmitOTP":
                loginController.showError(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region Recharge Screen
            case "Operator":
            case "Recharge":
                rechargeController.showMessage(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region FreeUserRegistration Screen
            case "FreeUserRegistration":
                // Unlike the login and recharge tags above it, registration shows the generic text
                // rather than the no-internet text when the call fails.
                freeUserRegistrationController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region ChangePassword Screen
            case "ChangeInitialPassword":
            case "ChangePassword":
            case "ChangePin":
            case "ForgotPin":
                changePasswordController.showMessage(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region UserActivation Screen
            case "UserActivation":
                userActivationController.showError(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region LastTransaction Screen
            case "LastTransaction":
                lastTransactionController.onFailedResponse(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region DayReport Screen
            case "DayReport":
                dayReportController.showMessage(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region PurchaseReport Screen
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportController.showError(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region BalanceTransfer Screen
            case "BalanceTransfer":
                // BalanceTransfer alone on this screen gets the no-internet text. The other three
                // tags of the same controller get the generic text below.
                balanceTransferController.showError(ErrorMessages.noInternetMessage);
                break;
            case "BalanceReverse":
            case "ViewUser":
            case "DownLineForDropDown":
                balanceTransferController.showError(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region CheckAvailableBalance Screen
            case "CheckAvailableBalance":
                checkBalanceController.showError(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region DownlineList Screen
            case "DownLineList":
                downlineListController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region BalanceReport Screen
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportController.showError(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region StockRequest Screen
            case "StockRequest":
                stockRequestController.showError(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region StockReport Screen
            case "StockReport":
                stockReportController.showMessage(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region SearchNumber Screen
            case "SearchNumber":
                searchMobileController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region Electricity Screen
            case "Electricity":
            case "ElectricityBillPay":
                electricityController.onError(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region AddComplaint Screen
            case "AddComplaint":
                addComplaintController.onInfo(ErrorMessages.genericErrorMessage);
                break;
            //endregion
            //region ViewComplaint Screen
            case "ViewComplaint":
                complaintReportController.showMessage(ErrorMessages.noInternetMessage);
                break;
            //endregion
            //region ChangeMobileNo Screen
            case "ChangeMobileNo":
                changeMobileController.showError(ErrorMessages.noInternetMessage);
                break;
            //endregion
        }
    }

    /**
     * Receives the Body of a 200 reply whose Status equals "FAILURE" ignoring case and whose Body
     * is not empty. Several tags that share a screen go to different controller methods, so the tag
     * decides how the body is read.
     */
    private void handleFailureResponse(String failureString, String spinnerId) {
        switch (spinnerId) {
            //region Login Screen
            case "Login":
            case "LoginWithOTP":
                // Login and LoginWithOTP share one failure handler, while each ForgotPassword tag
                // has its own.
                loginController.handleLoginFailure(failureString);
                break;

            case "ForgotPassword":
                loginController.handleForgotPasswordFailure(failureString);
                break;

            case "ForgotPasswordSubmitOTP":
                loginController.handleForgotOtpFailure(failureString);
                break;
            //endregion
            //region Recharge Screen
            case "Operator":
                // Operator and Recharge failure bodies go to the same methods as their success
                // bodies, so those methods receive both outcomes with no flag saying which.
                rechargeController.onOperatorsResponse(failureString);
                break;

            case "Recharge":
                rechargeController.onRechargeResponse(failureString);
                break;
            //endregion
            //region FreeUserRegistration Screen
            case "FreeUserRegistration":
                // Registration also sends success and failure bodies to the same
                // handleResponseBody.
                freeUserRegistrationController.handleResponseBody(failureString);
                break;
            //endregion
            //region ChangePassword Screen
            case "ChangeInitialPassword":
            case "ChangePassword":
            case "ChangePin":
            case "ForgotPin":
                changePasswordController.handleFailure(failureString);
                break;
            //endregion
            //region UserActivation Screen
            case "UserActivation":
                // Activation likewise passes both outcomes to onSubmitResponse.
                userActivationController.onSubmitResponse(failureString);
                break;
            //endregion
            //region LastTransaction Screen
            case "LastTransaction":
                lastTransactionController.onErrorResponse(failureString);
                break;

            // This tag uses the same service call as "LastTransaction", but its reply goes to the
            // recharge screen. It has no case in resetScreen, showScreenMessage, showScreenFailure
            // or handleHttpError.
            case "LastTransactionInRecharge":
                rechargeController.onLastTransactionsFailure(failureString);
                break;
            //endregion
            //region DayReport Screen
            case "DayReport":
                dayReportController.onReportError(failureString);
                break;
            //endregion
            //region PurchaseReport Screen
            case "PurchaseReport":
            case "PurchaseReportCredit":
                // Both purchase report tags send a failure body to handleResponse, while their
                // success bodies go to handleSuccessBody.
                purchaseReportController.handleResponse(failureString);
                break;
            //endregion
            //region BalanceTransfer Screen
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferController.onFailureResponse(failureString);
                break;
            //endregion
            //region CheckAvailableBalance Screen
            case "CheckAvailableBalance":
                // The failure body is handed straight to showMessage, with no parsing in this
                // class.
                checkBalanceController.showMessage(failureString);
                break;
            //endregion
            //region DownlineList Screen
            case "DownLineList":
                downlineListController.showEncryptedMessage(failureString);
                break;
           //endregion
            //region Balance Report Screen
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportController.onReportError(failureString);
                break;
            //endregion
            //region StockRequest Screen
            case "StockRequest":
                stockRequestController.onRequestFailure(failureString);
                break;
            //endregion
             //region Stock Report Screen
            case "StockReport":
                // Failure bodies use parseSingle, while the success path uses parseList for the
                // same screen.
                stockReportController.parseSingle(failureString);
                break;
            //endregion
            //region Get Notification Screen
            case "GetNotification":
                notificationController.handleNotificationFailure(failureString);
                break;
            //endregion
            //region Search Number Screen
            case "SearchNumber":
                // As with the stock report, a failure uses parseSingle and a success uses
                // parseList.
                searchMobileController.parseSingle(failureString);
                break;
            //endregion
            //region Electricity Screen
            case "Electricity":
                // A bill lookup failure and a payment failure reach different methods, although
                // both tags share progress and message handling.
                electricityController.onBillError(failureString);
                break;
            case "ElectricityBillPay":
                electricityController.onPayError(failureString);
                break;
            //endregion
            //region AddComplaint Screen
            case "AddComplaint":
                addComplaintController.onComplaintError(failureString);
                break;
            //endregion
            //region ViewComplaint Screen
            case "ViewComplaint":
                complaintReportController.handleFailure(failureString);
                break;
            //endregion
            //region ChangeMobileNo Screen
            case "ChangeMobileNo":
                changeMobileController.handleFailure(failureString);
                break;
            //endregion
        }
    }

    /**
     * Receives the Body of a 200 reply whose Status equals "SUCCESS" ignoring case and whose Body
     * is not empty, and passes it to the tag's handler. A tag with no case here drops the body
     * without notice, so a new tag needs a case here, in handleFailureResponse and in sendRequest.
     */
    private void handleSuccessResponse(String response, String spinnerId) {
        switch (spinnerId) {
            //region Login Screen
            case "Login":
            case "LoginWithOTP":
                loginController.handleLoginResponse(response);
                break;

            case "ForgotPassword":
                loginController.handleForgotPasswordResponse(response);
                break;

            case "ForgotPasswordSubmitOTP":
                loginController.handleForgotOtpResponse(response);
                break;
            //endregion
            //region Recharge Screen
            case "Operator":
                rechargeController.onOperatorsResponse(response);
                break;
            case "Recharge":
                rechargeController.onRechargeResponse(response);
                break;
            //endregion
            //region FreeUserRegistration Screen
            case "FreeUserRegistration":
                freeUserRegistrationController.handleResponseBody(response);
                break;
            //endregion
            //region UserActivation Screen
            case "UserActivation":
                userActivationController.onSubmitResponse(response);
                break;
            //endregion
            //region ChangePassword Screen
            case "ChangeInitialPassword":
            case "ChangePassword":
            case "ChangePin":
            case "ForgotPin":
                changePasswordController.handleSuccess(response);
                break;
            //endregion
            //region LastTransaction Screen
            case "LastTransaction":
                lastTransactionController.onSuccessResponse(response);
                break;

            // The reply to the shared last-ten-recharges call goes to the recharge screen when it
            // was sent under this tag.
            case "LastTransactionInRecharge":
                rechargeController.onLastTransactionsSuccess(response);
                break;
            //endregion
            //region DayReport Screen
            case "DayReport":
                dayReportController.onReportResponse(response);
                break;
            //endregion
            //region PurchaseReport Screen
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportController.handleSuccessBody(response);
                break;
            //endregion
            //region BalanceTransfer Screen
            case "BalanceTransfer":
            case "BalanceReverse":
                // BalanceTransfer and BalanceReverse share onSuccessResponse, while ViewUser and
                // DownLineForDropDown go to parseDownlines. On failure, all four reach
                // onFailureResponse.
                balanceTransferController.onSuccessResponse(response);
                break;
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferController.parseDownlines(response);
                break;
            //endregion
            //region CheckAvailableBalance Screen
            case "CheckAvailableBalance":
                checkBalanceController.parseBalanceResponse(response);
                break;
            //endregion
            //region DownlineList Screen
            case "DownLineList":
                downlineListController.onDownlinesResponse(response);
                break;
            //endregion
            //region BalanceReport Screen
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportController.onReportBodyResponse(response);
                break;
            //endregion
            //region StockRequest Screen
            case "StockRequest":
                stockRequestController.onRequestSuccess(response);
                break;
            //endregion
            //region StockReport Screen
            case "StockReport":
                // Successful stock report bodies go to parseList, and failures to parseSingle.
                stockReportController.parseList(response);
                break;
            //endregion
            //region Get Notification Screen
            case "GetNotification":
                notificationController.handleNotificationList(response);
                break;
            //endregion
            //region Search Number Screen
            case "SearchNumber":
                searchMobileController.parseList(response);
                break;
            //endregion
            //region Electricity Screen
            case "Electricity":
                electricityController.onBillFetched(response);
                break;
            case "ElectricityBillPay":
                electricityController.onPayResponse(response);
                break;
            //endregion
            //region AddComplaint Screen
            case "AddComplaint":
                addComplaintController.onComplaintSuccess(response);
                break;
            //endregion
            //region ViewComplaint Screen
            case "ViewComplaint":
                complaintReportController.handleComplaintList(response);
                break;
            //endregion
            //region ChangeMobileNo Screen
            case "ChangeMobileNo":
                changeMobileController.handleSuccess(response);
                break;
            //endregion
        }
    }

    /**
     * Handles a reply whose HTTP code is not 200, 500 or 404, such as 401 or 201. Every case shows
     * ErrorMessages.genericErrorMessage on the tag's screen. The tag is first mapped to a number,
     * then the number to a controller. These numbers are local to this method and differ from
     * those in sendRequest: "ChangeInitialPassword" is 10 here and 7 there, so each table has to
     * be edited on its own.
     */
    private void handleHttpError(String spinnerId) {
        int code;
        switch (spinnerId) {
            case "Login":
                code = 0;
                break;
            case "LoginWithOTP":
                code = 1;
                break;
            case "ForgotPassword":
                code = 2;
                break;
            case "ForgotPasswordSubmitOTP":
                code = 3;
                break;
            case "Operator":
                code = 4;
                break;
            case "Recharge":
                code = 5;
                break;
            case "FreeUserRegistration":
                code = 6;
                break;
            case "UserActivation":
                code = 7;
                break;
            case "LastTransaction":
                code = 8;
                break;
            case "DayReport":
                code = 9;
                break;
            case "ChangeInitialPassword":
                code = 10;
                break;
            case "ChangePassword":
                code = 11;
                break;
            case "ChangePin":
                code = 12;
                break;
            case "ForgotPin":
                code = 13;
                break;
            case "PurchaseReport":
                code = 14;
                break;
            case "PurchaseReportCredit":
                code = 15;
                break;
            case "BalanceTransfer":
                code = 16;
                break;
            case "BalanceReverse":
                code = 17;
                break;
            case "DownLineForDropDown":
                code = 18;
                break;
            case "CheckAvailableBalance":
                code = 19;
                break;
            case "DownLineList":
                code = 20;
                break;
            case "BalanceTransReport":
                code = 21;
                break;
            case "BalanceReceiveReport":
                code = 22;
                break;
            case "WalletTranReport":
                code = 23;
                break;
            case "StockRequest":
                code = 24;
                break;
            case "StockReport":
                code = 25;
                break;
            case "ViewUser":
                code = 26;
                break;
            case "SearchNumber":
                code = 27;
                break;
            case "Electricity":
                code = 28;
                break;
            case "ElectricityBillPay":
                code = 29;
                break;
            case "AddComplaint":
                code = 30;
                break;
            case "ViewComplaint":
                code = 31;
                break;
            case "ChangeMobileNo":
                code = 32;
                break;
            // "GetNotification" and "LastTransactionInRecharge" become -1 here. No case below
            // matches -1, so nothing is shown for them.
            default:
                code = -1;
                break;
        }

        // Example: "ViewUser" becomes 26, which is grouped with 16, 17 and 18 and reaches
        // balanceTransferController.showError.
        switch (code) {
            case 0:
            case 1:
                loginController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 2:
            case 3:
                loginController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 4:
                rechargeController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 5:
                rechargeController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 6:
                freeUserRegistrationController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 7:
                userActivationController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 8:
                lastTransactionController.onFailedResponse(ErrorMessages.genericErrorMessage);
                break;
            case 9:
                dayReportController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 10:
                changePasswordController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 11:
            case 12:
            case 13:
                changePasswordController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 14:
            case 15:
                purchaseReportController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 16:
            case 17:
            case 18:
            case 26:
                balanceTransferController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 19:
                checkBalanceController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 20:
                downlineListController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 21:
            case 22:
            case 23:
                balanceReportController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 24:
                stockRequestController.showError(ErrorMessages.genericErrorMessage);
                break;
            case 25:
                stockReportController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 27:
                searchMobileController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 28:
            case 29:
                electricityController.onError(ErrorMessages.genericErrorMessage);
                break;
            case 30:
                addComplaintController.onInfo(ErrorMessages.genericErrorMessage);
                break;
            case 31:
                complaintReportController.showMessage(ErrorMessages.genericErrorMessage);
                break;
            case 32:
                changeMobileController.showError(ErrorMessages.genericErrorMessage);
                break;
        }
    }

    /**
     * Starts one asynchronous request for a screen and returns before the reply arrives. spinnerId
     * chooses the service method and, once captured by the callback, chooses which controller gets
     * the reply. Example: sendRequest(payload, key, "Recharge") maps to 5 and calls
     * rechargeAndroid(payload, key). A 200 reply with Status "SUCCESS" and a non-empty Body then
     * reaches rechargeController.onRechargeResponse.
     */
    public void sendRequest(String request, String keyData, String spinnerId) {
        //region Select URL
        int code;
        // A null spinnerId throws NullPointerException here, as a Java switch on a null String
        // does, so no call is built or sent. The numbers chosen here are used only by the second
        // switch below.
        switch (spinnerId) {
            case "Login":
                code = 0;
                break;
            case "LoginWithOTP":
                code = 1;
                break;
            case "ForgotPassword":
                code = 2;
                break;
            case "ForgotPasswordSubmitOTP":
                code = 3;
                break;
            case "Operator":
                code = 4;
                break;
            case "Recharge":
                code = 5;
                break;
            case "FreeUserRegistration":
                code = 6;
                break;
            case "ChangeInitialPassword":
                code = 7;
                break;
            case "UserActivation":
                code = 8;
                break;
            case "LastTransaction":
                code = 9;
                break;
            case "LastTransactionInRecharge":
                code = 10;
                break;
            case "DayReport":
                code = 11;
                break;
            case "PurchaseReport":
                code = 12;
                break;
            case "PurchaseReportCredit":
                code = 13;
                break;
            case "ChangePassword":
                code = 14;
                break;
            case "BalanceTransfer":
                code = 15;
                break;
            case "DownLineForDropDown":
                code = 16;
                break;
            case "CheckAvailableBalance":
                code = 17;
                break;
            case "DownLineList":
                code = 18;
                break;
            case "BalanceTransReport":
                code = 19;
                break;
            case "BalanceReceiveReport":
                code = 20;
                break;
            case "WalletTranReport":
                code = 21;
                break;
            case "StockRequest":
                code = 22;
                break;
            case "StockReport":
                code = 23;
                break;
            case "ViewUser":
                code = 24;
                break;
            case "ChangePin":
                code = 25;
                break;
            case "ForgotPin":
                code = 26;
                break;
            case "BalanceReverse":
                code = 27;
                break;
            case "SearchNumber":
                code = 28;
                break;
            case "GetNotification":
                code = 29;
                break;
            case "Electricity":
                code = 30;
                break;
            case "ElectricityBillPay":
                code = 31;
                break;
            case "AddComplaint":
                code = 32;
                break;
            case "ViewComplaint":
                code = 33;
                break;
            case "ChangeMobileNo":
                code = 34;
                break;
            default:
                code = -1;
                break;
        }
        //endregion

        switch (code) {
            // These four login calls and FreeUserRegistration pass an empty string and ignore keyData.
            case 0:
                pendingCall = apiService.selectUser(request, "");
                break;
            case 1:
                pendingCall = apiService.selectUserWithOtp(request, "");
                break;
            case 2:
                pendingCall = apiService.resetPassword(request, "");
                break;
            case 3:
                pendingCall = apiService.resetPasswordByOtp(request, "");
                break;
            case 4:
                pendingCall = apiService.selectAllOperators(request, keyData);
                break;
            case 5:
                pendingCall = apiService.rechargeAndroid(request, keyData);
                break;
            case 6:
                pendingCall = apiService.signUpInsert(request, "");
                break;
            case 7:
                pendingCall = apiService.changeInitialPassword(request, keyData);
                break;
            case 8:
                pendingCall = apiService.userRegistration(request, keyData);
                break;
            // LastTransaction and LastTransactionInRecharge send the same call. Only the tag held
            // by the callback decides whether lastTransactionController or rechargeController gets
            // the reply.
            case 9:
            case 10:
                pendingCall = apiService.selectLastTenRecharges(request, keyData);
                break;
            case 11:
                pendingCall = apiService.selectRechargeReportByDate(request, keyData);
                break;
            case 12:
                pendingCall = apiService.balanceTransferByReport(request, keyData);
                break;
            case 13:
                pendingCall = apiService.receiveBalanceTransfer(request, keyData);
                break;
            case 14:
                pendingCall = apiService.updatePassword(request, keyData);
                break;
            case 15:
                pendingCall = apiService.balTransfer(request, keyData);
                break;
            case 16:
                pendingCall = apiService.downlineMember(request, keyData);
                break;
            case 17:
                pendingCall = apiService.selectLoginBalance(request, keyData);
                break;
            case 18:
                // This call and getNotification pass an empty string in place of request.
                pendingCall = apiService.downlineMemberReport("", keyData);
                break;
            case 19:
                pendingCall = apiService.balanceTransferReport(request, keyData);
                break;
            case 20:
                pendingCall = apiService.receiveBalanceTransferReport(request, keyData);
                break;
            case 21:
                pendingCall = apiService.walletReceiverReport(request, keyData);
                break;
            case 22:
                pendingCall = apiService.requestBalance(request, keyData);
                break;
            case 23:
                pendingCall = apiService.requestBalanceReport(request, keyData);
                break;
            case 24:
                pendingCall = apiService.receiveWalletTransfer(request, keyData);
                break;
            case 25:
                pendingCall = apiService.updatePin(request, keyData);
                break;
            case 26:
                pendingCall = apiService.resetPin(request, keyData);
                break;
            case 27:
                pendingCall = apiService.balanceReverse(request, keyData);
                break;
            case 28:
                pendingCall = apiService.selectRechargeReport(request, keyData);
                break;
            case 29:
                pendingCall = apiService.selectNotification("", keyData);
                break;
            case 30:
                pendingCall = apiService.viewElectricityBill(request, keyData);
                break;
            case 31:
                pendingCall = apiService.payElectricityBill(request, keyData);
                break;
            case 32:
                pendingCall = apiService.insertComplaint(request, keyData);
                break;
            case 33:
                pendingCall = apiService.selectComplaintReport(request, keyData);
                break;
            case 34:
                pendingCall = apiService.updateMobileNo(request, keyData);
                break;
            default:
                // An unknown tag keeps the previously assigned call
                break;
        }

        // enqueue returns at once, and Retrofit later calls exactly one of the two methods below.
        // Both read spinnerId from this method's parameter rather than from pendingCall, so a
        // later sendRequest that replaces pendingCall does not redirect this reply.
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Runs before any status check, so the screen stops showing progress whatever the
                // outcome. A null controller for the tag throws here, outside the try block.
                resetScreen(spinnerId);
                // The HTTP code is logged for every reply before the try block, because reading
                // code() does not touch the body.
                logger.validate("onResponseCode", String.valueOf(response.code()));
                // A missing body, a null Status or a null Body throws inside this block. The catch
                // below prints the trace and shows the generic message for the tag.
                try {
                    // Only exactly 200 counts as a normal reply, so a 201 or 204 falls through to
                    // handleHttpError. For non-2xx codes Retrofit leaves body() null, which is why
                    // the 500, 404 and other branches never read it.
                    if (response.code() == 200) {
                        // Status "SUCCESS" and status "FAILURE" are both matched ignoring case.
                        // Either status with an empty Body lands in the else branch. For example, Status "SUCCESS" with Body
                        // "" shows the text "SUCCESS" through showScreenMessage.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")&&!response.body().getBody().equalsIgnoreCase("")) {
                            // Body and status are logged before dispatch, so they are recorded
                            // even if the handler then throws.
                            logger.validate("onResponseBody",response.body().getBody());
                            logger.validate("onResponseSStatus",response.body().getStatus());
                            handleSuccessResponse(response.body().getBody(), spinnerId);

                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE")&&!response.body().getBody().equals("")) {

                            // Example: Status "failure" with Body "x" fails the SUCCESS test and
                            // lands here, passing "x" to handleFailureResponse for the tag.
                            logger.validate("onResponseFBody",response.body().getBody());
                            logger.validate("onResponseFStatus",response.body().getStatus());
                            handleFailureResponse(response.body().getBody(), spinnerId);

                        } else {
                            // Any other Status text ends here whatever its Body. The raw Status
                            // becomes the message, so a Status of "PENDING" appears on screen as
                            // the word PENDING.
                            showScreenMessage(spinnerId, response.body().getStatus());
                        }
                    } else if(response.code() == 500)
                        showScreenMessage(spinnerId,ErrorMessages.internalServerErrorMessage);
                    else if(response.code() == 404)
                        showScreenMessage(spinnerId,ErrorMessages.pageNotFoundMessage);
                    else {
                        // Codes other than 200, 500 and 404, such as 401 or 503, end here and show
                        // the generic text.
                        handleHttpError(spinnerId);
                    }

                } catch (Exception e) {
                    // Exceptions from reading the body or from a controller handler end here. The
                    // stack trace is printed, and the user sees the generic message.
                    e.printStackTrace();
                    // For "GetNotification" and "LastTransactionInRecharge" this shows nothing,
                    // because showScreenMessage has no case for them.
                    showScreenMessage(spinnerId, ErrorMessages.genericErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                // No HTTP reply exists on this path, but progress is still cleared first, as in
                // onResponse.
                resetScreen(spinnerId);
                // The exception's class name and message are passed under the label "onFailure".
                logger.validate("onFailure",String.valueOf(throwable.toString()));
                // With no body to read, the message comes from the fixed per-tag table in
                // showScreenFailure.
                showScreenFailure(spinnerId);
            }
        });
    }
}
