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

    // -- money transfer I: Mahagram, OpenBank

    // -- money transfer II: AllE, eMoneyTransfer

    // -- AEPS I: gateway, balance inquiry, mini statement, cash withdrawal

    // -- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification

    // -- settlement and wallet funding

    // -- balance transfer, reverse, users, downline

    /** One balance movement between two users: a transfer to a downline, a reverse, or a wallet transfer. */
    public static final class BalanceTransfer {
        public long id;
        public String txnId;
        public int fromUserId;
        public int toUserId;
        /** Recharge, DMT or AEPS. */
        public String balanceType;
        public double amount;
        public double fromOpeningBalance;
        public double fromClosingBalance;
        public double toOpeningBalance;
        public double toClosingBalance;
        /** Transfer (to a downline member), Reverse (pulled back from one) or Wallet (to any user by mobile). */
        public String kind;
        public String status;
        public String remark;
        /** The reverse request it carries out, 0 for none. */
        public long requestId;
        public String date;
    }

    /** A request that a parent's balance be pulled back from its downline member, decided by the admin. */
    public static final class ReverseRequest {
        public long requestId;
        /** The requester, who gets the balance. */
        public int userId;
        /** The downline member the balance comes from. */
        public int memberId;
        public String balanceType;
        public double amount;
        public String remark;
        /** Pending, Accepted or Rejected. */
        public String status;
        public String date;
        public String decidedDate;
    }

    /** What the add-user form gave besides the login account. */
    public static final class Registration {
        public int userId;
        public int createdBy;
        public String address;
        public String zipcode;
        public String pan;
        public String aadhaar;
        public String gst;
        public String services;
        public String userTypeId;
        public String date;
    }

    public List<BalanceTransfer> balanceTransfers = new ArrayList<>();
    public List<ReverseRequest> reverseRequests = new ArrayList<>();
    public List<Registration> registrations = new ArrayList<>();

    /** "Recharge", "DMT" or "AEPS" for the names the screens send (e.g. "Recharge Stock", "Utility Stock"); null otherwise. */
    static String balanceTypeName(String type) {
        String t = type == null ? "" : type.trim().toLowerCase(java.util.Locale.ROOT);
        if (t.equals("recharge") || t.equals("recharge stock") || t.equals("rch")) {
            return "Recharge";
        }
        if (t.equals("dmt") || t.equals("dmr") || t.equals("utility stock")) {
            return "DMT";
        }
        return t.equals("aeps") ? "AEPS" : null;
    }

    static double balance(User u, String type) {
        return type.equals("Recharge") ? u.rchBalance : type.equals("DMT") ? u.dmtBalance : u.aepsBalance;
    }

    static void addBalance(User u, String type, double delta) {
        double v = Math.round((balance(u, type) + delta) * 100) / 100.0;
        if (type.equals("Recharge")) {
            u.rchBalance = v;
        } else if (type.equals("DMT")) {
            u.dmtBalance = v;
        } else {
            u.aepsBalance = v;
        }
    }

    /** The users whose parent is {@code u}. */
    public List<User> children(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users) {
            if (x.parentId == u.userId && x.userId != u.userId) {
                list.add(x);
            }
        }
        return list;
    }

    /** True when {@code member} is below {@code u} in the user tree. */
    public boolean inDownline(User u, User member) {
        for (User p = member == null ? null : userById(member.parentId); p != null; p = p.parentId == p.userId ? null : userById(p.parentId)) {
            if (p.userId == u.userId) {
                return true;
            }
        }
        return false;
    }

    /** Moves {@code amount} of the balance type from one user to the other and records it. */
    BalanceTransfer move(User from, User to, String type, double amount, String kind, String remark, long requestId) {
        BalanceTransfer t = new BalanceTransfer();
        t.id = balanceTransfers.stream().mapToLong(x -> x.id).max().orElse(5000) + 1;
        t.txnId = "BT" + t.id;
        t.fromUserId = from.userId;
        t.toUserId = to.userId;
        t.balanceType = type;
        t.amount = amount;
        t.fromOpeningBalance = balance(from, type);
        t.toOpeningBalance = balance(to, type);
        addBalance(from, type, -amount);
        addBalance(to, type, amount);
        t.fromClosingBalance = balance(from, type);
        t.toClosingBalance = balance(to, type);
        t.kind = kind;
        t.status = "SUCCESS";
        t.remark = remark;
        t.requestId = requestId;
        t.date = now();
        balanceTransfers.add(t);
        return t;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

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
