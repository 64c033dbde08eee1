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

    /** A retailer registered as an AEPS business correspondent (BC) with the gateway. */
    public static final class AepsAgent {
        public int userId;
        public String bcId;
        public String cpid;
        public String saltKey;
        public String secretKey;
        public String bcPhone;
        public String bcEmail;
        /** The BC's own Aadhaar number, checked at the BC's fingerprint verification. */
        public String aadhaar;
        /** The registered fingerprint device, e.g. MANTRA.MSIPL (the RD service's dpId). */
        public String deviceId;
        public String logoUrl;
        public double minAmount;
        public double maxAmount;
    }

    public static final class AepsBank {
        public String iin;
        public String name;
    }

    /** A customer's account at a bank, reached by Aadhaar number and bank IIN. */
    public static final class AepsAccount {
        public String aadhaar;
        public String iin;
        public double balance;
        /** Newest last: "dd/MM/yyyy CR|DR amount". */
        public List<String> statement = new ArrayList<>();
    }

    /** A customer known to the gateway by mobile number (CustomersDetailsbyMobile). */
    public static final class AepsCustomer {
        public String mobile;
        public String name;
    }

    /** One AEPS transaction of a BC (BE, MS, CW; Aadhaar Pay and cash deposit may follow). */
    public static final class AepsTransaction {
        public long id;
        public int userId;
        public String bcId;
        /** BE, MS, CW ... */
        public String type;
        public String bankIin;
        public String bankName;
        /** Masked: XXXXXXXX1234. */
        public String aadhaar;
        public String customerMobile;
        public double amount;
        /** The customer's bank balance after the transaction. */
        public double balance;
        public String status;
        public String rrn;
        public String stan;
        public String date;
        /** The BC's AEPS wallet before and after. */
        public double openingBalance;
        public double closingBalance;
    }

    public List<AepsAgent> aepsAgents = new ArrayList<>();
    public List<AepsBank> aepsBanks = new ArrayList<>();
    public List<AepsAccount> aepsAccounts = new ArrayList<>();
    public List<AepsCustomer> aepsCustomers = new ArrayList<>();
    public List<AepsTransaction> aepsTransactions = new ArrayList<>();
    /** Gateway tokens issued while running: verification tokens (OTP step) and access tokens, to the BC id. */
    transient Map<String, String> aepsVerificationTokens;
    transient Map<String, String> aepsAccessTokens;

    public AepsAgent aepsAgent(String bcId) {
        for (AepsAgent a : aepsAgents) {
            if (a.bcId.equalsIgnoreCase(bcId == null ? "" : bcId.trim())) {
                return a;
            }
        }
        return null;
    }

    public AepsBank aepsBank(String iin) {
        for (AepsBank b : aepsBanks) {
            if (b.iin.equals(iin)) {
                return b;
            }
        }
        return null;
    }

    public AepsAccount aepsAccount(String aadhaar, String iin) {
        for (AepsAccount a : aepsAccounts) {
            if (a.aadhaar.equals(aadhaar) && a.iin.equals(iin)) {
                return a;
            }
        }
        return null;
    }

    // -- AEPS II: Aadhaar Pay, cash deposit, eKYC, BC verification

    /** A customer's bank account reached by account number (cash deposit), e.g. at ICICI (IIN 508534). */
    public static final class AepsDepositAccount {
        public String accountNumber;
        public String iin;
        /** The beneficiary name the bank gives back at the OTP check. */
        public String holder;
        public String mobile;
        public double balance;
    }

    /** One cash deposit: OTP to the customer's mobile (GenerateOTP), checked (ValidateOTP), then paid in. */
    public static final class AepsCashDeposit {
        public String cdpkid;
        public String fingpayId;
        public String merchantTranId;
        public String bcId;
        public String accountNumber;
        public String iin;
        public String mobile;
        public double amount;
        public String otp;
        public long otpExpiresAt;
        /** The bank's RRN, given at the OTP check. */
        public String rrn;
        /** OTP_SENT, VALIDATED, DONE. */
        public String status;
    }

    /** One eKYC of a BC's applicant: OTP to the mobile, checked, then the fingerprint. */
    public static final class AepsEkyc {
        public String bcId;
        public String mobile;
        public String aadhaar;
        public String pan;
        public String primaryKeyId;
        public String encodeFpTxnId;
        public String otp;
        public long otpExpiresAt;
        /** OTP_SENT, OTP_VERIFIED, DONE. */
        public String status;
    }

    public List<AepsDepositAccount> aepsDepositAccounts = new ArrayList<>();
    public List<AepsCashDeposit> aepsCashDeposits = new ArrayList<>();
    public List<AepsEkyc> aepsEkycs = new ArrayList<>();

    public AepsDepositAccount aepsDepositAccount(String accountNumber, String iin) {
        for (AepsDepositAccount a : aepsDepositAccounts) {
            if (a.accountNumber.equals(accountNumber) && a.iin.equals(iin)) {
                return a;
            }
        }
        return null;
    }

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
            s.aepsVerificationTokens = new HashMap<>();
            s.aepsAccessTokens = new HashMap<>();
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
