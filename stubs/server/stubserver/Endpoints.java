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
        // AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification
        // settlement and wallet funding
        // balance transfer, reverse, users, downline
        // reports I
        // reports II
        // account, profile, sign-up
        r.put("ChangePassword.asmx/UpdatePassword", Endpoints::changePassword);              // tag ChangePassword
        r.put("update.asmx/UpdatePin", Endpoints::changePin);                                // tag ChangePin
        r.put("update.asmx/ResetPin", Endpoints::forgotPin);                                 // tag ForgotPin
        r.put("ChangeMobileNo.asmx/UpdateMobileNo", Endpoints::changeMobileNo);              // tag ChangeMobileNo
        r.put("ChangeEmail.asmx/UpdateEmail", Endpoints::updateEmail);                       // EmailChangeService
        r.put("BalanceRequest.asmx/SelectBankDetails", Endpoints::companyBankDetails);       // BankNamesLoader
        r.put("SignUp.asmx/SingUpInsert", Endpoints::signUp);                                // tag FreeUserRegistration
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
        a.addProperty("Address", u.address);
        c.state.pushTokens.put(u.userId, c.str("AndroidToken"));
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
        setPassword(u, c);
        u.mustChangePassword = false;
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    /** {OldPassword, Password}: the checks both password changes make; sets the new one when they pass. */
    private static void setPassword(State.User u, Call c) {
        String newPassword = c.str("Password").trim();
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

    // ---- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification ---------------------------------

    // ---- settlement and wallet funding -------------------------------------------------------------

    // ---- balance transfer, reverse, users, downline ------------------------------------------------

    // ---- reports I ---------------------------------------------------------------------------------

    // ---- reports II --------------------------------------------------------------------------------

    // ---- account, profile, sign-up -----------------------------------------------------------------

    /** {OldPassword, Password}; the logged-in user's password, by the rules ChangeInitialPassword keeps. */
    static Reply changePassword(Call c) {
        setPassword(c.user(), c);
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    /** {OldPin, RechargePin}: the mPIN that confirms transactions, 4 to 6 digits. */
    static Reply changePin(Call c) {
        State.User u = c.user();
        String newPin = c.str("RechargePin").trim();
        if (!u.pin.equals(c.str("OldPin").trim())) {
            return Reply.fail("Old pin is incorrect");
        }
        if (!newPin.matches("\\d{4,6}")) {
            return Reply.fail("Pin must be 4 to 6 digits");
        }
        u.pin = newPin;
        return Reply.ok("Pin changed successfully");
    }

    /** {MobileNo}: must be the user's registered number; a new mPIN goes to it by SMS. */
    static Reply forgotPin(Call c) {
        State.User u = c.user();
        if (!u.mobile.equals(c.str("MobileNo").trim())) {
            return Reply.fail("Please enter your registered mobile number");
        }
        u.pin = c.state.randomDigits(4);
        c.state.sms(u, "Your new pin is " + u.pin + ". Please change it after login.");
        return Reply.ok("Your new pin has been sent on your registered mobile number " + masked(u.mobile));
    }

    /** {MobileNo}: the new number, 10 digits, not registered to anyone. */
    static Reply changeMobileNo(Call c) {
        State.User u = c.user();
        String mobile = c.str("MobileNo").trim();
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter a valid 10 digit mobile number");
        }
        State.User holder = c.state.userByMobileOrName(mobile);
        if (holder != null) {
            return Reply.fail(holder == u ? "New mobile number is the same as the old one"
                    : "Mobile number is already registered");
        }
        u.mobile = mobile;
        return Reply.ok("Mobile number changed successfully to " + mobile);
    }

    private static final Pattern EMAIL_RULE = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** {EmailID}: the new e-mail ID. */
    static Reply updateEmail(Call c) {
        State.User u = c.user();
        String email = c.str("EmailID").trim();
        if (!EMAIL_RULE.matcher(email).matches()) {
            return Reply.fail("Please enter a valid email ID");
        }
        if (email.equalsIgnoreCase(u.email)) {
            return Reply.fail("New email ID is the same as the old one");
        }
        u.email = email;
        return Reply.ok("Email ID changed successfully to " + email);
    }

    /** Keydata only: the company's bank accounts for deposits, read as ArrayList<BankAccount>. */
    static Reply companyBankDetails(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (State.CompanyBankAccount b : c.state.companyBankDetails) {
            JsonObject o = new JsonObject();
            o.addProperty("BankName", b.bankName);
            o.addProperty("AccountName", b.accountName);
            o.addProperty("AccountNo", b.accountNo);
            o.addProperty("IFSCCode", b.ifscCode);
            o.addProperty("BranchName", b.branchName);
            o.addProperty("Status", b.status);
            list.add(o);
        }
        return list.size() == 0 ? Reply.fail("No bank details found") : Reply.ok(list);
    }

    /**
     * {Name, ShopeName, MobileNo, WhatsAppMobileNo, Address, Zipcode, EmailId, PanNo, Adhar, Gst,
     * UserType}; Keydata "". Records the sign-up for approval; the reply is shown in a popup.
     */
    static Reply signUp(Call c) {
        String mobile = c.str("MobileNo").trim();
        if (c.str("Name").trim().isEmpty() || !mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter your name and a valid 10 digit mobile number");
        }
        if (!c.str("UserType").equals("Retailer") && !c.str("UserType").equals("Distributor")) {
            return Reply.fail("Please select the user type");
        }
        if (c.state.userByMobileOrName(mobile) != null
                || c.state.signUps.stream().anyMatch(s -> s.mobileNo.equals(mobile))) {
            return Reply.fail("Mobile number " + mobile + " is already registered");
        }
        State.SignUp s = new State.SignUp();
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
