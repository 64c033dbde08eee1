// Part of the stub server: a local replacement of the app's backend web services, for running and
// testing the app here. The endpoints: one table from path tail to handler, and one small method
// per endpoint that computes the reply from the state and the request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Each handler is a static method that takes one decrypted Call and gives one Reply. A handler
 * reads fields through Call.str and gets the session user from Call.user. It changes the shared
 * State objects in place, then either returns a Reply or throws Failure, which carries a ready
 * Reply. Balances are doubles kept to cents by round2, and the texts write them with money. Record
 * ids are mostly the largest existing id plus one, or a base plus the list size.
 */
public final class Endpoints {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private Endpoints() {
    }

    /** One endpoint. Throw {@link Failure} (or return Reply.fail) for a FAILURE answer. */
    public interface Handler {
        /**
         * The handler gets the request and keydata as JSON, the HTTP headers and the shared state.
         * It may either return Reply.fail or throw Failure; both reach the app as the same FAILURE
         * text.
         */
        Reply handle(Call call);
    }

    /**
     * The table: path tail {@code <Service>.asmx/<Method>} as the app spells it (matched at the end
     * of the request path, without regard to case) to its handler. Add an endpoint here.
     */
    static Map<String, Handler> routes() {
        // A LinkedHashMap keeps the routes in the order they are put. A later put on a key that is
        // already present replaces the handler but keeps its first position. The shared(...)
        // entries below use this to wrap the handler already stored under their key.
        Map<String, Handler> r = new LinkedHashMap<>();
        // Both login paths run checkLogin first. SelectUserWithOTP is the second step for a user
        // whose SelectUser call answered with the "OTP sent" text instead of an account.
        r.put("LoginUser.asmx/SelectUser", Endpoints::login);                                // tag Login
        r.put("LoginUser.asmx/SelectUserWithOTP", Endpoints::loginWithOtp);                  // tag LoginWithOTP
        r.put("ForgotPassword.asmx/ResetPassword", Endpoints::forgotPassword);               // tag ForgotPassword
        r.put("ForgotPassword.asmx/ResetPasswordPassOTP", Endpoints::forgotPasswordSubmitOtp); // tag ForgotPasswordSubmitOTP
        r.put("ChangePassword.asmx/ChangeInitialPassword", Endpoints::changeInitialPassword); // tag ChangeInitialPassword
        r.put("LoginUser.asmx/SelectBalance", Endpoints::checkAvailableBalance);             // tag CheckAvailableBalance
        r.put("selectNotification.asmx/selectNotification", Endpoints::getNotification);     // tag GetNotification
        // The keydata must carry a session; the reply names the active money-transfer services in
        // one comma-joined field.
        r.put("LoginUser.asmx/ActiveMoneyTransfer", Endpoints::activeMoneyTransfer);         // BalanceStatementService
        // recharge: plans, offers, last transactions, receipts, complaints, direct e-top-up
        r.put("AndroidRecharge.ASMX/Recharge", Endpoints::recharge);                         // tag Recharge; direct e-top-up
        // The same ownOrBelow rule that limits this list also limits complaints and the day and
        // search reports.
        r.put("LastTenRechargeDetails.asmx/LastTenRechargeReport", Endpoints::lastTransactions); // tag LastTransaction
        r.put("Complaint.asmx/ComplaintInsert", Endpoints::addComplaint);                    // tag AddComplaint
        // The plan, offer and DTH info paths only check the session; they change nothing in the
        // state.
        r.put("SimplePlans.asmx/Select", Endpoints::mobilePlans);                            // OfferPlanService.fetchPlans
        r.put("ROffers.asmx/Select", Endpoints::rOffers);                                    // OfferPlanService.fetchROffers
        r.put("SimplePlans.asmx/SelectDTHPlans", Endpoints::dthPlans);                       // OfferPlanService.fetchDthPlans
        r.put("SimplePlans.asmx/SelectDTHUser", Endpoints::dthInfo);                         // OfferPlanService.fetchDthUserInfo
        r.put("SimplePlans.asmx/DTHHeavyRefresh", Endpoints::dthHeavyRefresh);               // OfferPlanService.fetchDthHeavyRefresh
        // This lists every operator, of every service, not only the direct e-top-up ones.
        r.put("DirectETopUpRegistration.asmx/DirectETopUpSelectOpertor", Endpoints::eTopUpOperators);
        r.put("AndroidRecharge.asmx/SelectDirectETopUpMobileNumber", Endpoints::eTopUpMobileNumber);
        r.put("DirectETopUpRegistration.asmx/DirectETopUpRegistrationInsert", Endpoints::eTopUpRegistration);
        // bills: electricity, BBPS, DTH booking
        r.put("ElectricityViewPay.asmx/ViewBill", Endpoints::viewElectricityBill);            // tag Electricity
        // The pay step checks the mPin, debits the RCH balance through billsDebit and marks the
        // stored bill paid when the amount covers it.
        r.put("ElectricityViewPay.asmx/PayBill", Endpoints::payElectricityBill);              // tag ElectricityBillPay
        // Every BBPS path after this one except the biller list and the customer params needs the
        // user's BBPS agent record, which registerBbpsAgent creates.
        r.put("BBPSTransaction.asmx/CheckAgentRegistration", Endpoints::checkBbpsAgent);      // BillPresenter.checkAgentRegistration
        r.put("BBPSTransaction.asmx/AgentRegistration", Endpoints::registerBbpsAgent);        // BBPSRegistrationActivity
        r.put("BBPSTransaction.asmx/GetBillerCategories", Endpoints::bbpsCategories);         // BillPresenter.fetchBillerCategories
        r.put("BBPSTransaction.asmx/GetBillersByCategories", Endpoints::bbpsBillers);         // BillPresenter.fetchBillersByCategory
        r.put("BBPSTransaction.asmx/GetCustomerParamsByBillerId", Endpoints::bbpsCustomerParams); // BillPresenter.fetchCustomerParams
        r.put("BBPSTransaction.asmx/GetBillAmount", Endpoints::bbpsFetchBill);                // BillPresenter.fetchBillAmount
        r.put("BBPSTransaction.asmx/PayBill", Endpoints::bbpsPayBill);                        // BillPresenter.fetchBillPayment
        // The DTH booking chain runs state, operator, set-top box, package, price, then booking.
        // bookDth checks that the sent operator, box and package ids belong together.
        r.put("DTHBooking.asmx/SelectState", Endpoints::dthStates);                           // RechargeRequester.getStates
        r.put("DTHBooking.asmx/SelectDTHBookingOperator", Endpoints::dthBookingOperators);    // RechargeRequester.getOperators
        r.put("DTHBooking.asmx/SelectSetUpBoxByOperatorID", Endpoints::dthSetUpBoxes);        // RechargeRequester.getSetUpBoxes
        r.put("DTHBooking.asmx/SelectPackageBySetUpBoxID", Endpoints::dthPackages);           // RechargeRequester.getPackages
        r.put("DTHBooking.asmx/GetPriceByDTHPackageID", Endpoints::dthPackagePrice);          // RechargeRequester.getPrice
        r.put("DTHBooking.asmx/BookDTH", Endpoints::bookDth);                                 // RechargeRequester.bookDth
        // money transfer I: Mahagram, OpenBank
        r.put("MahaMoneyTransferAndroid.asmx/GetBankDetail", Endpoints::dmtBanks);
        r.put("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails", Endpoints::mahaSelectBeneficiaryDetails);
        // One delete method serves two providers, so the provider name is bound in the lambda; the
        // ALLE entry further down passes its own.
        r.put("MahaMoneyTransferAndroid.asmx/DeleteBeneficiary", c -> deleteBeneficiary(c, MAHA));
        r.put("MahaMoneyTransferAndroid.asmx/OTPVerification", Endpoints::mahaSenderOtp);
        r.put("MahaMoneyTransferAndroid.asmx/SenderRegistration", Endpoints::mahaSenderRegistration);
        r.put("MahaMoneyTransferAndroid.asmx/AddBeneficiary", Endpoints::mahaAddBeneficiary);
        r.put("MahaMoneyTransferAndroid.asmx/VerifyBeneficiary", Endpoints::mahaVerifyBeneficiary);
        r.put("MahaMoneyTransferAndroid.asmx/MoneyTransfer", Endpoints::mahaMoneyTransfer);
        // dmtBanks writes each bank under both key spellings, so this provider and the MAHA one
        // share it.
        r.put("OpenBankMoneyTransfer.asmx/GetBankDetail", Endpoints::dmtBanks);
        r.put("OpenBankMoneyTransfer.asmx/SelectSenderDetails", Endpoints::obSenderDetails);
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistration", Endpoints::obSenderRegistration);
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistrationSubmitOTP", Endpoints::obSenderRegistrationSubmitOtp);
        r.put("OpenBankMoneyTransfer.asmx/ViewBeneficiaryList", Endpoints::obBeneficiaryList);
        r.put("OpenBankMoneyTransfer.asmx/AddBeneficiary", Endpoints::obAddBeneficiary);
        // This path goes to obBeneficiaryOtp, which issues a fresh OTP for one beneficiary of the
        // sender. The OTP purpose carries that beneficiary id.
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistrationResendOTP", Endpoints::obBeneficiaryOtp);
        r.put("OpenBankMoneyTransfer.asmx/VerifyBeneficiaryAccount", Endpoints::obVerifyBeneficiary);
        r.put("OpenBankMoneyTransfer.asmx/DeleteBeneficiary", Endpoints::obDeleteBeneficiary);
        r.put("OpenBankMoneyTransfer.asmx/MoneyTransfer", Endpoints::obMoneyTransfer);
        // money transfer II: AllE, eMoneyTransfer
        r.put("AlleMoneyTransfer.asmx/SelectSenderDetails", Endpoints::alleSelectSenderDetails);
        r.put("AlleMoneyTransfer.asmx/ViewBeneficiaryList", Endpoints::alleViewBeneficiaryList);
        r.put("AlleMoneyTransfer.asmx/DeleteBeneficiary", c -> deleteBeneficiary(c, ALLE));
        r.put("AlleMoneyTransfer.asmx/SenderRegistrationResendOTP", Endpoints::alleResendOtp);
        r.put("AlleMoneyTransfer.asmx/VerifyBeneficiaryAccount", Endpoints::alleVerifyBeneficiaryAccount);
        // Registration and sending for ALLE go through these emoneyTransfer paths; the senders
        // they create are ALLE senders.
        r.put("emoneyTransfer.asmx/GetBanks", Endpoints::eBanks);
        r.put("emoneyTransfer.asmx/SendertBeneficiaryRegistration", Endpoints::eSenderBeneficiaryRegistration);
        r.put("emoneyTransfer.asmx/BeneficiaryRegistration", Endpoints::eBeneficiaryRegistration);
        r.put("emoneyTransfer.asmx/VerifyRegistrationRequest", Endpoints::eVerifyRegistration);
        r.put("emoneyTransfer.asmx/ReSendOTP", Endpoints::eResendOtp);
        r.put("emoneyTransfer.asmx/MoneyTransferCall", Endpoints::eMoneyTransfer);
        // AEPS I: gateway, balance inquiry, mini statement, cash withdrawal
        r.put("AEPSTransactionInit.asmx/InitiateTransaction", Endpoints::aepsInitiateTransaction); // ICICI_AEPSActivity
        // The gateway paths carry no Service.asmx prefix; their tail alone is matched against the
        // end of the request path.
        r.put("getcpdetailsSDK", Endpoints::aepsAuthorizedClient);                         // gateway: DashboardActivity
        r.put("AirtelAepsOtp", Endpoints::airtelAepsOtp);                                  // gateway: BC OTP
        r.put("AirtelAepsVerifyOtp", Endpoints::airtelAepsVerifyOtp);                      // gateway: BC OTP check
        r.put("AirtelAepsBiometric", Endpoints::airtelAepsBiometric);                      // gateway: BC fingerprint
        r.put("CustomersDetailsbyMobile", Endpoints::aepsCustomerByMobile);                // gateway: MobileVerifyActivity
        r.put("AirtelAepsGetbanks", Endpoints::airtelAepsBanks);                           // gateway: AirtelBankSelectionacitiy
        // The transaction type is bound here; airtelAepsTransaction refuses a call whose tranType
        // field differs from it.
        r.put("AirtelAepsInitiateTransactionNFBE", c -> airtelAepsTransaction(c, "BE"));   // gateway: balance inquiry
        // Same handler as the balance inquiry. The "CW" binding makes it read the amount, check
        // the BC's limits and move the money.
        r.put("AirtelAepsInitiateTransactionFinancial", c -> airtelAepsTransaction(c, "CW")); // gateway: cash withdrawal
        // Mini statement requests send the BC's keys in the body, not in headers, like the other
        // non-header gateway paths.
        r.put("gateway2ministatement", Endpoints::aepsMiniStatement);                      // gateway: mini statement
        // AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification
        r.put("CustRegistration", Endpoints::aepsCustomerRegistration);                   // gateway: CustomerRegisterActivity
        r.put("AEPSBankList", Endpoints::aepsBankList);                                   // gateway: BankSelectionActivity
        r.put("gateway2aadharpay", Endpoints::aadhaarPay);                                // gateway: Aadhaar Pay
        // The cash deposit flow is three calls: this one sends the OTP, gateway2ValidateOTP checks
        // it and gives an RRN, and gateway2cashdeposit_OTP pays in when OTP and RRN match.
        r.put("gateway2GenerateOTP", Endpoints::cashDepositOtp);                          // gateway: IciciCashDepositActivity
        r.put("gateway2ValidateOTP", Endpoints::cashDepositValidateOtp);                  // gateway: cash deposit OTP, resend
        r.put("gateway2cashdeposit_OTP", Endpoints::cashDeposit);                         // gateway: cash deposit
        // The eKYC flow moves a record from OTP_SENT to OTP_VERIFIED to DONE across this path and
        // the next three.
        r.put("gateway2ekycsendOTP", Endpoints::ekycOtp);                                 // gateway: AadhaarPanInput
        r.put("gateway2ekycvalidateOTP", Endpoints::ekycValidateOtp);                     // gateway: EnterekycOtpActivity
        r.put("gateway2ekycresendOTP", Endpoints::ekycResendOtp);                         // gateway: EnterekycOtpActivity resend
        r.put("gateway2ekycBioMetric", Endpoints::ekycBiometric);                         // gateway: CaptureEkycBIometric
        // settlement and wallet funding
        r.put("AEPSSettlement.asmx/SelectActiveAEPSSettelment", Endpoints::activeSettlementTypes);       // BankingFragment
        r.put("AEPSSettlement.asmx/SelectActiveAEPSBankSettelment", Endpoints::activePayoutProvider);   // BankingFragment
        r.put("AEPSSettlement.asmx/SelectReceiver", Endpoints::settlementReceiver);                     // instant cash settlement
        r.put("AEPSSettlement.asmx/WalletSettlement", Endpoints::walletSettlement);                     // wallet / instant cash settlement
        r.put("BankDetails.asmx/SelectBankDetails", Endpoints::savedBankAccounts);                      // bank settlement
        r.put("AEPSSettlement.asmx/SelectAEPSBaknSettelmentCharge", Endpoints::bankSettlementCharge);   // bank settlement
        r.put("AEPSSettlement.asmx/GenerateOTP", Endpoints::bankSettlementOtp);                         // bank settlement
        r.put("AEPSSettlement.asmx/BankSettlementRequest", Endpoints::bankSettlement);                  // bank settlement
        // This path answers with {BankName, IFSCCode} through eBanks, unlike the other
        // GetBankDetail paths, which go to dmtBanks.
        r.put("AlleMoneyTransfer.asmx/GetBankDetail", Endpoints::eBanks);                               // add bank (bank names)
        r.put("BankDetails.asmx/VerifyAccount", Endpoints::verifyBankAccount);                          // add bank
        r.put("BankDetails.asmx/InsertBankDetails", Endpoints::insertBankAccount);                      // add bank
        r.put("BalanceRequest.asmx/SelectBankDetails", Endpoints::companyBankAccounts);                 // stock request, BankDetails
        r.put("BalanceRequest.asmx/BalRequest", Endpoints::stockRequest);                               // tag StockRequest
        // The order reply gives the amount in paise; the wallet is credited only once a captured
        // gateway payment for the order is reported or found by the status check.
        r.put("PG/Mobile.asmx/GetOrderID", Endpoints::paymentOrder);                                    // Razorpay top-up
        r.put("PG/Mobile.asmx/UpdateStatusPaymentID", Endpoints::paymentReported);                      // Razorpay success callback
        // balance transfer, reverse, users, downline
        r.put("DownlineReport.asmx/DownlineMember", Endpoints::downlineMember);               // tags DownLineForDropDown, DownLineList; fetchDownlineMembers
        // One handler serves both transfer kinds; Type "W" marks a wallet transfer and anything
        // else a downline transfer.
        r.put("BalanceTransfer.asmx/BalTransfer", Endpoints::balanceTransfer);               // tag BalanceTransfer
        r.put("BalanceTransfer.asmx/WalletReceiver", Endpoints::viewUser);                   // tag ViewUser
        r.put("BalanceReverse.asmx/BalReverse", Endpoints::balanceReverse);                  // tag BalanceReverse; accepting a reverse request
        // This replaces the stock-request entry with a wrapper. A call whose Type is REVERSE (any
        // case) goes to reverseRequest; any other Type still reaches stockRequest. This put must
        // come after the plain stock-request put: a later plain put of the same key would drop the
        // REVERSE branch.
        r.put("BalanceRequest.asmx/BalRequest", shared(r.get("BalanceRequest.asmx/BalRequest"), // submitReverseRequest (Type REVERSE)
                c -> "REVERSE".equalsIgnoreCase(c.str("Type")), Endpoints::reverseRequest));
        // No handler is stored under RequestReject yet, so before is null here. A Reason of
        // exactly "Rejected" goes to rejectReverseRequest; any other Reason answers FAILURE
        // "Invalid request" until the stock-request wrap further down adds its branch.
        r.put("BalanceRequest.asmx/RequestReject", shared(r.get("BalanceRequest.asmx/RequestReject"), // rejecting a reverse request
                c -> "Rejected".equals(c.str("Reason")), Endpoints::rejectReverseRequest));
        // The report shows every reverse request to an Admin, and to others only the requests they
        // made or that name them as the member.
        r.put("BalanceReverse.asmx/ReverseRequestReport", Endpoints::reverseRequestReport);  // ReverseRequestPresenter.fetchReport
        // The new user is created under the caller, who must send its own id as ParentID and a
        // user type its role may create.
        r.put("UserActivation.asmx/UserRegistration", Endpoints::userActivation);            // tag UserActivation
        r.put("GetSalesSummery.asmx/SalesSummaryReport", Endpoints::salesSummary);           // DownlineReportAdapter row tap
        // reports I
        r.put("DateWiseReport.asmx/RechargeReport", Endpoints::dayReport);                   // tag DayReport
        // The statement gathers rows from four record lists: recharges, balance transfers,
        // settlements and paid gateway orders.
        r.put("BalanceStatementReport.asmx/SelectAccountStatement", Endpoints::accountStatement); // BalanceStatementService
        r.put("BalanceTransferReport.asmx/BalanceTransfer", Endpoints::balanceTransferReport); // tags BalanceTransReport, PurchaseReport
        r.put("BalanceTransferReport.asmx/BalanceReceive", Endpoints::balanceReceiveReport);  // tags BalanceReceiveReport, PurchaseReportCredit
        // Only transfers of kind "Wallet" appear here; the two BalanceTransferReport paths leave
        // them out.
        r.put("Balancetransferreport.asmx/WalletReceiver", Endpoints::walletTransferReport);  // tag WalletTranReport
        r.put("BalanceRequest.asmx/RequestReport", Endpoints::stockReport);                   // tag StockReport
        // The asked user accepts a pending request; the amount moves from its own wallet to the
        // requester's through State.move.
        r.put("BalanceRequest.asmx/RequestAccept", Endpoints::acceptStockRequest);            // BalanceRequestApi.approveRequest
        // This wraps the wrapper above. A Reason of exactly "Reject" goes to rejectStockRequest,
        // "Rejected" falls through to rejectReverseRequest, and any other Reason, such as "reject"
        // in lower case, answers "Invalid request".
        r.put("BalanceRequest.asmx/RequestReject", shared(r.get("BalanceRequest.asmx/RequestReject"), // BalanceRequestApi.rejectBalanceRequest
                c -> "Reject".equals(c.str("Reason")), Endpoints::rejectStockRequest));
        // The report maps stored statuses onto the three names the app offers: Unresolved, Solved
        // and Rejected.
        r.put("Complaint.asmx/ComplaintReport", Endpoints::complaintReport);                  // tag ViewComplaint
        r.put("QuickSearch.asmx/SelectRechargeReport", Endpoints::searchNumber);              // tag SearchNumber
        r.put("CommisionStructure.asmx/SelectService", Endpoints::commissionServices);        // CommissionStructurePresenter
        r.put("CommisionStructure.asmx/SelectCommissionReport", Endpoints::commissionReport); // CommissionStructurePresenter
        r.put("UserwiseOffer.asmx/SelectUserwiseOffer", Endpoints::userwiseOffer);           // UserwiseOfferFetcher
        // reports II
        r.put("AEPSSettlement.asmx/SelectAEPSSettlementReport", Endpoints::walletSettlementReport);      // SettlementReportActivity (wallet)
        r.put("AEPSSettlement.asmx/SelectAEPSInstantCashSettlementReport", Endpoints::instantCashSettlementReport); // (instant cash)
        r.put("AEPSSettlement.asmx/SelectAEPSBankSettlementRequestReport", Endpoints::bankSettlementReport); // BankSettlementReportActivity
        r.put("BBPSTransaction.asmx/SelectSearch", Endpoints::bbpsReport);                               // BBPSReportActivity
        r.put("DTHBookingReport.asmx/DthBookingReport", Endpoints::dthBookingReport);                    // DthBookingReportActivity
        r.put("AEPSTransactionInit.asmx/SelectSearch", Endpoints::aepsTransactionReport);               // AEPSTransactionReportActivity
        r.put("MoneyTransferReport.asmx/SelectMoneyTransferReport", Endpoints::moneyTransferReport);   // MoneyTxReportActivity
        // A refund needs two calls: this one sends the OTP to the sender, and VerifyOTPRefund
        // checks it and returns amount and charge to the DMT balance.
        r.put("emoneyTransfer.asmx/SendOTPRefund", Endpoints::refundOtp);                               // its refund link
        r.put("emoneyTransfer.asmx/VerifyOTPRefund", Endpoints::refund);                                // its refund OTP
        r.put("PG/Mobile.asmx/SelectPGReport", Endpoints::pgReport);                                    // RazorPayReportActivity
        // This asks the stored gateway payments about a pending order; a captured one credits the
        // wallet through the same creditOrder as UpdateStatusPaymentID.
        r.put("PG/Mobile.asmx/UpdateStatus", Endpoints::pgStatusUpdate);                                // its check-status link
        // account, profile, sign-up
        r.put("ChangePassword.asmx/UpdatePassword", Endpoints::changePassword);              // tag ChangePassword
        r.put("update.asmx/UpdatePin", Endpoints::changePin);                                // tag ChangePin
        r.put("update.asmx/ResetPin", Endpoints::forgotPin);                                 // tag ForgotPin
        r.put("ChangeMobileNo.asmx/UpdateMobileNo", Endpoints::changeMobileNo);              // tag ChangeMobileNo
        r.put("ChangeEmail.asmx/UpdateEmail", Endpoints::updateEmail);                       // EmailChangeService
        // Sign-up needs no session; it only records the applicant for approval and creates no
        // user.
        r.put("SignUp.asmx/SingUpInsert", Endpoints::signUp);                                // tag FreeUserRegistration
        return r;
    }

    // ---- login and password ------------------------------------------------------------------

    /** {UserName, Password, IpAddress, UserType, AndroidToken, AndroidVersion}; Keydata "". */
    static Reply login(Call c) {
        // checkLogin throws Failure for an old app, an unknown user or a wrong password, so the
        // lines below run only for a user whose password matched.
        State.User u = checkLogin(c);
        // This is checked before the OTP branch, so a user with both flags is told to change the
        // password and gets no OTP.
        if (u.mustChangePassword) {
            return Reply.fail("Please change your password first");
        }
        if (u.loginOtp) {
            // The purpose "login" must match the one loginWithOtp passes to checkOtp; an OTP
            // issued for "password reset" does not pass here.
            c.state.issueOtp(u, "login");
            return Reply.ok("OTP sent on your contact number " + masked(u.mobile));
        }
        // Only this path and loginWithOtp issue a session token, and Call.user needs that token on
        // every later call.
        return accountReply(c, u);
    }

