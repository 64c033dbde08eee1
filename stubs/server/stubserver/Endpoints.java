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
        r.put("DownlineReport.asmx/DownlineMember", Endpoints::downlineMember);               // tags DownLineForDropDown, DownLineList; checkReverseRequest
        r.put("BalanceTransfer.asmx/BalTransfer", Endpoints::balanceTransfer);               // tag BalanceTransfer
        r.put("BalanceTransfer.asmx/WalletReceiver", Endpoints::viewUser);                   // tag ViewUser
        r.put("BalanceReverse.asmx/BalReverse", Endpoints::balanceReverse);                  // tag BalanceReverse; accepting a reverse request
        r.put("BalanceRequest.asmx/BalRequest", shared(r.get("BalanceRequest.asmx/BalRequest"), // submitReverseRequest (Type REVERSE)
                c -> "REVERSE".equalsIgnoreCase(c.str("Type")), Endpoints::reverseRequest));
        r.put("BalanceRequest.asmx/RequestReject", shared(r.get("BalanceRequest.asmx/RequestReject"), // rejecting a reverse request
                c -> "Rejected".equals(c.str("Reason")), Endpoints::rejectReverseRequest));
        r.put("BalanceReverse.asmx/ReverseRequestReport", Endpoints::reverseRequestReport);  // ReverseRequestPresenter.fetchReport
        r.put("UserActivation.asmx/UserRegistration", Endpoints::userActivation);            // tag UserActivation
        r.put("GetSalesSummery.asmx/SalesSummaryReport", Endpoints::salesSummary);           // DownlineReportAdapter row tap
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

    // ---- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification ---------------------------------

    // ---- settlement and wallet funding -------------------------------------------------------------

    // ---- balance transfer, reverse, users, downline ------------------------------------------------

    /**
     * A path this area shares with another: the calls {@code mine} accepts go to {@code handler},
     * the others to the handler registered before it (if any).
     */
    static Handler shared(Handler before, java.util.function.Predicate<Call> mine, Handler handler) {
        return c -> mine.test(c) ? handler.handle(c) : before != null ? before.handle(c) : Reply.fail("Invalid request");
    }

    /** One user as UserProfile2 (and UserBalance) reads it. */
    private static JsonObject profile(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", u.userId);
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
            if (u.mobile.equals(c.str("MobileNumber").trim())) {
                list.add(profile(u));
            }
        }
        return list.size() == 0 ? Reply.fail("No user found with this mobile number") : Reply.ok(list);
    }

    private static State.User checkPin(Call c) {
        State.User u = c.user();
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            throw new Failure("Invalid Recharge Pin");
        }
        return u;
    }

    private static String balanceType(Call c) {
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
            amount = 0;
        }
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
        State.User sender = wallet && !c.request.has("RechargePin") ? c.user() : checkPin(c);
        State.User receiver = c.state.userById(intOf(c.str("ReceiverID")));
        if (!String.valueOf(sender.userId).equals(c.str("SenderID").trim()) || receiver == null
                || receiver.userId == sender.userId || (!wallet && !c.state.inDownline(sender, receiver))) {
            return Reply.fail("Unknown Error");
        }
        String type = wallet ? "Recharge" : balanceType(c);
        double amount = amount(c);
        if (!wallet && amount < 500 && !sender.role.equalsIgnoreCase("Admin")) {
            return Reply.fail("Minimum transfer amount should be 500");
        }
        if (amount > State.balance(sender, type)) {
            return Reply.fail("Insufficient balance to transfer amount");
        }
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
        long requestId = intOf(c.str("RequestID"));
        State.User member;
        State.User parent;
        String type;
        double amount;
        State.ReverseRequest request = null;
        if (requestId == 0) {
            member = c.state.userById(intOf(c.str("SenderID")));
            parent = u;
            if (member == null || !String.valueOf(u.userId).equals(c.str("ReceiverID").trim()) || !c.state.inDownline(u, member)) {
                return Reply.fail("Unknown Error");
            }
            type = balanceType(c);
            amount = amount(c);
        } else {
            request = reverseRequestById(c, requestId);
            if (!u.role.equalsIgnoreCase("Admin")) {
                return Reply.fail("Only the admin can accept a reverse request");
            }
            member = c.state.userById(request.memberId);
            parent = c.state.userById(request.userId);
            type = request.balanceType;
            amount = request.amount;
        }
        if (amount > State.balance(member, type)) {
            return Reply.fail("Insufficient balance to reverse amount");
        }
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
        if (member == null || !String.valueOf(u.userId).equals(c.str("ReceiverID").trim()) || !c.state.inDownline(u, member)) {
            return Reply.fail("Unknown Error");
        }
        String type = balanceType(c);
        double amount = amount(c);
        if (amount > State.balance(member, type)) {
            return Reply.fail("Insufficient balance in the member's " + type + " wallet");
        }
        State.ReverseRequest r = new State.ReverseRequest();
        r.requestId = c.state.reverseRequests.stream().mapToLong(x -> x.requestId).max().orElse(9000) + 1;
        r.userId = u.userId;
        r.memberId = member.userId;
        r.balanceType = type;
        r.amount = amount;
        r.remark = c.str("Remark");
        r.status = "Pending";
        r.date = State.now();
        c.state.reverseRequests.add(r);
        return Reply.ok("Reverse request " + r.requestId + " submitted successfully");
    }

    /** {RequestID, Reason "Rejected", RechargePin}: the admin rejects a pending reverse request. */
    static Reply rejectReverseRequest(Call c) {
        State.User u = checkPin(c);
        State.ReverseRequest r = reverseRequestById(c, intOf(c.str("RequestID")));
        if (!u.role.equalsIgnoreCase("Admin")) {
            return Reply.fail("Only the admin can reject a reverse request");
        }
        r.status = "Rejected";
        r.decidedDate = State.now();
        return Reply.ok("Reverse request " + r.requestId + " rejected");
    }

    /** {Date, ToDate (dd/MM/yyyy), Status}; the admin sees every request, others their own (BalanceReverseRequest[]). */
    static Reply reverseRequestReport(Call c) {
        State.User u = c.user();
        String from = isoDate(c.str("Date"));
        String to = isoDate(c.str("ToDate"));
        JsonArray list = new JsonArray();
        for (State.ReverseRequest r : c.state.reverseRequests) {
            String day = r.date.substring(0, 10);
            if ((u.role.equalsIgnoreCase("Admin") || r.userId == u.userId || r.memberId == u.userId)
                    && day.compareTo(from) >= 0 && day.compareTo(to) <= 0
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
        if (!String.valueOf(u.userId).equals(c.str("ParentID").trim())) {
            return Reply.fail("Invalid parent");
        }
        if (role == null || !java.util.Arrays.asList(CREATABLE.getOrDefault(u.role, "").split(",")).contains(typeId)) {
            return Reply.fail("A " + u.role + " can not create a " + (role == null ? "user of type " + typeId : role));
        }
        String mobile = c.str("MobileNo").trim();
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter valid mobile number");
        }
        for (State.User x : c.state.users) {
            if (x.mobile.equals(mobile) || x.userName.equalsIgnoreCase(mobile)) {
                return Reply.fail("This mobile number already exist");
            }
        }
        State.User n = new State.User();
        n.userId = c.state.users.stream().mapToInt(x -> x.userId).max().orElse(0) + 1;
        n.userName = mobile;
        n.password = c.state.newPassword();
        n.pin = c.str("RechargePin").trim().matches("\\d{4}") ? c.str("RechargePin").trim() : c.state.randomDigits(4);
        n.mobile = mobile;
        n.email = c.str("EmailId").trim();
        n.fullName = c.str("Name").trim();
        n.shopName = c.str("ShopeName").trim();
        n.whatsApp = c.str("WhatsAppMobileNo").trim();
        n.parentId = u.userId;
        n.role = role;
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
        reg.date = State.now();
        c.state.registrations.add(reg);
        c.state.sms(n, "Welcome " + n.fullName + ". Your login id is " + n.userName + ", password " + n.password
                + " and mPin " + n.pin + ".");
        return Reply.ok(role + " " + n.fullName + " created successfully. Login id " + n.userName
                + "; the password has been sent on the registered mobile number");
    }

    /** {UserID, FromDate, ToDate (dd/MM/yyyy)}: the member's sales (transactions) in the range, as text. */
    static Reply salesSummary(Call c) {
        State.User u = c.user();
        State.User member = c.state.userById(intOf(c.str("UserID")));
        if (member == null || (member.userId != u.userId && !c.state.inDownline(u, member))) {
            return Reply.fail("Please select member from downline");
        }
        String from = isoDate(c.str("FromDate"));
        String to = isoDate(c.str("ToDate"));
        int success = 0;
        int failed = 0;
        double sales = 0;
        double commission = 0;
        for (State.Transaction t : c.state.transactions) {
            String day = t.date.substring(0, 10);
            if (t.userId == member.userId && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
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
        return p[2] + "-" + p[1] + "-" + p[0];
    }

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
