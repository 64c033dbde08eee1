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

public final class Endpoints {

    private Endpoints() {
    }

    /** One endpoint. Throw {@link Failure} (or return Reply.fail) for a FAILURE answer. */
    public interface Handler {
        Reply handle(Call call);
    }

    /**
     * The table: path tail {@code <Service>.asmx/<Method>} as the app spells it (matched at the end
     * of the request path, without regard to case) to its handler. Add an endpoint here.
     */
    static Map<String, Handler> routes() {
        Map<String, Handler> r = new LinkedHashMap<>();
        r.put("LoginUser.asmx/SelectUser", Endpoints::login);                                // tag Login
        r.put("LoginUser.asmx/SelectUserWithOTP", Endpoints::loginWithOtp);                  // tag LoginWithOTP
        r.put("ForgotPassword.asmx/ResetPassword", Endpoints::forgotPassword);               // tag ForgotPassword
        r.put("ForgotPassword.asmx/ResetPasswordPassOTP", Endpoints::forgotPasswordSubmitOtp); // tag ForgotPasswordSubmitOTP
        r.put("ChangePassword.asmx/ChangeInitialPassword", Endpoints::changeInitialPassword); // tag ChangeInitialPassword
        r.put("LoginUser.asmx/SelectBalance", Endpoints::checkAvailableBalance);             // tag CheckAvailableBalance
        r.put("selectNotification.asmx/selectNotification", Endpoints::getNotification);     // tag GetNotification
        r.put("LoginUser.asmx/ActiveMoneyTransfer", Endpoints::activeMoneyTransfer);         // BalanceStatementService
        // recharge: plans, offers, last transactions, receipts, complaints, direct e-top-up
        // bills: electricity, BBPS, DTH booking
        // money transfer I: Mahagram, OpenBank
        // money transfer II: AllE, eMoneyTransfer
        // AEPS I: gateway, balance inquiry, mini statement, cash withdrawal
        r.put("AEPSTransactionInit.asmx/InitiateTransaction", Endpoints::aepsInitiateTransaction); // ICICI_AEPSActivity
        r.put("getcpdetailsSDK", Endpoints::aepsAuthorizedClient);                         // gateway: DashboardActivity
        r.put("AirtelAepsOtp", Endpoints::airtelAepsOtp);                                  // gateway: BC OTP
        r.put("AirtelAepsVerifyOtp", Endpoints::airtelAepsVerifyOtp);                      // gateway: BC OTP check
        r.put("AirtelAepsBiometric", Endpoints::airtelAepsBiometric);                      // gateway: BC fingerprint
        r.put("CustomersDetailsbyMobile", Endpoints::aepsCustomerByMobile);                // gateway: MobileVerifyActivity
        r.put("AirtelAepsGetbanks", Endpoints::airtelAepsBanks);                           // gateway: AirtelBankSelectionacitiy
        r.put("AirtelAepsInitiateTransactionNFBE", c -> airtelAepsTransaction(c, "BE"));   // gateway: balance inquiry
        r.put("AirtelAepsInitiateTransactionFinancial", c -> airtelAepsTransaction(c, "CW")); // gateway: cash withdrawal
        r.put("gateway2ministatement", Endpoints::aepsMiniStatement);                      // gateway: mini statement
        // AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification
        r.put("CustRegistration", Endpoints::aepsCustomerRegistration);                   // gateway: CustomerRegisterActivity
        r.put("AEPSBankList", Endpoints::aepsBankList);                                   // gateway: BankSelectionActivity
        r.put("gateway2aadharpay", Endpoints::aadhaarPay);                                // gateway: Aadhaar Pay
        r.put("gateway2GenerateOTP", Endpoints::cashDepositOtp);                          // gateway: IciciCashDepositActivity
        r.put("gateway2ValidateOTP", Endpoints::cashDepositValidateOtp);                  // gateway: cash deposit OTP, resend
        r.put("gateway2cashdeposit_OTP", Endpoints::cashDeposit);                         // gateway: cash deposit
        r.put("gateway2ekycsendOTP", Endpoints::ekycOtp);                                 // gateway: AadhaarPanInput
        r.put("gateway2ekycvalidateOTP", Endpoints::ekycValidateOtp);                     // gateway: EnterekycOtpActivity
        r.put("gateway2ekycresendOTP", Endpoints::ekycResendOtp);                         // gateway: EnterekycOtpActivity resend
        r.put("gateway2ekycBioMetric", Endpoints::ekycBiometric);                         // gateway: CaptureEkycBIometric
        // settlement and wallet funding
        // balance transfer, reverse, users, downline
        // reports I
        // reports II
        // account, profile, sign-up
        return r;
    }

