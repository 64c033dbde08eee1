// Part of the stub server: a local replacement of the app's backend web services, for running and
// testing the app here. The server's state, kept in memory: a fresh copy of seed.json per start,
// plus the tokens, OTPs and SMS texts it issues while running.
package stubserver;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final class Settings {
        /** A Login/LoginWithOTP whose AndroidVersion is below this gets "Please update android version". */
        public String minAndroidVersion = "1.0";
        public int otpValidSeconds = 300;
    }

    public static final class User {
        public int userId;
        public String userName;
        public String password;
        public String pin;
        public String mobile;
        public String email;
        public String fullName;
        public String shopName;
        public String whatsApp;
        public int parentId;
        /** One of com.lanbefen.userContent.UserRoles: Admin, Distributor, SuperDistributor, FOS, Retailer. */
        public String role;
        public double rchBalance;
        public double dmtBalance;
        public double aepsBalance;
        public String bcId;
        /** Login answers "Please change your password first" until ChangeInitialPassword succeeds. */
        public boolean mustChangePassword;
        /** Login sends an OTP and the user must finish with LoginWithOTP. */
        public boolean loginOtp;
    }

    public static final class Operator {
        public int operatorId;
        public String operatorName;
        public int serviceId;
        public String serviceName;
    }

    public static final class Notification {
        public String text;
        public String date;
        /** Roles that see it; empty or absent = everyone. */
        public List<String> roles = new ArrayList<>();
    }

    public static final class MoneyTransferService {
        public String name;
        public boolean active;
    }

    public static final class Transaction {
        public long id;
        public int userId;
        public int serviceId;
        public int operatorId;
        public String number;
        public double amount;
        public double openingBalance;
        public double closingBalance;
        public double commission;
        public String status;
        public String date;
        public String txnId;
    }

    public static final class Otp {
        public String code;
        public String purpose;
        public long expiresAt;
        public boolean used;
    }

    public Settings settings = new Settings();
    public List<User> users = new ArrayList<>();
    public List<Operator> operators = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<MoneyTransferService> moneyTransferServices = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();

    // -- recharge: plans, offers, last transactions, receipts, complaints, direct e-top-up

    // -- bills: electricity, BBPS, DTH booking

    /** An electricity consumer's current bill (ViewBill shows it, PayBill marks it paid). */
    public static final class ElectricityBill {
        public int operatorId;
        public String consumerNo;
        public String customerName;
        public double amount;
        public String billDate;
        public String dueDate;
        public boolean paid;
    }

    /** A retailer registered as a BBPS agent. */
    public static final class BbpsAgent {
        public int userId;
        public String bbpsId;
        public String agentId;
    }

    public static final class BbpsCategory {
        public int id;
        public String name;
    }

    public static final class BbpsParam {
        public String name;
        public int maxLength;
        public String fieldType;
    }

    public static final class BbpsBiller {
        public String billerId;
        public String billerName;
        public int categoryId;
        public List<BbpsParam> params = new ArrayList<>();
    }

    /** A bill a BBPS biller holds; consumerNumber is the customer params joined by "|". */
    public static final class BbpsBill {
        public String billerId;
        public String consumerNumber;
        public String customerName;
        public double amount;
        public String billNumber;
        public String billPeriod;
        public String billDate;
        public String dueDate;
        public boolean paid;
    }

    /** A bill fetched by an agent (GetBillAmount); PayBill names it by its transactionId. */
    public static final class BbpsFetch {
        public String transactionId;
        public int userId;
        public String billerId;
        public String consumerNumber;
        public double amount;
        public boolean paid;
    }

    /** A BBPS bill payment, as the BBPS report lists it. */
    public static final class BbpsPayment {
        public long id;
        public int userId;
        public String userName;
        public String billerId;
        public String billerName;
        public String consumerNumber;
        public String customerName;
        public String mobileNumber;
        public String billNumber;
        public double amount;
        public double openingBalance;
        public double closingBalance;
        public String status;
        public String date;
        public String txnId;
        public String requestId;
    }

    public static final class DthState {
        public int stateId;
        public String stateName;
    }

    public static final class SetUpBox {
        public int setUpBoxId;
        public int operatorId;
        public String name;
    }

    public static final class DthPackage {
        public int packageId;
        public int setUpBoxId;
        public String name;
        /** What the retailer pays (debited); customerPrice is what the customer pays. */
        public double price;
        public double customerPrice;
        public String description;
        public String validity;
    }

    /** A DTH new-connection booking, as the DTH booking report lists it. */
    public static final class DthBooking {
        public long id;
        public int userId;
        public String userName;
        public int operatorId;
        public String operatorName;
        public int setUpBoxId;
        public String setUpBoxName;
        public int packageId;
        public String packageName;
        public String customerName;
        public String address;
        public String landmark;
        public int stateId;
        public String stateName;
        public String consumerNumber;
        public String alternateNumber;
        public String dob;
        public String pincode;
        public double amount;
        public double openingBalance;
        public double closingBalance;
        public String status;
        public String date;
        public String txnId;
    }

    public List<ElectricityBill> electricityBills = new ArrayList<>();
    public List<BbpsAgent> bbpsAgents = new ArrayList<>();
    public List<BbpsCategory> bbpsCategories = new ArrayList<>();
    public List<BbpsBiller> bbpsBillers = new ArrayList<>();
    public List<BbpsBill> bbpsBills = new ArrayList<>();
    public List<BbpsFetch> bbpsFetches = new ArrayList<>();
    public List<BbpsPayment> bbpsPayments = new ArrayList<>();
    public List<DthState> dthStates = new ArrayList<>();
    public List<SetUpBox> setUpBoxes = new ArrayList<>();
    public List<DthPackage> dthPackages = new ArrayList<>();
    public List<DthBooking> dthBookings = new ArrayList<>();

    // -- money transfer I: Mahagram, OpenBank

    // -- money transfer II: AllE, eMoneyTransfer

    // -- AEPS I: gateway, balance inquiry, mini statement, cash withdrawal

    // -- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification

    // -- settlement and wallet funding

    // -- balance transfer, reverse, users, downline

    // -- reports I

    // -- reports II

    // -- account, profile, sign-up

    // Issued while running (not in seed.json).
    transient Map<String, Integer> tokens;
    transient Map<Integer, Otp> otps;
    transient Map<Integer, String> lastSms;
    private transient SecureRandom random;

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            }
            State s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            s.tokens = new HashMap<>();
            s.otps = new HashMap<>();
            s.lastSms = new HashMap<>();
            s.random = new SecureRandom();
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public User userById(int id) {
        for (User u : users) {
            if (u.userId == id) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String name) {
        for (User u : users) {
            if (u.userName.equalsIgnoreCase(name.trim())) {
                return u;
            }
        }
        return null;
    }

    /** By mobile number first, then by user name (the app sends either under "MobileNo"). */
    public User userByMobileOrName(String key) {
        for (User u : users) {
            if (u.mobile.equals(key.trim())) {
                return u;
            }
        }
        return userByName(key);
    }

    public String parentName(User u) {
        User p = userById(u.parentId);
        return p == null ? "" : p.fullName;
    }

    String issueToken(User u) {
        String token = randomDigits(8) + Long.toHexString(random.nextLong());
        tokens.put(token, u.userId);
        return token;
    }

    /** The user whose token this is, if the token was issued to that user id. */
    User userForToken(int userId, String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id != null && id == userId ? userById(userId) : null;
    }

    String issueOtp(User u, String purpose) {
        Otp otp = new Otp();
        otp.code = randomDigits(6);
        otp.purpose = purpose;
        otp.expiresAt = System.currentTimeMillis() + settings.otpValidSeconds * 1000L;
        otps.put(u.userId, otp);
        sms(u, otp.code + " is your OTP for " + purpose + ". It is valid for "
                + settings.otpValidSeconds / 60 + " minutes.");
        return otp.code;
    }

    /** null when right; else the message to show. The OTP is used up when right. */
    String checkOtp(User u, String purpose, String code) {
        Otp otp = otps.get(u.userId);
        if (otp == null || !otp.purpose.equals(purpose) || otp.used) {
            return "OTP not requested. Please request a new OTP";
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            return "OTP expired. Please request a new OTP";
        }
        if (!otp.code.equals(code.trim())) {
            return "Invalid OTP";
        }
        otp.used = true;
        return null;
    }

    /** Stands for the SMS gateway: keeps the text and prints it. */
    void sms(User u, String text) {
        lastSms.put(u.userId, text);
        System.out.println("[stubserver] SMS to " + u.mobile + " (" + u.userName + "): " + text);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String newPassword() {
        return "Rst@" + randomDigits(4) + "x";
    }
}
