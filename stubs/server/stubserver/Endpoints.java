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
        r.put("ElectricityViewPay.asmx/ViewBill", Endpoints::viewElectricityBill);            // tag Electricity
        r.put("ElectricityViewPay.asmx/PayBill", Endpoints::payElectricityBill);              // tag ElectricityBillPay
        r.put("BBPSTransaction.asmx/CheckAgentRegistration", Endpoints::checkBbpsAgent);      // BillPresenter.fetchCategories
        r.put("BBPSTransaction.asmx/AgentRegistration", Endpoints::registerBbpsAgent);        // BBPSRegistrationActivity
        r.put("BBPSTransaction.asmx/GetBillerCategories", Endpoints::bbpsCategories);         // BillPresenter.fetchBillerInfo
        r.put("BBPSTransaction.asmx/GetBillersByCategories", Endpoints::bbpsBillers);         // BillPresenter.fetchParams
        r.put("BBPSTransaction.asmx/GetCustomerParamsByBillerId", Endpoints::bbpsCustomerParams); // BillPresenter.fetchBillDetails
        r.put("BBPSTransaction.asmx/GetBillAmount", Endpoints::bbpsFetchBill);                // BillPresenter.fetchBillersByCategory
        r.put("BBPSTransaction.asmx/PayBill", Endpoints::bbpsPayBill);                        // BillPresenter.fetchBillPayment
        r.put("DTHBooking.asmx/SelectState", Endpoints::dthStates);                           // RechargeRequester.getDthPackages
        r.put("DTHBooking.asmx/SelectDTHBookingOperator", Endpoints::dthBookingOperators);    // RechargeRequester.getPlans
        r.put("DTHBooking.asmx/SelectSetUpBoxByOperatorID", Endpoints::dthSetUpBoxes);        // RechargeRequester.getSetUpBoxes
        r.put("DTHBooking.asmx/SelectPackageBySetUpBoxID", Endpoints::dthPackages);           // RechargeRequester.getStates
        r.put("DTHBooking.asmx/GetPriceByDTHPackageID", Endpoints::dthPackagePrice);          // RechargeRequester.getOperators
        r.put("DTHBooking.asmx/BookDTH", Endpoints::bookDth);                                 // RechargeRequester.getCustomers
        // money transfer I: Mahagram, OpenBank
        // money transfer II: AllE, eMoneyTransfer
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

    /** {OperatorId, ConsumerNo}; the app reads BillResponse {operator, tel, status, records[0]}. */
    static Reply viewElectricityBill(Call c) {
        c.user();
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
            r.addProperty("Billamount", bill.paid ? "0" : billsMoney(bill.amount));
            r.addProperty("desc", bill.paid ? "Payment received for the billing period - no bill due" : "Bill due on " + bill.dueDate);
            records.add(r);
        }
        o.add("records", records);
        return Reply.ok(o);
    }

    /** {OperatorId, Amount, ConsumerNo, ServiceId, DeviceId, Optional1 due date, Optional2 mobile, Optional3 name, RechargePin}. */
    static Reply payElectricityBill(Call c) {
        State.User u = c.user();
        State.Operator op = electricityOperator(c);
        String consumerNo = c.str("ConsumerNo").trim();
        if (!u.pin.equals(c.str("RechargePin").trim())) {
            return Reply.fail("Invalid Recharge Pin");
        }
        if (consumerNo.isEmpty() || c.str("Optional3").trim().isEmpty()) {
            return Reply.fail("Please enter consumer number and name");
        }
        if (!c.str("Optional2").trim().matches("\\d{10}")) {
            return Reply.fail("Please enter a valid 10 digit mobile number");
        }
        double amount = billsAmount(c.str("Amount"));
        double opening = u.rchBalance;
        billsDebit(u, amount);
        State.Transaction t = new State.Transaction();
        t.id = c.state.transactions.stream().mapToLong(x -> x.id).max().orElse(1000) + 1;
        t.userId = u.userId;
        t.serviceId = 14;
        t.operatorId = op.operatorId;
        t.number = consumerNo;
        t.amount = amount;
        t.openingBalance = opening;
        t.closingBalance = u.rchBalance;
        t.status = "SUCCESS";
        t.date = billsNow();
        t.txnId = "TXN" + t.id;
        c.state.transactions.add(t);
        State.ElectricityBill bill = electricityBill(c.state, op.operatorId, consumerNo);
        if (bill != null && amount >= bill.amount) {
            bill.paid = true;
        }
        return Reply.ok("Electricity bill of Rs " + billsMoney(amount) + " for consumer number " + consumerNo + " ("
                + op.operatorName + ") paid successfully. Transaction ID " + t.txnId);
    }

    private static State.Operator electricityOperator(Call c) {
        for (State.Operator op : c.state.operators) {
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
        for (State.BbpsAgent a : c.state.bbpsAgents) {
            if (a.userId == u.userId) {
                return Reply.fail("You are already registered as BBPS agent " + a.agentId);
            }
        }
        if (c.str("ShopName").trim().isEmpty()) {
            return Reply.fail("Please enter shop name");
        }
        if (!u.mobile.equals(c.str("MobileNumber").trim())) {
            return Reply.fail("Mobile number does not match your registered mobile number");
        }
        State.BbpsAgent a = new State.BbpsAgent();
        a.userId = u.userId;
        a.bbpsId = String.format("BBPS%05d", u.userId);
        a.agentId = String.format("AG%05d", u.userId);
        c.state.bbpsAgents.add(a);
        return Reply.ok("BBPS agent registration successful. Your agent ID is " + a.agentId);
    }

    /** Keydata only; CategoryListResponse {Response:[{Id, Name}]}. */
    static Reply bbpsCategories(Call c) {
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
        for (State.BbpsBill b : c.state.bbpsBills) {
            if (b.billerId.equals(biller.billerId) && b.consumerNumber.equals(consumer)) {
                bill = b;
            }
        }
        if (bill == null) {
            o.addProperty("ResponseMessage", "Unable to get bill details from biller");
            return Reply.ok(o);
        }
        if (bill.paid) {
            o.addProperty("ResponseMessage", "Payment received for the billing period - no bill due");
            return Reply.ok(o);
        }
        State.BbpsFetch f = new State.BbpsFetch();
        f.transactionId = "BF" + c.state.randomDigits(10);
        f.userId = agent.userId;
        f.billerId = biller.billerId;
        f.consumerNumber = consumer;
        f.amount = bill.amount;
        c.state.bbpsFetches.add(f);
        o.addProperty("BillAmount", billsMoney(bill.amount));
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
        o.addProperty("TransactionId", f.transactionId);
        return Reply.ok(o);
    }

    /** {Amount, RequestID (the fetch's TransactionId), AgentID, MobileNumber, ConsumerNumber, ConsumerNo, Optional1..6, BillerID, BillerName, IPAddress}. */
    static Reply bbpsPayBill(Call c) {
        State.BbpsAgent agent = bbpsAgent(c, c.str("AgentID"));
        State.User u = c.user();
        State.BbpsBiller biller = bbpsBiller(c);
        State.BbpsFetch f = null;
        for (State.BbpsFetch x : c.state.bbpsFetches) {
            if (x.transactionId.equals(c.str("RequestID").trim()) && x.userId == agent.userId
                    && x.billerId.equals(biller.billerId) && x.consumerNumber.equals(c.str("ConsumerNo").trim())) {
                f = x;
            }
        }
        if (f == null || f.paid) {
            return Reply.fail("Invalid request. Please fetch the bill again");
        }
        double amount = billsAmount(c.str("Amount"));
        if (Math.abs(amount - f.amount) > 0.001) {
            return Reply.fail("Amount does not match the bill amount of Rs " + billsMoney(f.amount));
        }
        double opening = u.rchBalance;
        billsDebit(u, amount);
        f.paid = true;
        State.BbpsBill bill = null;
        for (State.BbpsBill b : c.state.bbpsBills) {
            if (b.billerId.equals(f.billerId) && b.consumerNumber.equals(f.consumerNumber)) {
                bill = b;
                b.paid = true;
            }
        }
        State.BbpsPayment p = new State.BbpsPayment();
        p.id = c.state.bbpsPayments.stream().mapToLong(x -> x.id).max().orElse(5000) + 1;
        p.userId = u.userId;
        p.userName = u.userName;
        p.billerId = biller.billerId;
        p.billerName = biller.billerName;
        p.consumerNumber = f.consumerNumber;
        p.customerName = bill == null ? c.str("Optional1") : bill.customerName;
        p.mobileNumber = c.str("MobileNumber").trim();
        p.billNumber = bill == null ? c.str("Optional2") : bill.billNumber;
        p.amount = amount;
        p.openingBalance = opening;
        p.closingBalance = u.rchBalance;
        p.status = "SUCCESS";
        p.date = billsNow();
        p.txnId = "BBPS" + p.id;
        p.requestId = f.transactionId;
        c.state.bbpsPayments.add(p);
        return Reply.ok("Bill payment of Rs " + billsMoney(amount) + " to " + biller.billerName + " successful. Transaction ID " + p.txnId);
    }

    /** The logged-in user's BBPS agent (and, when agentId is given, that it is this agent's). */
    private static State.BbpsAgent bbpsAgent(Call c, String agentId) {
        State.User u = c.user();
        for (State.BbpsAgent a : c.state.bbpsAgents) {
            if (a.userId == u.userId && (agentId == null || a.bbpsId.equals(agentId.trim()))) {
                return a;
            }
        }
        // The app looks for this spelling to open the registration screen.
        throw new Failure("User not registred for BBPS. ");
    }

    private static State.BbpsBiller bbpsBiller(Call c) {
        for (State.BbpsBiller b : c.state.bbpsBillers) {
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
            if (b.setUpBoxId == p.setUpBoxId && String.valueOf(b.setUpBoxId).equals(c.str("SetUpBoxID").trim())
                    && String.valueOf(b.operatorId).equals(c.str("OperatorID").trim())) {
                box = b;
            }
        }
        if (box == null) {
            return Reply.fail("Please select operator, set top box and package again");
        }
        State.DthState st = null;
        for (State.DthState x : c.state.dthStates) {
            if (String.valueOf(x.stateId).equals(c.str("StateID").trim())) {
                st = x;
            }
        }
        if (st == null) {
            return Reply.fail("Please select state");
        }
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
        billsDebit(u, p.price);
        State.DthBooking b = new State.DthBooking();
        b.id = c.state.dthBookings.stream().mapToLong(x -> x.id).max().orElse(7000) + 1;
        b.userId = u.userId;
        b.userName = u.userName;
        b.operatorId = box.operatorId;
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
        b.date = billsNow();
        b.txnId = "DTHB" + b.id;
        c.state.dthBookings.add(b);
        return Reply.ok("DTH booking of " + p.name + " for " + b.customerName + " successful. Booking ID " + b.txnId);
    }

    private static State.DthPackage dthPackage(State s, String id) {
        for (State.DthPackage p : s.dthPackages) {
            if (String.valueOf(p.packageId).equals(id.trim())) {
                return p;
            }
        }
        throw new Failure("Package not found");
    }

    /** A positive amount, or a FAILURE. */
    static double billsAmount(String text) {
        try {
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
        if (amount > u.rchBalance) {
            throw new Failure("Insufficient balance");
        }
        u.rchBalance = Math.round((u.rchBalance - amount) * 100) / 100.0;
    }

    static String billsMoney(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    static String billsNow() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- money transfer I: Mahagram, OpenBank ------------------------------------------------------

    // ---- money transfer II: AllE, eMoneyTransfer ---------------------------------------------------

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