    // ---- login and password ------------------------------------------------------------------

    /** {UserName, Password, IpAddress, UserType, AndroidToken, AndroidVersion}; Keydata "". */
    static Reply login(Call c) {
        State.User u = checkLogin(c);
        if (u.mustChangePassword) {
            return Reply.fail("Please change your password first");
        }
        if (u.loginOtp) {
            c.state.issueOtp(u, "login");
            return Reply.ok("OTP sent on your contact number " + masked(u.mobile));
        }
        return accountReply(c, u);
    }

    /** {UserName, Password, AndroidVersion, IpAddress, OTP}; Keydata "". */
    static Reply loginWithOtp(Call c) {
        State.User u = checkLogin(c);
        String problem = c.state.checkOtp(u, "login", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        return accountReply(c, u);
    }

    /** The checks both logins share; answers for an unknown user, an old app or a wrong password. */
    private static State.User checkLogin(Call c) {
        if (olderThan(c.str("AndroidVersion"), c.state.settings.minAndroidVersion)) {
            throw new Failure("Please update android version " + c.state.settings.minAndroidVersion
                    + " or later from the Play Store");
        }
        State.User u = c.state.userByName(c.str("UserName"));
        if (u == null) {
            // The app takes exactly this SUCCESS text as "unknown user" and shows it.
            throw new Failure(Reply.ok("Invalid User"));
        }
        if (!u.password.equals(c.str("Password").trim())) {
            throw new Failure("Invalid Password");
        }
        return u;
    }

    /** The reply the app reads as ArrayList<UserAccount>, with a new session token. */
    private static Reply accountReply(Call c, State.User u) {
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
        a.addProperty("Token", c.state.issueToken(u));
        a.addProperty("ShopeName", u.shopName);
        a.addProperty("WhatsAppNumber", u.whatsApp);
        a.addProperty("MahagramBC_ID", u.bcId);
        JsonArray list = new JsonArray();
        list.add(a);
        return Reply.ok(list);
    }

    /** {MobileNo}; Keydata "". */
    static Reply forgotPassword(Call c) {
        State.User u = registeredMobile(c);
        c.state.issueOtp(u, "password reset");
        // The app looks for "pass otp" (any case) to show its OTP field.
        return Reply.ok("OTP sent on your registered mobile number " + masked(u.mobile)
                + ". Please pass OTP to reset your password");
    }

    /** {MobileNo, OTP}; Keydata "". A right OTP sets a new password, sent by SMS, to be changed at login. */
    static Reply forgotPasswordSubmitOtp(Call c) {
        State.User u = registeredMobile(c);
        String problem = c.state.checkOtp(u, "password reset", c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        u.password = c.state.newPassword();
        u.mustChangePassword = true;
        c.state.sms(u, "Your new password is " + u.password + ". Please change it when you login.");
        return Reply.ok("Your password has been reset. The new password has been sent on your registered mobile number");
    }

    private static State.User registeredMobile(Call c) {
        State.User u = c.state.userByMobileOrName(c.str("MobileNo"));
        if (u == null) {
            throw new Failure("Mobile number is not registered");
        }
        return u;
    }

    private static final Pattern PASSWORD_RULE =
            Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!*]).{8,20})");

    /** {MobileNo (the app sends the login user name here), OldPassword, Password}; Keydata "". */
    static Reply changeInitialPassword(Call c) {
        State.User u = c.state.userByMobileOrName(c.str("MobileNo"));
        if (u == null) {
            return Reply.fail("Invalid User");
        }
        String newPassword = c.str("Password").trim();
        if (!u.password.equals(c.str("OldPassword"))) {
            return Reply.fail("Old password is incorrect");
        }
        if (!PASSWORD_RULE.matcher(newPassword).matches()) {
            return Reply.fail("Password must be 8 to 20 characters with a digit, a small letter, a capital letter and one of @#$%^&+=!*");
        }
        if (newPassword.equals(u.password)) {
            return Reply.fail("New password must be different from the old password");
        }
        u.password = newPassword;
        u.mustChangePassword = false;
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    // ---- home screen (after login: Keydata must carry a token issued at login) ---------------

    /** Request ""; the app reads ArrayList<BalanceSummary>. */
    static Reply checkAvailableBalance(Call c) {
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
        for (State.Notification n : c.state.notifications) {
            if (n.roles == null || n.roles.isEmpty() || n.roles.stream().anyMatch(u.role::equalsIgnoreCase)) {
                JsonObject o = new JsonObject();
                o.addProperty("NotificationText", n.text);
                o.addProperty("DOC", n.date);
                list.add(o);
            }
        }
        return list.size() == 0 ? Reply.fail("No notification found") : Reply.ok(list);
    }

    /**
     * Keydata only. The active money-transfer services: RequestHandlerImpl.loadUserDetails reads
     * {ActiveProviderName} and MoneyTransferActivity looks for AllE, OpenBank and Maha in it.
     */
    static Reply activeMoneyTransfer(Call c) {
        c.user();
        StringBuilder names = new StringBuilder();
        for (State.MoneyTransferService s : c.state.moneyTransferServices) {
            if (s.active) {
                names.append(names.length() == 0 ? "" : ",").append(s.name);
            }
        }
        if (names.length() == 0) {
            return Reply.fail("No money transfer service is active");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ActiveProviderName", names.toString());
        return Reply.ok(o);
    }

    // ---- recharge: plans, offers, last transactions, receipts, complaints, direct e-top-up ---------

    // ---- bills: electricity, BBPS, DTH booking -----------------------------------------------------

    // ---- money transfer I: Mahagram, OpenBank ------------------------------------------------------

    // ---- money transfer II: AllE, eMoneyTransfer ---------------------------------------------------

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
        o.addProperty("saltkey", a.saltKey);
        o.addProperty("secretkey", a.secretKey);
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    /** {bcId, cpid, userid, saltkey, secretkey}; [GetAuthorizedClientModel], StatusCode "000" opens the hub. */
    static Reply aepsAuthorizedClient(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(o);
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
        o.addProperty("miniamt", amount(a.minAmount));
        o.addProperty("maxamt", amount(a.maxAmount));
        o.addProperty("PhoneBc", a.bcPhone);
        o.addProperty("EmailidBc", a.bcEmail);
        return Reply.ok(list);
    }

    /** Headers SecretKey, SaltKey; {bcId, bcMobile}: an OTP to the BC's phone and a verification token. */
    static Reply airtelAepsOtp(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        if (a == null || !a.bcPhone.equals(c.str("bcMobile"))) {
            return gatewayFail("Invalid BC details");
        }
        c.state.issueOtp(c.state.userById(a.userId), "AEPS BC verification");
        return tokenReply("verificationtoken", c.state, c.state.aepsVerificationTokens, a.bcId + ":otp");
    }

    /** Headers SecretKey, SaltKey; {bcId, bcMobile, otp, verificationToken}: a token for the fingerprint step. */
    static Reply airtelAepsVerifyOtp(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        if (a == null || !(a.bcId + ":otp").equals(c.state.aepsVerificationTokens.get(c.str("verificationToken")))) {
            return gatewayFail("Verification expired. Please request a new OTP");
        }
        String problem = c.state.checkOtp(c.state.userById(a.userId), "AEPS BC verification", c.str("otp"));
        if (problem != null) {
            return gatewayFail(problem);
        }
        c.state.aepsVerificationTokens.remove(c.str("verificationToken"));
        return tokenReply("verificationtoken", c.state, c.state.aepsVerificationTokens, a.bcId + ":verified");
    }

    /** Headers SecretKey, SaltKey; {bcId, verificationToken, aadhaarId, pid_block}: the BC's access token. */
    static Reply airtelAepsBiometric(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        if (a == null || !(a.bcId + ":verified").equals(c.state.aepsVerificationTokens.get(c.str("verificationToken")))) {
            return gatewayFail("Verification expired. Please request a new OTP");
        }
        JsonObject pid = c.request.has("pid_block") ? c.request.getAsJsonObject("pid_block") : new JsonObject();
        if (!captured(text(pid, "pid"), text(pid, "hmac"))) {
            return gatewayFail("Fingerprint not captured. Please scan again");
        }
        if (!a.aadhaar.equals(c.str("aadhaarId"))) {
            return gatewayFail("Aadhaar number does not match the BC's");
        }
        c.state.aepsVerificationTokens.remove(c.str("verificationToken"));
        return tokenReply("accesstoken", c.state, c.state.aepsAccessTokens, a.bcId);
    }

    /** {bcId, custno, saltkey, secretkey}; [GetCustomersDetailsbyMobileModel]: "001" known, "002" not registered. */
    static Reply aepsCustomerByMobile(Call c) {
        State.AepsAgent a = aepsAgent(c, c.str("saltkey"), c.str("secretkey"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(o);
        State.AepsCustomer found = null;
        for (State.AepsCustomer x : c.state.aepsCustomers) {
            if (x.mobile.equals(c.str("custno"))) {
                found = x;
            }
        }
        o.addProperty("StatusCode", a == null ? "003" : found == null ? "002" : "001");
        o.addProperty("Message", a == null ? "Invalid client" : found == null ? "Customer is not registered" : "Customer found");
        o.addProperty("CustName", found == null ? "" : found.name);
        return Reply.ok(list);
    }

    /** Headers SecretKey, SaltKey; {bcId, accesstoken}: {statuscode, data:[{bankname, iin, enabled}]}. */
    static Reply airtelAepsBanks(Call c) {
        State.AepsAgent a = aepsAgent(c, c.headers.getFirst("SaltKey"), c.headers.getFirst("SecretKey"));
        if (a == null || !a.bcId.equals(c.state.aepsAccessTokens.get(c.str("accesstoken")))) {
            return gatewayFail("Session expired. Please verify the BC again");
        }
        JsonArray data = new JsonArray();
        for (State.AepsBank b : c.state.aepsBanks) {
            JsonObject o = new JsonObject();
            o.addProperty("bankname", b.name);
            o.addProperty("iin", b.iin);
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
            udf = com.google.gson.JsonParser.parseString(String.valueOf(c.headers.getFirst("UdfParams"))).getAsJsonObject();
        } catch (RuntimeException e) {
            udf = new JsonObject();
        }
        State.AepsAgent a = c.state.aepsAgent(text(udf, "bcId"));
        if (a == null || !a.saltKey.equals(c.headers.getFirst("SaltKey")) || !a.secretKey.equals(c.headers.getFirst("SecretKey"))
                || !a.bcId.equals(c.state.aepsAccessTokens.get(String.valueOf(c.headers.getFirst("accessToken"))))) {
            return gatewayFail("Session expired. Please verify the BC again");
        }
        JsonObject customer = c.request.has("customer_details") ? c.request.getAsJsonObject("customer_details") : new JsonObject();
        JsonObject pid = customer.has("pid_block") ? customer.getAsJsonObject("pid_block") : new JsonObject();
        double amount = "CW".equals(type) ? parseAmount(c.str("amount")) : 0;
        String problem = !type.equals(c.str("tranType")) ? "Invalid transaction type"
                : "CW".equals(type) && (amount < a.minAmount || amount > a.maxAmount)
                ? "Amount must be between ₹" + amount(a.minAmount) + " and ₹" + amount(a.maxAmount) : null;
        if (problem == null) {
            problem = aepsProblem(c.state, text(customer, "aadhaarId"), text(customer, "customerBankIin"), text(pid, "pid"), text(pid, "hmac"));
        }
        if (problem != null) {
            return gatewayFail(problem);
        }
        State.AepsTransaction t = aepsTransact(c.state, a, type, text(customer, "aadhaarId"), text(customer, "customerBankIin"), amount);
        t.customerMobile = text(customer, "customerMobileNo");
        JsonObject d = new JsonObject();
        d.addProperty("status", t.status);
        d.addProperty("code", "SUCCESS".equals(t.status) ? "00" : "51");
        d.addProperty("rrn", t.rrn);
        d.addProperty("terminalid", text(c.request.has("agent_details") ? c.request.getAsJsonObject("agent_details") : new JsonObject(), "terminalId"));
        d.addProperty("availablebalance", amount(t.balance));
        d.addProperty("amount", amount(t.amount));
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
        if (a == null || !String.valueOf(a.userId).equals(c.str("userid"))) {
            return miniStatementFail("Invalid client");
        }
        String problem = aepsProblem(c.state, c.str("aadhar"), c.str("IIN"), c.str("fingerdata"), c.str("hmac"));
        if (problem != null) {
            return miniStatementFail(problem);
        }
        State.AepsTransaction t = aepsTransact(c.state, a, "MS", c.str("aadhar"), c.str("IIN"), 0);
        t.customerMobile = c.str("custno");
        State.AepsAccount account = c.state.aepsAccount(c.str("aadhar"), c.str("IIN"));
        StringBuilder rows = new StringBuilder("['',");
        for (int i = Math.max(0, account.statement.size() - 5); i < account.statement.size(); i++) {
            rows.append(account.statement.get(i)).append(',');
        }
        JsonObject d = new JsonObject();
        d.addProperty("stan_no", t.stan);
        d.addProperty("rrn", t.rrn);
        d.addProperty("txn_status", t.status);
        d.addProperty("balance_details", amount(t.balance));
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
        t.id = 5001 + state.aepsTransactions.size();
        t.userId = a.userId;
        t.bcId = a.bcId;
        t.type = type;
        t.bankIin = iin;
        t.bankName = state.aepsBank(iin).name;
        t.aadhaar = "XXXXXXXX" + aadhaar.substring(8);
        t.amount = amount;
        t.status = account.balance >= amount ? "SUCCESS" : "FAILED";
        t.rrn = state.randomDigits(12);
        t.stan = state.randomDigits(6);
        t.date = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date());
        t.openingBalance = bc.aepsBalance;
        if ("SUCCESS".equals(t.status) && amount > 0) {
            account.balance -= amount;
            account.statement.add(t.date.substring(0, 10) + " DR " + amount(amount));
            bc.aepsBalance += amount;
        }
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
        State.AepsAgent a = c.state.aepsAgent(c.str("bcId"));
        return a != null && a.saltKey.equals(saltKey) && a.secretKey.equals(secretKey) ? a : null;
    }

    /** A capture came: PID data whose Hmac is the Base64 SHA-256 of it. */
    static boolean captured(String pid, String hmac) {
        if (pid.isEmpty()) {
            return false;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(pid.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(digest).equals(hmac);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply tokenReply(String name, State state, Map<String, String> tokens, String value) {
        String token = state.randomDigits(6) + java.util.UUID.randomUUID().toString().replace("-", "");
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
        reply.addProperty("statuscode", "999");
        reply.addProperty("description", description);
        reply.addProperty("message", description);
        reply.add("data", data);
        return Reply.ok(reply);
    }

    private static Reply miniStatementFail(String message) {
        JsonObject reply = new JsonObject();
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
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String amount(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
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
        boolean known = !customerName(c.state, mobile).isEmpty();
        String problem = a == null ? "Invalid client" : !mobile.matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                : name.isEmpty() ? "Please enter customer's name" : known ? "Customer is already registered" : null;
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", problem == null ? "000" : "001");
        o.addProperty("Message", problem == null ? "Customer registered successfully" : problem);
        o.addProperty("CustName", name);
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
        String problem = a == null || !String.valueOf(a.userId).equals(c.str("userid")) ? "Invalid client"
                : customerName(c.state, c.str("custno")).isEmpty() ? "Customer is not registered"
                : amount < a.minAmount || amount > a.maxAmount ? "Amount must be between ₹" + amount(a.minAmount) + " and ₹" + amount(a.maxAmount)
                : aepsProblem(c.state, c.str("aadhar"), c.str("IIN"), c.str("fingerdata"), c.str("hmac"));
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        State.AepsTransaction t = aepsTransact(c.state, a, "AP", c.str("aadhar"), c.str("IIN"), amount);
        t.customerMobile = c.str("custno");
        boolean ok = "SUCCESS".equals(t.status);
        JsonObject d = gatewayReceipt(c.state, a, t);
        d.addProperty("customeraadharno", t.aadhaar);
        d.addProperty("balance_details", amount(t.balance));
        d.addProperty("bankstatuscode", ok ? "10000" : "10051");
        d.addProperty("txnamount", amount(t.amount));
        return gatewayData(ok ? "000" : "001", ok ? "Transaction Successful" : aepsDescription(t), d);
    }

    /** {accountNumber, amount, bcid, iin, mobileNumber}: a deposit and its OTP to the customer's mobile. */
    static Reply cashDepositOtp(Call c) {
        State.AepsAgent a = c.state.aepsAgent(c.str("bcid"));
        State.AepsDepositAccount account = c.state.aepsDepositAccount(c.str("accountNumber").trim(), c.str("iin"));
        double amount = parseAmount(c.str("amount"));
        String problem = a == null ? "Invalid client" : !c.str("mobileNumber").matches("[0-9]{10}") ? "Invalid mobile number"
                : account == null ? "Invalid account number"
                : amount < a.minAmount || amount > a.maxAmount ? "Amount must be between ₹" + amount(a.minAmount) + " and ₹" + amount(a.maxAmount)
                : null;
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        State.AepsCashDeposit d = new State.AepsCashDeposit();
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
        o.addProperty("transactiontimestamp", now());
        return gatewayData("000", "OTP sent to the customer's mobile " + masked(d.mobile), o);
    }

    /**
     * CashDepositeOtpBody {cdPkId, fingpayTransactionId, bcid, otp, ...}: with an OTP, checks it and
     * answers the beneficiary name and the bank's RRN; without one (the resend link), a new OTP.
     */
    static Reply cashDepositValidateOtp(Call c) {
        State.AepsCashDeposit d = cashDeposit(c.state, c.str("cdPkId"), c.str("fingpayTransactionId"), c.str("bcid"));
        if (d == null || "DONE".equals(d.status)) {
            return gatewayDataFail("Invalid transaction");
        }
        String otp = c.str("otp").trim();
        if (otp.isEmpty()) {
            newDepositOtp(c.state, d);
            return gatewayData("000", "OTP resent to " + masked(d.mobile), new JsonObject());
        }
        String problem = System.currentTimeMillis() > d.otpExpiresAt ? "OTP expired. Please resend OTP"
                : !d.otp.equals(otp) ? "Invalid OTP" : null;
        if (problem != null) {
            return gatewayDataFail(problem);
        }
        d.status = "VALIDATED";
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
        State.AepsCashDeposit d = a == null ? null : cashDeposit(c.state, c.str("cdpkid"), c.str("fingpayid"), a.bcId);
        State.User bc = a == null ? null : c.state.userById(a.userId);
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
        t.date = now();
        t.openingBalance = bc.aepsBalance;
        bc.aepsBalance -= d.amount;
        account.balance += d.amount;
        t.closingBalance = bc.aepsBalance;
        t.balance = account.balance;
        c.state.aepsTransactions.add(t);
        d.status = "DONE";
        JsonObject o = gatewayReceipt(c.state, a, t);
        o.addProperty("customeraadharno", "");
        o.addProperty("balance_details", amount(t.balance));
        o.addProperty("bankstatuscode", "10000");
        o.addProperty("bankmessage", "₹" + amount(d.amount) + " deposited to A/c XXXXXXXX" + d.accountNumber.substring(Math.max(0, d.accountNumber.length() - 4)));
        return gatewayData("000", "Transaction Successful", o);
    }

    /** {bcid, mobilenumber, aadharnumber, pannumber, latitude, longitude}: an eKYC and its OTP (7 digits). */
    static Reply ekycOtp(Call c) {
        State.AepsAgent a = c.state.aepsAgent(c.str("bcid"));
        String problem = a == null ? "Invalid client" : !c.str("mobilenumber").matches("[0-9]{10}") ? "Invalid mobile number"
                : !c.str("aadharnumber").matches("[0-9]{12}") ? "Invalid Aadhaar number"
                : !c.str("pannumber").toUpperCase(java.util.Locale.ROOT).matches("[A-Z]{5}[0-9]{4}[A-Z]") ? "Invalid PAN number" : null;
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
        String problem = k == null || !"OTP_SENT".equals(k.status) ? "Invalid eKYC request"
                : System.currentTimeMillis() > k.otpExpiresAt ? "OTP expired. Please resend OTP"
                : !k.otp.equals(c.str("otp").trim()) ? "Invalid OTP" : null;
        JsonObject o = new JsonObject();
        o.addProperty("encodefptxnid", c.str("encodeFPTxnId"));
        o.addProperty("primarykeyid", c.str("primaryKeyId"));
        o.addProperty("message", problem == null ? "OTP verified" : problem);
        if (problem == null) {
            k.status = "OTP_VERIFIED";
        }
        return gatewayData(problem == null ? "000" : "001", problem == null ? "OTP verified" : problem, o);
    }

    /** {bcid, encodeFPTxnId, primaryKeyId, otp ""}: a new OTP while the eKYC waits for one. */
    static Reply ekycResendOtp(Call c) {
        State.AepsEkyc k = ekyc(c);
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
            if (k.primaryKeyId.equals(c.str("primaryKeyId")) && k.encodeFpTxnId.equals(c.str("encodeFPTxnId"))
                    && k.bcId.equalsIgnoreCase(c.str("bcid"))) {
                return k;
            }
        }
        return null;
    }

    private static State.AepsCashDeposit cashDeposit(State state, String cdpkid, String fingpayId, String bcId) {
        for (State.AepsCashDeposit d : state.aepsCashDeposits) {
            if (d.cdpkid.equals(cdpkid) && d.fingpayId.equals(fingpayId) && d.bcId.equalsIgnoreCase(bcId)) {
                return d;
            }
        }
        return null;
    }

    private static void newDepositOtp(State state, State.AepsCashDeposit d) {
        d.otp = state.randomDigits(6);
        d.otpExpiresAt = System.currentTimeMillis() + state.settings.otpValidSeconds * 1000L;
        System.out.println("[stubserver] SMS to " + d.mobile + ": " + d.otp + " is the OTP to deposit ₹" + amount(d.amount));
    }

    private static void newEkycOtp(State state, State.AepsEkyc k) {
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

    private static String now() {
        return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date());
    }

    // ---- settlement and wallet funding -------------------------------------------------------------

    // ---- balance transfer, reverse, users, downline ------------------------------------------------

    // ---- reports I ---------------------------------------------------------------------------------

    // ---- reports II --------------------------------------------------------------------------------

    // ---- account, profile, sign-up -----------------------------------------------------------------

    // ---- helpers ------------------------------------------------------------------------------

    static String masked(String mobile) {
        return mobile.length() <= 4 ? mobile : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    /** True when both have digits and {@code version} is numerically below {@code min}. */
    static boolean olderThan(String version, String min) {
        String[] a = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = min.split("\\.");
        if (a.length == 0 || a[0].isEmpty()) {
            return false;
        }
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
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
        public final State state;
        public final String path;
        public final JsonObject request;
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
            JsonElement e = request.get(key);
            if (e == null) {
                for (String k : request.keySet()) {
                    if (k.equalsIgnoreCase(key)) {
                        e = request.get(k);
                    }
                }
            }
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The logged-in user: Keydata's UserID with a Token issued to it at login. */
        public State.User user() {
            State.User u = null;
            try {
                if (keyData.has("UserID") && keyData.has("Token")) {
                    u = state.userForToken(keyData.get("UserID").getAsInt(), keyData.get("Token").getAsString());
                }
            } catch (RuntimeException ignored) {
                // a malformed UserID counts as no session
            }
            if (u == null) {
                throw new Failure("Session expired. Please login again");
            }
            return u;
        }
    }

    /** status SUCCESS or FAILURE, and the plain body (text or JSON) that the server encrypts. */
    public static final class Reply {
        public final String status;
        public final String body;

        Reply(String status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(String text) {
            return new Reply("SUCCESS", text);
        }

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
        final transient Reply reply;

        public Failure(String message) {
            this(Reply.fail(message));
        }

        public Failure(Reply reply) {
            super(reply.body, null, false, false);
            this.reply = reply;
        }
    }
}
