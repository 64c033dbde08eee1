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
    // (shared with the other money-transfer variants and the money-transfer report)

    /** The server's money-transfer rules, the same for every provider. */
    public static final class DmtSettings {
        public double senderMonthlyLimit = 25000;
        public double minAmount = 10;
        public double maxAmount = 25000;
        /** A transfer costs chargePercent of the amount, at least minCharge, debited with it. */
        public double chargePercent = 1.0;
        public double minCharge = 10;
        /** An account verification costs this much. */
        public double verifyCharge = 3;
    }

    /** A sender (remitter) registered with one provider (a moneyTransferServices name). */
    public static final class Sender {
        public String provider;
        public String senderId;
        public String mobile;
        public String firstName;
        public String lastName;
        public String pinCode;
        /** The retailer who registered the sender. */
        public int userId;
        public double monthlyLimit;
        public String date;
        /** False until confirmed by OTP where the provider registers the sender with its first beneficiary (AllE). */
        public boolean active = true;
    }

    public static final class Beneficiary {
        public String provider;
        public String beneficiaryId;
        public String senderId;
        public String name;
        public String mobile;
        public String accountNumber;
        public String ifsc;
        public int bankId;
        public String bankName;
        public boolean verified;
        /** False until confirmed by OTP where the provider asks for one. */
        public boolean active = true;
    }

    public static final class Bank {
        public int bankId;
        public String bankName;
        public String ifsc;
    }

    /** An account the banks know: account verification answers with its holder's name. */
    public static final class BankAccount {
        public String accountNumber;
        public String ifsc;
        public String holderName;
    }

    /** One transfer or account verification (mode VERIFY), with the DMT balance around it. */
    public static final class MoneyTransfer {
        public long id;
        public String provider;
        public int userId;
        public String senderId;
        public String senderMobile;
        public String senderName;
        public String beneficiaryId;
        public String beneficiaryName;
        public String accountNumber;
        public String ifsc;
        public String bankName;
        public double amount;
        /** IMPS, NEFT or VERIFY. */
        public String mode;
        public double charge;
        public String status;
        public String date;
        public String txnId;
        public double openingBalance;
        public double closingBalance;
    }

    public DmtSettings dmtSettings = new DmtSettings();
    public List<Bank> banks = new ArrayList<>();
    public List<BankAccount> bankAccounts = new ArrayList<>();
    public List<Sender> senders = new ArrayList<>();
    public List<Beneficiary> beneficiaries = new ArrayList<>();
    public List<MoneyTransfer> moneyTransfers = new ArrayList<>();
    /** OTPs sent to senders' mobile numbers (they are not users), by number. */
    transient Map<String, Otp> mobileOtps = new HashMap<>();

    public Sender sender(String provider, String mobile) {
        for (Sender s : senders) {
            if (s.provider.equals(provider) && s.mobile.equals(mobile.trim())) {
                return s;
            }
        }
        return null;
    }

    public Sender senderById(String provider, String senderId) {
        for (Sender s : senders) {
            if (s.provider.equals(provider) && s.senderId.equals(senderId.trim())) {
                return s;
            }
        }
        return null;
    }

    public List<Beneficiary> beneficiariesOf(Sender s) {
        List<Beneficiary> list = new ArrayList<>();
        for (Beneficiary b : beneficiaries) {
            if (b.senderId.equals(s.senderId) && b.provider.equals(s.provider)) {
                list.add(b);
            }
        }
        return list;
    }

    public Beneficiary beneficiary(Sender s, String beneficiaryId) {
        for (Beneficiary b : beneficiariesOf(s)) {
            if (b.beneficiaryId.equals(beneficiaryId.trim())) {
                return b;
            }
        }
        return null;
    }

    public Bank bank(int bankId) {
        for (Bank b : banks) {
            if (b.bankId == bankId) {
                return b;
            }
        }
        return null;
    }

    public BankAccount bankAccount(String accountNumber) {
        for (BankAccount a : bankAccounts) {
            if (a.accountNumber.equals(accountNumber.trim())) {
                return a;
            }
        }
        return null;
    }

    /** What the sender has sent this calendar month (successful transfers). */
    public double usedThisMonth(Sender s) {
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        double used = 0;
        for (MoneyTransfer t : moneyTransfers) {
            if (s.senderId.equals(t.senderId) && s.provider.equals(t.provider) && !"VERIFY".equals(t.mode)
                    && "SUCCESS".equals(t.status) && t.date.startsWith(month)) {
                used += t.amount;
            }
        }
        return used;
    }

    /** Sends an OTP by SMS to a mobile number that is not a user's (a sender's). */
    String issueMobileOtp(String mobile, String purpose) {
        Otp otp = new Otp();
        otp.code = randomDigits(6);
        otp.purpose = purpose;
        otp.expiresAt = System.currentTimeMillis() + settings.otpValidSeconds * 1000L;
        mobileOtps.put(mobile, otp);
        System.out.println("[stubserver] SMS to " + mobile + ": " + otp.code + " is your OTP for " + purpose + ".");
        return otp.code;
    }

    /** null when right; else the message to show. The OTP is used up when right. */
    String checkMobileOtp(String mobile, String purpose, String code) {
        Otp otp = mobileOtps.get(mobile);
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

    /** The last OTP sent to this (sender's) mobile number, or null. */
    public String lastMobileOtp(String mobile) {
        Otp otp = mobileOtps.get(mobile);
        return otp == null ? null : otp.code;
    }

    // -- money transfer II: AllE, eMoneyTransfer
    // (AllE's sender search and the eMoneyTransfer add and transfer screens share the AllE senders,
    // beneficiaries and transfers above)

    public Bank bankByName(String name) {
        for (Bank b : banks) {
            if (b.bankName.equalsIgnoreCase(name.trim())) {
                return b;
            }
        }
        return null;
    }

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
