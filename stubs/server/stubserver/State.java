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
        public String address;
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
        /** Other names the app sends for it (plan and DTH lookups), matched like the name. */
        public List<String> aliases = new ArrayList<>();
        /** The retailer's commission on a recharge: "P" = percent of the amount, else a flat amount. */
        public double commission;
        public String commissionType = "P";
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

    /** A mobile plan (SimplePlans.asmx/Select); an empty circle means every circle. */
    public static final class MobilePlan {
        public int operatorId;
        public String circle = "";
        /** A PlanCategories key: FULLTT, TOPUP, 2G, 3G/4G, RATE CUTTER, SMS, Romaing, COMBO, FRC. */
        public String category;
        public String amount;
        public String desc;
        public String validity;
    }

    /** An R-offer (ROffers.asmx/Select): for one number, or for every number of the operator when number is empty. */
    public static final class ROffer {
        public int operatorId;
        public String number = "";
        public String amount;
        public String desc;
    }

    /** A DTH plan with its prices, or an add-on pack (one price, its validity). */
    public static final class DthPlan {
        public int operatorId;
        public boolean addOn;
        public String name;
        public String desc;
        public String oneMonth;
        public String threeMonth;
        public String sixMonth;
        public String oneYear;
        public String amount;
        public String validity;
    }

    /** A DTH subscriber (My Info, Heavy Refresh); a DTH recharge adds to its balance. */
    public static final class DthCustomer {
        public int operatorId;
        public String number;
        public String name;
        public String plan;
        public double balance;
        public double monthlyRecharge;
        public String status;
    }

    /** A direct e-top-up dealer registration of a retailer for one operator. */
    public static final class ETopUpDealer {
        public int userId;
        public int operatorId;
        public String mobileNo;
        public String simNo;
        public String shopName;
        public String dealerName;
        public String panNo;
        public String aadharNo;
        public String pinCode;
        public String address;
        public String email;
        public String alternateMobile;
        public String date;
    }

    /** A complaint on a transaction (Complaint.asmx/ComplaintInsert). */
    public static final class Complaint {
        public long id;
        public int userId;
        public long rechargeId;
        public String txnId;
        public String subject;
        public String customerNumber;
        public int operatorId;
        public String description;
        public String complaintType;
        public double amount;
        public String status;
        public String date;
        public String reply = "";
    }

    public List<MobilePlan> mobilePlans = new ArrayList<>();
    public List<ROffer> rOffers = new ArrayList<>();
    public List<DthPlan> dthPlans = new ArrayList<>();
    public List<DthCustomer> dthCustomers = new ArrayList<>();
    public List<ETopUpDealer> eTopUpDealers = new ArrayList<>();
    public List<Complaint> complaints = new ArrayList<>();

    public Operator operatorById(int id) {
        for (Operator o : operators) {
            if (o.operatorId == id) {
                return o;
            }
        }
        return null;
    }

    /** The operator of that service whose name or an alias is the given name, ignoring case, spaces and signs. */
    public Operator operatorByName(int serviceId, String name) {
        String key = plain(name);
        for (Operator o : operators) {
            if (o.serviceId == serviceId && (plain(o.operatorName).equals(key)
                    || o.aliases.stream().anyMatch(a -> plain(a).equals(key)))) {
                return o;
            }
        }
        return null;
    }

    private static String plain(String name) {
        return name == null ? "" : name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    public Transaction transactionById(long id) {
        for (Transaction t : transactions) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    long nextTransactionId() {
        return transactions.stream().mapToLong(t -> t.id).max().orElse(1000) + 1;
    }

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

    /** The known account with this number and IFSC (any case), or null. */
    public BankAccount bankAccount(String accountNumber, String ifsc) {
        BankAccount a = bankAccount(accountNumber.trim());
        return a != null && a.ifsc.equalsIgnoreCase(ifsc.trim()) ? a : null;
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
        Otp otp = newOtp(purpose);
        mobileOtps.put(mobile, otp);
        System.out.println("[stubserver] SMS to " + mobile + ": " + otp.code + " is your OTP for " + purpose + ".");
        return otp.code;
    }

    /** null when right; else the message to show. The OTP is used up when right. */
    String checkMobileOtp(String mobile, String purpose, String code) {
        return checkOtp(mobileOtps.get(mobile), purpose, code);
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

    /** An AEPS settlement type as BankingFragment lists it: WALLET / INSTANT CASH / BANK SETTLEMENT. */
    public static final class SettlementType {
        public String name;
        public boolean active;
    }

    /** A payout provider that carries bank settlements (SelectActiveAEPSBankSettelment gives the active one). */
    public static final class PayoutProvider {
        public int providerId;
        public String name;
        public boolean active;
    }

    /** Bank settlement charge for a pay mode (IMPS, NEFT) and an amount range, in rupees. */
    public static final class SettlementCharge {
        public String payMode;
        public double fromAmount;
        public double toAmount;
        public double charge;
    }

    /** A saved bank account of a user (userId 1, the company, holds the deposit accounts of stock requests). */
    public static final class SavedBankAccount {
        public long id;
        public int userId;
        public String bankName;
        public String accountNo;
        public String ifscCode;
        public String accountName;
        public String branchName;
        public String remark;
        /** APPROVED, PENDING or CANCEL; the bank settlement screen offers only the others than PENDING/CANCEL. */
        public String status;
        public boolean verified;
        public String date;
    }

    /**
     * A settlement out of the AEPS balance: WalletSettlement (to the user's own RCH/DMT wallet),
     * InstantCashSettlement (to another user's wallet) or BankSettlement (to a saved bank account).
     */
    public static final class Settlement {
        public long id;
        public String type;
        public int senderId;
        public int receiverId;
        public double amount;
        public double charge;
        /** The wallet credited (Recharge, DMT) or AEPS for a bank settlement. */
        public String balanceType;
        public String remark;
        public String payMode;
        public String bankName;
        public String accountNumber;
        public String accountName;
        public String ifscCode;
        public String utrNo;
        public int providerId;
        public String status;
        public String date;
        public double senderOpeningBalance;
        public double senderClosingBalance;
        public double receiverOpeningBalance;
        public double receiverClosingBalance;
    }

    /** A stock (balance) request to the parent or the company, waiting for the parent's accept/reject. */
    public static final class StockRequest {
        public long requestId;
        public int userId;
        /** The user asked: 1 (the company) or the requester's parent. */
        public int requestTo;
        public double amount;
        public String payMode;
        public String bankName;
        public String utrNo;
        public String remark;
        /** Recharge or DMT. */
        public String balanceType;
        public String type;
        /** Pending, Accepted or Rejected (set by the parent's RequestAccept / RequestReject). */
        public String status;
        public String reason;
        public String date;
        public String decidedDate;
        public double openingBalance;
        public double closingBalance;
    }

    /** A payment-gateway order (GetOrderID); paid only for a payment the gateway holds as captured. */
    public static final class PgOrder {
        public String orderId;
        public int userId;
        public double amount;
        public String balanceType;
        public String paymentId;
        public String transactionId;
        /** PENDING until a captured payment is reported or found, then SUCCESS (FAILED for a failed one). */
        public String status;
        public String date;
        public double openingBalance;
        public double closingBalance;
    }

    public List<SettlementType> settlementTypes = new ArrayList<>();
    public List<PayoutProvider> payoutProviders = new ArrayList<>();
    public List<SettlementCharge> settlementCharges = new ArrayList<>();
    public List<SavedBankAccount> savedBankAccounts = new ArrayList<>();
    public List<Settlement> settlements = new ArrayList<>();
    public List<StockRequest> stockRequests = new ArrayList<>();
    public List<PgOrder> pgOrders = new ArrayList<>();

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
        double v = Endpoints.round2(balance(u, type) + delta);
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
        t.date = Endpoints.now();
        balanceTransfers.add(t);
        return t;
    }

    // -- reports I

    /** An offer message shown to one user (userId) or to every user (userId 0), dated for the userwise offer report. */
    public static final class UserwiseOffer {
        public int userId;
        public String message;
        public String date;
    }

    /** The distributor's and super distributor's commission on an operator (the retailer's is the operator's own). */
    public static final class CommissionRate {
        public int operatorId;
        public double distributor;
        public double superDistributor;
    }

    public List<UserwiseOffer> userwiseOffers = new ArrayList<>();
    public List<CommissionRate> commissionRates = new ArrayList<>();

    // -- reports II

    /**
     * What the payment gateway holds for an order (stands for asking the gateway): a payment,
     * "captured" or "failed"; UpdateStatus and UpdateStatusPaymentID settle a PENDING order by it.
     */
    public static final class PgGatewayPayment {
        public String orderId;
        public String paymentId;
        public String status;
    }

    public List<PgGatewayPayment> pgGatewayPayments = new ArrayList<>();

    // -- account, profile, sign-up

    /** A free-user registration (SignUp.asmx/SingUpInsert), waiting for approval. */
    public static final class SignUp {
        public int id;
        public String name;
        public String shopName;
        public String mobileNo;
        public String whatsAppMobileNo;
        public String address;
        public String zipcode;
        public String emailId;
        public String panNo;
        public String aadhaar;
        public String gst;
        public String userType;
        public String status;
    }

    public List<SignUp> signUps = new ArrayList<>();
    /** The push-notification token each user's app sent with its last login (AndroidToken). */
    public Map<Integer, String> pushTokens = new HashMap<>();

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
        Otp otp = newOtp(purpose);
        otps.put(u.userId, otp);
        sms(u, otp.code + " is your OTP for " + purpose + ". It is valid for "
                + settings.otpValidSeconds / 60 + " minutes.");
        return otp.code;
    }

    /** null when right; else the message to show. The OTP is used up when right. */
    String checkOtp(User u, String purpose, String code) {
        return checkOtp(otps.get(u.userId), purpose, code);
    }

    /** A new OTP (6 digits) for the purpose, valid for settings.otpValidSeconds; users' and senders' alike. */
    private Otp newOtp(String purpose) {
        Otp otp = new Otp();
        otp.code = randomDigits(6);
        otp.purpose = purpose;
        otp.expiresAt = System.currentTimeMillis() + settings.otpValidSeconds * 1000L;
        return otp;
    }

    private static String checkOtp(Otp otp, String purpose, String code) {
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
