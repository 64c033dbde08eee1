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
        r.put("MahaMoneyTransferAndroid.asmx/GetBankDetail", Endpoints::dmtBanks);
        r.put("MahaMoneyTransferAndroid.asmx/SelectBeneficiaryDetails", Endpoints::mahaSelectBeneficiaryDetails);
        r.put("MahaMoneyTransferAndroid.asmx/DeleteBeneficiary", Endpoints::mahaDeleteBeneficiary);
        r.put("MahaMoneyTransferAndroid.asmx/OTPVerification", Endpoints::mahaSenderOtp);
        r.put("MahaMoneyTransferAndroid.asmx/SenderRegistration", Endpoints::mahaSenderRegistration);
        r.put("MahaMoneyTransferAndroid.asmx/AddBeneficiary", Endpoints::mahaAddBeneficiary);
        r.put("MahaMoneyTransferAndroid.asmx/VerifyBeneficiary", Endpoints::mahaVerifyBeneficiary);
        r.put("MahaMoneyTransferAndroid.asmx/MoneyTransfer", Endpoints::mahaMoneyTransfer);
        r.put("OpenBankMoneyTransfer.asmx/GetBankDetail", Endpoints::dmtBanks);
        r.put("OpenBankMoneyTransfer.asmx/SelectSenderDetails", Endpoints::obSenderDetails);
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistration", Endpoints::obSenderRegistration);
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistrationSubmitOTP", Endpoints::obSenderRegistrationSubmitOtp);
        r.put("OpenBankMoneyTransfer.asmx/ViewBeneficiaryList", Endpoints::obBeneficiaryList);
        r.put("OpenBankMoneyTransfer.asmx/AddBeneficiary", Endpoints::obAddBeneficiary);
        r.put("OpenBankMoneyTransfer.asmx/SenderRegistrationResendOTP", Endpoints::obBeneficiaryOtp);
        r.put("OpenBankMoneyTransfer.asmx/VerifyBeneficiaryAccount", Endpoints::obVerifyBeneficiary);
        r.put("OpenBankMoneyTransfer.asmx/DeleteBeneficiary", Endpoints::obDeleteBeneficiary);
        r.put("OpenBankMoneyTransfer.asmx/MoneyTransfer", Endpoints::obMoneyTransfer);
        // money transfer II: AllE, eMoneyTransfer
        r.put("AlleMoneyTransfer.asmx/SelectSenderDetails", Endpoints::alleSelectSenderDetails);
        r.put("AlleMoneyTransfer.asmx/ViewBeneficiaryList", Endpoints::alleViewBeneficiaryList);
        r.put("AlleMoneyTransfer.asmx/DeleteBeneficiary", Endpoints::alleDeleteBeneficiary);
        r.put("AlleMoneyTransfer.asmx/SenderRegistrationResendOTP", Endpoints::alleResendOtp);
        r.put("AlleMoneyTransfer.asmx/VerifyBeneficiaryAccount", Endpoints::alleVerifyBeneficiaryAccount);
        r.put("emoneyTransfer.asmx/GetBanks", Endpoints::eBanks);
        r.put("emoneyTransfer.asmx/SendertBeneficiaryRegistration", Endpoints::eSenderBeneficiaryRegistration);
        r.put("emoneyTransfer.asmx/BeneficiaryRegistration", Endpoints::eBeneficiaryRegistration);
        r.put("emoneyTransfer.asmx/VerifyRegistrationRequest", Endpoints::eVerifyRegistration);
        r.put("emoneyTransfer.asmx/ReSendOTP", Endpoints::eResendOtp);
        r.put("emoneyTransfer.asmx/MoneyTransferCall", Endpoints::eMoneyTransfer);
        // AEPS I: gateway, balance inquiry, mini statement, cash withdrawal
        // AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification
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

    static final String MAHA = "Maha";

    /** Keydata only; the app reads an array of {bankid, bankname, masterifsc} (and the OB names). */
    static Reply dmtBanks(Call c) {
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
        checkBcId(c, u);
        State.Sender s = mahaSender(c, c.str("MobileNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("custfirstname", s.firstName);
        o.addProperty("custlastname", s.lastName);
        o.addProperty("custmobile", s.mobile);
        o.addProperty("message", "Sender found");
        o.addProperty("statuscode", "000");
        o.addProperty("total_limit", money(s.monthlyLimit));
        o.addProperty("used_limit", money(c.state.usedThisMonth(s)));
        return Reply.ok(o);
    }

    /** {SenderId, BeneficiaryId}; text. */
    static Reply mahaDeleteBeneficiary(Call c) {
        c.user();
        State.Sender s = c.state.senderById(MAHA, c.str("SenderId"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        c.state.beneficiaries.remove(b);
        return Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /** {FirstName, LastName, MobileNumber, PinCode, BC_ID}: checks the form and sends the sender an OTP. */
    static Reply mahaSenderOtp(Call c) {
        checkBcId(c, c.user());
        String mobile = newSenderForm(c, MAHA);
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
        State.Sender s = c.state.senderById(MAHA, c.str("SenderId"));
        if (s == null) {
            s = mahaSender(c, c.str("MobileNumber"));
        }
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
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryID"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        State.MoneyTransfer t = transfer(c, u, s, b, c.str("Amount"), c.str("PaymentType"));
        JsonObject o = transferReply(t);
        o.addProperty("Message", "Transaction successful");
        JsonArray list = new JsonArray();
        list.add(o);
        return Reply.ok(list);
    }

    private static void checkBcId(Call c, State.User u) {
        if (u.bcId == null || u.bcId.isEmpty() || !u.bcId.equals(c.str("BC_ID").trim())) {
            throw new Failure("You are not authorized to use this service. Please contact to Admin");
        }
    }

    private static State.Sender mahaSender(Call c, String mobile) {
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
            bankId = bank.bankName.equalsIgnoreCase(c.str("BankName").trim()) ? bank.bankId : bankId;
        }
        State.Beneficiary b = addBeneficiary(c, s, c.str("FirstName"), bankId, c.str("AccountNumber"), c.str("IFSC"));
        b.verified = false;
        c.state.issueMobileOtp(s.mobile, "OpenBank beneficiary " + b.beneficiaryId);
        return Reply.ok("Beneficiary " + b.name + " added. Please verify it with the OTP sent on the sender's mobile number "
                + masked(s.mobile));
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, FirstName, LastName, AccountNumber, IFSC}: a new beneficiary OTP. */
    static Reply obBeneficiaryOtp(Call c) {
        c.user();
        State.Beneficiary b = obBeneficiary(c, obSender(c));
        c.state.issueMobileOtp(b.mobile, "OpenBank beneficiary " + b.beneficiaryId);
        return Reply.ok("OTP sent on the sender's mobile number " + masked(b.mobile));
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, AccountNumber, OTP}: verifies the beneficiary. */
    static Reply obVerifyBeneficiary(Call c) {
        c.user();
        State.Beneficiary b = obBeneficiary(c, obSender(c));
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
        State.Beneficiary b = obBeneficiary(c, obSender(c));
        c.state.beneficiaries.remove(b);
        return Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /**
     * {Amount, GUID, MobileNumber, AccountNumber, BeneficiaryName, BeneficiaryID, SenderID, BankName,
     * RechargePin, SenderName, IFSC, TransferType}; an array of one {Status, Message}.
     */
    static Reply obMoneyTransfer(Call c) {
        State.User u = c.user();
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            return Reply.fail("Invalid mPin");
        }
        State.Sender s = c.state.senderById(OPEN_BANK, c.str("SenderID"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryID"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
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
        State.Sender s = c.str("SenderId").isEmpty() ? null : c.state.senderById(OPEN_BANK, c.str("SenderId"));
        if (s == null) {
            String mobile = c.str("SenderMobileNumber").isEmpty() ? c.str("MobileNumber") : c.str("SenderMobileNumber");
            s = c.state.sender(OPEN_BANK, tenDigits(mobile));
        }
        if (s == null) {
            throw new Failure("Sender not found");
        }
        return s;
    }

    private static State.Beneficiary obBeneficiary(Call c, State.Sender s) {
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            throw new Failure("Beneficiary not found");
        }
        return b;
    }

    // -- shared by the money-transfer variants (money transfer II may use these too)

    private static final Pattern TEN_DIGITS = Pattern.compile("\\d{10}");

    static String tenDigits(String mobile) {
        if (!TEN_DIGITS.matcher(mobile.trim()).matches()) {
            throw new Failure("Please enter a valid 10 digit mobile number");
        }
        return mobile.trim();
    }

    /** Checks a new sender's {FirstName, MobileNumber, PinCode}; the mobile number when it is free. */
    static String newSenderForm(Call c, String provider) {
        String mobile = tenDigits(c.str("MobileNumber"));
        if (c.str("FirstName").trim().isEmpty()) {
            throw new Failure("Please enter sender name");
        }
        if (!c.str("PinCode").trim().matches("\\d{6}")) {
            throw new Failure("Please enter a valid 6 digit pincode");
        }
        if (c.state.sender(provider, mobile) != null) {
            throw new Failure("Sender already registered");
        }
        return mobile;
    }

    static State.Sender addSender(Call c, State.User u, String provider, String mobile, String firstName,
            String lastName, String pinCode) {
        State.Sender s = new State.Sender();
        s.provider = provider;
        s.senderId = "S" + (1001 + c.state.senders.size());
        s.mobile = mobile;
        s.firstName = firstName.trim();
        s.lastName = lastName.trim();
        s.pinCode = pinCode.trim();
        s.userId = u.userId;
        s.monthlyLimit = c.state.dmtSettings.senderMonthlyLimit;
        s.date = now();
        c.state.senders.add(s);
        return s;
    }

    static State.Beneficiary addBeneficiary(Call c, State.Sender s, String name, int bankId, String account, String ifsc) {
        State.Bank bank = c.state.bank(bankId);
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
        for (State.Beneficiary o : c.state.beneficiariesOf(s)) {
            if (o.accountNumber.equals(account.trim())) {
                throw new Failure("Beneficiary already added");
            }
        }
        State.Beneficiary b = new State.Beneficiary();
        b.provider = s.provider;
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
        b.verified = known != null && c.state.moneyTransfers.stream().anyMatch(t -> "VERIFY".equals(t.mode)
                && b.accountNumber.equals(t.accountNumber) && s.senderId.equals(t.senderId));
        c.state.beneficiaries.add(b);
        return b;
    }

    /** Looks the account up at the banks, debits the verification charge and records it. */
    static State.MoneyTransfer verifyAccount(Call c, State.User u, State.Sender s, String account, String ifsc) {
        State.BankAccount a = c.state.bankAccount(account);
        if (a == null || !a.ifsc.substring(0, 4).equalsIgnoreCase(ifsc.trim().length() < 4 ? "" : ifsc.trim().substring(0, 4))) {
            throw new Failure("Account number or IFSC is not valid");
        }
        double charge = c.state.dmtSettings.verifyCharge;
        if (charge > u.dmtBalance) {
            throw new Failure("Insufficient DMT balance");
        }
        State.MoneyTransfer t = record(c, u, s, null, a.holderName, a.accountNumber, a.ifsc, 0, charge, "VERIFY");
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
        if (!"IMPS".equalsIgnoreCase(mode) && !"NEFT".equalsIgnoreCase(mode)) {
            throw new Failure("Please select transfer type");
        }
        if (amount < r.minAmount || amount > r.maxAmount) {
            throw new Failure("Please enter amount between ₹ " + money(r.minAmount) + " and ₹ " + money(r.maxAmount));
        }
        double remaining = s.monthlyLimit - c.state.usedThisMonth(s);
        if (amount > remaining) {
            throw new Failure("Amount exceeds the sender's remaining monthly limit of ₹ " + money(remaining));
        }
        double charge = Math.max(r.minCharge, Math.round(amount * r.chargePercent) / 100.0);
        if (amount + charge > u.dmtBalance) {
            throw new Failure("Insufficient DMT balance");
        }
        return record(c, u, s, b, b.name, b.accountNumber, b.ifsc, amount, charge, mode.toUpperCase());
    }

    private static State.MoneyTransfer record(Call c, State.User u, State.Sender s, State.Beneficiary b, String name,
            String account, String ifsc, double amount, double charge, String mode) {
        State.MoneyTransfer t = new State.MoneyTransfer();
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
        u.dmtBalance = Math.round((u.dmtBalance - amount - charge) * 100) / 100.0;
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
        o.addProperty("NetAmount", "VERIFY".equals(t.mode) ? t.charge : t.amount);
        o.addProperty("TransactionId", t.txnId);
        o.addProperty("TransactionType", t.mode);
        return o;
    }

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    // ---- money transfer II: AllE, eMoneyTransfer ---------------------------------------------------

    // The AllE sender search (AlleMoneyTransfer.asmx) finds the senders and beneficiaries that the
    // eMoneyTransfer screens (emoneyTransfer.asmx) register, and those screens send the money: one
    // provider, ALLE. A sender comes with its first beneficiary and both wait for the OTP sent to
    // the sender; a later beneficiary waits for its own OTP.

    static final String ALLE = "AllE";
    static final String ALLE_REGISTRATION = "AllE registration";
    static final String ALLE_VERIFICATION = "AllE account verification";

    /** {SenderMobileNumber}; SenderDetails, or "Sender not found" (the app then opens the add-sender screen). */
    static Reply alleSelectSenderDetails(Call c) {
        c.user();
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

    /** {SenderId, BeneficiaryId}; text. */
    static Reply alleDeleteBeneficiary(Call c) {
        c.user();
        State.Sender s = c.state.senderById(ALLE, c.str("SenderId"));
        State.Beneficiary b = s == null ? null : c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        c.state.beneficiaries.remove(b);
        return Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /** {SenderMobileNumber, SenderId, BeneficiaryId, ...}: an OTP to the sender for verifying that account. */
    static Reply alleResendOtp(Call c) {
        c.user();
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        if (c.state.beneficiary(s, c.str("BeneficiaryId")) == null) {
            return Reply.fail("Beneficiary not found");
        }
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
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryId"));
        if (b == null) {
            return Reply.fail("Beneficiary not found");
        }
        String problem = c.state.checkMobileOtp(s.mobile, ALLE_VERIFICATION, c.str("OTP"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        JsonObject o = transferReply(verifyAccount(c, u, s, b.accountNumber, b.ifsc));
        o.addProperty("Message", "Account verified");
        return Reply.ok(o);
    }

    /** Keydata only; the app reads an array of BankDetails2 {BankName, IFSCCode}. */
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
        if (s != null && s.active) {
            return Reply.fail("Sender already registered");
        }
        if (s != null) {
            // an earlier registration that was never confirmed
            c.state.beneficiaries.removeAll(c.state.beneficiariesOf(s));
            c.state.senders.remove(s);
        }
        int space = name.indexOf(' ');
        s = addSender(c, u, ALLE, mobile, space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1), "");
        s.senderId = s.senderId.substring(1);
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
        State.Bank bank = c.state.bankByName(c.str("BankName"));
        State.Beneficiary b = addBeneficiary(c, s, c.str("BeneficiaryName"), bank == null ? 0 : bank.bankId,
                c.str("AccountNo"), c.str("IFSC"));
        b.beneficiaryId = b.beneficiaryId.substring(1);
        b.active = false;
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
        if (b == null || !s.mobile.equals(c.str("MobileNo").trim())) {
            return Reply.fail("Registration request not found");
        }
        String problem = c.state.checkMobileOtp(s.mobile, ALLE_REGISTRATION, c.str("Otp"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        o.addProperty("Message", (s.active ? "Beneficiary " + b.name : "Sender " + s.firstName + " and beneficiary " + b.name)
                + " registered successfully");
        s.active = true;
        b.active = true;
        return Reply.ok(o);
    }

    /** {MobileNo, BeneficiaryID}: a new registration OTP to the sender; OtpResponse. */
    static Reply eResendOtp(Call c) {
        c.user();
        State.Sender s = c.state.sender(ALLE, tenDigits(c.str("MobileNo")));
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
        State.User u = c.user();
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            // The app reopens its mPin dialog on this text.
            return Reply.fail("Invalid Recharge Pin");
        }
        State.Sender s = alleSender(c, c.str("SenderMobileNumber"));
        State.Beneficiary b = c.state.beneficiary(s, c.str("BeneficiaryID"));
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

    // ---- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification ---------------------------------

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