    /** {UserName, Password, AndroidVersion, IpAddress, OTP}; Keydata "". */
    static Reply loginWithOtp(Call c) {
        // The second step repeats the version, user and password checks, so the app sends the
        // password again together with the OTP.
        State.User u = checkLogin(c);
        // A non-null result is the reason the OTP was refused and goes back as the FAILURE text;
        // null means it passed.
        String problem = c.state.checkOtp(u, "login", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        return accountReply(c, u);
    }

    /** The checks both logins share; answers for an unknown user, an old app or a wrong password. */
    private static State.User checkLogin(Call c) {
        // An AndroidVersion of "9" against a minimum of "10" is older and fails. A version with no
        // digits, such as "abc", is not older and passes; see olderThan.
        if (olderThan(c.str("AndroidVersion"), c.state.settings.minAndroidVersion)) {
            throw new Failure("Please update android version " + c.state.settings.minAndroidVersion
                    + " or later from the Play Store");
        }
        // userByName is looked up with the user name as sent, untrimmed.
        State.User u = c.state.userByName(c.str("UserName"));
        if (u == null) {
            // The app takes exactly this SUCCESS text as "unknown user" and shows it.
            throw new Failure(Reply.ok("Invalid User"));
        }
        // Only the sent password is trimmed: "Secret1! " matches a stored "Secret1!", but a stored
        // password with a trailing space can never match.
        if (!u.password.equals(c.str("Password").trim())) {
            throw new Failure("Invalid Password");
        }
        return u;
    }

    /** The reply the app reads as ArrayList<UserAccount>, with a new session token. */
    private static Reply accountReply(Call c, State.User u) {
        // The keys are those of the app's UserAccount. The Token written below is the value the
        // app sends back as Keydata Token.
        JsonObject a = new JsonObject();
        a.addProperty("UserID", u.userId);
        a.addProperty("UserName", u.userName);
        a.addProperty("Name", u.fullName);
        a.addProperty("EmailID", u.email);
        a.addProperty("MobileNumber", u.mobile);
        a.addProperty("UserType", u.role);
        a.addProperty("CurrentBalance", u.rchBalance);
        a.addProperty("DMRBalance", u.dmtBalance);
        a.addProperty("AEPSBalance", u.aepsBalance);
        a.addProperty("ParentID", u.parentId);
        a.addProperty("ParentName", c.state.parentName(u));
        // issueToken is called for each login, so each login hands out a new token.
        a.addProperty("Token", c.state.issueToken(u));
        a.addProperty("Address", u.address);
        // The push token is stored under the user id and replaced at each login; a request without
        // AndroidToken stores "".
        c.state.pushTokens.put(u.userId, c.str("AndroidToken"));
        a.addProperty("ShopeName", u.shopName);
        a.addProperty("WhatsAppNumber", u.whatsApp);
        a.addProperty("MahagramBC_ID", u.bcId);
        // The app reads a list, so the one account object is wrapped in a one-element array.
        JsonArray list = new JsonArray();
        list.add(a);
        return Reply.ok(list);
    }

    /** {MobileNo}; Keydata "". */
    static Reply forgotPassword(Call c) {
        // registeredMobile accepts a login user name as well as a mobile number, since it looks
        // the text up with userByMobileOrName.
        State.User u = registeredMobile(c);
        // The purpose "password reset" ties this OTP to forgotPasswordSubmitOtp, which checks
        // under the same text.
        c.state.issueOtp(u, "password reset");
        // The app looks for "pass otp" (any case) to show its OTP field.
        return Reply.ok("OTP sent on your registered mobile number " + masked(u.mobile)
                + ". Please pass OTP to reset your password");
    }

    /** {MobileNo, OTP}; Keydata "". A right OTP sets a new password, sent by SMS, to be changed at login. */
    static Reply forgotPasswordSubmitOtp(Call c) {
        // The same MobileNo lookup as the first step, so the OTP is checked against the user that
        // received it.
        State.User u = registeredMobile(c);
        String problem = c.state.checkOtp(u, "password reset", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        // A new generated password replaces the old one only after the OTP passed; a wrong OTP
        // leaves the password as it was.
        u.password = c.state.newPassword();
        // With this flag set, the next login answers "Please change your password first". The user
        // must send this SMS password as OldPassword to changeInitialPassword.
        u.mustChangePassword = true;
        c.state.sms(u, "Your new password is " + u.password + ". Please change it when you login.");
        return Reply.ok("Your password has been reset. The new password has been sent on your registered mobile number");
    }

    private static State.User registeredMobile(Call c) {
        // MobileNo is matched as a mobile number or as a user name, so either one finds the user.
        State.User u = c.state.userByMobileOrName(c.str("MobileNo"));
        if (u == null) {
            throw new Failure("Mobile number is not registered");
        }
        return u;
    }

    /**
     * The whole text must match: 8 to 20 characters with at least one digit, one small letter, one
     * capital letter and one of @#$%^&+=!*. "Abcdef1!" passes; "abcdef1!" fails for want of a
     * capital.
     */
    private static final Pattern PASSWORD_RULE =
            Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!*]).{8,20})");

    /** {MobileNo (the app sends the login user name here), OldPassword, Password}; Keydata "". */
    static Reply changeInitialPassword(Call c) {
        // No session is needed here, since the user cannot log in while mustChangePassword is set.
        // The user is found by the same name-or-mobile lookup as the forgot-password flow.
        State.User u = c.state.userByMobileOrName(c.str("MobileNo"));
        if (u == null) {
            return Reply.fail("Invalid User");
        }
        // setPassword throws Failure at the first rule that fails, so the flag below is cleared
        // only after a new password was stored.
        setPassword(u, c);
        u.mustChangePassword = false;
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    /** {OldPassword, Password}: the checks both password changes make; sets the new one when they pass. */
    private static void setPassword(State.User u, Call c) {
        // The new password is trimmed; OldPassword is compared exactly as sent.
        String newPassword = c.str("Password").trim();
        // The checks run in order: old password, then the rule, then difference. An old "Abc@1234"
        // sent again as the new password passes the rule and fails as "must be different".
        if (!u.password.equals(c.str("OldPassword"))) {
            throw new Failure("Old password is incorrect");
        }
        if (!PASSWORD_RULE.matcher(newPassword).matches()) {
            throw new Failure("Password must be 8 to 20 characters with a digit, a small letter, a capital letter and one of @#$%^&+=!*");
        }
        if (newPassword.equals(u.password)) {
            throw new Failure("New password must be different from the old password");
        }
        u.password = newPassword;
    }

    // ---- home screen (after login: Keydata must carry a token issued at login) ---------------

    /** Request ""; the app reads ArrayList<BalanceSummary>. */
    static Reply checkAvailableBalance(Call c) {
        // Call.user throws Failure "Session expired" when the keydata has no valid UserID and
        // Token, so the lines below always have a user.
        State.User u = c.user();
        JsonObject b = new JsonObject();
        b.addProperty("UserID", u.userId);
        b.addProperty("UserName", u.userName);
        b.addProperty("CurrentBalance", u.rchBalance);
        b.addProperty("DMRBalance", u.dmtBalance);
        b.addProperty("AEPSBalance", u.aepsBalance);
        JsonArray list = new JsonArray();
        list.add(b);
        return Reply.ok(list);
    }

    /** Request ""; the app reads ArrayList<NotificationMessage> and shows the last one. */
    static Reply getNotification(Call c) {
        State.User u = c.user();
        JsonArray list = new JsonArray();
        // Notifications are listed in the order the state holds them, and the app shows the last
        // one.
        for (State.Notification n : c.state.notifications) {
            // A notification with no roles, or an empty role list, goes to everyone. Otherwise the
            // user's role must equal one of them, ignoring case: roles ["retailer"] reach a
            // "Retailer".
            if (n.roles == null || n.roles.isEmpty() || n.roles.stream().anyMatch(u.role::equalsIgnoreCase)) {
                JsonObject o = new JsonObject();
                o.addProperty("NotificationText", n.text);
                o.addProperty("DOC", n.date);
                list.add(o);
            }
        }
        // An empty list answers FAILURE, so a user with no notification for its role gets "No
        // notification found".
        return list.size() == 0 ? Reply.fail("No notification found") : Reply.ok(list);
    }

    /**
     * Keydata only. The active money-transfer services: RequestHandlerImpl.handleActiveProviders reads
     * {ActiveProviderName} and MoneyTransferActivity looks for AllE, OpenBank and Maha in it.
     */
    static Reply activeMoneyTransfer(Call c) {
        // This call only checks the session; the list is the same for every user.
        c.user();
        StringBuilder names = new StringBuilder();
        for (State.MoneyTransferService s : c.state.moneyTransferServices) {
            if (s.active) {
                // Names are joined with commas and no spaces, in the order of the service list.
                // Active services named A and C give "A,C"; no active service gives an empty text.
                names.append(names.length() == 0 ? "" : ",").append(s.name);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ActiveProviderName", names.toString());
        return Reply.ok(o);
    }

    // ---- recharge: plans, offers, last transactions, receipts, complaints, direct e-top-up ---------

    static final int MOBILE = 1;
    /**
     * A DTH recharge also tops up the matching dthCustomers record further down.
     */
    static final int DTH = 2;
    static final int POSTPAID = 4;
    static final int DIRECT_E_TOP_UP = 28;

    /**
     * {OperatorId, Amount, ConsumerNo, ServiceID, DeviceId, RechargePin}: checks the mPin, the
     * operator, the number and the RCH balance, debits the amount less the commission and records
     * the transaction (a DTH recharge also tops up the subscriber's balance).
     */
    static Reply recharge(Call c) {
        // Session and mPin come first, so a wrong pin fails before any field is checked.
        State.User u = checkPin(c);
        // number() turns text that is not a number into Failure "Invalid ServiceID". The int cast
        // drops a fraction: "1.9" becomes 1.
        int serviceId = (int) number(c, "ServiceID");
        State.Operator op = c.state.operatorById((int) number(c, "OperatorId"));
        // The operator must belong to the sent service; a DTH operator sent with ServiceID 1
        // answers "Invalid operator".
        if (op == null || op.serviceId != serviceId) {
            return Reply.fail("Invalid operator");
        }
        String consumer = c.str("ConsumerNo").trim();
        // Mobile, postpaid and direct e-top-up numbers must be exactly ten digits; any other
        // service takes 3 to 15 digits.
        boolean mobile = serviceId == MOBILE || serviceId == POSTPAID || serviceId == DIRECT_E_TOP_UP;
        if (mobile ? !consumer.matches("[0-9]{10}") : !consumer.matches("[0-9]{3,15}")) {
            return Reply.fail(mobile ? "Invalid mobile number" : "Invalid customer number");
        }
        // A direct e-top-up recharge only goes to the number the user registered for this operator
        // through eTopUpRegistration.
        if (serviceId == DIRECT_E_TOP_UP) {
            State.ETopUpDealer d = dealer(c.state, u, op.operatorId);
            if (d == null || !d.mobileNo.equals(consumer)) {
                return Reply.fail("Mobile number is not registered for Direct E-TopUp of " + op.operatorName);
            }
        }
        // A missing Amount reads as 0 and fails here with "Invalid amount".
        double amount = number(c, "Amount");
        if (amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        // The balance check uses the full amount, not the amount less commission. A balance of 100
        // allows a recharge of exactly 100.
        if (amount > u.rchBalance) {
            return Reply.fail("Insufficient balance. Your RCH balance is " + money(u.rchBalance));
        }
        State.Transaction t = new State.Transaction();
        t.id = c.state.nextTransactionId();
        t.userId = u.userId;
        t.serviceId = serviceId;
        t.operatorId = op.operatorId;
        t.number = consumer;
        t.amount = amount;
        // Commission type "P", in any case, is a percent of the amount; any other type is a flat
        // value. With commission 3, a 250 recharge gives 7.50 for "P" and 3.00 otherwise.
        t.commission = round2("P".equalsIgnoreCase(op.commissionType) ? amount * op.commission / 100 : op.commission);
        t.openingBalance = u.rchBalance;
        // The user pays the amount less the commission: 1000 − 250 + 7.50 leaves 757.50. The
        // opening balance is captured just before this debit and the closing balance just after.
        u.rchBalance = round2(u.rchBalance - amount + t.commission);
        t.closingBalance = u.rchBalance;
        t.status = "SUCCESS";
        t.date = now();
        t.txnId = "TXN" + t.id;
        c.state.transactions.add(t);
        // Every DTH customer record with this operator and number is credited and set Active; for
        // other services the serviceId test makes the loop change nothing.
        for (State.DthCustomer d : c.state.dthCustomers) {
            if (serviceId == DTH && d.operatorId == op.operatorId && d.number.equals(consumer)) {
                d.balance = round2(d.balance + amount);
                d.status = "Active";
            }
        }
        return Reply.ok("Recharge Success. " + op.operatorName + " " + consumer + " Rs. " + money(amount)
                + ", Txn ID " + t.txnId + ". Balance Rs. " + money(u.rchBalance));
    }

    /**
     * Keydata only: the last ten transactions of the user and the users below it (a distributor's
     * Home lists its retailers' recharges), newest first, as ArrayList<RechargeTransaction>.
     */
    static Reply lastTransactions(Call c) {
        // Transactions of users below this user count too, through ownOrBelow.
        State.User u = c.user();
        JsonArray list = new JsonArray();
        // Dates are "yyyy-MM-dd HH:mm:ss" text, so comparing them as strings sorts newest first.
        // Equal dates put the higher id first, and limit keeps the ten newest.
        c.state.transactions.stream().filter(t -> ownOrBelow(c.state, t.userId, u.userId))
                .sorted((a, b) -> a.date.equals(b.date) ? Long.compare(b.id, a.id) : b.date.compareTo(a.date))
                .limit(10).forEach(t -> list.add(transactionJson(c.state, t)));
        return list.size() == 0 ? Reply.fail("No transaction found") : Reply.ok(list);
    }

    /** True when the user is that one or below it in the parent chain. */
    private static boolean ownOrBelow(State state, int userId, int aboveId) {
        // The walk climbs the parent chain from the transaction's user. It stops at a user that is
        // its own parent, or at a parent id with no user. With a chain 12 → 5 → 1, where 1 is its
        // own parent, (12, 5) is true and (5, 12) is false.
        for (State.User x = state.userById(userId); x != null; x = x.parentId == x.userId ? null : state.userById(x.parentId)) {
            if (x.userId == aboveId) {
                return true;
            }
        }
        return false;
    }

    /** One transaction in the keys of com.lanbefen.response.RechargeTransaction. */
    static JsonObject transactionJson(State state, State.Transaction t) {
        // An operator or user that is not found writes "" for its name instead of failing.
        State.Operator op = state.operatorById(t.operatorId);
        State.User u = state.userById(t.userId);
        JsonObject o = new JsonObject();
        o.addProperty("RechargeID", t.id);
        o.addProperty("ConsumerNumber", t.number);
        o.addProperty("OpeningBalance", t.openingBalance);
        o.addProperty("ClosingBalance", t.closingBalance);
        o.addProperty("Amount", t.amount);
        o.addProperty("DiscountAmount", t.commission);
        o.addProperty("DOC", t.date);
        o.addProperty("TransactionID", t.txnId);
        o.addProperty("OperatorID", t.operatorId);
        o.addProperty("OperatorName", op == null ? "" : op.operatorName);
        o.addProperty("UserName", u == null ? "" : u.userName);
        o.addProperty("status", t.status);
        o.addProperty("serviceID", t.serviceId);
        return o;
    }

    /**
     * {Subject, CustomerNumber, OperatorID, RechargeID, TransactionNumber, Description,
     * ComplaintType, Amount}: a complaint on a transaction of the user or of a user below it, one
     * open at a time per transaction.
     */
    static Reply addComplaint(Call c) {
        // Any logged-in user may complain, but only about a transaction of its own or of a user
        // below it.
        State.User u = c.user();
        State.Transaction t = c.state.transactionById((long) number(c, "RechargeID"));
        // RechargeID picks the transaction, and TransactionNumber must repeat its txnId. A right
        // id with a wrong number answers "Transaction not found".
        if (t == null || !ownOrBelow(c.state, t.userId, u.userId) || !t.txnId.equals(c.str("TransactionNumber").trim())) {
            return Reply.fail("Transaction not found");
        }
        for (State.Complaint k : c.state.complaints) {
            // Only status "Closed", in any case, frees a transaction for a new complaint;
            // "Pending" or any other status keeps it blocked.
            if (k.rechargeId == t.id && !"Closed".equalsIgnoreCase(k.status)) {
                return Reply.fail("A complaint on transaction " + t.txnId + " is already open (Complaint No. " + k.id + ")");
            }
        }
        State.Complaint k = new State.Complaint();
        // The new id is the largest one plus one, starting at 1 when there is none.
        k.id = c.state.complaints.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        k.userId = u.userId;
        k.rechargeId = t.id;
        k.txnId = t.txnId;
        k.subject = c.str("Subject");
        k.customerNumber = t.number;
        k.operatorId = t.operatorId;
        k.description = c.str("Description").trim();
        k.complaintType = c.str("ComplaintType");
        // The complaint keeps the Amount the app sends; the customer number and operator come from
        // the stored transaction.
        k.amount = number(c, "Amount");
        k.status = "Pending";
        k.date = now();
        c.state.complaints.add(k);
        return Reply.ok("Complaint registered successfully. Complaint No. " + k.id);
    }

    /** {OperatorName, CircleName}: the operator's plans of that circle as PlanCategories {"FULLTT":[{rs,desc,validity}],...}. */
    static Reply mobilePlans(Call c) {
        c.user();
        // The operator is looked up by name among MOBILE operators only.
        State.Operator op = c.state.operatorByName(MOBILE, c.str("OperatorName"));
        JsonObject categories = new JsonObject();
        for (State.MobilePlan p : c.state.mobilePlans) {
            // A plan with an empty circle is offered in every circle; otherwise its circle must
            // equal the trimmed CircleName, ignoring case. An unknown operator makes op null and
            // the result empty.
            if (op != null && p.operatorId == op.operatorId
                    && (p.circle.isEmpty() || p.circle.equalsIgnoreCase(c.str("CircleName").trim()))) {
                // Plans are grouped by category, each created on its first plan. Plans in "FULLTT"
                // and "TOPUP" give {"FULLTT":[...],"TOPUP":[...]}, in the order they were first
                // met.
                if (!categories.has(p.category)) {
                    categories.add(p.category, new JsonArray());
                }
                JsonObject o = new JsonObject();
                o.addProperty("rs", p.amount);
                o.addProperty("desc", p.desc);
                o.addProperty("validity", p.validity);
                categories.getAsJsonArray(p.category).add(o);
            }
        }
        // The FAILURE body is JSON, built by descriptions(), in the plan shape the screen reads.
        return categories.size() == 0 ? Reply.fail(descriptions("No plan found for " + c.str("OperatorName")))
                : Reply.ok(categories);
    }

    /** {OperatorName, ConsumerNo}: the offers for that number, [{rs, desc}]. */
    static Reply rOffers(Call c) {
        c.user();
        String consumer = c.str("ConsumerNo").trim();
        // The number is checked before the operator, so a bad number fails even for an unknown
        // operator.
        if (!consumer.matches("[0-9]{10}")) {
            return Reply.fail(descriptions("Invalid mobile number"));
        }
        State.Operator op = c.state.operatorByName(MOBILE, c.str("OperatorName"));
        JsonArray list = new JsonArray();
        for (State.ROffer r : c.state.rOffers) {
            // An offer with an empty number applies to every number of the operator; otherwise the
            // number must match exactly.
            if (op != null && r.operatorId == op.operatorId && (r.number.isEmpty() || r.number.equals(consumer))) {
                JsonObject o = new JsonObject();
                o.addProperty("rs", r.amount);
                o.addProperty("desc", r.desc);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail(descriptions("No offer found for " + consumer)) : Reply.ok(list);
    }

    /** {OperatorName}: [{"Plan":[{plan_name, desc, 1Month, 3Month, 6Month, 1Year}], "Add-On Pack":[{rs:{...}}]}]. */
    static Reply dthPlans(Call c) {
        c.user();
        State.Operator op = c.state.operatorByName(DTH, c.str("OperatorName"));
        JsonArray plans = new JsonArray();
        JsonArray addOns = new JsonArray();
        for (State.DthPlan p : c.state.dthPlans) {
            if (op != null && p.operatorId == op.operatorId) {
                JsonObject o = new JsonObject();
                o.addProperty("plan_name", p.name);
                o.addProperty("desc", p.desc);
                // Add-on packs go under "Add-On Pack", each wrapped as {"rs":{...}}; the other
                // plans go under "Plan" with their four period prices.
                if (p.addOn) {
                    o.addProperty("amount", p.amount);
                    o.addProperty("validity", p.validity);
                    JsonObject pack = new JsonObject();
                    pack.add("rs", o);
                    addOns.add(pack);
                } else {
                    o.addProperty("1Month", p.oneMonth);
                    o.addProperty("3Month", p.threeMonth);
                    o.addProperty("6Month", p.sixMonth);
                    o.addProperty("1Year", p.oneYear);
                    plans.add(o);
                }
            }
        }
        JsonObject reply = new JsonObject();
        // Only base plans decide the outcome, so an operator with add-on packs and no base plan
        // still fails.
        if (plans.size() == 0) {
            reply.addProperty("message", "No plan found for " + c.str("OperatorName"));
            JsonArray fail = new JsonArray();
            fail.add(reply);
            // The FAILURE body is the JSON array [{"message":...}] as text.
            return Reply.fail(fail.toString());
        }
        reply.add("Plan", plans);
        reply.add("Add-On Pack", addOns);
        JsonArray list = new JsonArray();
        list.add(reply);
        return Reply.ok(list);
    }

    /** {OperatorName, ConsumerNo}: the subscriber's info as RecordsResponse {status, records:{...}}; status 0 when unknown. */
    static Reply dthInfo(Call c) {
        c.user();
        State.DthCustomer d = dthCustomer(c);
        JsonObject o = new JsonObject();
        // An unknown subscriber still answers SUCCESS, with status 0 and an empty records object.
        o.addProperty("status", d == null ? 0 : 1);
        o.add("records", d == null ? new JsonObject() : dthRecord(d));
        return Reply.ok(o);
    }

    /** {OperatorName, ConsumerNo}: [{operator, status, records:[{customerName, planname, ...}]}], or FAILURE when unknown. */
    static Reply dthHeavyRefresh(Call c) {
        c.user();
        State.DthCustomer d = dthCustomer(c);
        // Unlike dthInfo, an unknown subscriber here answers FAILURE.
        if (d == null) {
            return Reply.fail("No customer found for " + c.str("ConsumerNo"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("operator", c.state.operatorById(d.operatorId).operatorName);
        o.addProperty("status", 1);
        JsonArray records = new JsonArray();
        records.add(dthRecord(d));
        o.add("records", records);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    private static State.DthCustomer dthCustomer(Call c) {
        State.Operator op = c.state.operatorByName(DTH, c.str("OperatorName"));
        for (State.DthCustomer d : c.state.dthCustomers) {
            // The stored number must equal the trimmed ConsumerNo exactly; the first match is
            // returned.
            if (op != null && d.operatorId == op.operatorId && d.number.equals(c.str("ConsumerNo").trim())) {
                return d;
            }
        }
        return null;
    }

    /** The balance lasts balance / (monthly / 30) days from today. */
    private static JsonObject dthRecord(State.DthCustomer d) {
        JsonObject r = new JsonObject();
        r.addProperty("customerName", d.name);
        r.addProperty("planname", d.plan);
        r.addProperty("Balance", money(d.balance));
        // A zero or negative balance shows "Deactive" whatever the stored status.
        r.addProperty("status", d.balance > 0 ? d.status : "Deactive");
        // The balance covers balance × 30 ÷ monthly days, cut to whole days. A balance of 450 at
        // 300 a month lasts 45 days; a monthly amount of 0 or less gives 0 days, so the next date
        // is today.
        long days = d.monthlyRecharge <= 0 ? 0 : (long) (d.balance * 30 / d.monthlyRecharge);
        r.addProperty("NextRechargeDate", java.time.LocalDate.now().plusDays(days).toString());
        r.addProperty("MonthlyRecharge", money(d.monthlyRecharge));
        return r;
    }

    /** Keydata only: every operator as [{OperatorId, OperatorName, ServiceID}]. */
    static Reply eTopUpOperators(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.Operator op : c.state.operators) {
            JsonObject o = new JsonObject();
            o.addProperty("OperatorId", op.operatorId);
            o.addProperty("OperatorName", op.operatorName);
            o.addProperty("ServiceID", op.serviceId);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** {OperatorId}: the user's registered e-top-up number and the operator's commission. */
    static Reply eTopUpMobileNumber(Call c) {
        State.User u = c.user();
        State.Operator op = c.state.operatorById((int) number(c, "OperatorId"));
        // An unknown operator id and a missing registration give the same FAILURE.
        State.ETopUpDealer d = op == null ? null : dealer(c.state, u, op.operatorId);
        if (d == null) {
            return Reply.fail("You are not registered for Direct E-TopUp of this operator");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ETopUpMobileNo", d.mobileNo);
        // The reply carries the operator's commission, the same value recharge uses for this
        // operator.
        o.addProperty("Commission", op.commission);
        o.addProperty("CommissionType", op.commissionType);
        return Reply.ok(o);
    }

    private static State.ETopUpDealer dealer(State state, State.User u, int operatorId) {
        // The first registration of this user for the operator is returned; eTopUpRegistration
        // refuses a second one.
        for (State.ETopUpDealer d : state.eTopUpDealers) {
            if (d.userId == u.userId && d.operatorId == operatorId) {
                return d;
            }
        }
        return null;
    }

    /**
     * {OperatorID, ETopUpMobileNo, ETopUpSimNo, ShopeName, DealerName, DealerPanNo, DealerAadharNo,
     * DealerPinCode, Address, EmailID, AlternetMobileNo} (the app sends it as Keydata and the user
     * data as Request; the server swaps them back): one registration per user and operator.
     */
    static Reply eTopUpRegistration(Call c) {
        State.User u = c.user();
        // OperatorID must name a DIRECT_E_TOP_UP operator; any other operator, or none, answers
        // "Please select operator".
        State.Operator op = c.state.operatorById((int) number(c, "OperatorID"));
        if (op == null || op.serviceId != DIRECT_E_TOP_UP) {
            return Reply.fail("Please select operator");
        }
        if (!c.str("ETopUpMobileNo").trim().matches("[0-9]{10}")) {
            return Reply.fail("Invalid E-TopUp mobile number");
        }
        // The PAN is upper-cased before the check, so "abcde1234f" passes and is stored as
        // "ABCDE1234F".
        if (!c.str("DealerPanNo").trim().toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return Reply.fail("Invalid PAN number");
        }
        if (!c.str("DealerAadharNo").trim().matches("[0-9]{12}")) {
            return Reply.fail("Invalid Aadhaar number");
        }
        // The duplicate check comes after the field checks, so a malformed second request gets the
        // field's message first.
        if (dealer(c.state, u, op.operatorId) != null) {
            return Reply.fail("You are already registered for Direct E-TopUp of " + op.operatorName);
        }
        State.ETopUpDealer d = new State.ETopUpDealer();
        d.userId = u.userId;
        d.operatorId = op.operatorId;
        d.mobileNo = c.str("ETopUpMobileNo").trim();
        d.simNo = c.str("ETopUpSimNo").trim();
        d.shopName = c.str("ShopeName").trim();
        d.dealerName = c.str("DealerName").trim();
        d.panNo = c.str("DealerPanNo").trim().toUpperCase();
        d.aadharNo = c.str("DealerAadharNo").trim();
        d.pinCode = c.str("DealerPinCode").trim();
        d.address = c.str("Address").trim();
        d.email = c.str("EmailID").trim();
        d.alternateMobile = c.str("AlternetMobileNo").trim();
        d.date = now();
        c.state.eTopUpDealers.add(d);
        return Reply.ok("Direct E-TopUp registration successful for " + op.operatorName + " (" + d.mobileNo + ")");
    }

    /** A numeric Request field (0 when absent); text that is not a number is a bad request. */
    private static double number(Call c, String key) {
        // An absent or blank field is 0. Text that is not a number, such as "12a", throws Failure
        // "Invalid " plus the key: "Invalid Amount".
        String v = c.str(key).trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Failure("Invalid " + key);
        }
    }

    /** [{rs:"", desc:text}], the FAILURE body the plan and offer screens read. */
    private static String descriptions(String text) {
        // Plan and offer screens read their FAILURE body as a plan list, so the message goes in
        // desc with an empty rs.
        JsonObject o = new JsonObject();
        o.addProperty("rs", "");
        o.addProperty("desc", text);
        JsonArray list = new JsonArray();
        list.add(o);
        return list.toString();
    }

    /**
     * Rounds to cents: 757.499 becomes 757.5 and 12.344 becomes 12.34.
     */
    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- bills: electricity, BBPS, DTH booking -----------------------------------------------------

    /** {OperatorId, ConsumerNo}; the app reads BillResponse {operator, tel, status, records[0]}. */
    static Reply viewElectricityBill(Call c) {
        c.user();
        // electricityOperator throws Failure for an unknown operator, so op is never null below.
        State.Operator op = electricityOperator(c);
        String consumerNo = c.str("ConsumerNo").trim();
        if (consumerNo.isEmpty()) {
            return Reply.fail("Please enter consumer number");
        }
        JsonObject o = new JsonObject();
        o.addProperty("operator", op.operatorName);
        JsonArray records = new JsonArray();
        State.ElectricityBill bill = electricityBill(c.state, op.operatorId, consumerNo);
        // An unknown consumer comes back without a number: the app then offers to fill the bill in by hand.
        o.addProperty("tel", bill == null ? "" : bill.consumerNo);
        o.addProperty("status", bill == null ? 0 : 1);
        if (bill != null) {
            JsonObject r = new JsonObject();
            r.addProperty("CustomerName", bill.customerName);
            r.addProperty("Billdate", bill.dueDate);
            // A paid bill shows amount "0" and the no-bill-due text.
            r.addProperty("Billamount", bill.paid ? "0" : money(bill.amount));
            r.addProperty("desc", bill.paid ? "Payment received for the billing period - no bill due" : "Bill due on " + bill.dueDate);
            records.add(r);
        }
        o.add("records", records);
        return Reply.ok(o);
    }

    /** {OperatorId, Amount, ConsumerNo, ServiceId, DeviceId, Optional1 due date, Optional2 mobile, Optional3 name, RechargePin}. */
    static Reply payElectricityBill(Call c) {
        State.User u = c.user();
        // The operator is checked before the mPin, so an unknown operator answers before a wrong
        // pin.
        State.Operator op = electricityOperator(c);
        String consumerNo = c.str("ConsumerNo").trim();
        // This is the two-argument checkPin; the user is already known from c.user above.
        checkPin(c, u);
        if (consumerNo.isEmpty() || c.str("Optional3").trim().isEmpty()) {
            return Reply.fail("Please enter consumer number and name");
        }
        // Optional2 must be ten digits. It is only checked here, not stored.
        tenDigits(c.str("Optional2"));
        // billsAmount throws Failure for text that is not a positive number.
        double amount = billsAmount(c.str("Amount"));
        double opening = u.rchBalance;
        // Bills earn no commission: the full amount leaves the RCH balance.
        billsDebit(u, amount);
        State.Transaction t = new State.Transaction();
        t.id = c.state.nextTransactionId();
        t.userId = u.userId;
        // The transaction is recorded under service 14, the service id electricityOperator
        // accepts.
        t.serviceId = 14;
        t.operatorId = op.operatorId;
        t.number = consumerNo;
        t.amount = amount;
        t.openingBalance = opening;
        t.closingBalance = u.rchBalance;
        t.status = "SUCCESS";
        t.date = now();
        t.txnId = "TXN" + t.id;
        c.state.transactions.add(t);
        State.ElectricityBill bill = electricityBill(c.state, op.operatorId, consumerNo);
        // The bill counts as paid only when this payment covers it. Paying 1000 on a 1200 bill
        // leaves it due at 1200 on the next view.
        if (bill != null && amount >= bill.amount) {
            bill.paid = true;
        }
        return Reply.ok("Electricity bill of Rs " + money(amount) + " for consumer number " + consumerNo + " ("
                + op.operatorName + ") paid successfully. Transaction ID " + t.txnId);
    }

    private static State.Operator electricityOperator(Call c) {
        for (State.Operator op : c.state.operators) {
            // The operator id is compared as text, so "07" does not find operator 7.
            if (op.serviceId == 14 && String.valueOf(op.operatorId).equals(c.str("OperatorId").trim())) {
                return op;
            }
        }
        throw new Failure("Please select a valid operator");
    }

    private static State.ElectricityBill electricityBill(State s, int operatorId, String consumerNo) {
        for (State.ElectricityBill b : s.electricityBills) {
            if (b.operatorId == operatorId && b.consumerNo.equals(consumerNo)) {
                return b;
            }
        }
        return null;
    }

    /** Keydata only; [{bbps_Id, agentid}] or the "not registered" text the app looks for. */
    static Reply checkBbpsAgent(Call c) {
        // bbpsAgent throws Failure with the "not registred" text when the user has no agent
        // record, which opens the app's registration screen.
        State.BbpsAgent a = bbpsAgent(c, null);
        JsonObject o = new JsonObject();
        o.addProperty("bbps_Id", a.bbpsId);
        o.addProperty("agentid", a.agentId);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** {UserName, ShopName, MobileNumber, EmailID}: registers the logged-in retailer as a BBPS agent. */
    static Reply registerBbpsAgent(Call c) {
        State.User u = c.user();
        // One agent record per user.
        for (State.BbpsAgent a : c.state.bbpsAgents) {
            if (a.userId == u.userId) {
                return Reply.fail("You are already registered as BBPS agent " + a.agentId);
            }
        }
        if (c.str("ShopName").trim().isEmpty()) {
            return Reply.fail("Please enter shop name");
        }
        // The sent MobileNumber must equal the user's registered number exactly after trimming.
        if (!u.mobile.equals(c.str("MobileNumber").trim())) {
            return Reply.fail("Mobile number does not match your registered mobile number");
        }
        State.BbpsAgent a = new State.BbpsAgent();
        a.userId = u.userId;
        // Both ids derive from the user id: user 42 gets "BBPS00042" and "AG00042".
        a.bbpsId = String.format("BBPS%05d", u.userId);
        a.agentId = String.format("AG%05d", u.userId);
        c.state.bbpsAgents.add(a);
        return Reply.ok("BBPS agent registration successful. Your agent ID is " + a.agentId);
    }

    /** Keydata only; CategoryListResponse {Response:[{Id, Name}]}. */
    static Reply bbpsCategories(Call c) {
        // The agent check only gates the categories; the biller list below needs just a session.
        bbpsAgent(c, null);
        JsonArray list = new JsonArray();
        for (State.BbpsCategory k : c.state.bbpsCategories) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", k.id);
            o.addProperty("Name", k.name);
            list.add(o);
        }
        return Reply.ok(bbpsResponse(list));
    }

    /** {BillerCategory}; BillerListResponse {Response:[{BillerId, BillerName}]}. */
    static Reply bbpsBillers(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.BbpsBiller b : c.state.bbpsBillers) {
            // The category id is compared as text.
            if (String.valueOf(b.categoryId).equals(c.str("BillerCategory").trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("BillerId", b.billerId);
                o.addProperty("BillerName", b.billerName);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No biller found for this category") : Reply.ok(bbpsResponse(list));
    }

    /** {BillerID}; ParamsResponse {Response:[{name, MaxLength, FieldType}], ResponseMessage}. */
    static Reply bbpsCustomerParams(Call c) {
        c.user();
        // bbpsBiller throws Failure "Please select a valid biller" for an unknown BillerID.
        State.BbpsBiller b = bbpsBiller(c);
        JsonArray list = new JsonArray();
        for (State.BbpsParam p : b.params) {
            JsonObject o = new JsonObject();
            o.addProperty("name", p.name);
            o.addProperty("MaxLength", p.maxLength);
            o.addProperty("FieldType", p.fieldType);
            list.add(o);
        }
        JsonObject o = bbpsResponse(list);
        o.addProperty("ResponseMessage", "Success");
        return Reply.ok(o);
    }

    /** {BillerID, AgentID, ConsumerNumber (the customer params joined by "|"), MobileNumber}; BillFetchResponse. */
    static Reply bbpsFetchBill(Call c) {
        State.BbpsAgent agent = bbpsAgent(c, c.str("AgentID"));
        State.BbpsBiller biller = bbpsBiller(c);
        String consumer = c.str("ConsumerNumber").trim();
        // The -1 limit keeps trailing empty parts, so "123|" gives ["123",""] and a second
        // parameter fails as empty. Values beyond the biller's parameters are ignored.
        String[] values = consumer.split("\\|", -1);
        for (int i = 0; i < biller.params.size(); i++) {
            if (i >= values.length || values[i].trim().isEmpty()) {
                return Reply.fail("Please enter " + biller.params.get(i).name);
            }
        }
        if (!c.str("MobileNumber").trim().matches("\\d{10}")) {
            return Reply.fail("Please enter a valid 10 digit customer mobile number");
        }
        JsonObject o = new JsonObject();
        State.BbpsBill bill = null;
        // The loop does not stop at a match, so the last stored bill for this biller and consumer
        // text wins.
        for (State.BbpsBill b : c.state.bbpsBills) {
            if (b.billerId.equals(biller.billerId) && b.consumerNumber.equals(consumer)) {
                bill = b;
            }
        }
        // A missing or paid bill still answers SUCCESS; only ResponseMessage tells the app there
        // is nothing to pay.
        if (bill == null) {
            o.addProperty("ResponseMessage", "Unable to get bill details from biller");
            return Reply.ok(o);
        }
        if (bill.paid) {
            o.addProperty("ResponseMessage", "Payment received for the billing period - no bill due");
            return Reply.ok(o);
        }
        // Each fetch is recorded under a new random transaction id. bbpsPayBill only pays a fetch
        // quoted by that id, for the same agent, biller and consumer.
        State.BbpsFetch f = new State.BbpsFetch();
        f.transactionId = "BF" + c.state.randomDigits(10);
        f.userId = agent.userId;
        f.billerId = biller.billerId;
        f.consumerNumber = consumer;
        f.amount = bill.amount;
        c.state.bbpsFetches.add(f);
        o.addProperty("BillAmount", money(bill.amount));
        o.addProperty("BillDate", bill.billDate);
        o.addProperty("BillDueDate", bill.dueDate);
        o.addProperty("BillNumber", bill.billNumber);
        o.addProperty("BillPeriod", bill.billPeriod);
        o.addProperty("CustomerName", bill.customerName);
        JsonArray params = new JsonArray();
        JsonObject v = new JsonObject();
        v.addProperty("Value", consumer);
        params.add(v);
        o.add("CustomerParamsDetails", params);
        o.addProperty("ResponseMessage", "Bill fetched successfully");
        // This TransactionId is what the app must send back as RequestID when paying.
        o.addProperty("TransactionId", f.transactionId);
        return Reply.ok(o);
    }

    /** {Amount, RequestID (the fetch's TransactionId), AgentID, MobileNumber, ConsumerNumber, ConsumerNo, Optional1..6, BillerID, BillerName, IPAddress}. */
    static Reply bbpsPayBill(Call c) {
        // The agent check comes before the session read, so a user without an agent record gets
        // the BBPS registration text.
        State.BbpsAgent agent = bbpsAgent(c, c.str("AgentID"));
        State.User u = c.user();
        State.BbpsBiller biller = bbpsBiller(c);
        State.BbpsFetch f = null;
        for (State.BbpsFetch x : c.state.bbpsFetches) {
            // The fetch stored the ConsumerNumber text, so the pay call must send the same text
            // under ConsumerNo. The loop keeps the last fetch that matches.
            if (x.transactionId.equals(c.str("RequestID").trim()) && x.userId == agent.userId
                    && x.billerId.equals(biller.billerId) && x.consumerNumber.equals(c.str("ConsumerNo").trim())) {
                f = x;
            }
        }
        // A fetch that was paid once answers "Please fetch the bill again"; the same RequestID
        // cannot pay twice.
        if (f == null || f.paid) {
            return Reply.fail("Invalid request. Please fetch the bill again");
        }
        double amount = billsAmount(c.str("Amount"));
        // The amount must equal the fetched amount to within a tenth of a paisa; 499.9995 passes
        // for 500.
        if (Math.abs(amount - f.amount) > 0.001) {
            return Reply.fail("Amount does not match the bill amount of Rs " + money(f.amount));
        }
        double opening = u.rchBalance;
        billsDebit(u, amount);
        f.paid = true;
        State.BbpsBill bill = null;
        // Every stored bill for this biller and consumer is marked paid, so a new fetch then
        // answers "no bill due".
        for (State.BbpsBill b : c.state.bbpsBills) {
            if (b.billerId.equals(f.billerId) && b.consumerNumber.equals(f.consumerNumber)) {
                bill = b;
                b.paid = true;
            }
        }
        State.BbpsPayment p = new State.BbpsPayment();
        // Payment ids start at 5001 when there is none and then follow the largest.
        p.id = c.state.bbpsPayments.stream().mapToLong(x -> x.id).max().orElse(5000) + 1;
        p.userId = u.userId;
        p.userName = u.userName;
        p.billerId = biller.billerId;
        p.billerName = biller.billerName;
        p.consumerNumber = f.consumerNumber;
        // The name and bill number come from the bill record when one matches; Optional1 and
        // Optional2 fill in otherwise.
        p.customerName = bill == null ? c.str("Optional1") : bill.customerName;
        p.mobileNumber = c.str("MobileNumber").trim();
        p.billNumber = bill == null ? c.str("Optional2") : bill.billNumber;
        p.amount = amount;
        p.openingBalance = opening;
        p.closingBalance = u.rchBalance;
        p.status = "SUCCESS";
        p.date = now();
        p.txnId = "BBPS" + p.id;
        p.requestId = f.transactionId;
        c.state.bbpsPayments.add(p);
        return Reply.ok("Bill payment of Rs " + money(amount) + " to " + biller.billerName + " successful. Transaction ID " + p.txnId);
    }

    /** The logged-in user's BBPS agent (and, when agentId is given, that it is this agent's). */
    private static State.BbpsAgent bbpsAgent(Call c, String agentId) {
        State.User u = c.user();
        for (State.BbpsAgent a : c.state.bbpsAgents) {
            // AgentID is compared with bbpsId, the value checkBbpsAgent sends as bbps_Id, not with
            // agentId. A null agentId accepts any agent of the user.
            if (a.userId == u.userId && (agentId == null || a.bbpsId.equals(agentId.trim()))) {
                return a;
            }
        }
        // The app looks for this spelling to open the registration screen.
        throw new Failure("User not registred for BBPS. ");
    }

    private static State.BbpsBiller bbpsBiller(Call c) {
        for (State.BbpsBiller b : c.state.bbpsBillers) {
            // The biller id is compared as trimmed text.
            if (b.billerId.equals(c.str("BillerID").trim())) {
                return b;
            }
        }
        throw new Failure("Please select a valid biller");
    }

    private static JsonObject bbpsResponse(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("Response", list);
        return o;
    }

    /** Request ""; [{StateID, StateName}]. */
    static Reply dthStates(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.DthState st : c.state.dthStates) {
            JsonObject o = new JsonObject();
            o.addProperty("StateID", st.stateId);
            o.addProperty("StateName", st.stateName);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Request ""; [{OperatorID, OperatorName}]: the DTH operators that have set-top boxes to book. */
    static Reply dthBookingOperators(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.Operator op : c.state.operators) {
            // Only operators with serviceId 2, the value of DTH, that have at least one set-top
            // box are offered for booking.
            if (op.serviceId == 2 && c.state.setUpBoxes.stream().anyMatch(b -> b.operatorId == op.operatorId)) {
                JsonObject o = new JsonObject();
                o.addProperty("OperatorID", op.operatorId);
                o.addProperty("OperatorName", op.operatorName);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("DTH booking is not available") : Reply.ok(list);
    }

    /** {OperatorID}; [{SetUpBox, SetUpBoxID}]. */
    static Reply dthSetUpBoxes(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.SetUpBox b : c.state.setUpBoxes) {
            // The operator id is compared as text.
            if (String.valueOf(b.operatorId).equals(c.str("OperatorID").trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("SetUpBox", b.name);
                o.addProperty("SetUpBoxID", b.setUpBoxId);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No set top box found for this operator") : Reply.ok(list);
    }

    /** {SetUpBoxID}; [{PackageName, DTHPackageID}] ("[]" when the box has none). */
    static Reply dthPackages(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.DthPackage p : c.state.dthPackages) {
            // A box with no packages answers SUCCESS "[]", not FAILURE.
            if (String.valueOf(p.setUpBoxId).equals(c.str("SetUpBoxID").trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("PackageName", p.name);
                o.addProperty("DTHPackageID", p.packageId);
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** {DTHPackageID}; RechargePlan {PackageName, Price, Description, CustomerPrice, ValidityOfPackage}. */
    static Reply dthPackagePrice(Call c) {
        c.user();
        // dthPackage throws Failure "Package not found" for an unknown id.
        State.DthPackage p = dthPackage(c.state, c.str("DTHPackageID"));
        JsonObject o = new JsonObject();
        o.addProperty("PackageName", p.name);
        o.addProperty("Price", p.price);
        o.addProperty("Description", p.description);
        o.addProperty("CustomerPrice", p.customerPrice);
        o.addProperty("ValidityOfPackage", p.validity);
        return Reply.ok(o);
    }

    /** {CustomerName, Address, Landmark, StateID, ConsumerNumber, OperatorID, SetUpBoxID, DTHPackageID, DeviceId, AlternateNumber, DOB, Pincode}. */
    static Reply bookDth(Call c) {
        State.User u = c.user();
        State.DthPackage p = dthPackage(c.state, c.str("DTHPackageID"));
        State.SetUpBox box = null;
        for (State.SetUpBox b : c.state.setUpBoxes) {
            // The box must be the package's own box and match both the sent SetUpBoxID and
            // OperatorID. A package sent with another box id answers "select ... again".
            if (b.setUpBoxId == p.setUpBoxId && String.valueOf(b.setUpBoxId).equals(c.str("SetUpBoxID").trim())
                    && String.valueOf(b.operatorId).equals(c.str("OperatorID").trim())) {
                box = b;
            }
        }
        if (box == null) {
            return Reply.fail("Please select operator, set top box and package again");
        }
        State.DthState st = null;
        // The last state with a matching id wins, and an unknown id answers "Please select state".
        for (State.DthState x : c.state.dthStates) {
            if (String.valueOf(x.stateId).equals(c.str("StateID").trim())) {
                st = x;
            }
        }
        if (st == null) {
            return Reply.fail("Please select state");
        }
        // The message uses the key itself, for example "Please enter DOB".
        for (String k : new String[] {"CustomerName", "Address", "DOB"}) {
            if (c.str(k).trim().isEmpty()) {
                return Reply.fail("Please enter " + k);
            }
        }
        if (!c.str("ConsumerNumber").trim().matches("\\d{10}") || !c.str("AlternateNumber").trim().matches("\\d{10}")) {
            return Reply.fail("Please enter valid 10 digit mobile numbers");
        }
        if (!c.str("Pincode").trim().matches("\\d{6}")) {
            return Reply.fail("Please enter a valid 6 digit pincode");
        }
        double opening = u.rchBalance;
        // The package Price is debited, not its CustomerPrice. billsDebit throws "Insufficient
        // balance" before anything is recorded.
        billsDebit(u, p.price);
        State.DthBooking b = new State.DthBooking();
        // Booking ids start at 7001 and follow the largest.
        b.id = c.state.dthBookings.stream().mapToLong(x -> x.id).max().orElse(7000) + 1;
        b.userId = u.userId;
        b.userName = u.userName;
        b.operatorId = box.operatorId;
        // The operator's name is copied in; if several operators share the id, the last one's name
        // is used.
        for (State.Operator op : c.state.operators) {
            if (op.operatorId == b.operatorId) {
                b.operatorName = op.operatorName;
            }
        }
        b.setUpBoxId = box.setUpBoxId;
        b.setUpBoxName = box.name;
        b.packageId = p.packageId;
        b.packageName = p.name;
        b.customerName = c.str("CustomerName").trim();
        b.address = c.str("Address").trim();
        b.landmark = c.str("Landmark").trim();
        b.stateId = st.stateId;
        b.stateName = st.stateName;
        b.consumerNumber = c.str("ConsumerNumber").trim();
        b.alternateNumber = c.str("AlternateNumber").trim();
        b.dob = c.str("DOB").trim();
        b.pincode = c.str("Pincode").trim();
        b.amount = p.price;
        b.openingBalance = opening;
        b.closingBalance = u.rchBalance;
        b.status = "SUCCESS";
        b.date = now();
        b.txnId = "DTHB" + b.id;
        c.state.dthBookings.add(b);
        return Reply.ok("DTH booking of " + p.name + " for " + b.customerName + " successful. Booking ID " + b.txnId);
    }

    private static State.DthPackage dthPackage(State s, String id) {
        for (State.DthPackage p : s.dthPackages) {
            // Package ids are compared as text with the trimmed id.
            if (String.valueOf(p.packageId).equals(id.trim())) {
                return p;
            }
        }
        throw new Failure("Package not found");
    }

    /** A positive amount, or a FAILURE. */
    static double billsAmount(String text) {
        try {
            // "abc", "0" and "-5" all end in the same Failure. "NaN" parses, but NaN > 0 is false,
            // so it fails too.
            double a = Double.parseDouble(text.trim());
            if (a > 0) {
                return a;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Failure("Please enter a valid amount");
    }

    /** Takes the amount from the RCH balance, or answers "Insufficient balance". */
    static void billsDebit(State.User u, double amount) {
        // A balance exactly equal to the amount is allowed and leaves 0.00.
        if (amount > u.rchBalance) {
            throw new Failure("Insufficient balance");
        }
        u.rchBalance = round2(u.rchBalance - amount);
    }



    // ---- money transfer I: Mahagram, OpenBank ------------------------------------------------------

    static final String MAHA = "Maha";

    /** Keydata only; the app reads an array of {bankid, bankname, masterifsc} (and the OB names). */
    static Reply dmtBanks(Call c) {
        // Both key spellings are written for each bank, so the MAHA screens and the OPEN_BANK
        // screens can read the same list.
        c.user();
        JsonArray list = new JsonArray();
        for (State.Bank b : c.state.banks) {
            JsonObject o = new JsonObject();
            o.addProperty("bankid", b.bankId);
            o.addProperty("bankname", b.bankName);
            o.addProperty("masterifsc", b.ifsc);
            o.addProperty("BankName", b.bankName);
            o.addProperty("DefaultIFSC", b.ifsc);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * Two requests share this path: {MobileNumber, BC_ID} finds the sender and its limits
     * (CustomerLimitResponse); {SenderMobileNumber} lists the sender's beneficiaries.
     */
    static Reply mahaSelectBeneficiaryDetails(Call c) {
        State.User u = c.user();
        // request.has matches the key's case exactly, unlike Call.str, so only
        // "SenderMobileNumber" spelt this way selects the list mode.
        if (c.request.has("SenderMobileNumber")) {
            State.Sender s = mahaSender(c, c.str("SenderMobileNumber"));
            JsonArray list = new JsonArray();
            for (State.Beneficiary b : c.state.beneficiariesOf(s)) {
                JsonObject o = new JsonObject();
                o.addProperty("BeneficiaryId", b.beneficiaryId);
                o.addProperty("SenderId", b.senderId);
                o.addProperty("BeneficiaryName", b.name);
                o.addProperty("BeneficiaryAccountNumber", b.accountNumber);
                o.addProperty("BeneficiaryIFSC", b.ifsc);
                o.addProperty("BankName", b.bankName);
                list.add(o);
            }
            // The app looks for this text (spelt so) to open the add-beneficiary screen.
            return list.size() == 0 ? Reply.fail("No Beneficary found") : Reply.ok(list);
        }
        // The BC check applies only to the sender search, not to the beneficiary list above.
        checkBcId(c, u);
        State.Sender s = mahaSender(c, c.str("MobileNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("custfirstname", s.firstName);
        o.addProperty("custlastname", s.lastName);
        o.addProperty("custmobile", s.mobile);
        o.addProperty("message", "Sender found");
        o.addProperty("statuscode", "000");
        o.addProperty("total_limit", money(s.monthlyLimit));
        // usedThisMonth gives what the sender already sent this month; the remaining limit is left
        // for the app to work out.
        o.addProperty("used_limit", money(c.state.usedThisMonth(s)));
        return Reply.ok(o);
    }

    /** {SenderId, BeneficiaryId}; text. Mahagram's and AllE's. */
    static Reply deleteBeneficiary(Call c, String provider) {
        c.user();
        // senderById is given the provider, so an id of another provider's sender is not found
        // here.
        State.Sender s = c.state.senderById(provider, c.str("SenderId"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        // Removing from the shared list deletes the beneficiary for every later call.
        c.state.beneficiaries.remove(b);
        return Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /** {FirstName, LastName, MobileNumber, PinCode, BC_ID}: checks the form and sends the sender an OTP. */
    static Reply mahaSenderOtp(Call c) {
        // The BC id, the form and the free mobile number are all checked before an OTP is sent.
        checkBcId(c, c.user());
        String mobile = newSenderForm(c, MAHA);
        // The purpose must equal the one mahaSenderRegistration checks, so an OTP from another
        // flow does not register a sender.
        c.state.issueMobileOtp(mobile, "Maha sender registration");
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        o.addProperty("Message", "OTP Sent successful");
        return Reply.ok(o);
    }

    /** The same form with the OTP: registers the sender. */
    static Reply mahaSenderRegistration(Call c) {
        State.User u = c.user();
        checkBcId(c, u);
        // The form is checked again with the OTP call. A sender registered in between makes this
        // step fail as "Sender already registered".
        String mobile = newSenderForm(c, MAHA);
        String problem = c.state.checkMobileOtp(mobile, "Maha sender registration", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        State.Sender s = addSender(c, u, MAHA, mobile, c.str("FirstName"), c.str("LastName"), c.str("PinCode"));
        JsonObject o = new JsonObject();
        o.addProperty("Message", "Sender Registration successfully done for " + s.firstName);
        return Reply.ok(o);
    }

    /** {SenderId, BeneficiaryName, LastName, BankID, MobileNumber, BeneficiaryAccountNumber, BeneficiaryIFSC}. */
    static Reply mahaAddBeneficiary(Call c) {
        c.user();
        // An unknown or missing SenderId falls back to the sender's MobileNumber.
        State.Sender s = c.state.senderById(MAHA, c.str("SenderId"));
        if (s == null) {
            s = mahaSender(c, c.str("MobileNumber"));
        }
        // BankID is parsed as a decimal and cut to an int, so "12.0" gives 12; an empty BankID
        // gives 0.
        State.Beneficiary b = addBeneficiary(c, s, c.str("BeneficiaryName"), (int) Double.parseDouble(
                c.str("BankID").isEmpty() ? "0" : c.str("BankID")), c.str("BeneficiaryAccountNumber"), c.str("BeneficiaryIFSC"));
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        o.addProperty("Message", "Beneficiary " + b.name + " added successfully");
        return Reply.ok(o);
    }

    /** {BeneficiaryName, Bank, SenderName, AccountNumber, SenderMobileNumber, SenderId, IFSC, IPAddress}. */
    static Reply mahaVerifyBeneficiary(Call c) {
        State.User u = c.user();
        State.Sender s = mahaSender(c, c.str("SenderMobileNumber"));
        // verifyAccount looks the account up, debits the verification charge from the DMT balance
        // and marks the sender's beneficiaries on that account verified.
        State.MoneyTransfer t = verifyAccount(c, u, s, c.str("AccountNumber"), c.str("IFSC"));
        JsonObject o = transferReply(t);
        o.addProperty("Message", "Account verified");
        return Reply.ok(o);
    }

    /**
     * {Amount, BeneficiaryID, MobileNumber, BeneficiaryAccountNumber, BeneficiaryName, BankName,
     * BankID, SenderName, BeneficiaryIFSC, PaymentType, BC_ID}; an array of one TransferResponse.
     */
    static Reply mahaMoneyTransfer(Call c) {
        State.User u = c.user();
        checkBcId(c, u);
        State.Sender s = mahaSender(c, c.str("MobileNumber"));
        // The beneficiary must belong to this sender.
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryID"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        // PaymentType is the transfer mode that transfer() checks: IMPS or NEFT.
        State.MoneyTransfer t = transfer(c, u, s, b, c.str("Amount"), c.str("PaymentType"));
        JsonObject o = transferReply(t);
        o.addProperty("Message", "Transaction successful");
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    private static void checkBcId(Call c, State.User u) {
        // A user with no BC id, or with one that differs from the trimmed BC_ID, is refused.
        if (u.bcId == null || u.bcId.isEmpty() || !u.bcId.equals(c.str("BC_ID").trim())) {
            throw new Failure("You are not authorized to use this service. Please contact to Admin");
        }
    }

    private static State.Sender mahaSender(Call c, String mobile) {
        // tenDigits throws Failure for anything but ten digits, before the lookup.
        State.Sender s = c.state.sender(MAHA, tenDigits(mobile));
        if (s == null) {
            throw new Failure("Sender not found");
        }
        return s;
    }

    static final String OPEN_BANK = "OpenBank";

    /** {SenderMobileNumber}; SenderDetails {FirstName, UtilisedFund, RemainingFund, SenderId, MobileNumber}. */
    static Reply obSenderDetails(Call c) {
        c.user();
        State.Sender s = obSender(c);
        // The remaining fund is the sender's monthly limit less what it used this month; no floor
        // is applied.
        double used = c.state.usedThisMonth(s);
        JsonObject o = new JsonObject();
        o.addProperty("FirstName", (s.firstName + " " + s.lastName).trim());
        o.addProperty("UtilisedFund", money(used));
        o.addProperty("RemainingFund", money(s.monthlyLimit - used));
        o.addProperty("SenderId", s.senderId);
        o.addProperty("MobileNumber", s.mobile);
        return Reply.ok(o);
    }

    /** {FirstName, LastName, MobileNumber, PinCode}: checks the form and sends the sender an OTP. */
    static Reply obSenderRegistration(Call c) {
        c.user();
        // The form is checked before the OTP is sent; the sender is created only by the submit
        // step.
        String mobile = newSenderForm(c, OPEN_BANK);
        c.state.issueMobileOtp(mobile, "OpenBank sender registration");
        return Reply.ok("OTP sent on the sender's mobile number " + masked(mobile));
    }

    /** The same form with the OTP: registers the sender. */
    static Reply obSenderRegistrationSubmitOtp(Call c) {
        State.User u = c.user();
        String mobile = newSenderForm(c, OPEN_BANK);
        String problem = c.state.checkMobileOtp(mobile, "OpenBank sender registration", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        addSender(c, u, OPEN_BANK, mobile, c.str("FirstName"), c.str("LastName"), c.str("PinCode"));
        return Reply.ok("Sender registered successfully");
    }

    /** {SenderId, SenderMobileNumber}; BeneficiaryDetails[] {Status, BeneficiaryID, FirstName, AccountNumber, IFSC, Bank, IsVerified}. */
    static Reply obBeneficiaryList(Call c) {
        c.user();
        State.Sender s = obSender(c);
        JsonArray list = new JsonArray();
        for (State.Beneficiary b : c.state.beneficiariesOf(s)) {
            JsonObject o = new JsonObject();
            o.addProperty("Status", b.verified ? "VERIFIED" : "PENDING");
            o.addProperty("BeneficiaryID", b.beneficiaryId);
            o.addProperty("FirstName", b.name);
            o.addProperty("AccountNumber", b.accountNumber);
            o.addProperty("IFSC", b.ifsc);
            o.addProperty("Bank", b.bankName);
            o.addProperty("IsVerified", b.verified);
            list.add(o);
        }
        return list.size() == 0 ? Reply.fail("No Beneficiary found") : Reply.ok(list);
    }

    /**
     * {SenderId, SenderMobileNumber, FirstName, LastName, AccountNumber, IFSC, BankName}: adds the
     * beneficiary unverified and sends the sender the OTP that verifies it.
     */
    static Reply obAddBeneficiary(Call c) {
        c.user();
        State.Sender s = obSender(c);
        int bankId = 0;
        for (State.Bank bank : c.state.banks) {
            // The last bank whose name matches, ignoring case, gives the id. With no match, bankId
            // stays 0.
            bankId = bank.bankName.equalsIgnoreCase(c.str("BankName").trim()) ? bank.bankId : bankId;
        }
        State.Beneficiary b = addBeneficiary(c, s, c.str("FirstName"), bankId, c.str("AccountNumber"), c.str("IFSC"));
        // An OPEN_BANK beneficiary starts unverified even when addBeneficiary found an earlier
        // verification, so the OTP below is needed.
        b.verified = false;
        // The purpose carries the beneficiary id, so each beneficiary has its own OTP;
        // obVerifyBeneficiary and obBeneficiaryOtp build the same text.
        c.state.issueMobileOtp(s.mobile, "OpenBank beneficiary " + b.beneficiaryId);
        return Reply.ok("Beneficiary " + b.name + " added. Please verify it with the OTP sent on the sender's mobile number "
                + masked(s.mobile));
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, FirstName, LastName, AccountNumber, IFSC}: a new beneficiary OTP. */
    static Reply obBeneficiaryOtp(Call c) {
        c.user();
        State.Beneficiary b = beneficiary(c, obSender(c));
        // b.mobile is the sender's mobile, which addBeneficiary copied in.
        c.state.issueMobileOtp(b.mobile, "OpenBank beneficiary " + b.beneficiaryId);
        return Reply.ok("OTP sent on the sender's mobile number " + masked(b.mobile));
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, AccountNumber, OTP}: verifies the beneficiary. */
    static Reply obVerifyBeneficiary(Call c) {
        c.user();
        State.Beneficiary b = beneficiary(c, obSender(c));
        String problem = c.state.checkMobileOtp(b.mobile, "OpenBank beneficiary " + b.beneficiaryId, c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        b.verified = true;
        return Reply.ok("Beneficiary " + b.name + " verified successfully");
    }

    /** {SenderId, BeneficiaryId}; text. */
    static Reply obDeleteBeneficiary(Call c) {
        c.user();
        State.Beneficiary b = beneficiary(c, obSender(c));
        c.state.beneficiaries.remove(b);
        return Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /**
     * {Amount, GUID, MobileNumber, AccountNumber, BeneficiaryName, BeneficiaryID, SenderID, BankName,
     * RechargePin, SenderName, IFSC, TransferType}; an array of one {Status, Message}.
     */
    static Reply obMoneyTransfer(Call c) {
        State.User u = c.user();
        // The pin is compared here with its own message, "Invalid mPin", instead of through
        // checkPin.
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            return Reply.fail("Invalid mPin");
        }
        State.Sender s = c.state.senderById(OPEN_BANK, c.str("SenderID"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryID"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        // Only an OPEN_BANK transfer needs a verified beneficiary; transfer() itself does not
        // check it.
        if (!b.verified) {
            return Reply.fail("Please verify the beneficiary first");
        }
        State.MoneyTransfer t = transfer(c, u, s, b, c.str("Amount"), c.str("TransferType"));
        JsonObject o = new JsonObject();
        o.addProperty("Status", t.status);
        o.addProperty("Message", t.mode + " transfer of ₹ " + money(t.amount) + " to " + t.beneficiaryName
                + " is successful. Ref No " + t.txnId);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** The sender named by SenderId (if sent), else by SenderMobileNumber or MobileNumber. */
    private static State.Sender obSender(Call c) {
        // An empty SenderId skips the id lookup. An unknown id falls back to the mobile number
        // too.
        State.Sender s = c.str("SenderId").isEmpty() ? null : c.state.senderById(OPEN_BANK, c.str("SenderId"));
        if (s == null) {
            // SenderMobileNumber is used when present; MobileNumber otherwise.
            String mobile = c.str("SenderMobileNumber").isEmpty() ? c.str("MobileNumber") : c.str("SenderMobileNumber");
            s = c.state.sender(OPEN_BANK, tenDigits(mobile));
        }
        if (s == null) {
            throw new Failure("Sender not found");
        }
        return s;
    }

    /** The sender's beneficiary named by BeneficiaryId, else "Beneficiary not found" (OpenBank's, AllE's). */
    private static State.Beneficiary beneficiary(Call c, State.Sender s) {
        // The lookup is limited to this sender, so another sender's beneficiary id is not found.
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            throw new Failure("Beneficiary not found");
        }
        return b;
    }

    // -- shared by the money-transfer variants (money transfer II may use these too)

    private static final Pattern TEN_DIGITS = Pattern.compile("\\d{10}");

    static String tenDigits(String mobile) {
        // The text is trimmed first: " 0123456789 " passes. A country prefix or spaces inside the
        // number fail.
        if (!TEN_DIGITS.matcher(mobile.trim()).matches()) {
            throw new Failure("Please enter a valid 10 digit mobile number");
        }
        return mobile.trim();
    }

    /** Checks a new sender's {FirstName, MobileNumber, PinCode}; the mobile number when it is free. */
    static String newSenderForm(Call c, String provider) {
        // The checks run in order: mobile, name, pin code, then whether this provider already has
        // a sender on that mobile.
        String mobile = tenDigits(c.str("MobileNumber"));
        if (c.str("FirstName").trim().isEmpty()) {
            throw new Failure("Please enter sender name");
        }
        if (!c.str("PinCode").trim().matches("\\d{6}")) {
            throw new Failure("Please enter a valid 6 digit pincode");
        }
        // The duplicate check is per provider, so one mobile can be a sender with several
        // providers.
        if (c.state.sender(provider, mobile) != null) {
            throw new Failure("Sender already registered");
        }
        return mobile;
    }

    static State.Sender addSender(Call c, State.User u, String provider, String mobile, String firstName,
            String lastName, String pinCode) {
        State.Sender s = new State.Sender();
        s.provider = provider;
        // The id is "S" plus 1001 plus the number of stored senders, so the first sender is S1001.
        s.senderId = "S" + (1001 + c.state.senders.size());
        s.mobile = mobile;
        s.firstName = firstName.trim();
        s.lastName = lastName.trim();
        s.pinCode = pinCode.trim();
        s.userId = u.userId;
        // The monthly limit is copied from the settings when the sender is created.
        s.monthlyLimit = c.state.dmtSettings.senderMonthlyLimit;
        s.date = now();
        c.state.senders.add(s);
        return s;
    }

    static State.Beneficiary addBeneficiary(Call c, State.Sender s, String name, int bankId, String account, String ifsc) {
        State.Bank bank = c.state.bank(bankId);
        // Names shorter than two characters after trimming are refused.
        if (name.trim().length() < 2) {
            throw new Failure("Please enter beneficiary name");
        }
        if (bank == null) {
            throw new Failure("Please select a bank");
        }
        if (!account.trim().matches("\\d{6,20}")) {
            throw new Failure("Please enter a valid account number");
        }
        if (ifsc.trim().length() != 11) {
            throw new Failure("Please enter a valid IFSC");
        }
        // One sender cannot add the same account number twice.
        for (State.Beneficiary o : c.state.beneficiariesOf(s)) {
            if (o.accountNumber.equals(account.trim())) {
                throw new Failure("Beneficiary already added");
            }
        }
        State.Beneficiary b = new State.Beneficiary();
        b.provider = s.provider;
        // The id starts at "B" plus 1001 plus the total number of beneficiaries. It is raised by
        // one while this sender already has that id: with three stored, it tries B1004, then
        // B1005.
        b.beneficiaryId = "B" + (1001 + c.state.beneficiaries.size());
        while (c.state.beneficiary(s, b.beneficiaryId) != null) {
            b.beneficiaryId = "B" + (Integer.parseInt(b.beneficiaryId.substring(1)) + 1);
        }
        b.senderId = s.senderId;
        b.name = name.trim();
        b.mobile = s.mobile;
        b.accountNumber = account.trim();
        b.ifsc = ifsc.trim().toUpperCase();
        b.bankId = bank.bankId;
        b.bankName = bank.bankName;
        State.BankAccount known = c.state.bankAccount(b.accountNumber);
        // A new beneficiary starts verified when the banks know the account and this sender
        // already paid a VERIFY for it, for example after deleting and re-adding a verified
        // beneficiary.
        b.verified = known != null && c.state.moneyTransfers.stream().anyMatch(t -> "VERIFY".equals(t.mode)
                && b.accountNumber.equals(t.accountNumber) && s.senderId.equals(t.senderId));
        c.state.beneficiaries.add(b);
        return b;
    }

    /** Looks the account up at the banks, debits the verification charge and records it. */
    static State.MoneyTransfer verifyAccount(Call c, State.User u, State.Sender s, String account, String ifsc) {
        State.BankAccount a = c.state.bankAccount(account);
        // Only the first four characters of the IFSC are compared, ignoring case: "sbin0001234"
        // matches a stored "SBIN0000001". An IFSC shorter than four characters is compared with ""
        // and fails.
        if (a == null || !a.ifsc.substring(0, 4).equalsIgnoreCase(ifsc.trim().length() < 4 ? "" : ifsc.trim().substring(0, 4))) {
            throw new Failure("Account number or IFSC is not valid");
        }
        // The charge must fit in the DMT balance; record() then debits it with an amount of 0.
        double charge = c.state.dmtSettings.verifyCharge;
        if (charge > u.dmtBalance) {
            throw new Failure("Insufficient DMT balance");
        }
        State.MoneyTransfer t = record(c, u, s, null, a.holderName, a.accountNumber, a.ifsc, 0, charge, "VERIFY");
        // Every beneficiary of this sender on the account becomes verified, not only the one being
        // checked.
        for (State.Beneficiary b : c.state.beneficiariesOf(s)) {
            if (b.accountNumber.equals(a.accountNumber)) {
                b.verified = true;
            }
        }
        return t;
    }

    /** Checks the amount, the sender's monthly limit and the DMT balance; debits and records. */
    static State.MoneyTransfer transfer(Call c, State.User u, State.Sender s, State.Beneficiary b, String amountText,
            String mode) {
        State.DmtSettings r = c.state.dmtSettings;
        double amount;
        try {
            amount = Double.parseDouble(amountText.trim());
        } catch (NumberFormatException e) {
            throw new Failure("Please enter a valid amount");
        }
        // Any case of IMPS or NEFT is accepted; record() stores the mode upper-cased.
        if (!"IMPS".equalsIgnoreCase(mode) && !"NEFT".equalsIgnoreCase(mode)) {
            throw new Failure("Please select transfer type");
        }
        // Both limits are inclusive.
        if (amount < r.minAmount || amount > r.maxAmount) {
            throw new Failure("Please enter amount between ₹ " + money(r.minAmount) + " and ₹ " + money(r.maxAmount));
        }
        // The sender's monthly limit less this month's use caps the amount.
        double remaining = s.monthlyLimit - c.state.usedThisMonth(s);
        if (amount > remaining) {
            throw new Failure("Amount exceeds the sender's remaining monthly limit of ₹ " + money(remaining));
        }
        // The charge is chargePercent percent of the amount, rounded to paise, but not below
        // minCharge. At 1 percent, 5000 gives 50.00, 1234.56 gives 12.35, and 500 gives 5.00,
        // which a minCharge of 10 raises to 10.00.
        double charge = Math.max(r.minCharge, Math.round(amount * r.chargePercent) / 100.0);
        // The DMT balance must cover amount plus charge together.
        if (amount + charge > u.dmtBalance) {
            throw new Failure("Insufficient DMT balance");
        }
        return record(c, u, s, b, b.name, b.accountNumber, b.ifsc, amount, charge, mode.toUpperCase());
    }

    private static State.MoneyTransfer record(Call c, State.User u, State.Sender s, State.Beneficiary b, String name,
            String account, String ifsc, double amount, double charge, String mode) {
        State.MoneyTransfer t = new State.MoneyTransfer();
        // Ids are 2001 plus the list size, so the first transfer is 2001.
        t.id = 2001 + c.state.moneyTransfers.size();
        t.provider = s.provider;
        t.userId = u.userId;
        t.senderId = s.senderId;
        t.senderMobile = s.mobile;
        t.senderName = (s.firstName + " " + s.lastName).trim();
        t.beneficiaryId = b == null ? null : b.beneficiaryId;
        t.beneficiaryName = name;
        t.accountNumber = account;
        t.ifsc = ifsc;
        t.bankName = b == null ? null : b.bankName;
        t.amount = amount;
        t.mode = mode;
        t.charge = charge;
        t.status = "SUCCESS";
        t.date = now();
        t.txnId = "DMT" + t.id;
        t.openingBalance = u.dmtBalance;
        // The opening balance is read before this debit and the closing one after it.
        u.dmtBalance = round2(u.dmtBalance - amount - charge);
        t.closingBalance = u.dmtBalance;
        c.state.moneyTransfers.add(t);
        return t;
    }

    /** The TransferResponse fields both providers read: Status, BeneficiaryName, AccountNumber, ... */
    private static JsonObject transferReply(State.MoneyTransfer t) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", t.status);
        o.addProperty("BeneficiaryName", t.beneficiaryName);
        o.addProperty("AccountNumber", t.accountNumber);
        // A verification reports its charge as NetAmount, a transfer its amount.
        o.addProperty("NetAmount", "VERIFY".equals(t.mode) ? t.charge : t.amount);
        o.addProperty("TransactionId", t.txnId);
        o.addProperty("TransactionType", t.mode);
        return o;
    }

    // ---- money transfer II: AllE, eMoneyTransfer ---------------------------------------------------

    // The AllE sender search (AlleMoneyTransfer.asmx) finds the senders and beneficiaries that the
    // eMoneyTransfer screens (emoneyTransfer.asmx) register, and those screens send the money: one
    // provider, ALLE. A sender comes with its first beneficiary and both wait for the OTP sent to
    // the sender; a later beneficiary waits for its own OTP.

    static final String ALLE = "AllE";
    /**
     * These two names are the purposes passed to issueMobileOtp and checkMobileOtp, so each ALLE
     * flow checks only OTPs issued under its own name.
     */
    static final String ALLE_REGISTRATION = "AllE registration";
    static final String ALLE_VERIFICATION = "AllE account verification";

    /** {SenderMobileNumber}; SenderDetails, or "Sender not found" (the app then opens the add-sender screen). */
    static Reply alleSelectSenderDetails(Call c) {
        c.user();
        // alleSender refuses a sender that is missing or not yet confirmed.
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        double used = c.state.usedThisMonth(s);
        JsonObject o = new JsonObject();
        o.addProperty("SenderId", s.senderId);
        o.addProperty("FirstName", (s.firstName + " " + s.lastName).trim());
        o.addProperty("MobileNumber", s.mobile);
        o.addProperty("UtilisedFund", money(used));
        o.addProperty("RemainingFund", money(s.monthlyLimit - used));
        return Reply.ok(o);
    }

    /** {SenderId, SenderMobileNumber}; the confirmed beneficiaries, or "No Beneficiary found". */
    static Reply alleViewBeneficiaryList(Call c) {
        c.user();
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        JsonArray list = new JsonArray();
        for (State.Beneficiary b : c.state.beneficiariesOf(s)) {
            // Beneficiaries still waiting for their registration OTP are left out.
            if (b.active) {
                JsonObject o = new JsonObject();
                o.addProperty("BeneficiaryId", b.beneficiaryId);
                o.addProperty("FirstName", b.name);
                o.addProperty("AccountNumber", b.accountNumber);
                o.addProperty("IFSC", b.ifsc);
                o.addProperty("Bank", b.bankName);
                o.addProperty("IsVerified", b.verified);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No Beneficiary found") : Reply.ok(list);
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, ...}: an OTP to the sender for verifying that account. */
    static Reply alleResendOtp(Call c) {
        c.user();
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        // The beneficiary must exist for this sender; the result is not needed further.
        beneficiary(c, s);
        // The purpose names no beneficiary, so the OTP verifies whichever beneficiary the check
        // call names.
        c.state.issueMobileOtp(s.mobile, ALLE_VERIFICATION);
        return Reply.ok("OTP sent on the sender's mobile number " + masked(s.mobile));
    }

    /**
     * {SenderMobileNumber, SenderId, BeneficiaryId, AccountNumber, OTP}: with the right OTP, looks
     * the account up at the bank (debiting the verification charge); a TransferResponse.
     */
    static Reply alleVerifyBeneficiaryAccount(Call c) {
        State.User u = c.user();
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        State.Beneficiary b = beneficiary(c, s);
        // The OTP is checked before the bank lookup, so a wrong OTP costs no verification charge.
        String problem = c.state.checkMobileOtp(s.mobile, ALLE_VERIFICATION, c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        // The stored account number and IFSC are verified, not values from the request.
        JsonObject o = transferReply(verifyAccount(c, u, s, b.accountNumber, b.ifsc));
        o.addProperty("Message", "Account verified");
        return Reply.ok(o);
    }

    /** Keydata only; the app reads an array of BankDetails2 {BankName, IFSCCode} (and of BankItem for the add-bank bank search). */
    static Reply eBanks(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.Bank b : c.state.banks) {
            JsonObject o = new JsonObject();
            o.addProperty("BankName", b.bankName);
            o.addProperty("IFSCCode", b.ifsc);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * {Name, BeneficiaryName, MobileNo, AccountNo, AccountType, IFSC, BankName}: a new sender with
     * its first beneficiary, both waiting for the OTP sent to the sender; AddBeneficiaryResponse.
     */
    static Reply eSenderBeneficiaryRegistration(Call c) {
        State.User u = c.user();
        String mobile = tenDigits(c.str("MobileNo"));
        String name = c.str("Name").trim();
        if (name.isEmpty()) {
            return Reply.fail("Please enter sender name");
        }
        State.Sender s = c.state.sender(ALLE, mobile);
        // Only a confirmed sender blocks a new registration on the same mobile.
        if (s != null && s.active) {
            return Reply.fail("Sender already registered");
        }
        if (s != null) {
            // an earlier registration that was never confirmed
            c.state.beneficiaries.removeAll(c.state.beneficiariesOf(s));
            c.state.senders.remove(s);
        }
        // The name splits at its first space: "A B C" gives first name "A" and last name "B C"; a
        // name without a space has an empty last name.
        int space = name.indexOf(' ');
        s = addSender(c, u, ALLE, mobile, space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1), "");
        // The "S" is cut off, so the id is plain digits such as "1001", which pendingBeneficiary
        // writes as an int.
        s.senderId = s.senderId.substring(1);
        // The sender stays hidden from alleSender until eVerifyRegistration sets this flag.
        s.active = false;
        try {
            return pendingBeneficiary(c, s);
        } catch (Failure f) {
            c.state.senders.remove(s);
            throw f;
        }
    }

    /** {BeneficiaryName, MobileNo, AccountNo, AccountType, IFSC, BankName}: a beneficiary waiting for its OTP. */
    static Reply eBeneficiaryRegistration(Call c) {
        c.user();
        return pendingBeneficiary(c, alleSender(c, c.str("MobileNo")));
    }

    private static Reply pendingBeneficiary(Call c, State.Sender s) {
        // an earlier request for this account that was never confirmed
        c.state.beneficiaries.removeIf(o -> !o.active && o.provider.equals(s.provider) && o.senderId.equals(s.senderId)
                && o.accountNumber.equals(c.str("AccountNo").trim()));
        // An unknown bank name gives id 0.
        State.Bank bank = c.state.bankByName(c.str("BankName"));
        State.Beneficiary b = addBeneficiary(c, s, c.str("BeneficiaryName"), bank == null ? 0 : bank.bankId,
                c.str("AccountNo"), c.str("IFSC"));
        // The "B" is cut off so the id parses as the int the reply carries.
        b.beneficiaryId = b.beneficiaryId.substring(1);
        b.active = false;
        // A new OTP goes to the sender under the registration purpose, including for a later
        // beneficiary of a confirmed sender.
        c.state.issueMobileOtp(s.mobile, ALLE_REGISTRATION);
        JsonObject o = new JsonObject();
        o.addProperty("Message", "SUCCESS");
        o.addProperty("SenderID", Integer.parseInt(s.senderId));
        o.addProperty("BeneficiaryID", Integer.parseInt(b.beneficiaryId));
        return Reply.ok(o);
    }

    /** {Otp, MobileNo, SenderID, BeneficiaryID, ActionType}: the right OTP confirms the sender and the beneficiary. */
    static Reply eVerifyRegistration(Call c) {
        c.user();
        State.Sender s = c.state.senderById(ALLE, c.str("SenderID"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryID"));
        // The mobile sent must be the sender's, and the beneficiary must belong to that sender.
        if (b == null || !s.mobile.equals(c.str("MobileNo").trim())) {
            return Reply.fail("Registration request not found");
        }
        String problem = c.state.checkMobileOtp(s.mobile, ALLE_REGISTRATION, c.str("Otp"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        // The text is chosen before the flags change. An unconfirmed sender gets a text that names
        // sender and beneficiary; a confirmed one gets a text that names just the beneficiary.
        o.addProperty("Message", (s.active ? "Beneficiary " + b.name : "Sender " + s.firstName + " and beneficiary " + b.name)
                + " registered successfully");
        // Both are confirmed at once; later calls then find them through alleSender and the active
        // filter.
        s.active = true;
        b.active = true;
        return Reply.ok(o);
    }

    /** {MobileNo, BeneficiaryID}: a new registration OTP to the sender; OtpResponse. */
    static Reply eResendOtp(Call c) {
        c.user();
        State.Sender s = c.state.sender(ALLE, tenDigits(c.str("MobileNo")));
        // The beneficiary only has to exist for this sender, confirmed or not.
        if (s == null || c.state.beneficiary(s, c.str("BeneficiaryID")) == null) {
            return Reply.fail("Registration request not found");
        }
        c.state.issueMobileOtp(s.mobile, ALLE_REGISTRATION);
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        o.addProperty("Message", "OTP sent again on " + masked(s.mobile));
        return Reply.ok(o);
    }

    /**
     * {BeneficiaryName, BeneficiaryAccountNo, IFSCCode, BankName, SenderMobileNumber, BeneficiaryID,
     * SenderID, SenderName, Amount, TransferType, Type, AccountType, IPAddress, RechargePin}: text.
     */
    static Reply eMoneyTransfer(Call c) {
        // The app reopens its mPin dialog on checkPin's "Invalid Recharge Pin".
        State.User u = checkPin(c);
        // Only a confirmed sender is found.
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryID"));
        // An unconfirmed beneficiary answers the same "not found" as a missing one.
        if (b == null || !b.active) {
            return Reply.fail("Beneficiary not found");
        }
        State.MoneyTransfer t = transfer(c, u, s, b, c.str("Amount"), c.str("TransferType"));
        return Reply.ok("Transaction successful. ₹ " + money(t.amount) + " sent by " + t.mode + " to " + t.beneficiaryName
                + " (A/c " + t.accountNumber + "). Transaction ID " + t.txnId + ", charge ₹ " + money(t.charge)
                + ", DMT balance ₹ " + money(t.closingBalance));
    }

    private static State.Sender alleSender(Call c, String mobile) {
        State.Sender s = c.state.sender(ALLE, tenDigits(mobile));
        if (s == null || !s.active) {
            throw new Failure("Sender not found");
        }
        return s;
    }

    // ---- AEPS I: gateway, balance inquiry, mini statement, cash withdrawal -------------------------
    // The backend's InitiateTransaction hands the BC's gateway keys to the app; every gateway path
    // (plain JSON, see StubServer) checks them: the SecretKey/SaltKey headers of the Airtel calls, or
    // saltkey/secretkey in the body of the others. The BC verifies with an OTP and a fingerprint and
    // gets an access token that the Airtel transactions carry. A request that needs a fingerprint
    // must carry a capture: the PID data with its Hmac (Base64 SHA-256 of the PID data), as the
    // RD-service stand-in (stubs/server/rdservice) gives it.

    /** Request ""; the app reads ArrayList<BcDetails>; a FAILURE with "Not register" shows the registration note. */
    static Reply aepsInitiateTransaction(Call c) {
        State.User u = c.user();
        State.AepsAgent a = null;
        // The loop keeps the last agent record of this user.
        for (State.AepsAgent x : c.state.aepsAgents) {
            if (x.userId == u.userId) {
                a = x;
            }
        }
        if (a == null) {
            return Reply.fail("Not registered for AEPS. Please complete your BC registration");
        }
        JsonObject o = new JsonObject();
        o.addProperty("MahagramBC_ID", a.bcId);
        o.addProperty("BCPhone", a.bcPhone);
        o.addProperty("BCEmailID", a.bcEmail);
        o.addProperty("cpid", a.cpid);
        // These are the keys that every gateway path later checks, from headers or from the body.
        o.addProperty("saltkey", a.saltKey);
        o.addProperty("secretkey", a.secretKey);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** {bcId, cpid, userid, saltkey, secretkey}; [GetAuthorizedClientModel], StatusCode "000" opens the hub. */
    static Reply aepsAuthorizedClient(Call c) {
        // The agent is found by the body's bcId and kept only when both keys match.
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(o);
        // A refusal still answers SUCCESS; the app reads StatusCode "001" inside the list.
        if (a == null || !a.cpid.equals(c.str("cpid")) || !String.valueOf(a.userId).equals(c.str("userid"))) {
            o.addProperty("StatusCode", "001");
            o.addProperty("Message", "Client is not authorised for AEPS");
            return Reply.ok(list);
        }
        o.addProperty("StatusCode", "000");
        o.addProperty("Message", "Client authorised");
        o.addProperty("bc_id", a.bcId);
        o.addProperty("deviceid", a.deviceId);
        o.addProperty("androidlogourl", a.logoUrl);
        o.addProperty("miniamt", money(a.minAmount));
        o.addProperty("maxamt", money(a.maxAmount));
        o.addProperty("PhoneBc", a.bcPhone);
        o.addProperty("EmailidBc", a.bcEmail);
        return Reply.ok(list);
    }

    /** Headers SecretKey, SaltKey; {bcId, bcMobile}: an OTP to the BC's phone and a verification token. */
    static Reply airtelAepsOtp(Call c) {
        // A missing header gives null, which never equals the stored key, so the agent is null.
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        if (a == null || !a.bcPhone.equals(c.str("bcMobile"))) {
            return gatewayFail("Invalid BC details");
        }
        // The OTP goes to the BC's own user account under its own purpose, and the verify step
        // checks that purpose.
        c.state.issueOtp(c.state.userById(a.userId), "AEPS BC verification");
        // The token maps to "<bcId>:otp", the first stage; only the OTP check accepts a token at
        // that stage.
        return tokenReply("verificationtoken", c.state, c.state.aepsVerificationTokens, a.bcId + ":otp");
    }

    /** Headers SecretKey, SaltKey; {bcId, bcMobile, otp, verificationToken}: a token for the fingerprint step. */
    static Reply airtelAepsVerifyOtp(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        // The token must be at the ":otp" stage for this BC, so a fingerprint-stage or unknown
        // token is refused.
        if (a == null || !(a.bcId + ":otp").equals(c.state.aepsVerificationTokens.get(c.str("verificationToken")))) {
            return gatewayFail("Verification expired. Please request a new OTP");
        }
        String problem = c.state.checkOtp(c.state.userById(a.userId), "AEPS BC verification", c.str("otp"));
        if (problem != null) {
            return gatewayFail(problem);
        }
        // The old token is removed only after the OTP passed, so a wrong OTP can be retried with
        // the same token.
        c.state.aepsVerificationTokens.remove(c.str("verificationToken"));
        // The new token marks the ":verified" stage that the fingerprint step needs.
        return tokenReply("verificationtoken", c.state, c.state.aepsVerificationTokens, a.bcId + ":verified");
    }

    /** Headers SecretKey, SaltKey; {bcId, verificationToken, aadhaarId, pid_block}: the BC's access token. */
    static Reply airtelAepsBiometric(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        // A token is used once: the OTP step removed the ":otp" one, and this one is removed on
        // success below.
        if (a == null || !(a.bcId + ":verified").equals(c.state.aepsVerificationTokens.get(c.str("verificationToken")))) {
            return gatewayFail("Verification expired. Please request a new OTP");
        }
        JsonObject pid = c.request.has("pid_block") ? c.request.getAsJsonObject("pid_block") : new JsonObject();
        // captured() needs the PID data and its Hmac, the Base64 SHA-256 of that data.
        if (!captured(text(pid, "pid"), text(pid, "hmac"))) {
            return gatewayFail("Fingerprint not captured. Please scan again");
        }
        // The fingerprint must be the BC's own Aadhaar number.
        if (!a.aadhaar.equals(c.str("aadhaarId"))) {
            return gatewayFail("Aadhaar number does not match the BC's");
        }
        c.state.aepsVerificationTokens.remove(c.str("verificationToken"));
        // The access token maps straight to the BC id, which the bank list and the transactions
        // look up.
        return tokenReply("accesstoken", c.state, c.state.aepsAccessTokens, a.bcId);
    }

    /** {bcId, custno, saltkey, secretkey}; [GetCustomersDetailsbyMobileModel]: "001" known, "002" not registered. */
    static Reply aepsCustomerByMobile(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(o);
        State.AepsCustomer found = null;
        // The last customer with the mobile number wins.
        for (State.AepsCustomer x : c.state.aepsCustomers) {
            if (x.mobile.equals(c.str("custno"))) {
                found = x;
            }
        }
        // The codes are chosen in order: "003" for a bad client, then "002" for an unknown
        // customer, else "001".
        o.addProperty("StatusCode", a == null ? "003" : found == null ? "002" : "001");
        o.addProperty("Message", a == null ? "Invalid client" : found == null ? "Customer is not registered" : "Customer found");
        o.addProperty("CustName", found == null ? "" : found.name);
        return Reply.ok(list);
    }

    /** Headers SecretKey, SaltKey; {bcId, accesstoken}: {statuscode, data:[{bankname, iin, enabled}]}. */
    static Reply airtelAepsBanks(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        // The access token must map to this agent's BC id.
        if (a == null || !a.bcId.equals(c.state.aepsAccessTokens.get(c.str("accesstoken")))) {
            return gatewayFail("Session expired. Please verify the BC again");
        }
        JsonArray data = new JsonArray();
        for (State.AepsBank b : c.state.aepsBanks) {
            JsonObject o = new JsonObject();
            o.addProperty("bankname", b.name);
            o.addProperty("iin", b.iin);
            // Every bank is offered as enabled.
            o.addProperty("enabled", "1");
            data.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "000");
        reply.add("data", data);
        return Reply.ok(reply);
    }

    /**
     * Headers SecretKey, SaltKey, accessToken, UdfParams {bcId, ...}; {tranType, amount, agent_details,
     * customer_details {customerMobileNo, aadhaarId, customerBankIin, pid_block}}. BE answers the
     * customer's bank balance; CW (within the BC's limits) debits the customer's account and credits
     * the BC's AEPS balance. The reply: {statuscode, message, stanno, data:[{status, code, rrn, ...}]}.
     */
    static Reply airtelAepsTransaction(Call c, String type) {
        JsonObject udf;
        try {
            // A missing header becomes the text "null", which parses to JSON null. getAsJsonObject
            // then throws, and the catch turns it into an empty object, so bcId reads "".
            udf = com.google.gson.JsonParser.parseString(String.valueOf(c.headers.getFirst("UdfParams"))).getAsJsonObject();
        } catch (RuntimeException e) {
            udf = new JsonObject();
        }
        // The BC comes from the UdfParams header, not from the body.
        State.AepsAgent a = c.state.aepsAgent(text(udf, "bcId"));
        if (a == null || !a.saltKey.equals(c.headers.getFirst("SaltKey")) || !a.secretKey.equals(c.headers.getFirst("SecretKey"))
                || !a.bcId.equals(c.state.aepsAccessTokens.get(String.valueOf(c.headers.getFirst("accessToken"))))) {
            return gatewayFail("Session expired. Please verify the BC again");
        }
        JsonObject customer = c.request.has("customer_details") ? c.request.getAsJsonObject("customer_details") : new JsonObject();
        JsonObject pid = customer.has("pid_block") ? customer.getAsJsonObject("pid_block") : new JsonObject();
        // Only a withdrawal reads an amount; a balance inquiry moves 0. A non-numeric amount reads
        // -1.
        double amount = "CW".equals(type) ? parseAmount(c.str("amount")) : 0;
        // The tranType is checked first, then the withdrawal limits; both ends are inclusive.
        String problem = !type.equals(c.str("tranType")) ? "Invalid transaction type"
                : "CW".equals(type) && (amount < a.minAmount || amount > a.maxAmount)
                ? "Amount must be between ₹" + money(a.minAmount) + " and ₹" + money(a.maxAmount) : null;
        if (problem == null) {
            // Bank-side checks run only when the request itself passed.
            problem = aepsProblem(c.state, text(customer, "aadhaarId"), text(customer, "customerBankIin"), text(pid, "pid"), text(pid, "hmac"));
        }
        if (problem != null) {
            return gatewayFail(problem);
        }
        State.AepsTransaction t = aepsTransact(c.state, a, type, text(customer, "aadhaarId"), text(customer, "customerBankIin"), amount);
        t.customerMobile = text(customer, "customerMobileNo");
        JsonObject d = new JsonObject();
        d.addProperty("status", t.status);
        // "51" marks a customer account short of the amount.
        d.addProperty("code", "SUCCESS".equals(t.status) ? "00" : "51");
        d.addProperty("rrn", t.rrn);
        // The terminal id is echoed from agent_details; it is "" when that object or the key is
        // missing.
        d.addProperty("terminalid", text(c.request.has("agent_details") ? c.request.getAsJsonObject("agent_details") : new JsonObject(), "terminalId"));
        d.addProperty("availablebalance", money(t.balance));
        d.addProperty("amount", money(t.amount));
        d.addProperty("bcname", c.state.userById(a.userId).fullName);
        d.addProperty("bclocation", c.state.userById(a.userId).shopName);
        d.addProperty("customername", customerName(c.state, t.customerMobile));
        d.addProperty("txndate", t.date);
        d.addProperty("description", aepsDescription(t));
        d.addProperty("aadhaarid", t.aadhaar);
        d.addProperty("uidaiauthcode", "UA" + t.rrn);
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject reply = new JsonObject();
        // A FAILED transaction still answers SUCCESS at the envelope, with statuscode "999" and
        // the reason as message.
        reply.addProperty("statuscode", "SUCCESS".equals(t.status) ? "000" : "999");
        reply.addProperty("message", "SUCCESS".equals(t.status) ? "Transaction Successful" : aepsDescription(t));
        reply.addProperty("stanno", t.stan);
        reply.add("data", data);
        return Reply.ok(reply);
    }

    /**
     * Flat AepsMiniStatementBody {saltkey, secretkey, userid, IIN, fingerdata, hmac, bcId, aadhar,
     * custno, bnknme, ...}: {statuscode, message, Data:[{stan_no, rrn, txn_status, balance_details,
     * ministatment "['',row,row,'']", ...}]}.
     */
    static Reply aepsMiniStatement(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        // The userid in the body must be the agent's user id as text.
        if (a == null || !String.valueOf(a.userId).equals(c.str("userid"))) {
            return miniStatementFail("Invalid client");
        }
        String problem = aepsProblem(c.state, c.str("aadhar"), c.str("IIN"), c.str("fingerdata"), c.str("hmac"));
        if (problem != null) {
            return miniStatementFail(problem);
        }
        State.AepsTransaction t = aepsTransact(c.state, a, "MS", c.str("aadhar"), c.str("IIN"), 0);
        t.customerMobile = c.str("custno");
        // aepsProblem already checked this account, so it is not null here.
        State.AepsAccount account = c.state.aepsAccount(c.str("aadhar"), c.str("IIN"));
        // The rows are built as the text "['',row,...,'']"; with no rows the text is "['','']".
        StringBuilder rows = new StringBuilder("['',");
        // Only the last five rows are shown: with seven rows, rows 2 to 6.
        for (int i = Math.max(0, account.statement.size() - 5); i < account.statement.size(); i++) {
            rows.append(account.statement.get(i)).append(',');
        }
        JsonObject d = new JsonObject();
        d.addProperty("stan_no", t.stan);
        d.addProperty("rrn", t.rrn);
        d.addProperty("txn_status", t.status);
        d.addProperty("balance_details", money(t.balance));
        d.addProperty("custno", t.customerMobile);
        d.addProperty("bcmobile", a.bcPhone);
        d.addProperty("bcemail", a.bcEmail);
        d.addProperty("bcname", c.state.userById(a.userId).fullName);
        d.addProperty("bankmessage", aepsDescription(t));
        d.addProperty("bankstatuscode", "00");
        d.addProperty("uidai_code", "UA" + t.rrn);
        d.addProperty("dt", t.date);
        d.addProperty("customeraadharno", t.aadhaar);
        d.addProperty("iin", t.bankIin);
        d.addProperty("ministatment", rows.append("'']").toString());
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "000");
        reply.addProperty("message", "Transaction Successful");
        reply.add("Data", data);
        return Reply.ok(reply);
    }

    /** Why an AEPS request cannot reach the customer's bank (Aadhaar number, bank, capture, account), or null. */
    static String aepsProblem(State state, String aadhaar, String iin, String pid, String hmac) {
        State.AepsBank bank = state.aepsBank(iin);
        // The checks run in order: Aadhaar number, bank, capture, linked account. A four-digit
        // Aadhaar number gets the first message even without a capture.
        return !aadhaar.matches("[0-9]{12}") ? "Invalid Aadhaar number"
                : bank == null ? "Please select the customer's bank"
                : !captured(pid, hmac) ? "Fingerprint not captured. Please scan again"
                : state.aepsAccount(aadhaar, iin) == null ? "Aadhaar number is not linked with " + bank.name : null;
    }

    /**
     * The bank side of one AEPS transaction that passed aepsProblem, recorded: CW debits the
     * customer's account and credits the BC's AEPS balance; an account short of the amount gives a
     * FAILED record.
     */
    static State.AepsTransaction aepsTransact(State state, State.AepsAgent a, String type, String aadhaar, String iin, double amount) {
        State.AepsAccount account = state.aepsAccount(aadhaar, iin);
        State.User bc = state.userById(a.userId);
        State.AepsTransaction t = new State.AepsTransaction();
        // AEPS transaction ids are 5001 plus the list size.
        t.id = 5001 + state.aepsTransactions.size();
        t.userId = a.userId;
        t.bcId = a.bcId;
        t.type = type;
        t.bankIin = iin;
        t.bankName = state.aepsBank(iin).name;
        // The Aadhaar number was checked as twelve digits, so eight X's and the last four digits
        // are kept.
        t.aadhaar = "XXXXXXXX" + aadhaar.substring(8);
        t.amount = amount;
        // A balance inquiry or mini statement moves 0 and so succeeds; a withdrawal above the
        // balance gives a FAILED record.
        t.status = account.balance >= amount ? "SUCCESS" : "FAILED";
        t.rrn = state.randomDigits(12);
        t.stan = state.randomDigits(6);
        t.date = aepsNow();
        t.openingBalance = bc.aepsBalance;
        // Money moves only for a success with a positive amount. The statement row is the date
        // part of the dd/MM/yyyy time, "DR" and the amount.
        if ("SUCCESS".equals(t.status) && amount > 0) {
            account.balance -= amount;
            account.statement.add(t.date.substring(0, 10) + " DR " + money(amount));
            bc.aepsBalance += amount;
        }
        // The BC's balances before and after are kept for the transaction report's commission.
        t.closingBalance = bc.aepsBalance;
        t.balance = account.balance;
        state.aepsTransactions.add(t);
        return t;
    }

    private static String aepsDescription(State.AepsTransaction t) {
        return "SUCCESS".equals(t.status) ? "Success" : "Insufficient balance in the customer's account";
    }

    /** The agent with this body bcId whose gateway keys these are, or null. */
    private static State.AepsAgent aepsAgent(Call c, String saltKey, String secretKey) {
        // The agent is found by the body's bcId even for the paths whose keys come from headers.
        State.AepsAgent a = c.state.aepsAgent(c.str("bcId"));
        return a != null && a.saltKey.equals(saltKey) && a.secretKey.equals(secretKey) ? a : null;
    }

    /** A capture came: PID data whose Hmac is the Base64 SHA-256 of it. */
    static boolean captured(String pid, String hmac) {
        // An empty PID never counts as a capture, whatever Hmac is sent.
        if (pid.isEmpty()) {
            return false;
        }
        try {
            // The digest is SHA-256 of the UTF-8 PID text, compared in Base64; RdService.capture
            // writes its Hmac the same way.
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(pid.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(digest).equals(hmac);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply tokenReply(String name, State state, Map<String, String> tokens, String value) {
        // Six random digits followed by a UUID without dashes give a 38-character token.
        String token = state.randomDigits(6) + java.util.UUID.randomUUID().toString().replace("-", "");
        // The token goes into the map the caller passes, which decides whether it counts as a
        // verification or an access token.
        tokens.put(token, value);
        JsonObject o = new JsonObject();
        o.addProperty(name, token);
        JsonArray data = new JsonArray();
        data.add(o);
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "000");
        reply.addProperty("description", "Success");
        reply.add("data", data);
        return Reply.ok(reply);
    }

    /** The Airtel gateway's refusal: a statuscode other than 000-002, with the reason as description and message. */
    private static Reply gatewayFail(String description) {
        JsonObject d = new JsonObject();
        d.addProperty("description", description);
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject reply = new JsonObject();
        // Statuscode "999" marks a refusal, but the reply is SUCCESS at the envelope so the app
        // reads the body.
        reply.addProperty("statuscode", "999");
        reply.addProperty("description", description);
        reply.addProperty("message", description);
        reply.add("data", data);
        return Reply.ok(reply);
    }

    private static Reply miniStatementFail(String message) {
        JsonObject reply = new JsonObject();
        // A refused mini statement has an empty Data list.
        reply.addProperty("statuscode", "999");
        reply.addProperty("message", message);
        reply.add("Data", new JsonArray());
        return Reply.ok(reply);
    }

    private static String customerName(State state, String mobile) {
        for (State.AepsCustomer x : state.aepsCustomers) {
            if (x.mobile.equals(mobile)) {
                return x.name;
            }
        }
        return "";
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null reads as "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double parseAmount(String s) {
        try {
            // Text that is not a number gives -1, which is below any non-negative minimum amount.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }


    // ---- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification ---------------------------------
    // Same gateway as AEPS I (plain JSON; the BC's keys in the body where the app sends them). The
    // customer of Aadhaar Pay must be registered by mobile number; Aadhaar Pay moves money as a cash
    // withdrawal does. A cash deposit debits the BC's AEPS balance and credits the customer's account
    // (by account number) after the OTP sent to the customer's mobile. eKYC: OTP (7 digits) to the
    // given mobile, then the applicant's fingerprint. OTPs are kept in the records (tests read them).

    /** {bcId, custno, custName, saltkey, secretkey}; [GetAepsCustRegistrationModel], "000" registered. */
    static Reply aepsCustomerRegistration(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        String mobile = c.str("custno");
        String name = c.str("custName").trim();
        // A customer counts as known when a name is stored for the mobile number.
        boolean known = !customerName(c.state, mobile).isEmpty();
        // The checks run in order: client, mobile (ten digits starting 6 to 9), name, then
        // duplicate.
        String problem = a == null ? "Invalid client" : !mobile.matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                : name.isEmpty() ? "Please enter customer's name" : known ? "Customer is already registered" : null;
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", problem == null ? "000" : "001");
        o.addProperty("Message", problem == null ? "Customer registered successfully" : problem);
        o.addProperty("CustName", name);
        // Only a request with no problem adds the customer.
        if (problem == null) {
            State.AepsCustomer x = new State.AepsCustomer();
            x.mobile = mobile;
            x.name = name;
            c.state.aepsCustomers.add(x);
        }
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** GET, no body: [{IIN, NAME, url}] of the banks the gateway reaches. */
    static Reply aepsBankList(Call c) {
        // This list needs neither a session nor the BC's keys.
        JsonArray list = new JsonArray();
        for (State.AepsBank b : c.state.aepsBanks) {
            JsonObject o = new JsonObject();
            o.addProperty("IIN", b.iin);
            o.addProperty("NAME", b.name);
            o.addProperty("url", "");
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * Flat AepsCashWithdrawScanBody {saltkey, secretkey, userid, IIN, fingerdata, hmac, bcId, aadhar,
     * amount, custno, bnknme, ...}: {statuscode, message, Data:[{rrn, stan_no, bankstatuscode 10000 /
     * 10051, bankmessage, txnamount, ...}]}; a refused request has no Data.
     */
    static Reply aadhaarPay(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        double amount = parseAmount(c.str("amount"));
        // The checks run in order: client and userid, customer registration, the BC's amount
        // limits, then the bank checks of aepsProblem.
        String problem = a == null || !String.valueOf(a.userId).equals(c.str("userid")) ? "Invalid client"
                : customerName(c.state, c.str("custno")).isEmpty() ? "Customer is not registered"
                : amount < a.minAmount || amount > a.maxAmount ? "Amount must be between ₹" + money(a.minAmount) + " and ₹" + money(a.maxAmount)
                : aepsProblem(c.state, c.str("aadhar"), c.str("IIN"), c.str("fingerdata"), c.str("hmac"));
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        // Aadhaar Pay runs through aepsTransact like a withdrawal: it debits the customer's
        // account and credits the BC's AEPS balance.
        State.AepsTransaction t = aepsTransact(c.state, a, "AP", c.str("aadhar"), c.str("IIN"), amount);
        t.customerMobile = c.str("custno");
        boolean ok = "SUCCESS".equals(t.status);
        JsonObject d = gatewayReceipt(c.state, a, t);
        d.addProperty("customeraadharno", t.aadhaar);
        d.addProperty("balance_details", money(t.balance));
        // The bank code is "10000" for success and "10051" for an account short of the amount.
        d.addProperty("bankstatuscode", ok ? "10000" : "10051");
        d.addProperty("txnamount", money(t.amount));
        return gatewayData(ok ? "000" : "001", ok ? "Transaction Successful" : aepsDescription(t), d);
    }

    /** {accountNumber, amount, bcid, iin, mobileNumber}: a deposit and its OTP to the customer's mobile. */
    static Reply cashDepositOtp(Call c) {
        // This step takes the BC from bcid alone and checks no keys; the final deposit step checks
        // them.
        State.AepsAgent a = c.state.aepsAgent(c.str("bcid"));
        State.AepsDepositAccount account = c.state.aepsDepositAccount(c.str("accountNumber").trim(), c.str("iin"));
        double amount = parseAmount(c.str("amount"));
        String problem = a == null ? "Invalid client" : !c.str("mobileNumber").matches("[0-9]{10}") ? "Invalid mobile number"
                : account == null ? "Invalid account number"
                : amount < a.minAmount || amount > a.maxAmount ? "Amount must be between ₹" + money(a.minAmount) + " and ₹" + money(a.maxAmount)
                : null;
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        State.AepsCashDeposit d = new State.AepsCashDeposit();
        // Deposit ids are 7001 plus the list size.
        d.cdpkid = String.valueOf(7001 + c.state.aepsCashDeposits.size());
        d.fingpayId = "FP" + c.state.randomDigits(10);
        d.merchantTranId = c.state.randomDigits(6);
        d.bcId = a.bcId;
        d.accountNumber = account.accountNumber;
        d.iin = account.iin;
        d.mobile = c.str("mobileNumber");
        d.amount = amount;
        d.status = "OTP_SENT";
        newDepositOtp(c.state, d);
        c.state.aepsCashDeposits.add(d);
        JsonObject o = new JsonObject();
        o.addProperty("fingpaytransactionid", d.fingpayId);
        o.addProperty("cdpkid", d.cdpkid);
        o.addProperty("bankrrn", "");
        o.addProperty("fprrn", "");
        o.addProperty("stan", d.merchantTranId);
        o.addProperty("merchanttranid", d.merchantTranId);
        o.addProperty("responsecode", "00");
        o.addProperty("responsemessage", "OTP sent");
        o.addProperty("accountnumber", d.accountNumber);
        o.addProperty("mobilenumber", d.mobile);
        o.addProperty("beneficiaryname", account.holder);
        o.addProperty("transactiontimestamp", aepsNow());
        return gatewayData("000", "OTP sent to the customer's mobile " + masked(d.mobile), o);
    }

    /**
     * CashDepositeOtpBody {cdPkId, fingpayTransactionId, bcid, otp, ...}: checks the OTP and answers
     * the beneficiary name and the bank's RRN.
     */
    static Reply cashDepositValidateOtp(Call c) {
        // The deposit must match cdPkId, the fingpay id and the BC id, ignoring case in the BC id.
        State.AepsCashDeposit d = cashDeposit(c.state, c.str("cdPkId"), c.str("fingpayTransactionId"), c.str("bcid"));
        // A paid-in deposit cannot be validated again.
        if (d == null || "DONE".equals(d.status)) {
            return gatewayDataFail("Invalid transaction");
        }
        String otp = c.str("otp").trim();
        // Expiry is checked before the OTP, so a late right OTP gets "OTP expired".
        String problem = System.currentTimeMillis() > d.otpExpiresAt ? "OTP expired. Please resend OTP"
                : !d.otp.equals(otp) ? "Invalid OTP" : null;
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        d.status = "VALIDATED";
        // The RRN set here must be sent back with the OTP to the final step.
        d.rrn = c.state.randomDigits(12);
        JsonObject o = new JsonObject();
        o.addProperty("beneficiaryname", c.state.aepsDepositAccount(d.accountNumber, d.iin).holder);
        o.addProperty("bankrrn", d.rrn);
        return gatewayData("000", "OTP verified", o);
    }

    /**
     * CashDepositefinal {bcId, saltkey, secretkey, cdpkid, fingpayid, otp, rrn, amount, accountNumber,
     * ...}: a validated deposit is paid in: the BC's AEPS balance pays the amount, the account gets it.
     */
    static Reply cashDeposit(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        // The deposit is looked up under the BC the keys belong to, not under a bcId from the
        // request.
        State.AepsCashDeposit d = a == null ? null : cashDeposit(c.state, c.str("cdpkid"), c.str("fingpayid"), a.bcId);
        State.User bc = a == null ? null : c.state.userById(a.userId);
        // The final step needs a VALIDATED deposit with the same OTP and RRN; any mismatch answers
        // "Invalid transaction".
        String problem = d == null || !"VALIDATED".equals(d.status) || !d.otp.equals(c.str("otp").trim()) || !d.rrn.equals(c.str("rrn"))
                ? "Invalid transaction"
                : parseAmount(c.str("amount")) != d.amount || !d.accountNumber.equals(c.str("accountNumber").trim()) ? "Transaction details do not match"
                : bc.aepsBalance < d.amount ? "Insufficient AEPS balance" : null;
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        State.AepsDepositAccount account = c.state.aepsDepositAccount(d.accountNumber, d.iin);
        State.AepsTransaction t = new State.AepsTransaction();
        t.id = 5001 + c.state.aepsTransactions.size();
        t.userId = a.userId;
        t.bcId = a.bcId;
        t.type = "CD";
        t.bankIin = d.iin;
        t.bankName = c.state.aepsBank(d.iin).name;
        t.aadhaar = "";
        t.customerMobile = d.mobile;
        t.amount = d.amount;
        t.status = "SUCCESS";
        t.rrn = d.rrn;
        t.stan = d.merchantTranId;
        t.date = aepsNow();
        t.openingBalance = bc.aepsBalance;
        // The BC's AEPS balance pays out and the customer's deposit account takes the same amount.
        bc.aepsBalance -= d.amount;
        account.balance += d.amount;
        t.closingBalance = bc.aepsBalance;
        t.balance = account.balance;
        c.state.aepsTransactions.add(t);
        // DONE makes a second pay-in or validation of this deposit fail.
        d.status = "DONE";
        JsonObject o = gatewayReceipt(c.state, a, t);
        o.addProperty("customeraadharno", "");
        o.addProperty("balance_details", money(t.balance));
        o.addProperty("bankstatuscode", "10000");
        // The account is shown by its last four digits.
        o.addProperty("bankmessage", "₹" + money(d.amount) + " deposited to A/c XXXXXXXX" + d.accountNumber.substring(Math.max(0, d.accountNumber.length() - 4)));
        return gatewayData("000", "Transaction Successful", o);
    }

    /** {bcid, mobilenumber, aadharnumber, pannumber, latitude, longitude}: an eKYC and its OTP (7 digits). */
    static Reply ekycOtp(Call c) {
        State.AepsAgent a = c.state.aepsAgent(c.str("bcid"));
        // The checks run in order: client, ten-digit mobile, twelve-digit Aadhaar, then a PAN of
        // five letters, four digits and a letter, in any case.
        String problem = a == null ? "Invalid client" : !c.str("mobilenumber").matches("[0-9]{10}") ? "Invalid mobile number"
                : !c.str("aadharnumber").matches("[0-9]{12}") ? "Invalid Aadhaar number"
                : !c.str("pannumber").toUpperCase(java.util.Locale.ROOT).matches("[A-Z]{5}[0-9]{4}[A-Z]") ? "Invalid PAN number" : null;
        // Only a completed eKYC for the same Aadhaar number blocks a new one; one still waiting
        // for its OTP does not.
        for (State.AepsEkyc x : c.state.aepsEkycs) {
            if (problem == null && "DONE".equals(x.status) && x.aadhaar.equals(c.str("aadharnumber"))) {
                problem = "eKYC is already completed for this Aadhaar number";
            }
        }
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        State.AepsEkyc k = new State.AepsEkyc();
        k.bcId = a.bcId;
        k.mobile = c.str("mobilenumber");
        k.aadhaar = c.str("aadharnumber");
        k.pan = c.str("pannumber").toUpperCase(java.util.Locale.ROOT);
        // eKYC ids are 9001 plus the list size.
        k.primaryKeyId = String.valueOf(9001 + c.state.aepsEkycs.size());
        k.encodeFpTxnId = "EK" + c.state.randomDigits(12);
        k.status = "OTP_SENT";
        newEkycOtp(c.state, k);
        c.state.aepsEkycs.add(k);
        JsonObject o = new JsonObject();
        o.addProperty("encodefptxnid", k.encodeFpTxnId);
        o.addProperty("primarykeyid", k.primaryKeyId);
        return gatewayData("000", "OTP sent to " + masked(k.mobile), o);
    }

    /** {bcid, encodeFPTxnId, primaryKeyId, otp}: "000" when the OTP is right. */
    static Reply ekycValidateOtp(Call c) {
        State.AepsEkyc k = ekyc(c);
        // Only an eKYC in OTP_SENT can be validated, and expiry is checked before the OTP.
        String problem = k == null || !"OTP_SENT".equals(k.status) ? "Invalid eKYC request"
                : System.currentTimeMillis() > k.otpExpiresAt ? "OTP expired. Please resend OTP"
                : !k.otp.equals(c.str("otp").trim()) ? "Invalid OTP" : null;
        JsonObject o = new JsonObject();
        o.addProperty("encodefptxnid", c.str("encodeFPTxnId"));
        o.addProperty("primarykeyid", c.str("primaryKeyId"));
        o.addProperty("message", problem == null ? "OTP verified" : problem);
        if (problem == null) {
            // k is not null here, because a null k gives a problem.
            k.status = "OTP_VERIFIED";
        }
        return gatewayData(problem == null ? "000" : "001", problem == null ? "OTP verified" : problem, o);
    }

    /** {bcid, encodeFPTxnId, primaryKeyId, otp ""}: a new OTP while the eKYC waits for one. */
    static Reply ekycResendOtp(Call c) {
        State.AepsEkyc k = ekyc(c);
        // A new OTP is issued only while the eKYC waits for one; after validation, resending is
        // refused.
        String problem = k == null || !"OTP_SENT".equals(k.status) ? "Invalid eKYC request" : null;
        if (problem == null) {
            newEkycOtp(c.state, k);
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", problem == null ? "OTP resent to " + masked(k.mobile) : problem);
        return gatewayData(problem == null ? "000" : "001", o.get("message").getAsString(), o);
    }

    /**
     * GetAepsEkybiometric {bcid, encodeFPTxnId, primaryKeyId, aadhar, piddata, hmac, ...}: the
     * applicant's fingerprint completes the eKYC ("000"); a refusal is "999" (the app stays).
     */
    static Reply ekycBiometric(Call c) {
        State.AepsEkyc k = ekyc(c);
        // The fingerprint step needs OTP_VERIFIED, a capture and the same Aadhaar number as the
        // OTP step.
        String problem = k == null || !"OTP_VERIFIED".equals(k.status) ? "Invalid eKYC request"
                : !captured(c.str("piddata"), c.str("hmac")) ? "Fingerprint not captured. Please scan again"
                : !k.aadhaar.equals(c.str("aadhar")) ? "Aadhaar number does not match" : null;
        if (problem == null) {
            k.status = "DONE";
        }
        String message = problem == null ? "eKYC completed successfully" : problem;
        JsonObject o = new JsonObject();
        o.addProperty("data", problem == null ? k.primaryKeyId : "");
        o.addProperty("message", message);
        o.addProperty("status", problem == null ? "SUCCESS" : "FAILED");
        o.addProperty("statuscode", problem == null ? "000" : "999");
        return gatewayData(problem == null ? "000" : "999", message, o);
    }

    private static State.AepsEkyc ekyc(Call c) {
        for (State.AepsEkyc k : c.state.aepsEkycs) {
            // The eKYC must match both ids and the BC id, ignoring case in the BC id.
            if (k.primaryKeyId.equals(c.str("primaryKeyId")) && k.encodeFpTxnId.equals(c.str("encodeFPTxnId"))
                    && k.bcId.equalsIgnoreCase(c.str("bcid"))) {
                return k;
            }
        }
        return null;
    }

    private static State.AepsCashDeposit cashDeposit(State state, String cdpkid, String fingpayId, String bcId) {
        for (State.AepsCashDeposit d : state.aepsCashDeposits) {
            // All three values must match; the BC id ignores case.
            if (d.cdpkid.equals(cdpkid) && d.fingpayId.equals(fingpayId) && d.bcId.equalsIgnoreCase(bcId)) {
                return d;
            }
        }
        return null;
    }

    private static void newDepositOtp(State state, State.AepsCashDeposit d) {
        d.otp = state.randomDigits(6);
        // otpValidSeconds is turned into milliseconds.
        d.otpExpiresAt = System.currentTimeMillis() + state.settings.otpValidSeconds * 1000L;
        System.out.println("[stubserver] SMS to " + d.mobile + ": " + d.otp + " is the OTP to deposit ₹" + money(d.amount));
    }

    private static void newEkycOtp(State state, State.AepsEkyc k) {
        // eKYC OTPs have seven digits, unlike the six-digit deposit OTPs.
        k.otp = state.randomDigits(7);
        k.otpExpiresAt = System.currentTimeMillis() + state.settings.otpValidSeconds * 1000L;
        System.out.println("[stubserver] SMS to " + k.mobile + ": " + k.otp + " is your eKYC OTP");
    }

    /** The receipt fields of an ICICI gateway transaction (Aadhaar Pay, cash deposit). */
    private static JsonObject gatewayReceipt(State state, State.AepsAgent a, State.AepsTransaction t) {
        State.User bc = state.userById(a.userId);
        JsonObject d = new JsonObject();
        d.addProperty("rrn", t.rrn);
        d.addProperty("dt", t.date);
        d.addProperty("stan_no", t.stan);
        d.addProperty("iin", t.bankIin);
        // The terminal id is "T" followed by the BC id.
        d.addProperty("terminalid", "T" + a.bcId);
        d.addProperty("bccode", a.bcId);
        d.addProperty("bcname", bc.fullName);
        d.addProperty("bcloc", bc.shopName);
        d.addProperty("bcemail", a.bcEmail);
        d.addProperty("bcmobile", a.bcPhone);
        d.addProperty("custno", t.customerMobile);
        d.addProperty("bankmessage", aepsDescription(t));
        d.addProperty("txn_status", t.status);
        return d;
    }

    /** {statuscode, message, Data:[data]} (Data empty when data is null). */
    private static Reply gatewayData(String statuscode, String message, JsonObject data) {
        JsonArray list = new JsonArray();
        // With null data the Data list stays empty, which gatewayDataFail uses for refusals.
        if (data != null) {
            list.add(data);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", statuscode);
        reply.addProperty("message", message);
        reply.add("Data", list);
        return Reply.ok(reply);
    }

    private static Reply gatewayDataFail(String message) {
        return gatewayData("999", message, null);
    }

    private static String aepsNow() {
        // This is dd/MM/yyyy, unlike now(); reportInRange reads both forms.
        return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date());
    }

    // ---- settlement and wallet funding -------------------------------------------------------------

    /** Request ""; the app reads ArrayList<AepsSettlement> {AEPSSettlementName, IsActive 1/0}. */
    static Reply activeSettlementTypes(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.SettlementType t : c.state.settlementTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("AEPSSettlementName", t.name);
            // The app reads IsActive as 1 or 0.
            o.addProperty("IsActive", t.active ? 1 : 0);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Request ""; the app reads AepsProvider {AEPSBankSettlementProviderID} (the active payout provider). */
    static Reply activePayoutProvider(Call c) {
        c.user();
        // The first active provider in list order is used.
        State.PayoutProvider p = activeProvider(c.state);
        if (p == null) {
            return Reply.fail("Bank settlement service is down. Please try after sometime");
        }
        JsonObject o = new JsonObject();
        o.addProperty("AEPSBankSettlementProviderID", p.providerId);
        return Reply.ok(o);
    }

    /** {MobileNumber}; the app reads ArrayList<ReceiverDetails> (another user, the receiver of instant cash). */
    static Reply settlementReceiver(Call c) {
        State.User u = c.user();
        State.User r = null;
        for (State.User x : c.state.users) {
            // The last user with this mobile number wins.
            if (x.mobile.equals(c.str("MobileNumber").trim())) {
                r = x;
            }
        }
        // r == u compares objects, which works because the user objects come from the same state.
        if (r == null || r == u) {
            return Reply.fail(r == null ? "No user found with this mobile number" : "You can not settle to your own number");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ReceiverID", r.userId);
        o.addProperty("MobileNumber", r.mobile);
        o.addProperty("Receiver", r.userName);
        o.addProperty("CurrentBalance", r.rchBalance);
        o.addProperty("DMRBalance", r.dmtBalance);
        o.addProperty("ReceiverName", r.fullName);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /**
     * {SenderID, UserID, ReceiverID, Amount, BalanceType, Type, RequestID, Remark, RechargePin}: moves
     * the amount from the user's AEPS balance to a wallet (Recharge/DMT) of the user (Type
     * WalletSettlement) or of the receiver (InstantCashSettlement).
     */
    static Reply walletSettlement(Call c) {
        State.User u = c.user();
        // Any case of the two Type names is accepted; anything else is refused before the pin
        // check.
        boolean instant = "InstantCashSettlement".equalsIgnoreCase(c.str("Type"));
        if (!instant && !"WalletSettlement".equalsIgnoreCase(c.str("Type"))) {
            return Reply.fail("Invalid settlement type");
        }
        // settlementTypeActive throws when no active type of that name exists, using the
        // upper-case names of the settlement list.
        settlementTypeActive(c.state, instant ? "INSTANT CASH SETTLEMENT" : "WALLET SETTLEMENT");
        checkPin(c, u);
        String wallet = fundingWalletName(c.str("BalanceType"));
        State.User r = instant ? c.state.userById(settlementInt(c.str("ReceiverID"))) : u;
        // A wallet settlement must name the user itself as ReceiverID; an instant cash settlement
        // must name a different user. A non-numeric ReceiverID reads -1 and finds nobody.
        if (r == null || (instant && r == u) || (!instant && settlementInt(c.str("ReceiverID")) != u.userId)) {
            return Reply.fail("Please select a valid receiver");
        }
        // The amount must be above 0 and fit in the AEPS balance; there is no charge here.
        double amount = settlementAmount(c, u.aepsBalance, 0);
        // newSettlement records the sender's opening balance, so it must run before the debit.
        State.Settlement s = newSettlement(c, u, r, instant ? "InstantCashSettlement" : "WalletSettlement", amount, 0);
        s.balanceType = wallet;
        // The receiver's opening balance is read before the credit.
        s.receiverOpeningBalance = fundingBalance(r, wallet);
        u.aepsBalance = round2(u.aepsBalance - amount);
        fundingCredit(r, wallet, amount);
        s.senderClosingBalance = u.aepsBalance;
        s.receiverClosingBalance = fundingBalance(r, wallet);
        s.status = "SUCCESS";
        return Reply.ok(String.format(java.util.Locale.ROOT, "Settlement successful. Rs %.2f moved from AEPS to %s %s wallet. Ref No: %d",
                amount, r == u ? "your" : r.fullName + "'s", wallet, s.id));
    }

    /** Request ""; the user's saved bank accounts as ArrayList<BankAccount>. */
    static Reply savedBankAccounts(Call c) {
        State.User u = c.user();
        // Accounts of every status are listed, including pending and cancelled ones.
        JsonArray list = savedBankAccountList(c.state, u.userId);
        return list.size() == 0 ? Reply.fail("No bank account found. Please add a bank account first") : Reply.ok(list);
    }

    /** {PayMode, Amount:number}; ArrayList<SettlementCharge> {Charge} from the charge slabs. */
    static Reply bankSettlementCharge(Call c) {
        c.user();
        // A non-numeric Amount reads NaN, which fits no slab and ends in "Settlement charge not
        // found".
        State.SettlementCharge slab = chargeSlab(c.state, c.str("PayMode"), settlementDouble(c.str("Amount")));
        JsonObject o = new JsonObject();
        o.addProperty("Charge", slab.charge);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** Request ""; sends an OTP for the bank settlement; the app looks for "Pass OTP". */
    static Reply bankSettlementOtp(Call c) {
        State.User u = c.user();
        // The OTP purpose must match the one bankSettlement checks.
        c.state.issueOtp(u, "bank settlement");
        return Reply.ok("OTP sent on your registered mobile number " + masked(u.mobile) + ". Pass OTP to complete the settlement");
    }

    /**
     * {BalanceType, SenderID, UserID, ReceiverID, ParentID, Amount, PayMode, Type, RequestID, Remark,
     * RechargePin, UTRNo, AEPSBankSettlementProviderID, BankName, AccountNumber, IFSCCode, OTP}: pays
     * the amount to one of the user's saved accounts through the active payout provider, debiting the
     * AEPS balance with amount + charge.
     */
    static Reply bankSettlement(Call c) {
        State.User u = c.user();
        settlementTypeActive(c.state, "BANK SETTLEMENT");
        State.PayoutProvider p = activeProvider(c.state);
        // The provider id sent must be the one currently active, so a stale id from an earlier
        // screen is refused.
        if (p == null || p.providerId != settlementInt(c.str("AEPSBankSettlementProviderID"))) {
            return Reply.fail("Bank settlement service is down. Please try after sometime");
        }
        // The pin is checked before the OTP.
        checkPin(c, u);
        String problem = c.state.checkOtp(u, "bank settlement", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        State.SavedBankAccount account = null;
        for (State.SavedBankAccount a : c.state.savedBankAccounts) {
            // The account must be this user's, the number must match exactly, the IFSC ignoring
            // case, and the status must not be PENDING or CANCEL. The last matching account wins.
            if (a.userId == u.userId && a.accountNo.equals(c.str("AccountNumber")) && a.ifscCode.equalsIgnoreCase(c.str("IFSCCode"))
                    && !"PENDING".equalsIgnoreCase(a.status) && !"CANCEL".equalsIgnoreCase(a.status)) {
                account = a;
            }
        }
        if (account == null) {
            return Reply.fail("Please select a saved bank account");
        }
        State.SettlementCharge slab = chargeSlab(c.state, c.str("PayMode"), settlementDouble(c.str("Amount")));
        // The charge comes from the slab for the requested amount, and amount plus charge must fit
        // in the AEPS balance.
        double amount = settlementAmount(c, u.aepsBalance, slab.charge);
        State.Settlement s = newSettlement(c, u, u, "BankSettlement", amount, slab.charge);
        s.balanceType = "AEPS";
        s.payMode = c.str("PayMode");
        s.bankName = account.bankName;
        s.accountNumber = account.accountNo;
        s.accountName = account.accountName;
        s.ifscCode = account.ifscCode;
        s.providerId = p.providerId;
        s.utrNo = c.state.randomDigits(12); // the payout provider's bank reference
        // Amount and charge leave the AEPS balance together: 1000 with a 10 charge takes 1010.
        u.aepsBalance = round2(u.aepsBalance - amount - slab.charge);
        s.senderClosingBalance = u.aepsBalance;
        // Sender and receiver are the same user here, so the receiver side copies the sender's
        // balances.
        s.receiverOpeningBalance = s.senderOpeningBalance;
        s.receiverClosingBalance = s.senderClosingBalance;
        // The settlement is recorded as Accepted at once; the bank settlement report filters on
        // this status.
        s.status = "Accepted";
        return Reply.ok(String.format(java.util.Locale.ROOT, "Bank settlement successful. Rs %.2f sent to %s A/c %s by %s, charge Rs %.2f. UTR: %s",
                amount, account.bankName, account.accountNo, s.payMode, slab.charge, s.utrNo));
    }

    /** {Bank, AccountNumber, IFSC, IPAddress}; BankResponse {BeneficiaryName, Message, Status} from the banks' records. */
    static Reply verifyBankAccount(Call c) {
        c.user();
        // The two-argument lookup needs the account number and the IFSC to match the banks'
        // records.
        State.BankAccount r = c.state.bankAccount(c.str("AccountNumber"), c.str("IFSC"));
        if (r == null) {
            return Reply.fail("Beneficiary verification failed. Please check the account number and IFSC code");
        }
        JsonObject o = new JsonObject();
        o.addProperty("BeneficiaryName", r.holderName);
        o.addProperty("Message", "Beneficiary verification Successful");
        o.addProperty("Status", "SUCCESS");
        return Reply.ok(o);
    }

    /** {BankName, AccountNo, IFSCCode, AccountName, BranchName, Remark, UserID}: saves the account for settlement. */
    static Reply insertBankAccount(Call c) {
        State.User u = c.user();
        String accountNo = c.str("AccountNo").trim();
        String ifsc = c.str("IFSCCode").trim().toUpperCase(java.util.Locale.ROOT);
        // Account numbers under seven characters and IFSC codes other than eleven characters are
        // refused.
        if (c.str("BankName").trim().isEmpty() || accountNo.length() < 7 || ifsc.length() != 11
                || c.str("AccountName").trim().isEmpty() || c.str("BranchName").trim().isEmpty()) {
            return Reply.fail("Please enter bank name, account number, IFSC code, account name and branch name");
        }
        for (State.SavedBankAccount a : c.state.savedBankAccounts) {
            // An account already saved by this user blocks a second save unless it was cancelled.
            if (a.userId == u.userId && a.accountNo.equals(accountNo) && !"CANCEL".equalsIgnoreCase(a.status)) {
                return Reply.fail("This bank account is already added");
            }
        }
        State.BankAccount r = c.state.bankAccount(accountNo, ifsc);
        State.SavedBankAccount a = new State.SavedBankAccount();
        // Saved account ids follow the largest, starting at 1.
        a.id = c.state.savedBankAccounts.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        a.userId = u.userId;
        a.bankName = c.str("BankName").trim();
        a.accountNo = accountNo;
        a.ifscCode = ifsc;
        a.accountName = c.str("AccountName").trim();
        a.branchName = c.str("BranchName").trim();
        a.remark = c.str("Remark");
        // An account the banks' records confirm under this name is approved at once; others wait for the admin.
        a.verified = r != null && r.holderName.equalsIgnoreCase(a.accountName);
        a.status = a.verified ? "APPROVED" : "PENDING";
        a.date = now();
        c.state.savedBankAccounts.add(a);
        return Reply.ok(a.verified ? "Bank account added successfully"
                : "Bank account added successfully. It will be available for settlement after approval");
    }

    /** Keydata only; the company's deposit accounts as ArrayList<BankAccount> (envelope ApiStatusResponse). */
    static Reply companyBankAccounts(Call c) {
        c.user();
        // The deposit accounts are the accounts saved under user id 1.
        return Reply.ok(savedBankAccountList(c.state, 1));
    }

    /**
     * The pay modes the stock request accepts; the second list names those that need a UTR number.
     */
    private static final java.util.List<String> STOCK_PAY_MODES = java.util.List.of("Cash Deposit in Bank", "Online Transfer",
            "NEFT", "IMPS", "RTGS", "Cash", "Credit", "Exchange Adjustment");
    private static final java.util.List<String> STOCK_UTR_MODES = java.util.List.of("Online Transfer", "NEFT", "IMPS", "RTGS",
            "Exchange Adjustment");

    /** {Amount, PayMode, BankName, ParentID, Remark, BalanceType, UTRNo, Type:"T"}: records a request for the parent. */
    static Reply stockRequest(Call c) {
        State.User u = c.user();
        // Requests go only to user 1 or to the user's own parent; a non-numeric ParentID reads -1.
        int to = settlementInt(c.str("ParentID"));
        if (to != 1 && to != u.parentId) {
            return Reply.fail("You can request balance only from the company or your parent");
        }
        String wallet = fundingWalletName(c.str("BalanceType"));
        String payMode = c.str("PayMode");
        if (!STOCK_PAY_MODES.contains(payMode)) {
            return Reply.fail("Please select pay mode");
        }
        String bank = c.str("BankName");
        // The bank modes are "Cash Deposit in Bank", "Online Transfer", "NEFT", "IMPS" and "RTGS".
        // Cash, Credit and Exchange Adjustment name no bank.
        boolean bankMode = payMode.equals("Cash Deposit in Bank") || STOCK_UTR_MODES.contains(payMode) && !payMode.equals("Exchange Adjustment");
        // A bank mode needs a BankName equal to one of user 1's saved accounts.
        if (bankMode && savedBankAccountList(c.state, 1).asList().stream()
                .noneMatch(b -> b.getAsJsonObject().get("BankName").getAsString().equals(bank))) {
            return Reply.fail("Please select bank");
        }
        String utr = c.str("UTRNo").trim();
        // Exchange Adjustment needs a UTR number though it names no bank.
        if (STOCK_UTR_MODES.contains(payMode) && utr.isEmpty()) {
            return Reply.fail("Please enter UTR number");
        }
        // A UTR number can be used once across all users, ignoring case, unless the request that
        // used it was rejected.
        if (!utr.isEmpty() && c.state.stockRequests.stream().anyMatch(x -> utr.equalsIgnoreCase(x.utrNo) && !"Rejected".equals(x.status))) {
            return Reply.fail("A request with this UTR number already exists");
        }
        double amount = settlementDouble(c.str("Amount"));
        // Written as !(amount > 0), the check also refuses NaN.
        if (!(amount > 0)) {
            return Reply.fail("Please enter a valid amount");
        }
        State.StockRequest s = new State.StockRequest();
        // Request ids start at 7001.
        s.requestId = c.state.stockRequests.stream().mapToLong(x -> x.requestId).max().orElse(7000) + 1;
        s.userId = u.userId;
        s.requestTo = to;
        s.amount = amount;
        s.payMode = payMode;
        s.bankName = bankMode ? bank : "";
        s.utrNo = utr;
        s.remark = c.str("Remark");
        s.balanceType = wallet;
        s.type = c.str("Type");
        s.status = "Pending";
        s.date = now();
        s.openingBalance = fundingBalance(u, wallet);
        // The balance does not move yet; acceptStockRequest sets these to the requester's balances
        // when it moves the money.
        s.closingBalance = s.openingBalance;
        c.state.stockRequests.add(s);
        State.User parent = c.state.userById(to);
        return Reply.ok(String.format(java.util.Locale.ROOT, "Balance request of Rs %.2f sent to %s. Request ID: %d",
                amount, to == 1 ? "Digital Global Services" : parent == null ? "your parent" : parent.fullName, s.requestId));
    }

    /** {Amount, BalanceType}: a gateway order, answered as OrderResponse {id, amount in paise}. */
    static Reply paymentOrder(Call c) {
        State.User u = c.user();
        String wallet = fundingWalletName(c.str("BalanceType"));
        double amount = settlementDouble(c.str("Amount"));
        // Only 1 to 200000 is accepted; NaN fails too.
        if (!(amount >= 1) || amount > 200000) {
            return Reply.fail("Please enter an amount from Rs 1 to Rs 200000");
        }
        State.PgOrder o = new State.PgOrder();
        o.orderId = "order_" + c.state.randomDigits(14);
        o.userId = u.userId;
        // The order keeps the amount rounded to paise.
        o.amount = round2(amount);
        o.balanceType = wallet;
        o.status = "PENDING";
        o.date = now();
        o.openingBalance = fundingBalance(u, wallet);
        o.closingBalance = o.openingBalance;
        c.state.pgOrders.add(o);
        JsonObject r = new JsonObject();
        r.addProperty("id", o.orderId);
        // The amount in paise: 499.99 gives 49999.
        r.addProperty("amount", Math.round(o.amount * 100));
        r.addProperty("currency", "INR");
        return Reply.ok(r);
    }

    /**
     * {OrderID, PaymentID}: the app reports a gateway payment; the order's wallet is credited once,
     * when the gateway (pgGatewayPayments) holds that payment as captured for the order.
     */
    static Reply paymentReported(Call c) {
        State.User u = c.user();
        State.PgOrder o = null;
        for (State.PgOrder x : c.state.pgOrders) {
            // The order must be this user's; the last matching order wins.
            if (x.orderId.equals(c.str("OrderID")) && x.userId == u.userId) {
                o = x;
            }
        }
        if (o == null) {
            return Reply.fail("Order not found");
        }
        String paymentId = c.str("PaymentID").trim();
        // The payment must be held as captured for this order id and payment id.
        if (c.state.pgGatewayPayments.stream().noneMatch(p -> p.orderId.equals(c.str("OrderID")) && p.paymentId.equals(paymentId)
                && "captured".equalsIgnoreCase(p.status))) {
            return Reply.fail("No captured payment " + paymentId + " for order " + c.str("OrderID"));
        }
        // Checked after the captured test, so reporting the same payment again answers "already
        // updated".
        if (!"PENDING".equals(o.status)) {
            return Reply.fail("Payment already updated for this order");
        }
        o.paymentId = paymentId;
        creditOrder(c.state, u, o);
        return Reply.ok(String.format(java.util.Locale.ROOT, "Payment successful. Rs %.2f added to your %s wallet. Transaction ID: %s",
                o.amount, o.balanceType, o.transactionId));
    }

    // settlement and wallet funding: helpers

    private static State.PayoutProvider activeProvider(State s) {
        // The first active provider, or null when none is active.
        return s.payoutProviders.stream().filter(p -> p.active).findFirst().orElse(null);
    }

    private static void settlementTypeActive(State s, String name) {
        if (s.settlementTypes.stream().noneMatch(t -> t.active && t.name.equalsIgnoreCase(name))) {
            // The message turns "WALLET SETTLEMENT" into "Wallet settlement service is down...".
            throw new Failure(name.charAt(0) + name.substring(1).toLowerCase(java.util.Locale.ROOT)
                    + " service is down. Please try after sometime");
        }
    }

    /** The mPin (RechargePin) of the user, or "Invalid Recharge Pin". */
    private static void checkPin(Call c, State.User u) {
        // The pin is trimmed; the stored one is compared as is.
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            throw new Failure("Invalid Recharge Pin");
        }
    }

    /** The Amount, above 0, that with the charge fits in the balance. */
    private static double settlementAmount(Call c, double balance, double charge) {
        double amount = settlementDouble(c.str("Amount"));
        if (!(amount > 0)) {
            throw new Failure("Please enter a valid amount");
        }
        // The tiny tolerance lets an amount equal to the balance pass despite binary rounding.
        if (amount + charge > balance + 1e-9) {
            throw new Failure("Insufficient AEPS balance");
        }
        // The check uses the amount as sent; the caller gets it rounded to paise.
        return round2(amount);
    }

    private static State.Settlement newSettlement(Call c, State.User u, State.User r, String type, double amount, double charge) {
        State.Settlement s = new State.Settlement();
        // Settlement ids start at 5001.
        s.id = c.state.settlements.stream().mapToLong(x -> x.id).max().orElse(5000) + 1;
        s.type = type;
        s.senderId = u.userId;
        s.receiverId = r.userId;
        s.amount = amount;
        s.charge = charge;
        s.remark = c.str("Remark");
        s.payMode = "";
        s.utrNo = "";
        s.date = now();
        // The sender's AEPS balance is read here, before the caller's debit.
        s.senderOpeningBalance = u.aepsBalance;
        c.state.settlements.add(s);
        return s;
    }

    private static State.SettlementCharge chargeSlab(State s, String payMode, double amount) {
        for (State.SettlementCharge slab : s.settlementCharges) {
            // Both bounds are inclusive. The first slab in list order wins where slabs overlap.
            if (slab.payMode.equalsIgnoreCase(payMode) && amount >= slab.fromAmount && amount <= slab.toAmount) {
                return slab;
            }
        }
        throw new Failure("Settlement charge not found for this pay mode and amount");
    }

    private static JsonArray savedBankAccountList(State s, int userId) {
        JsonArray list = new JsonArray();
        for (State.SavedBankAccount a : s.savedBankAccounts) {
            // Accounts of any status are included.
            if (a.userId == userId) {
                JsonObject o = new JsonObject();
                o.addProperty("BankName", a.bankName);
                o.addProperty("Status", a.status);
                o.addProperty("AccountName", a.accountName);
                o.addProperty("AccountNo", a.accountNo);
                o.addProperty("IFSCCode", a.ifscCode);
                o.addProperty("BranchName", a.branchName);
                list.add(o);
            }
        }
        return list;
    }

    /** "Recharge" or "DMT" (the spBalanceType entries), else "Please select balance type.". */
    private static String fundingWalletName(String balanceType) {
        for (String w : new String[] {"Recharge", "DMT"}) {
            // Matching ignores case and gives back the canonical spelling: "dmt" gives "DMT".
            if (w.equalsIgnoreCase(balanceType.trim())) {
                return w;
            }
        }
        throw new Failure("Please select balance type.");
    }

    /** A gateway order paid: its transaction ID, its wallet credited with the amount, SUCCESS. */
    private static void creditOrder(State s, State.User u, State.PgOrder o) {
        // The order's opening balance is read again at credit time, so it shows the balance just
        // before this credit.
        o.transactionId = "PG" + s.randomDigits(10);
        o.openingBalance = fundingBalance(u, o.balanceType);
        fundingCredit(u, o.balanceType, o.amount);
        o.closingBalance = fundingBalance(u, o.balanceType);
        o.status = "SUCCESS";
    }

    private static double fundingBalance(State.User u, String wallet) {
        // Any wallet other than "DMT" means the RCH balance.
        return "DMT".equals(wallet) ? u.dmtBalance : u.rchBalance;
    }

    private static void fundingCredit(State.User u, String wallet, double amount) {
        if ("DMT".equals(wallet)) {
            // The credit is rounded to paise.
            u.dmtBalance = round2(u.dmtBalance + amount);
        } else {
            u.rchBalance = round2(u.rchBalance + amount);
        }
    }

    private static double settlementDouble(String text) {
        try {
            // Text that is not a number gives NaN, which fails every comparison that follows.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static int settlementInt(String text) {
        try {
            // Text that is not an integer, "12.5" included, gives -1.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }



    // ---- balance transfer, reverse, users, downline ------------------------------------------------

    /**
     * A path this area shares with another: the calls {@code mine} accepts go to {@code handler},
     * the others to the handler registered before it (if any).
     */
    static Handler shared(Handler before, java.util.function.Predicate<Call> mine, Handler handler) {
        // A call the predicate rejects goes to the handler stored before; with none, it answers
        // FAILURE "Invalid request".
        return c -> mine.test(c) ? handler.handle(c) : before != null ? before.handle(c) : Reply.fail("Invalid request");
    }

    /** One user as UserProfile2 (and UserBalance) reads it. */
    private static JsonObject profile(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", u.userId);
        // UserName carries the full name and MarsID the login user name.
        o.addProperty("UserName", u.fullName);
        o.addProperty("MarsID", u.userName);
        o.addProperty("MobileNumber", u.mobile);
        o.addProperty("UserType", u.role);
        o.addProperty("CurrentBalance", u.rchBalance);
        o.addProperty("DMRBalance", u.dmtBalance);
        o.addProperty("AEPSBalance", u.aepsBalance);
        o.addProperty("ParentID", u.parentId);
        return o;
    }

    /** Request ""; the caller's direct downline members (UserProfile2[] / UserBalance[]). */
    static Reply downlineMember(Call c) {
        JsonArray list = new JsonArray();
        // Only direct children are listed, one level down.
        for (State.User m : c.state.children(c.user())) {
            list.add(profile(m));
        }
        return list.size() == 0 ? Reply.fail("Data not available") : Reply.ok(list);
    }

    /** {MobileNumber}; the user with that number (UserProfile2[]), for a wallet transfer. */
    static Reply viewUser(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.User u : c.state.users) {
            // Every user with the number is listed, the caller included.
            if (u.mobile.equals(c.str("MobileNumber").trim())) {
                list.add(profile(u));
            }
        }
        return list.size() == 0 ? Reply.fail("No user found with this mobile number") : Reply.ok(list);
    }

    private static State.User checkPin(Call c) {
        // Session first, then mPin.
        State.User u = c.user();
        checkPin(c, u);
        return u;
    }

    private static String balanceType(Call c) {
        // State.balanceTypeName gives null for an unknown type, which becomes the FAILURE.
        String type = State.balanceTypeName(c.str("BalanceType"));
        if (type == null) {
            throw new Failure("Please select balance type");
        }
        return type;
    }

    private static double amount(Call c) {
        double amount;
        try {
            amount = Double.parseDouble(c.str("Amount").trim());
        } catch (NumberFormatException e) {
            // Unreadable text reads as 0 and so fails the check below.
            amount = 0;
        }
        // Written as !(amount > 0), the check also refuses NaN and infinity.
        if (!(amount > 0)) {
            throw new Failure("Please enter valid amount");
        }
        return amount;
    }

    /**
     * {SenderID, ReceiverID, Amount, Type T|W, BalanceType, Remark, SenderOpeningBalance,
     * RechargePin, RequestID}. T: to a downline member, mPin, at least 500 (admin excepted);
     * W (wallet screen, no mPin field): to any other user, from the recharge balance.
     */
    static Reply balanceTransfer(Call c) {
        boolean wallet = "W".equalsIgnoreCase(c.str("Type"));
        // A wallet transfer sent without a RechargePin key skips the pin. Sending the key, even
        // empty, makes the pin checked; the key's case must match exactly.
        State.User sender = wallet && !c.request.has("RechargePin") ? c.user() : checkPin(c);
        State.User receiver = c.state.userById(intOf(c.str("ReceiverID")));
        // Every refusal here answers "Unknown Error": a SenderID that is not the caller's, an
        // unknown or self receiver, or a non-wallet transfer outside the downline.
        if (!String.valueOf(sender.userId).equals(c.str("SenderID").trim()) || receiver == null
                || receiver.userId == sender.userId || (!wallet && !c.state.inDownline(sender, receiver))) {
            return Reply.fail("Unknown Error");
        }
        // A wallet transfer always moves recharge balance, whatever BalanceType says.
        String type = wallet ? "Recharge" : balanceType(c);
        double amount = amount(c);
        // The 500 minimum applies to downline transfers only and skips the Admin role, in any
        // case.
        if (!wallet && amount < 500 && !sender.role.equalsIgnoreCase("Admin")) {
            return Reply.fail("Minimum transfer amount should be 500");
        }
        if (amount > State.balance(sender, type)) {
            return Reply.fail("Insufficient balance to transfer amount");
        }
        // The kind stored here decides which report shows the transfer: "Wallet" in the wallet
        // report, "Transfer" in the balance reports.
        State.BalanceTransfer t = c.state.move(sender, receiver, type, amount, wallet ? "Wallet" : "Transfer", c.str("Remark"), 0);
        return Reply.ok(String.format(java.util.Locale.ROOT, "Rs %.2f %s balance transferred to %s successfully. Txn ID %s",
                amount, type, receiver.fullName, t.txnId));
    }

    /**
     * {SenderID (member), ReceiverID (parent), Amount, Type RE, BalanceType, SenderOpeningBalance,
     * RechargePin, ParentID, RequestID}. RequestID 0: the parent pulls balance back from its
     * downline member; otherwise the admin accepts that pending reverse request.
     */
    static Reply balanceReverse(Call c) {
        State.User u = checkPin(c);
        // intOf reads a missing or unreadable RequestID as 0, which selects the direct reverse.
        long requestId = intOf(c.str("RequestID"));
        State.User member;
        State.User parent;
        String type;
        double amount;
        State.ReverseRequest request = null;
        if (requestId == 0) {
            member = c.state.userById(intOf(c.str("SenderID")));
            parent = u;
            // The parent must send its own id as ReceiverID and reverse only from its downline.
            if (member == null || !String.valueOf(u.userId).equals(c.str("ReceiverID").trim()) || !c.state.inDownline(u, member)) {
                return Reply.fail("Unknown Error");
            }
            type = balanceType(c);
            amount = amount(c);
        } else {
            // The request is looked up before the role check, so a decided request answers
            // "already ..." even to a non-admin.
            request = reverseRequestById(c, requestId);
            if (!u.role.equalsIgnoreCase("Admin")) {
                return Reply.fail("Only the admin can accept a reverse request");
            }
            // The member and parent come from the stored request, not from the sent fields.
            member = c.state.userById(request.memberId);
            parent = c.state.userById(request.userId);
            type = request.balanceType;
            amount = request.amount;
        }
        // The member's balance is checked again at acceptance, since it may have changed since the
        // request.
        if (amount > State.balance(member, type)) {
            return Reply.fail("Insufficient balance to reverse amount");
        }
        // The stored request id goes with the transfer; a direct reverse stores 0.
        State.BalanceTransfer t = c.state.move(member, parent, type, amount, "Reverse", request == null ? "" : request.remark, requestId);
        if (request != null) {
            request.status = "Accepted";
            request.decidedDate = t.date;
        }
        return Reply.ok(String.format(java.util.Locale.ROOT, "Rs %.2f %s balance reversed from %s successfully. Txn ID %s",
                amount, type, member.fullName, t.txnId));
    }

    private static State.ReverseRequest reverseRequestById(Call c, long requestId) {
        for (State.ReverseRequest r : c.state.reverseRequests) {
            if (r.requestId == requestId) {
                // Only a Pending request can be decided; any other status answers with that
                // status.
                if (!r.status.equalsIgnoreCase("Pending")) {
                    throw new Failure("This reverse request is already " + r.status);
                }
                return r;
            }
        }
        throw new Failure("Reverse request not found");
    }

    /** {SenderID (member), ReceiverID (requester), Amount, Type REVERSE, BalanceType, ..., Remark}. */
    static Reply reverseRequest(Call c) {
        State.User u = c.user();
        State.User member = c.state.userById(intOf(c.str("SenderID")));
        // Only a parent whose downline holds the member may ask, and it must send its own id as
        // ReceiverID.
        if (member == null || !String.valueOf(u.userId).equals(c.str("ReceiverID").trim()) || !c.state.inDownline(u, member)) {
            return Reply.fail("Unknown Error");
        }
        String type = balanceType(c);
        double amount = amount(c);
        // The member's balance is checked now and again on acceptance.
        if (amount > State.balance(member, type)) {
            return Reply.fail("Insufficient balance in the member's " + type + " wallet");
        }
        State.ReverseRequest r = new State.ReverseRequest();
        // Reverse request ids start at 9001.
        r.requestId = c.state.reverseRequests.stream().mapToLong(x -> x.requestId).max().orElse(9000) + 1;
        r.userId = u.userId;
        r.memberId = member.userId;
        r.balanceType = type;
        r.amount = amount;
        r.remark = c.str("Remark");
        r.status = "Pending";
        r.date = now();
        c.state.reverseRequests.add(r);
        return Reply.ok("Reverse request " + r.requestId + " submitted successfully");
    }

    /** {RequestID, Reason "Rejected", RechargePin}: the admin rejects a pending reverse request. */
    static Reply rejectReverseRequest(Call c) {
        State.User u = checkPin(c);
        // The request is looked up before the role check.
        State.ReverseRequest r = reverseRequestById(c, intOf(c.str("RequestID")));
        if (!u.role.equalsIgnoreCase("Admin")) {
            return Reply.fail("Only the admin can reject a reverse request");
        }
        r.status = "Rejected";
        r.decidedDate = now();
        return Reply.ok("Reverse request " + r.requestId + " rejected");
    }

    /** {Date, ToDate (dd/MM/yyyy), Status}; the admin sees every request, others their own (BalanceReverseRequest[]). */
    static Reply reverseRequestReport(Call c) {
        State.User u = c.user();
        // isoDate only splits the parts, so an unchecked date such as "1/2/Y" becomes "Y-2-1" with
        // no leading zeros.
        String[] days = {isoDate(c.str("Date")), isoDate(c.str("ToDate"))};
        JsonArray list = new JsonArray();
        for (State.ReverseRequest r : c.state.reverseRequests) {
            // An empty Status lists all statuses. Others see the requests they made or that name
            // them as the member.
            if (inDays(r.date, days) && (u.role.equalsIgnoreCase("Admin") || r.userId == u.userId || r.memberId == u.userId)
                    && (c.str("Status").isEmpty() || r.status.equalsIgnoreCase(c.str("Status")))) {
                State.User member = c.state.userById(r.memberId);
                State.User requester = c.state.userById(r.userId);
                JsonObject o = new JsonObject();
                o.addProperty("RequestID", r.requestId);
                o.addProperty("UserID", r.userId);
                o.addProperty("BalanceType", r.balanceType);
                o.addProperty("Amount", r.amount);
                o.addProperty("PayMode", "Reverse");
                o.addProperty("STATUS", r.status);
                o.addProperty("RequestFrom", member.fullName);
                // RequestTo holds the member's id as text.
                o.addProperty("RequestTo", String.valueOf(member.userId));
                o.addProperty("ParentName", requester.fullName);
                o.addProperty("ParentMobileNumber", requester.mobile);
                o.addProperty("DOC", r.date);
                o.addProperty("CurrentBalance", member.rchBalance);
                o.addProperty("DMRBalance", member.dmtBalance);
                o.addProperty("Remark", r.remark);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("Unable to find data") : Reply.ok(list);
    }

    /** The user types (UserTypeID) each role may create. */
    private static final Map<String, String> CREATABLE = Map.of(
            "Admin", "8,2,3,4", "SuperDistributor", "2,3,7", "Distributor", "3,7", "FOS", "3");
    /**
     * Maps the type id to the role of the new user. An id missing here is refused before CREATABLE
     * is read. A Distributor may send 3 or 7, but not 2.
     */
    private static final Map<String, String> ROLE_OF_TYPE = Map.of(
            "8", "SuperDistributor", "2", "Distributor", "3", "Retailer", "4", "APIUSER", "7", "FOS");

    /**
     * {Name, ShopeName, MobileNo, WhatsAppMobileNo, Address, Zipcode, EmailId, PanNo, Adhar, Gst,
     * ParentID, Services, UserName, DateOfBirth, RechargePin, UserTypeID}: creates the user below
     * the caller; the login id is the mobile number, and the password (and an mPin if none was
     * given) goes to the new user by SMS.
     */
    static Reply userActivation(Call c) {
        State.User u = c.user();
        String typeId = c.str("UserTypeID").trim();
        String role = ROLE_OF_TYPE.get(typeId);
        // The caller must name itself as the parent.
        if (!String.valueOf(u.userId).equals(c.str("ParentID").trim())) {
            return Reply.fail("Invalid parent");
        }
        // CREATABLE lists the type ids each role may create. A role that is missing there may
        // create nobody.
        if (role == null || !java.util.Arrays.asList(CREATABLE.getOrDefault(u.role, "").split(",")).contains(typeId)) {
            return Reply.fail("A " + u.role + " can not create a " + (role == null ? "user of type " + typeId : role));
        }
        String mobile = c.str("MobileNo").trim();
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter valid mobile number");
        }
        for (State.User x : c.state.users) {
            // The mobile number must be free both as a mobile and as a login name, since it
            // becomes the new login name.
            if (x.mobile.equals(mobile) || x.userName.equalsIgnoreCase(mobile)) {
                return Reply.fail("This mobile number already exist");
            }
        }
        State.User n = new State.User();
        // User ids follow the largest, starting at 1.
        n.userId = c.state.users.stream().mapToInt(x -> x.userId).max().orElse(0) + 1;
        n.userName = mobile;
        n.password = c.state.newPassword();
        // A pin of exactly four digits is kept; anything else is replaced by four random digits.
        n.pin = c.str("RechargePin").trim().matches("\\d{4}") ? c.str("RechargePin").trim() : c.state.randomDigits(4);
        n.mobile = mobile;
        n.email = c.str("EmailId").trim();
        n.fullName = c.str("Name").trim();
        n.shopName = c.str("ShopeName").trim();
        n.whatsApp = c.str("WhatsAppMobileNo").trim();
        n.parentId = u.userId;
        n.role = role;
        // The new user gets an empty BC id, so the MAHA BC checks refuse it until one is set.
        n.bcId = "";
        c.state.users.add(n);
        State.Registration reg = new State.Registration();
        reg.userId = n.userId;
        reg.createdBy = u.userId;
        reg.address = c.str("Address");
        reg.zipcode = c.str("Zipcode");
        reg.pan = c.str("PanNo");
        reg.aadhaar = c.str("Adhar");
        reg.gst = c.str("Gst");
        reg.services = c.str("Services");
        reg.userTypeId = typeId;
        reg.date = now();
        c.state.registrations.add(reg);
        // The password and mPin reach the new user only by this SMS; the reply does not carry
        // them.
        c.state.sms(n, "Welcome " + n.fullName + ". Your login id is " + n.userName + ", password " + n.password
                + " and mPin " + n.pin + ".");
        return Reply.ok(role + " " + n.fullName + " created successfully. Login id " + n.userName
                + "; the password has been sent on the registered mobile number");
    }

    /** {UserID, FromDate, ToDate (dd/MM/yyyy)}: the member's sales (transactions) in the range, as text. */
    static Reply salesSummary(Call c) {
        State.User u = c.user();
        State.User member = c.state.userById(intOf(c.str("UserID")));
        // The caller may view itself or any member below it.
        if (member == null || (member.userId != u.userId && !c.state.inDownline(u, member))) {
            return Reply.fail("Please select member from downline");
        }
        String[] days = {isoDate(c.str("FromDate")), isoDate(c.str("ToDate"))};
        int success = 0;
        int failed = 0;
        double sales = 0;
        double commission = 0;
        for (State.Transaction t : c.state.transactions) {
            // The member's own transactions only, not those of its downline.
            if (inDays(t.date, days) && t.userId == member.userId) {
                // Any status other than SUCCESS counts as failed.
                if (t.status.equalsIgnoreCase("SUCCESS")) {
                    success++;
                    sales += t.amount;
                    commission += t.commission;
                } else {
                    failed++;
                }
            }
        }
        return Reply.ok(String.format(java.util.Locale.ROOT,
                "%s (%d) %s to %s: Sales Rs %.2f in %d successful transactions, %d failed, commission Rs %.2f",
                member.fullName, member.userId, c.str("FromDate"), c.str("ToDate"), sales, success, failed, commission));
    }

    private static int intOf(String s) {
        try {
            // The text is parsed as a decimal and cut: "12.7" gives 12. Unreadable text gives 0.
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** dd/MM/yyyy as yyyy-MM-dd (comparable with the records' dates). */
    private static String isoDate(String date) {
        String[] p = date.trim().split("/");
        if (p.length != 3) {
            throw new Failure("Please select valid date");
        }
        // "dd/MM/yyyy" is turned into "yyyy-MM-dd" so it compares with the records' dates as text.
        return p[2] + "-" + p[1] + "-" + p[0];
    }

    // ---- reports I ---------------------------------------------------------------------------------

    /** {Date, ToDate}: the recharges of the user and of the users below it in those days, as ServiceTransaction[]. */
    static Reply dayReport(Call c) {
        State.User u = c.user();
        // reportDates parses strictly and fails on a bad date or a reversed range.
        String[] days = reportDates(c, "Date", "ToDate");
        JsonArray list = new JsonArray();
        // Only the date orders the rows; equal dates keep the list order.
        c.state.transactions.stream().filter(t -> ownOrBelow(c.state, t.userId, u.userId) && inDays(t.date, days))
                .sorted((a, b) -> b.date.compareTo(a.date)).forEach(t -> list.add(reportTransaction(c.state, t)));
        return reportList(list);
    }

    /** {ConsumerNo}: the recharges of the user and below it whose number holds the digits (4 at least), as TransactionRecord[]. */
    static Reply searchNumber(Call c) {
        State.User u = c.user();
        String number = c.str("ConsumerNo").trim();
        // The search needs 4 to 15 digits.
        if (!number.matches("[0-9]{4,15}")) {
            return Reply.fail("Please enter valid number");
        }
        JsonArray list = new JsonArray();
        // A transaction matches when its number contains the digits anywhere.
        c.state.transactions.stream().filter(t -> ownOrBelow(c.state, t.userId, u.userId) && t.number.contains(number))
                .sorted((a, b) -> b.date.compareTo(a.date)).forEach(t -> list.add(reportTransaction(c.state, t)));
        return list.size() == 0 ? Reply.fail("No recharge found for " + number) : Reply.ok(list);
    }

    /** One transaction with the keys of ServiceTransaction and TransactionRecord besides RechargeTransaction's. */
    private static JsonObject reportTransaction(State s, State.Transaction t) {
        // The row starts from transactionJson and adds the keys the report models need.
        JsonObject o = transactionJson(s, t);
        State.Operator op = s.operatorById(t.operatorId);
        o.addProperty("ServiceID", t.serviceId);
        o.addProperty("ServiceName", op == null ? "" : op.serviceName);
        o.addProperty("Status", t.status);
        o.addProperty("STATUS", t.status);
        return o;
    }

    /**
     * {FromDate, ToDate, User}: the wallet movements of the user (or of a user below it) in those days,
     * newest first, as TransactionStatement[]: recharges, balance transfers, settlements and gateway top-ups.
     */
    static Reply accountStatement(Call c) {
        State.User u = c.user();
        String[] days = reportDates(c, "FromDate", "ToDate");
        // A non-numeric User reads 0 and then fails as "Invalid user".
        State.User who = c.state.userById(intOf(c.str("User")));
        // The user may view itself or a member below it.
        if (who == null || who != u && !c.state.inDownline(u, who)) {
            return Reply.fail("Invalid user");
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (State.Transaction t : c.state.transactions) {
            // FAILURE transactions are left out; any other status is listed.
            if (t.userId == who.userId && !"FAILURE".equalsIgnoreCase(t.status)) {
                State.Operator op = c.state.operatorById(t.operatorId);
                rows.add(statementRow(t.date, "RECHARGE", "Debit", t.amount, t.commission, t.number,
                        "Recharge " + (op == null ? "" : op.operatorName) + " " + t.txnId, t.openingBalance, t.closingBalance));
            }
        }
        for (State.BalanceTransfer t : c.state.balanceTransfers) {
            // One transfer gives a Debit row to the sender and a Credit row to the receiver, each
            // with its own balances.
            boolean out = t.fromUserId == who.userId;
            if (out || t.toUserId == who.userId) {
                State.User other = c.state.userById(out ? t.toUserId : t.fromUserId);
                rows.add(statementRow(t.date, statementDocType(t.balanceType), out ? "Debit" : "Credit", t.amount, 0, other.mobile,
                        "Balance " + t.kind + (out ? " to " : " from ") + other.fullName + " " + t.txnId,
                        out ? t.fromOpeningBalance : t.toOpeningBalance, out ? t.fromClosingBalance : t.toClosingBalance));
            }
        }
        for (State.Settlement t : c.state.settlements) {
            // A settlement debits amount plus charge from the sender's AEPS balance.
            if (t.senderId == who.userId) {
                rows.add(statementRow(t.date, "AEPS", "Debit", t.amount + t.charge, 0, who.mobile, t.type + " " + t.id,
                        t.senderOpeningBalance, t.senderClosingBalance));
            }
            // Settlements kept as "AEPS" are bank settlements, whose receiver is the sender
            // itself; skipping them avoids a second, credit, row for the same money.
            if (t.receiverId == who.userId && !"AEPS".equals(t.balanceType)) {
                rows.add(statementRow(t.date, statementDocType(t.balanceType), "Credit", t.amount, 0, who.mobile, t.type + " " + t.id,
                        t.receiverOpeningBalance, t.receiverClosingBalance));
            }
        }
        for (State.PgOrder o : c.state.pgOrders) {
            // Only paid gateway orders are listed.
            if (o.userId == who.userId && "SUCCESS".equals(o.status)) {
                rows.add(statementRow(o.date, statementDocType(o.balanceType), "Credit", o.amount, 0, who.mobile,
                        "Payment gateway " + o.transactionId, o.openingBalance, o.closingBalance));
            }
        }
        JsonArray list = new JsonArray();
        // The day filter comes last, so all four sources share it; the DOC text sorts newest
        // first.
        rows.stream().filter(o -> inDays(o.get("DOC").getAsString(), days))
                .sorted((a, b) -> b.get("DOC").getAsString().compareTo(a.get("DOC").getAsString())).forEach(list::add);
        return reportList(list);
    }

    private static JsonObject statementRow(String date, String docType, String crDr, double amount, double commission,
            String number, String description, double opening, double closing) {
        JsonObject o = new JsonObject();
        o.addProperty("DOC", date);
        o.addProperty("DOCType", docType);
        o.addProperty("AmountCreditDebit", crDr);
        o.addProperty("TransactionAmount", amount);
        o.addProperty("DiscountAmount", commission);
        o.addProperty("ConsumerNumber", number);
        o.addProperty("TransactionDescription", description);
        o.addProperty("OpeningBalance", opening);
        o.addProperty("ClosingBalance", closing);
        return o;
    }

    /** The statement's document type of a wallet, as its filter (spAccStateFilter) reads it. */
    private static String statementDocType(String wallet) {
        // Any wallet other than DMT or AEPS maps to RECHARGE.
        return "DMT".equals(wallet) ? "MoneyTransfer" : "AEPS".equals(wallet) ? "AEPS" : "RECHARGE";
    }

    /** {Date, ToDate, ReceiverID}: the balance the user sent in those days (to that member unless it is the user's own id). */
    static Reply balanceTransferReport(Call c) {
        return transferReport(c, true);
    }

    /** {Date, ToDate, ReceiverID}: the balance that the user (or that member below it) received in those days. */
    static Reply balanceReceiveReport(Call c) {
        return transferReport(c, false);
    }

    private static Reply transferReport(Call c, boolean sent) {
        State.User u = c.user();
        String[] days = reportDates(c, "Date", "ToDate");
        // An empty ReceiverID means the user itself.
        State.User member = c.str("ReceiverID").trim().isEmpty() ? u : c.state.userById(intOf(c.str("ReceiverID")));
        if (member == null || member != u && !c.state.inDownline(u, member)) {
            return Reply.fail("Please select member from downline");
        }
        JsonArray list = new JsonArray();
        for (State.BalanceTransfer t : c.state.balanceTransfers) {
            // Sent: transfers from the user, to that member unless the member is the user.
            // Received: transfers into the member.
            boolean mine = sent ? t.fromUserId == u.userId && (member == u || t.toUserId == member.userId) : t.toUserId == member.userId;
            // Wallet transfers are left out; walletTransferReport shows them.
            if (mine && !"Wallet".equals(t.kind) && inDays(t.date, days)) {
                list.add(ledgerJson(c.state, t, sent));
            }
        }
        return reportList(list);
    }

    /** {Date, ToDate}: the wallet-to-wallet transfers the user sent or received in those days. */
    static Reply walletTransferReport(Call c) {
        State.User u = c.user();
        String[] days = reportDates(c, "Date", "ToDate");
        JsonArray list = new JsonArray();
        for (State.BalanceTransfer t : c.state.balanceTransfers) {
            if ("Wallet".equals(t.kind) && (t.fromUserId == u.userId || t.toUserId == u.userId) && inDays(t.date, days)) {
                // The user's side decides the balances shown: a sender sees its own, a receiver
                // its own.
                list.add(ledgerJson(c.state, t, t.fromUserId == u.userId));
            }
        }
        return reportList(list);
    }

    /** One transfer as LedgerEntry (and BalanceTransfer) read it, with the balances of the sender's or the receiver's side. */
    private static JsonObject ledgerJson(State s, State.BalanceTransfer t, boolean senderSide) {
        State.User from = s.userById(t.fromUserId);
        State.User to = s.userById(t.toUserId);
        JsonObject o = new JsonObject();
        o.addProperty("BalanceTransferID", t.id);
        // A missing remark reads as "".
        o.addProperty("Remark", t.remark == null ? "" : t.remark);
        o.addProperty("Amount", t.amount);
        o.addProperty("SenderID", from.userId);
        o.addProperty("SenderName", from.fullName);
        o.addProperty("Sender", from.fullName);
        o.addProperty("ReceiverID", to.userId);
        o.addProperty("ReceiverName", to.fullName);
        o.addProperty("Receiver", to.fullName);
        o.addProperty("BalanceType", t.balanceType);
        o.addProperty("DOC", t.date);
        o.addProperty("OpeningBalance", money(senderSide ? t.fromOpeningBalance : t.toOpeningBalance));
        o.addProperty("ClosingBalance", money(senderSide ? t.fromClosingBalance : t.toClosingBalance));
        return o;
    }

    /** {Date, ToDate, Status}: the stock requests the user made or was asked, of that status, as PaymentRequest[]. */
    static Reply stockReport(Call c) {
        State.User u = c.user();
        String[] days = reportDates(c, "Date", "ToDate");
        JsonArray list = new JsonArray();
        for (State.StockRequest r : c.state.stockRequests) {
            // The status must match, ignoring case; the user sees requests it made and requests
            // made to it.
            if ((r.userId == u.userId || r.requestTo == u.userId) && r.status.equalsIgnoreCase(c.str("Status").trim())
                    && inDays(r.date, days)) {
                State.User from = c.state.userById(r.userId);
                State.User to = c.state.userById(r.requestTo);
                JsonObject o = new JsonObject();
                o.addProperty("RequestID", r.requestId);
                o.addProperty("UserID", r.userId);
                o.addProperty("Reason", r.reason == null ? "" : r.reason);
                o.addProperty("Amount", r.amount);
                o.addProperty("RequestFrom", from.fullName);
                o.addProperty("MobileNumber", from.mobile);
                o.addProperty("RequestTo", String.valueOf(r.requestTo));
                o.addProperty("ParentName", to == null ? "" : to.fullName);
                o.addProperty("PayMode", r.payMode);
                o.addProperty("DOC", r.date);
                o.addProperty("BillNumber", r.requestId);
                o.addProperty("STATUS", r.status);
                o.addProperty("Remark", r.remark);
                o.addProperty("BankName", r.bankName);
                o.addProperty("BalanceType", r.balanceType);
                o.addProperty("UTRNo", r.utrNo);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /**
     * {BalanceType, SenderID, ReceiverID, Amount, Type, RequestID, RechargePin, Remark}: the asked user
     * accepts a pending request with its mPin; the amount moves from its wallet to the requester's.
     */
    static Reply acceptStockRequest(Call c) {
        State.User u = checkPin(c);
        // pendingStockRequest finds only a request made to this user, and throws when it is not
        // Pending.
        State.StockRequest r = pendingStockRequest(c, u);
        State.User requester = c.state.userById(r.userId);
        // The asked user's wallet must cover the amount.
        if (State.balance(u, r.balanceType) < r.amount) {
            return Reply.fail("Insufficient balance in your " + r.balanceType + " wallet");
        }
        State.BalanceTransfer t = c.state.move(u, requester, r.balanceType, r.amount, "Request", c.str("Remark"), r.requestId);
        r.status = "Accepted";
        r.decidedDate = t.date;
        // The request keeps the requester's balances before and after.
        r.openingBalance = t.toOpeningBalance;
        r.closingBalance = t.toClosingBalance;
        return Reply.ok(String.format(java.util.Locale.ROOT, "Balance request %d accepted: Rs %.2f %s balance transferred to %s. Txn ID %s",
                r.requestId, r.amount, r.balanceType, requester.fullName, t.txnId));
    }

    /** {RequestID, Reason, RechargePin}: the asked user rejects a pending request with its mPin; nothing moves. */
    static Reply rejectStockRequest(Call c) {
        State.User u = checkPin(c);
        State.StockRequest r = pendingStockRequest(c, u);
        r.status = "Rejected";
        r.reason = c.str("Reason");
        r.decidedDate = now();
        return Reply.ok("Balance request " + r.requestId + " rejected");
    }

    private static State.StockRequest pendingStockRequest(Call c, State.User u) {
        for (State.StockRequest r : c.state.stockRequests) {
            // Only the asked user may decide the request.
            if (r.requestId == intOf(c.str("RequestID")) && r.requestTo == u.userId) {
                if (!"Pending".equals(r.status)) {
                    throw new Failure("This balance request is already " + r.status);
                }
                return r;
            }
        }
        throw new Failure("Balance request not found");
    }

    /** {Date, ToDate, Status}: the complaints of the user and below it of that status (complaintStatuses) as RechargeRecord[]. */
    static Reply complaintReport(Call c) {
        State.User u = c.user();
        String[] days = reportDates(c, "Date", "ToDate");
        String wanted = c.str("Status").trim();
        // Only the three names the app offers are accepted, in exact case.
        if (!java.util.List.of("Unresolved", "Solved", "Rejected").contains(wanted)) {
            return Reply.fail("Please select status");
        }
        JsonArray list = new JsonArray();
        for (State.Complaint k : c.state.complaints) {
            // Solved and Closed show as Solved, Rejected as Rejected, and any other status,
            // Pending included, as Unresolved.
            String status = "Solved".equalsIgnoreCase(k.status) || "Closed".equalsIgnoreCase(k.status) ? "Solved"
                    : "Rejected".equalsIgnoreCase(k.status) ? "Rejected" : "Unresolved";
            if (ownOrBelow(c.state, k.userId, u.userId) && status.equals(wanted) && inDays(k.date, days)) {
                JsonObject o = new JsonObject();
                o.addProperty("RechargeID", k.rechargeId);
                o.addProperty("DOC", k.date);
                o.addProperty("ConsumerNumber", k.customerNumber);
                o.addProperty("Amount", k.amount);
                o.addProperty("RMStatus", k.status);
                o.addProperty("Type", k.complaintType);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** Request "": the services that have operators, as ServiceInfo[]. */
    static Reply commissionServices(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (State.Operator op : c.state.operators) {
            // Set.add returns false for a service already seen, so each service is listed once,
            // under its first operator's name.
            if (seen.add(op.serviceId)) {
                JsonObject o = new JsonObject();
                o.addProperty("ServiceID", op.serviceId);
                o.addProperty("ServiceName", op.serviceName);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** {ServiceID}: each operator of the service with the retailer's, distributor's and super distributor's commission (CommissionItem[]). */
    static Reply commissionReport(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.Operator op : c.state.operators) {
            if (String.valueOf(op.serviceId).equals(c.str("ServiceID").trim())) {
                // The first rate for the operator is used; with none, a new empty rate is written.
                State.CommissionRate rate = c.state.commissionRates.stream().filter(x -> x.operatorId == op.operatorId)
                        .findFirst().orElse(new State.CommissionRate());
                JsonObject o = new JsonObject();
                o.addProperty("ServiceName", op.serviceName);
                o.addProperty("OperatorName", op.operatorName);
                o.addProperty("Type", op.commissionType);
                o.addProperty("RetailerCommission", money(op.commission));
                o.addProperty("DistCommission", money(rate.distributor));
                o.addProperty("SuperDistCommission", money(rate.superDistributor));
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No commission found for this service") : Reply.ok(list);
    }

    /** {Date, ToDate}: the offers for the user or for everyone in those days, as UserwiseOfferMessage[]. */
    static Reply userwiseOffer(Call c) {
        State.User u = c.user();
        String[] days = reportDates(c, "Date", "ToDate");
        JsonArray list = new JsonArray();
        for (State.UserwiseOffer f : c.state.userwiseOffers) {
            // An offer with user id 0 is for everyone.
            if ((f.userId == 0 || f.userId == u.userId) && inDays(f.date, days)) {
                JsonObject o = new JsonObject();
                o.addProperty("Message", f.message);
                o.addProperty("DOC", f.date);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No offer found for these dates") : Reply.ok(list);
    }

    /** The report's from and to dates (dd/MM/yyyy) as yyyy-MM-dd; a wrong date, or a from date after the to date, fails. */
    private static String[] reportDates(Call c, String fromKey, String toKey) {
        String[] days = new String[2];
        String[] keys = {fromKey, toKey};
        for (int i = 0; i < 2; i++) {
            try {
                // STRICT parsing refuses dates that do not exist, such as a 31st of February.
                days[i] = java.time.LocalDate.parse(c.str(keys[i]).trim(), java.time.format.DateTimeFormatter.ofPattern("dd/MM/uuuu")
                        .withResolverStyle(java.time.format.ResolverStyle.STRICT)).toString();
            } catch (java.time.format.DateTimeParseException e) {
                throw new Failure("Please select valid " + (i == 0 ? "From" : "To") + " Date");
            }
        }
        // Both days are "yyyy-MM-dd" text, so comparing them as text follows the calendar.
        if (days[0].compareTo(days[1]) > 0) {
            throw new Failure("From Date must not be after To Date");
        }
        return days;
    }

    /** True when the record's date (yyyy-MM-dd ...) falls in the days. */
    private static boolean inDays(String date, String[] days) {
        // The first ten characters must be "yyyy-MM-dd"; both ends are inclusive.
        String day = date.substring(0, 10);
        return day.compareTo(days[0]) >= 0 && day.compareTo(days[1]) <= 0;
    }

    private static Reply reportList(JsonArray list) {
        // An empty list answers FAILURE "No record found".
        return list.size() == 0 ? Reply.fail("No record found") : Reply.ok(list);
    }

    // ---- reports II --------------------------------------------------------------------------------

    /** {Date, ToDate, Type:"WalletSettlement"}: the user's wallet settlements in the range, as SettlementRecord rows. */
    static Reply walletSettlementReport(Call c) {
        State.User u = c.user();
        // The Type field must name this report, in any case.
        if (!"WalletSettlement".equalsIgnoreCase(c.str("Type"))) {
            return Reply.fail("Please select settlement type.");
        }
        return settlementRows(c, u, "WalletSettlement", true);
    }

    /** {Date, ToDate, SettlementType: Transfer/Receive, Type:"InstantCashSettlement"}: sent or received ones. */
    static Reply instantCashSettlementReport(Call c) {
        State.User u = c.user();
        if (!"InstantCashSettlement".equalsIgnoreCase(c.str("Type"))) {
            return Reply.fail("Please select settlement type.");
        }
        // Anything but "Receive", in any case, lists the settlements the user sent.
        boolean sent = !"Receive".equalsIgnoreCase(c.str("SettlementType"));
        return settlementRows(c, u, "InstantCashSettlement", sent);
    }

    /** Rows of one settlement type in the range, sent (balances of the sender) or received (of the receiver). */
    private static Reply settlementRows(Call c, State.User u, String type, boolean sent) {
        java.time.LocalDate[] range = reportRange(c);
        JsonArray list = new JsonArray();
        for (State.Settlement s : c.state.settlements) {
            // Sent rows are those of the user as sender, received rows those of the user as
            // receiver.
            if (s.type.equals(type) && (sent ? s.senderId : s.receiverId) == u.userId && reportInRange(s.date, range)) {
                JsonObject o = settlementRow(c.state, s);
                o.addProperty("OpeningBalance", money(sent ? s.senderOpeningBalance : s.receiverOpeningBalance));
                o.addProperty("ClosingBalance", money(sent ? s.senderClosingBalance : s.receiverClosingBalance));
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** {Date, ToDate, Type:"BankSettlement", Status}: the user's bank settlements of that status (Pending, Accepted, Rejected). */
    static Reply bankSettlementReport(Call c) {
        State.User u = c.user();
        java.time.LocalDate[] range = reportRange(c);
        JsonArray list = new JsonArray();
        for (State.Settlement s : c.state.settlements) {
            if (s.type.equals("BankSettlement") && s.senderId == u.userId && s.status.equalsIgnoreCase(c.str("Status"))
                    && reportInRange(s.date, range)) {
                JsonObject o = settlementRow(c.state, s);
                o.addProperty("Charge", s.charge);
                o.addProperty("SenderOpeningBalance", s.senderOpeningBalance);
                o.addProperty("SenderClosingBalance", s.senderClosingBalance);
                o.addProperty("Status", s.status);
                o.addProperty("AccountName", s.accountName);
                o.addProperty("AccountNumber", s.accountNumber);
                o.addProperty("BankName", s.bankName);
                o.addProperty("IFSCCode", s.ifscCode);
                o.addProperty("PayMode", s.payMode);
                o.addProperty("UTRNo", s.utrNo);
                list.add(o);
            }
        }
        return reportList(list);
    }

    private static JsonObject settlementRow(State state, State.Settlement s) {
        State.User from = state.userById(s.senderId);
        State.User to = state.userById(s.receiverId);
        JsonObject o = new JsonObject();
        o.addProperty("BalanceTransferID", s.id);
        o.addProperty("DOC", s.date);
        o.addProperty("SenderName", from.fullName);
        o.addProperty("SenderMobileNumber", from.mobile);
        o.addProperty("ReceiverName", to.fullName);
        o.addProperty("ReceiverMobileNumber", to.mobile);
        // reportAmount writes whole amounts without a fraction.
        o.add("Amount", reportAmount(s.amount));
        o.addProperty("Remark", s.remark);
        o.addProperty("BalanceType", s.balanceType);
        return o;
    }

    /** {FromDate, ToDate}: the user's BBPS bill payments in the range, as report TransactionRecord rows. */
    static Reply bbpsReport(Call c) {
        State.User u = c.user();
        // This report reads FromDate and ToDate instead of Date.
        java.time.LocalDate[] range = reportRange(c, "FromDate", "ToDate");
        JsonArray list = new JsonArray();
        for (State.BbpsPayment p : c.state.bbpsPayments) {
            if (p.userId == u.userId && reportInRange(p.date, range)) {
                JsonObject o = new JsonObject();
                o.addProperty("TransactionID", p.txnId);
                o.addProperty("UserName", u.userName);
                o.addProperty("BillerID", p.billerId);
                o.addProperty("BillerName", p.billerName);
                o.addProperty("ConsumerNumber", p.consumerNumber);
                o.addProperty("OpeningBalance", p.openingBalance);
                // The discount is closing − opening + amount. Bills earn nothing, so 1000 − 200
                // leaving 800 gives 0.
                o.add("DiscountAmt", reportAmount(round2(p.closingBalance - p.openingBalance + p.amount)));
                o.addProperty("Amount", money(p.amount));
                o.addProperty("ClosingBalance", p.closingBalance);
                o.addProperty("Status", p.status);
                o.addProperty("DOC", p.date);
                list.add(o);
            }
        }
        // An empty range answers SUCCESS "[]" here, not reportList's FAILURE.
        return Reply.ok(list);
    }

    /** {Date, ToDate}: the user's DTH bookings in the range, as DthTransaction rows. */
    static Reply dthBookingReport(Call c) {
        State.User u = c.user();
        java.time.LocalDate[] range = reportRange(c);
        JsonArray list = new JsonArray();
        for (State.DthBooking b : c.state.dthBookings) {
            if (b.userId == u.userId && reportInRange(b.date, range)) {
                JsonObject o = new JsonObject();
                o.addProperty("OperatorName", b.operatorName);
                o.addProperty("SetUpBox", b.setUpBoxName);
                o.addProperty("PackageName", b.packageName);
                o.addProperty("ConsumerNumber", b.consumerNumber);
                o.addProperty("Amount", b.amount);
                o.addProperty("Status", b.status);
                o.addProperty("OpeningBalance", b.openingBalance);
                o.addProperty("ClosingBalance", b.closingBalance);
                o.addProperty("DateTime", b.date);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** {Date, ToDate}: the BC's AEPS transactions in the range; the commission is what the AEPS wallet gained beyond the amount. */
    static Reply aepsTransactionReport(Call c) {
        State.User u = c.user();
        java.time.LocalDate[] range = reportRange(c);
        JsonArray list = new JsonArray();
        for (State.AepsTransaction t : c.state.aepsTransactions) {
            if (t.userId == u.userId && reportInRange(t.date, range)) {
                // Only a successful withdrawal with an amount added money to the BC's wallet.
                boolean credited = "SUCCESS".equals(t.status) && t.amount > 0;
                JsonObject o = new JsonObject();
                o.addProperty("Status", t.status);
                o.addProperty("TransactionID", String.valueOf(t.id));
                o.addProperty("DOC", t.date);
                o.addProperty("RetailerName", u.fullName);
                o.addProperty("OpeningBalance", t.openingBalance);
                o.addProperty("Amount", t.amount);
                o.addProperty("ClosingBalance", t.closingBalance);
                // The commission is what the wallet gained beyond the amount: 1000 to 1500 on a
                // 500 withdrawal gives 0.
                o.addProperty("RetailerCommission", round2(t.closingBalance - t.openingBalance - (credited ? t.amount : 0)));
                o.addProperty("ProviderTransactionID", t.stan);
                o.addProperty("BCID", t.bcId);
                o.addProperty("BankName", t.bankName);
                o.addProperty("AadharNumber", t.aadhaar);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** {FromDate, ToDate}: the user's money transfers (not account verifications) in the range, with the fields of both report models. */
    static Reply moneyTransferReport(Call c) {
        State.User u = c.user();
        java.time.LocalDate[] range = reportRange(c, "FromDate", "ToDate");
        JsonArray list = new JsonArray();
        for (State.MoneyTransfer t : c.state.moneyTransfers) {
            // Account verifications are left out.
            if (t.userId == u.userId && !"VERIFY".equals(t.mode) && reportInRange(t.date, range)) {
                JsonObject o = new JsonObject();
                o.addProperty("MoneyTransferID", t.id);
                o.addProperty("Date", t.date);
                o.addProperty("Status", t.status);
                o.addProperty("SenderNumber", t.senderMobile);
                o.addProperty("SenderMobileNumber", t.senderMobile);
                o.addProperty("BeneficiaryName", t.beneficiaryName);
                o.addProperty("BeneficiaryAccountNo", t.accountNumber);
                o.addProperty("AccountNumber", t.accountNumber);
                o.addProperty("BeneficiaryIFSCCode", t.ifsc);
                o.addProperty("BankName", t.bankName);
                o.addProperty("Amount", t.amount);
                o.addProperty("Charge", t.charge);
                o.addProperty("ClosingBal", t.charge);
                o.addProperty("NetAmount", t.amount);
                o.addProperty("ProviderOperatorTransactionID", t.txnId);
                o.addProperty("ProviderRefNo", t.txnId);
                o.addProperty("BillNumber", t.txnId);
                o.addProperty("UserOpeningBalance", t.openingBalance);
                o.addProperty("UserClosingBalance", t.closingBalance);
                list.add(o);
            }
        }
        return reportList(list);
    }

    /** {SenderNumber, TransactionID, MoneyTransferID}: sends the sender an OTP for the refund of a failed transfer. */
    static Reply refundOtp(Call c) {
        // refundable throws unless the transfer is this user's and its status starts with FAIL.
        State.MoneyTransfer t = refundable(c);
        if (!t.senderMobile.equals(c.str("SenderNumber").trim()) || !t.txnId.equals(c.str("TransactionID").trim())) {
            return Reply.fail("Transaction details do not match");
        }
        // The purpose carries the transfer id, so the refund step checks the OTP of this transfer
        // only.
        c.state.issueMobileOtp(t.senderMobile, "refund " + t.id);
        return Reply.ok("Otp sent on your mobile number " + masked(t.senderMobile) + " for the refund of transaction " + t.txnId);
    }

    /** {OTP, MoneyTransferID, IP}: a right OTP returns what the failed transfer took (amount and charge) to the DMT balance. */
    static Reply refund(Call c) {
        State.MoneyTransfer t = refundable(c);
        String problem = c.state.checkMobileOtp(t.senderMobile, "refund " + t.id, c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        State.User u = c.state.userById(t.userId);
        // The refund is opening less closing, which is what record() took: amount plus charge.
        double back = round2(t.openingBalance - t.closingBalance);
        u.dmtBalance = round2(u.dmtBalance + back);
        // REFUNDED does not start with FAIL, so a second refund is refused.
        t.status = "REFUNDED";
        return Reply.ok(String.format(java.util.Locale.ROOT, "Refund successful. Rs %.2f of transaction %s returned to your DMT balance",
                back, t.txnId));
    }

    /** The user's transfer named by MoneyTransferID, if it failed and is not refunded yet. */
    private static State.MoneyTransfer refundable(Call c) {
        State.User u = c.user();
        State.MoneyTransfer t = c.state.moneyTransfers.stream()
                .filter(x -> x.userId == u.userId && String.valueOf(x.id).equals(c.str("MoneyTransferID").trim())).findFirst().orElse(null);
        if (t == null) {
            throw new Failure("Transaction not found");
        }
        // Any status starting with FAIL, in any case, can be refunded.
        if (!t.status.toUpperCase(java.util.Locale.ROOT).startsWith("FAIL")) {
            throw new Failure("Transaction " + t.txnId + " is " + t.status + " and can not be refunded");
        }
        return t;
    }

    /** {Date, ToDate}: the user's gateway orders in the range as TransactionDetails rows. */
    static Reply pgReport(Call c) {
        State.User u = c.user();
        java.time.LocalDate[] range = reportRange(c);
        JsonArray list = new JsonArray();
        for (State.PgOrder o : c.state.pgOrders) {
            if (o.userId == u.userId && reportInRange(o.date, range)) {
                JsonObject r = new JsonObject();
                r.addProperty("OrderId", o.orderId);
                r.addProperty("UserName", u.userName);
                r.addProperty("Amount", o.amount);
                r.addProperty("DisplayDate", o.date);
                r.addProperty("TransactionID", o.transactionId == null ? "" : o.transactionId);
                r.addProperty("status", o.status);
                list.add(r);
            }
        }
        return reportList(list);
    }

    /**
     * {OrderID}: asks the gateway (pgGatewayPayments) about a PENDING order: a captured payment credits
     * the order's wallet once, a failed one fails the order, none leaves it pending.
     */
    static Reply pgStatusUpdate(Call c) {
        State.User u = c.user();
        // The order must be this user's.
        State.PgOrder o = c.state.pgOrders.stream().filter(x -> x.orderId.equals(c.str("OrderID")) && x.userId == u.userId)
                .findFirst().orElse(null);
        if (o == null) {
            return Reply.fail("Order not found");
        }
        // A decided order answers SUCCESS with its status and changes nothing.
        if (!"PENDING".equals(o.status)) {
            return Reply.ok("Order " + o.orderId + " is already " + o.status);
        }
        // The first stored gateway payment for the order decides it.
        State.PgGatewayPayment p = c.state.pgGatewayPayments.stream().filter(x -> x.orderId.equals(o.orderId))
                .findFirst().orElse(null);
        if (p == null) {
            return Reply.ok("No payment received yet for order " + o.orderId + ". Status: PENDING");
        }
        o.paymentId = p.paymentId;
        // Any status other than captured fails the order.
        if (!"captured".equalsIgnoreCase(p.status)) {
            o.status = "FAILED";
            return Reply.ok("Payment " + p.paymentId + " failed. Order " + o.orderId + " status: FAILED");
        }
        creditOrder(c.state, u, o);
        return Reply.ok(String.format(java.util.Locale.ROOT, "Payment received. Rs %.2f added to your %s wallet. Transaction ID: %s",
                o.amount, o.balanceType, o.transactionId));
    }

    // reports II: helpers

    private static final java.time.format.DateTimeFormatter REPORT_DAY = java.time.format.DateTimeFormatter.ofPattern("dd/MM/uuuu");

    /** Date and ToDate (dd/MM/yyyy, as the date pickers write them), else "Please select From/To Date". */
    private static java.time.LocalDate[] reportRange(Call c) {
        return reportRange(c, "Date", "ToDate");
    }

    /**
     * The keys are the from key and then the to key.
     */
    private static java.time.LocalDate[] reportRange(Call c, String... keys) {
        java.time.LocalDate[] range = new java.time.LocalDate[2];
        for (int i = 0; i < 2; i++) {
            try {
                // REPORT_DAY uses the formatter's default resolver, not the STRICT one that
                // reportDates uses.
                range[i] = java.time.LocalDate.parse(c.str(keys[i]).trim(), REPORT_DAY);
            } catch (java.time.format.DateTimeParseException e) {
                throw new Failure("Please select " + (i == 0 ? "From" : "To") + " Date");
            }
        }
        // The same day as both ends is allowed.
        if (range[1].isBefore(range[0])) {
            throw new Failure("From Date must not be after To Date");
        }
        return range;
    }

    /** Whether a record's date (yyyy-MM-dd or dd/MM/yyyy, then the time) falls on a day of the range. */
    private static boolean reportInRange(String date, java.time.LocalDate[] range) {
        // A '/' third character marks dd/MM/yyyy, as aepsNow writes; otherwise the date is ISO
        // yyyy-MM-dd.
        java.time.LocalDate day = date.charAt(2) == '/' ? java.time.LocalDate.parse(date.substring(0, 10), REPORT_DAY)
                : java.time.LocalDate.parse(date.substring(0, 10));
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    /** An amount as the reports' models read it: a whole number where it is one (they parse Amount as Integer). */
    private static JsonElement reportAmount(double amount) {
        // 500.0 is written as 500 and 499.5 stays 499.5.
        return amount == Math.rint(amount) ? new com.google.gson.JsonPrimitive((long) amount) : new com.google.gson.JsonPrimitive(amount);
    }


    // ---- account, profile, sign-up -----------------------------------------------------------------

    /** {OldPassword, Password}; the logged-in user's password, by the rules ChangeInitialPassword keeps. */
    static Reply changePassword(Call c) {
        // The user comes from the session, so no MobileNo lookup is needed, unlike
        // changeInitialPassword.
        setPassword(c.user(), c);
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    /** {OldPin, RechargePin}: the mPIN that confirms transactions, 4 to 6 digits. */
    static Reply changePin(Call c) {
        State.User u = c.user();
        String newPin = c.str("RechargePin").trim();
        // The old pin is checked first, then the new pin's form.
        if (!u.pin.equals(c.str("OldPin").trim())) {
            return Reply.fail("Old pin is incorrect");
        }
        // New pins take 4 to 6 digits.
        if (!newPin.matches("\\d{4,6}")) {
            return Reply.fail("Pin must be 4 to 6 digits");
        }
        u.pin = newPin;
        return Reply.ok("Pin changed successfully");
    }

    /** {MobileNo}: must be the user's registered number; a new mPIN goes to it by SMS. */
    static Reply forgotPin(Call c) {
        State.User u = c.user();
        // The number must equal the registered one exactly after trimming.
        if (!u.mobile.equals(c.str("MobileNo").trim())) {
            return Reply.fail("Please enter your registered mobile number");
        }
        // The new pin has four digits; it reaches the user only by SMS.
        u.pin = c.state.randomDigits(4);
        c.state.sms(u, "Your new pin is " + u.pin + ". Please change it after login.");
        return Reply.ok("Your new pin has been sent on your registered mobile number " + masked(u.mobile));
    }

    /** {MobileNo}: the new number, 10 digits, not registered to anyone. */
    static Reply changeMobileNo(Call c) {
        State.User u = c.user();
        // tenDigits throws for anything but ten digits.
        String mobile = tenDigits(c.str("MobileNo"));
        // userByMobileOrName also finds a user whose login name is the number, as with users made
        // by userActivation.
        State.User holder = c.state.userByMobileOrName(mobile);
        if (holder != null) {
            return Reply.fail(holder == u ? "New mobile number is the same as the old one"
                    : "Mobile number is already registered");
        }
        u.mobile = mobile;
        return Reply.ok("Mobile number changed successfully to " + mobile);
    }

    /**
     * The local part takes word characters, dots, plus and minus. The domain needs at least one
     * dot-separated part after the first.
     */
    private static final Pattern EMAIL_RULE = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** {EmailID}: the new e-mail ID. */
    static Reply updateEmail(Call c) {
        State.User u = c.user();
        String email = c.str("EmailID").trim();
        if (!EMAIL_RULE.matcher(email).matches()) {
            return Reply.fail("Please enter a valid email ID");
        }
        // The same address in another case counts as unchanged.
        if (email.equalsIgnoreCase(u.email)) {
            return Reply.fail("New email ID is the same as the old one");
        }
        u.email = email;
        return Reply.ok("Email ID changed successfully to " + email);
    }

    /**
     * {Name, ShopeName, MobileNo, WhatsAppMobileNo, Address, Zipcode, EmailId, PanNo, Adhar, Gst,
     * UserType}; Keydata "". Records the sign-up for approval; the reply is shown in a popup.
     */
    static Reply signUp(Call c) {
        // Sign-up needs no session.
        String mobile = c.str("MobileNo").trim();
        if (c.str("Name").trim().isEmpty() || !mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter your name and a valid 10 digit mobile number");
        }
        // Only "Retailer" or "Distributor", in exact case.
        if (!c.str("UserType").equals("Retailer") && !c.str("UserType").equals("Distributor")) {
            return Reply.fail("Please select the user type");
        }
        // The number must be free among users, as mobile or login name, and among earlier
        // sign-ups.
        if (c.state.userByMobileOrName(mobile) != null
                || c.state.signUps.stream().anyMatch(s -> s.mobileNo.equals(mobile))) {
            return Reply.fail("Mobile number " + mobile + " is already registered");
        }
        State.SignUp s = new State.SignUp();
        // Sign-up ids are 1 plus the list size.
        s.id = 1 + c.state.signUps.size();
        s.name = c.str("Name").trim();
        s.shopName = c.str("ShopeName").trim();
        s.mobileNo = mobile;
        s.whatsAppMobileNo = c.str("WhatsAppMobileNo").trim();
        s.address = c.str("Address").trim();
        s.zipcode = c.str("Zipcode").trim();
        s.emailId = c.str("EmailId").trim();
        s.panNo = c.str("PanNo").trim();
        s.aadhaar = c.str("Adhar").trim();
        s.gst = c.str("Gst").trim();
        s.userType = c.str("UserType").trim();
        s.status = "PENDING";
        c.state.signUps.add(s);
        return Reply.ok("Thank you " + s.name + ". Your registration no. " + s.id
                + " is received; your login details will be sent on " + mobile + " after approval");
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Amounts as the replies write them: two decimals. */
    static String money(double v) {
        // Locale.ROOT keeps a dot as the decimal mark on any host locale.
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String now() {
        // This text form sorts as text in time order, which the reports rely on.
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String masked(String mobile) {
        // Numbers longer than four characters keep their last four: "0123456789" gives
        // "XXXXXX6789".
        return mobile.length() <= 4 ? mobile : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    /** True when both have digits and {@code version} is numerically below {@code min}. */
    static boolean olderThan(String version, String min) {
        // Non-digit, non-dot characters are dropped, so "v2.3.1" is read as 2.3.1. Against "2.4",
        // the second part decides: 3 < 4, so it is older. "10" against "9.1" is not.
        String[] a = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = min.split("\\.");
        if (a.length == 0 || a[0].isEmpty()) {
            return false;
        }
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            // min is parsed without filtering, so it must hold only digits and dots.
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    // ---- the call, the reply ------------------------------------------------------------------

    /** One decrypted call: the Request JSON, the Keydata JSON and the state. */
    public static final class Call {
        /**
         * The shared state every handler reads and changes.
         */
        public final State state;
        public final String path;
        /**
         * The decrypted Request object; str reads its fields.
         */
        public final JsonObject request;
        /**
         * The decrypted Keydata object; user() reads UserID and Token from it.
         */
        public final JsonObject keyData;
        /** The HTTP request headers (the AEPS gateway's SecretKey, SaltKey, accessToken ...). */
        public com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        Call(State state, String path, JsonObject request, JsonObject keyData) {
            this.state = state;
            this.path = path;
            this.request = request;
            this.keyData = keyData;
        }

        /** A Request field as text ("" when absent or null); the exact key first, then any case. */
        public String str(String key) {
            // The exact key is tried first. If it is absent, a key differing only in case is used;
            // with several, the last one wins.
            JsonElement e = request.get(key);
            if (e == null) {
                for (String k : request.keySet()) {
                    if (k.equalsIgnoreCase(key)) {
                        e = request.get(k);
                    }
                }
            }
            // Numbers come back as text, so 12.5 gives "12.5".
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The logged-in user: Keydata's UserID with a Token issued to it at login. */
        public State.User user() {
            State.User u = null;
            try {
                // Both keys must be present; userForToken then decides whether the token belongs
                // to that user.
                if (keyData.has("UserID") && keyData.has("Token")) {
                    u = state.userForToken(keyData.get("UserID").getAsInt(), keyData.get("Token").getAsString());
                }
            } catch (RuntimeException ignored) {
                // a malformed UserID counts as no session
            }
            // Any failure to find a user ends the call with FAILURE "Session expired. Please login
            // again".
            if (u == null) {
                throw new Failure("Session expired. Please login again");
            }
            return u;
        }
    }

    /** status SUCCESS or FAILURE, and the plain body (text or JSON) that the server encrypts. */
    public static final class Reply {
        /**
         * SUCCESS or FAILURE, as the factories below set it.
         */
        public final String status;
        /**
         * Plain text or JSON text; it is not encrypted here.
         */
        public final String body;

        Reply(String status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(String text) {
            return new Reply("SUCCESS", text);
        }

        /**
         * The JSON is written as compact text.
         */
        public static Reply ok(JsonElement json) {
            return new Reply("SUCCESS", json.toString());
        }

        public static Reply fail(String text) {
            return new Reply("FAILURE", text);
        }
    }

    /** Ends a handler with a reply (FAILURE with a message unless given another). */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * transient keeps the Reply out of serialization.
         */
        final transient Reply reply;

        public Failure(String message) {
            this(Reply.fail(message));
        }

        public Failure(Reply reply) {
            // The message is the reply body. Suppression and the stack trace are turned off, since
            // Failure only carries a reply out of a handler.
            super(reply.body, null, false, false);
            this.reply = reply;
        }
    }
}
