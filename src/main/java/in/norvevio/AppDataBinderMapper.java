/*
 * Builds the Android data binding object for each layout this package knows, and maps a root-view
 * tag string back to its R.layout id. getDataBinder turns an R.layout id into a small local index
 * through INTERNAL_LAYOUT_ID_LOOKUP. It checks that the root view carries the one tag accepted for
 * that index, then constructs the binding class tied to that layout. getLayoutId goes the other
 * way through InnerLayoutIdLookup.sKeys, from a tag such as "layout/activity_login_0" to
 * R.layout.activity_login. collectDependencies adds the androidx base adapters mapper, and the BR
 * table is empty, so every BR id converts to null.
 */
package in.norvevio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.databinding.AadharReceiptBinding;
import in.norvevio.databinding.AccountStatementBinding2;
import in.norvevio.databinding.ReceiptBinding;
import in.norvevio.databinding.TransactionReceiptBinding;
import in.norvevio.databinding.ReverseTransactionBinding;
import in.norvevio.databinding.MemberReverseBinding;
import in.norvevio.databinding.SenderSearchBinding;
import in.norvevio.databinding.SenderSearchBindingImpl;
import in.norvevio.databinding.SearchNumberBinding;
import in.norvevio.databinding.SenderSearchLimitBindingImpl;
import in.norvevio.databinding.SenderSearchPlainBindingImpl;
import in.norvevio.databinding.ReportFilterBindingImpl;
import in.norvevio.databinding.SettlementReceiptBinding;
import in.norvevio.databinding.FundRequestBinding;
import in.norvevio.databinding.MoneyTransferBinding3;
import in.norvevio.databinding.UserDetailsBinding;
import in.norvevio.databinding.DateRangeListBinding;
import in.norvevio.databinding.SenderTransferBinding;
import in.norvevio.databinding.BalanceTransferBinding;
import in.norvevio.databinding.DateRangeReportBinding;
import in.norvevio.databinding.AddBeneficiaryBindingImpl;
import in.norvevio.databinding.AepsBindingImpl;
import in.norvevio.databinding.BalanceFilterBindingImpl;
import in.norvevio.databinding.BalanceReportBinding2;
import in.norvevio.databinding.BalanceReportBindingImpl;
import in.norvevio.databinding.BalanceRequestBinding;
import in.norvevio.databinding.BalanceTransferBinding2;
import in.norvevio.databinding.BankAccountBinding;
import in.norvevio.databinding.BankDetailsBinding;
import in.norvevio.databinding.BankTransferBinding;
import in.norvevio.databinding.BeneficiaryAddBinding;
import in.norvevio.databinding.BillPaymentBindingImpl2;
import in.norvevio.databinding.BillReceiptBinding;
import in.norvevio.databinding.BillerFetchBinding;
import in.norvevio.databinding.ChangeEmailBindingImpl;
import in.norvevio.databinding.ChangeMobileBindingImpl;
import in.norvevio.databinding.ChangePasswordBinding2;
import in.norvevio.databinding.ChangePasswordBindingImpl;
import in.norvevio.databinding.DateRangeFilterBinding;
import in.norvevio.databinding.DateRangeListBindingImpl;
import in.norvevio.databinding.DateRangeReportBinding2;
import in.norvevio.databinding.DayReportBinding2;
import in.norvevio.databinding.DealerRegistrationBinding;
import in.norvevio.databinding.BillPaymentBindingImpl;
import in.norvevio.databinding.ImagePickerBindingImpl;
import in.norvevio.databinding.MoneyMenuBindingImpl;
import in.norvevio.databinding.HomeFragmentBindingImpl;
import in.norvevio.databinding.RechargeReportBinding;
import in.norvevio.databinding.ReportsMenuBinding;
import in.norvevio.databinding.RechargeBinding2;
import in.norvevio.databinding.BalanceBinding;
import in.norvevio.databinding.PrepaidRechargeBinding;
import in.norvevio.databinding.MainMenuBinding;
import in.norvevio.databinding.HomeMenuBindingImpl;
import in.norvevio.databinding.FundTransferBinding;
import in.norvevio.databinding.LoginBinding;
import in.norvevio.databinding.LoginNewBinding;
import in.norvevio.databinding.MobileRechargeBinding;
import in.norvevio.databinding.MoneyTransferBinding;
import in.norvevio.databinding.MoneyTransferBindingImpl;
import in.norvevio.databinding.PackageBookingBinding;
import in.norvevio.databinding.PaymentOptionsBinding;
import in.norvevio.databinding.ProviderReportBinding;
import in.norvevio.databinding.RechargeBinding;
import in.norvevio.databinding.RechargeServicesBinding;
import in.norvevio.databinding.ReportFilterBinding2;
import in.norvevio.databinding.ReportListBinding2;
import in.norvevio.databinding.ReportListBindingImpl;
import in.norvevio.databinding.RetailerRegistrationBindingImpl;
import in.norvevio.databinding.SearchListBindingImpl;
import in.norvevio.databinding.SenderBeneficiaryBindingImpl;
import in.norvevio.databinding.SenderBeneficiaryBindingImpl2;
import in.norvevio.databinding.SenderSearchDetailsBindingImpl;
import in.norvevio.databinding.ServicesBinding;
import in.norvevio.databinding.SettlementDetailsBindingImpl;
import in.norvevio.databinding.ShopRegistrationBinding;
import in.norvevio.databinding.ToastBinding;
import in.norvevio.databinding.TransferBinding;
import in.norvevio.databinding.TransferReceiptBinding;
import in.norvevio.databinding.TransferReceiptBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once, so any number of instances
 * behave the same. The 83 LAYOUT_ constants, the 83 puts into INTERNAL_LAYOUT_ID_LOOKUP, the 83
 * switch cases and the 83 entries of InnerLayoutIdLookup.sKeys are kept in step. A layout missing
 * from the lookup or from the switch makes getDataBinder return null for it. One missing from
 * sKeys makes getLayoutId return 0 for its tag.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local indices run from 1 to 83 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout
   * this mapper does not handle. A constant given the value 0 would make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSTATEMENT = 1;

  /**
   * Index 2 is stored for R.layout.activity_activation, and its case in getDataBinder builds
   * ShopRegistrationBinding once the tag "layout/activity_activation_0" is matched.
   */
  private static final int LAYOUT_ACTIVITYACTIVATION = 2;

  private static final int LAYOUT_ACTIVITYADDBANK = 3;

  private static final int LAYOUT_ACTIVITYADDBENEFICIARY = 4;

  private static final int LAYOUT_ACTIVITYADDMONEY = 5;

  private static final int LAYOUT_ACTIVITYAEPSTRANSACTIONRECEIPT = 6;

  private static final int LAYOUT_ACTIVITYAEPSTRANSACTIONREPORT = 7;

  private static final int LAYOUT_ACTIVITYALLEADDBENEFICIARY = 8;

  private static final int LAYOUT_ACTIVITYATRANSFER = 9;

  private static final int LAYOUT_ACTIVITYBALREVREQREPORT = 10;

  private static final int LAYOUT_ACTIVITYBALANCEREPORT = 11;

  private static final int LAYOUT_ACTIVITYBALANCETRANSFER = 12;

  private static final int LAYOUT_ACTIVITYBALANCETRANSFERREPORTRECEIPT = 13;

  private static final int LAYOUT_ACTIVITYBANKDETAILS = 14;

  private static final int LAYOUT_ACTIVITYBANKSETTLEMENT = 15;

  private static final int LAYOUT_ACTIVITYBANKSETTLEMENTREPORT = 16;

  private static final int LAYOUT_ACTIVITYBANKSETTLEMENTREPORTRECEIPT = 17;

  private static final int LAYOUT_ACTIVITYBBPSTRANSACTIONRECEIPT = 18;

  private static final int LAYOUT_ACTIVITYBBPSTRASNACTION = 19;

  private static final int LAYOUT_ACTIVITYCHANGEEMAIL = 20;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILENUMBER = 21;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 22;

  private static final int LAYOUT_ACTIVITYCHANGEPIN = 23;

  private static final int LAYOUT_ACTIVITYCOMISSIONSTRUCTURE = 24;

  private static final int LAYOUT_ACTIVITYCOMPLAINTREPORT = 25;

  private static final int LAYOUT_ACTIVITYCUSTOMERCARENUMBER = 26;

  private static final int LAYOUT_ACTIVITYDAYREPORT = 27;

  private static final int LAYOUT_ACTIVITYDIRECTETOP = 28;

  private static final int LAYOUT_ACTIVITYDIRECTETOPREGISTRATION = 29;

  private static final int LAYOUT_ACTIVITYDOWNLINELIST = 30;

  private static final int LAYOUT_ACTIVITYDTHBOOKING = 31;

  private static final int LAYOUT_ACTIVITYDTHBOOKINGREPORT = 32;

  private static final int LAYOUT_ACTIVITYELECTRICITY = 33;

  private static final int LAYOUT_ACTIVITYFREEUSERRAGISTRATION = 34;

  private static final int LAYOUT_ACTIVITYICICIAEPS = 35;

  private static final int LAYOUT_ACTIVITYINSTANTCASHSETTLEMENT = 36;

  private static final int LAYOUT_ACTIVITYINSURANCEBOOKING = 37;

  private static final int LAYOUT_ACTIVITYJIOBOOKINGREPORT = 38;

  /**
   * Index 39 is stored for R.layout.activity_login. getDataBinder(component, view,
   * R.layout.activity_login) therefore reaches this case and builds a LoginBinding when the root
   * tag is "layout/activity_login_0".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 39;

  /**
   * Indices follow the layouts sorted by file name, in the same order as the static block and the
   * switch. The numbers are read only inside this class, so renumbering them touches nothing else
   * as long as constants, puts and cases change together.
   */
  private static final int LAYOUT_ACTIVITYLOGINNEW = 40;

  private static final int LAYOUT_ACTIVITYMAHAADDBENEFICIARY = 41;

  private static final int LAYOUT_ACTIVITYMAHATRANSFER = 42;

  private static final int LAYOUT_ACTIVITYMONEYTXREPORT = 43;

  private static final int LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT = 44;

  private static final int LAYOUT_ACTIVITYMROAADDBENEFICIARY = 45;

  private static final int LAYOUT_ACTIVITYOBSEARCHNUMBERMONEYTX = 46;

  private static final int LAYOUT_ACTIVITYPURCHASEREPORT = 47;

  private static final int LAYOUT_ACTIVITYRAZORPAYRECIEPT = 48;

  private static final int LAYOUT_ACTIVITYRAZORPAYREPORT = 49;

  private static final int LAYOUT_ACTIVITYRAZORPAYMENT = 50;

  private static final int LAYOUT_ACTIVITYRECHARGERECEIPT = 51;

  private static final int LAYOUT_ACTIVITYREPORTRECEIPT = 52;

  private static final int LAYOUT_ACTIVITYREVERSE = 53;

  private static final int LAYOUT_ACTIVITYREVERSEREQUEST = 54;

  private static final int LAYOUT_ACTIVITYSEARCHNUMBER = 55;

  private static final int LAYOUT_ACTIVITYSEARCHNUMBER2 = 56;

  private static final int LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER = 57;

  private static final int LAYOUT_ACTIVITYSEARCHNUMBERMAHAMONEYTRANSFER = 58;

  private static final int LAYOUT_ACTIVITYSEARCHNUMBERMROAMONEYTRANSFER = 59;

  private static final int LAYOUT_ACTIVITYSETTLEMENTREPORT = 60;

  private static final int LAYOUT_ACTIVITYSETTLEMENTREPORTRECEIPT = 61;

  private static final int LAYOUT_ACTIVITYSTOCKREQUEST = 62;

  private static final int LAYOUT_ACTIVITYTRANSFER = 63;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 64;

  private static final int LAYOUT_ACTIVITYUSERWISEOFFER = 65;

  private static final int LAYOUT_ACTIVITYWALLETSETTLEMENT = 66;

  private static final int LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER = 67;

  private static final int LAYOUT_ACTIVITYWALLETTRANSFERREPORT = 68;

  /**
   * From here the names no longer start with activity. These indices cover dialog, fragment and
   * other layouts, but they go through the same switch and need the same root tag check.
   */
  private static final int LAYOUT_CUSTOMOTPDIALOG = 69;

  private static final int LAYOUT_DIALOGBBSPPAYBILL = 70;

  private static final int LAYOUT_DIALOGINTENTCAMERAORGALLERY = 71;

  /**
   * Fragment layouts occupy indices 72 to 82. Their binding classes, like the others, are chosen
   * case by case and are not derived from the layout name.
   */
  private static final int LAYOUT_FRAGMENTBANKING = 72;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 73;

  private static final int LAYOUT_FRAGMENTDISTRIBUTOR = 74;

  private static final int LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD = 75;

  private static final int LAYOUT_FRAGMENTDTH = 76;

  private static final int LAYOUT_FRAGMENTHOME = 77;

  private static final int LAYOUT_FRAGMENTJIOBOOKING = 78;

  private static final int LAYOUT_FRAGMENTMORE = 79;

  private static final int LAYOUT_FRAGMENTPREPAID = 80;

  private static final int LAYOUT_FRAGMENTRETAILER = 81;

  private static final int LAYOUT_FRAGMENTSUPERDISTRIBUTOR = 82;

  /**
   * Highest index, 83, which is also the number of layouts. The same figure sizes both lookup
   * tables.
   */
  private static final int LAYOUT_RECHARGEDIALOGCUSTOM = 83;

  // Maps R.layout ids to the local layout indices used by the switch below
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. A put for an id already present replaces its index, so each
    // R.layout id appears once. The capacity of 83 given above lets all 83 entries go in without
    // growing the arrays.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_statement, LAYOUT_ACTIVITYACCOUNTSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bank, LAYOUT_ACTIVITYADDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_beneficiary, LAYOUT_ACTIVITYADDBENEFICIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_money, LAYOUT_ACTIVITYADDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aeps_transaction_receipt, LAYOUT_ACTIVITYAEPSTRANSACTIONRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aeps_transaction_report, LAYOUT_ACTIVITYAEPSTRANSACTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alle_add_beneficiary, LAYOUT_ACTIVITYALLEADDBENEFICIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_atransfer, LAYOUT_ACTIVITYATRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bal_rev_req_report, LAYOUT_ACTIVITYBALREVREQREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_report, LAYOUT_ACTIVITYBALANCEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_transfer, LAYOUT_ACTIVITYBALANCETRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_transfer_report_receipt, LAYOUT_ACTIVITYBALANCETRANSFERREPORTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_details, LAYOUT_ACTIVITYBANKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_settlement, LAYOUT_ACTIVITYBANKSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_settlement_report, LAYOUT_ACTIVITYBANKSETTLEMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_settlement_report_receipt, LAYOUT_ACTIVITYBANKSETTLEMENTREPORTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bbps_transaction_receipt, LAYOUT_ACTIVITYBBPSTRANSACTIONRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bbps_trasnaction, LAYOUT_ACTIVITYBBPSTRASNACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_email, LAYOUT_ACTIVITYCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile_number, LAYOUT_ACTIVITYCHANGEMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pin, LAYOUT_ACTIVITYCHANGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comission_structure, LAYOUT_ACTIVITYCOMISSIONSTRUCTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_report, LAYOUT_ACTIVITYCOMPLAINTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_care_number, LAYOUT_ACTIVITYCUSTOMERCARENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_report, LAYOUT_ACTIVITYDAYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_etop, LAYOUT_ACTIVITYDIRECTETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_directetop_registration, LAYOUT_ACTIVITYDIRECTETOPREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downline_list, LAYOUT_ACTIVITYDOWNLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dth_booking, LAYOUT_ACTIVITYDTHBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dth_booking_report, LAYOUT_ACTIVITYDTHBOOKINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electricity, LAYOUT_ACTIVITYELECTRICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_user_ragistration, LAYOUT_ACTIVITYFREEUSERRAGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_icici_aeps, LAYOUT_ACTIVITYICICIAEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instant_cash_settlement, LAYOUT_ACTIVITYINSTANTCASHSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance_booking, LAYOUT_ACTIVITYINSURANCEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jio_booking_report, LAYOUT_ACTIVITYJIOBOOKINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maha_add_beneficiary, LAYOUT_ACTIVITYMAHAADDBENEFICIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maha_transfer, LAYOUT_ACTIVITYMAHATRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tx_report, LAYOUT_ACTIVITYMONEYTXREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tx_report_receipt, LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mroa_add_beneficiary, LAYOUT_ACTIVITYMROAADDBENEFICIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_obsearch_number_money_tx, LAYOUT_ACTIVITYOBSEARCHNUMBERMONEYTX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_report, LAYOUT_ACTIVITYPURCHASEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_razor_pay_reciept, LAYOUT_ACTIVITYRAZORPAYRECIEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_razor_pay_report, LAYOUT_ACTIVITYRAZORPAYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_razor_payment, LAYOUT_ACTIVITYRAZORPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_receipt, LAYOUT_ACTIVITYRECHARGERECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_receipt, LAYOUT_ACTIVITYREPORTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reverse, LAYOUT_ACTIVITYREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reverse_request, LAYOUT_ACTIVITYREVERSEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number, LAYOUT_ACTIVITYSEARCHNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number2, LAYOUT_ACTIVITYSEARCHNUMBER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number_amoney_transfer, LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number_maha_money_transfer, LAYOUT_ACTIVITYSEARCHNUMBERMAHAMONEYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number_mroa_money_transfer, LAYOUT_ACTIVITYSEARCHNUMBERMROAMONEYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_report, LAYOUT_ACTIVITYSETTLEMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_report_receipt, LAYOUT_ACTIVITYSETTLEMENTREPORTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_request, LAYOUT_ACTIVITYSTOCKREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userwise_offer, LAYOUT_ACTIVITYUSERWISEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_settlement, LAYOUT_ACTIVITYWALLETSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_to_wallet_transfer, LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_transfer_report, LAYOUT_ACTIVITYWALLETTRANSFERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_otp_dialog, LAYOUT_CUSTOMOTPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bbsp_paybill, LAYOUT_DIALOGBBSPPAYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_intent_camera_or_gallery, LAYOUT_DIALOGINTENTCAMERAORGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banking, LAYOUT_FRAGMENTBANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_distributor, LAYOUT_FRAGMENTDISTRIBUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_distributor_admin_dashboard, LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dth, LAYOUT_FRAGMENTDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jio_booking, LAYOUT_FRAGMENTJIOBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepaid, LAYOUT_FRAGMENTPREPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retailer, LAYOUT_FRAGMENTRETAILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_distributor, LAYOUT_FRAGMENTSUPERDISTRIBUTOR);
    // Last put: the table now has 83 keys, one per LAYOUT_ constant. The shown code only reads it
    // after this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_dialog_custom, LAYOUT_RECHARGEDIALOGCUSTOM);
  }

  /**
   * Builds the binding for a single root view. An R.layout id this mapper does not know gives
   * index 0, and the method returns null without reading the view. For a known id the view must
   * carry a tag equal to the one string its case accepts, or an exception is thrown. On a match a
   * new binding object is constructed around the view and component on every call, with no caching
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_add_bank gives 3 and R.layout.fragment_home gives 77. Any id
    // never put in the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only indices 1 to 83 pass this test. The tag is not read for unknown layouts, so a foreign
    // layout with no tag still gets null instead of an exception.
    if(localizedLayoutId > 0) {
      // view must be non-null, because getTag is called on it directly. A null view raises
      // NullPointerException before any of the checks below.
      final Object tag = view.getTag();
      // A known layout whose root has no tag stops here with a RuntimeException. A tag that is
      // present but wrong gets the IllegalArgumentException in its case instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. Every index from 1 to 83 has a case, and each case
      // either returns or throws, so control falls past the switch only for an index with no case.
      switch(localizedLayoutId) {
        // Every case follows one pattern: compare the expected tag string with the view's tag,
        // construct that layout's binding class on a match, otherwise throw. The literal is the
        // receiver of equals, so a tag that is not a String, such as an Integer, simply fails the
        // comparison and reaches the throw.
        case  LAYOUT_ACTIVITYACCOUNTSTATEMENT: {
          if ("layout/activity_account_statement_0".equals(tag)) {
            // The returned class does not follow the layout name: activity_account_statement is
            // bound with ProviderReportBinding. A caller that casts the result must use the class
            // named in this case.
            return new ProviderReportBinding(component, view);
          }
          // Worked case: inflating activity_account_statement under a root tagged
          // "layout/activity_add_bank_0" passes the null check and fails the equals. It then
          // throws with a message ending "Received: layout/activity_add_bank_0", since the tag is
          // appended through its toString.
          throw new IllegalArgumentException("The tag for activity_account_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVATION: {
          if ("layout/activity_activation_0".equals(tag)) {
            return new ShopRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBANK: {
          if ("layout/activity_add_bank_0".equals(tag)) {
            return new BankAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_bank is invalid. Received: " + tag);
        }
        // activity_add_beneficiary gets SenderBeneficiaryBindingImpl, while
        // activity_alle_add_beneficiary gets the separate class SenderBeneficiaryBindingImpl2.
        // Code written for one layout's binding cannot assume the other's class.
        case  LAYOUT_ACTIVITYADDBENEFICIARY: {
          if ("layout/activity_add_beneficiary_0".equals(tag)) {
            return new SenderBeneficiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_beneficiary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMONEY: {
          if ("layout/activity_add_money_0".equals(tag)) {
            return new PaymentOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAEPSTRANSACTIONRECEIPT: {
          if ("layout/activity_aeps_transaction_receipt_0".equals(tag)) {
            return new AadharReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aeps_transaction_receipt is invalid. Received: " + tag);
        }
        // activity_aeps_transaction_report gets BalanceReportBindingImpl, while
        // activity_balance_report, two cases below, gets BalanceReportBinding2, a distinct class.
        case  LAYOUT_ACTIVITYAEPSTRANSACTIONREPORT: {
          if ("layout/activity_aeps_transaction_report_0".equals(tag)) {
            return new BalanceReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aeps_transaction_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLEADDBENEFICIARY: {
          if ("layout/activity_alle_add_beneficiary_0".equals(tag)) {
            return new SenderBeneficiaryBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alle_add_beneficiary is invalid. Received: " + tag);
        }
        // activity_atransfer, activity_maha_transfer and activity_transfer each map to a different
        // class: MoneyTransferBindingImpl here, and MoneyTransferBinding and MoneyTransferBinding3
        // further down.
        case  LAYOUT_ACTIVITYATRANSFER: {
          if ("layout/activity_atransfer_0".equals(tag)) {
            return new MoneyTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_atransfer is invalid. Received: " + tag);
        }
        // activity_bal_rev_req_report gets ReportListBinding2, while activity_purchase_report gets
        // ReportListBindingImpl.
        case  LAYOUT_ACTIVITYBALREVREQREPORT: {
          if ("layout/activity_bal_rev_req_report_0".equals(tag)) {
            return new ReportListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bal_rev_req_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCEREPORT: {
          if ("layout/activity_balance_report_0".equals(tag)) {
            return new BalanceReportBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_report is invalid. Received: " + tag);
        }
        // BalanceTransferBinding2 is built here, while the class named BalanceTransferBinding is
        // built for activity_wallet_to_wallet_transfer.
        case  LAYOUT_ACTIVITYBALANCETRANSFER: {
          if ("layout/activity_balance_transfer_0".equals(tag)) {
            return new BalanceTransferBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_transfer is invalid. Received: " + tag);
        }
        // The receipt for balance transfer reports is bound with TransferBinding, a class used by
        // no other case.
        case  LAYOUT_ACTIVITYBALANCETRANSFERREPORTRECEIPT: {
          if ("layout/activity_balance_transfer_report_receipt_0".equals(tag)) {
            return new TransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_transfer_report_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKDETAILS: {
          if ("layout/activity_bank_details_0".equals(tag)) {
            return new BankDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKSETTLEMENT: {
          if ("layout/activity_bank_settlement_0".equals(tag)) {
            return new BankTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_settlement is invalid. Received: " + tag);
        }
        // activity_bank_settlement_report gets AccountStatementBinding2, while
        // activity_account_statement itself gets ProviderReportBinding.
        case  LAYOUT_ACTIVITYBANKSETTLEMENTREPORT: {
          if ("layout/activity_bank_settlement_report_0".equals(tag)) {
            return new AccountStatementBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_settlement_report is invalid. Received: " + tag);
        }
        // SettlementDetailsBindingImpl here and SettlementReceiptBinding for
        // activity_settlement_report_receipt are two separate classes.
        case  LAYOUT_ACTIVITYBANKSETTLEMENTREPORTRECEIPT: {
          if ("layout/activity_bank_settlement_report_receipt_0".equals(tag)) {
            return new SettlementDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_settlement_report_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBBPSTRANSACTIONRECEIPT: {
          if ("layout/activity_bbps_transaction_receipt_0".equals(tag)) {
            return new BillReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bbps_transaction_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBBPSTRASNACTION: {
          if ("layout/activity_bbps_trasnaction_0".equals(tag)) {
            return new BillerFetchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bbps_trasnaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEEMAIL: {
          if ("layout/activity_change_email_0".equals(tag)) {
            return new ChangeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILENUMBER: {
          if ("layout/activity_change_mobile_number_0".equals(tag)) {
            return new ChangeMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_number is invalid. Received: " + tag);
        }
        // activity_change_password gets ChangePasswordBindingImpl, and activity_change_pin in the
        // next case gets ChangePasswordBinding2. Each layout keeps its own class despite the
        // similar names.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPIN: {
          if ("layout/activity_change_pin_0".equals(tag)) {
            return new ChangePasswordBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMISSIONSTRUCTURE: {
          if ("layout/activity_comission_structure_0".equals(tag)) {
            return new ServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comission_structure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTREPORT: {
          if ("layout/activity_complaint_report_0".equals(tag)) {
            return new DateRangeFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERCARENUMBER: {
          if ("layout/activity_customer_care_number_0".equals(tag)) {
            return new RechargeServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_care_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYREPORT: {
          if ("layout/activity_day_report_0".equals(tag)) {
            return new DayReportBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRECTETOP: {
          if ("layout/activity_direct_etop_0".equals(tag)) {
            return new MobileRechargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_direct_etop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRECTETOPREGISTRATION: {
          if ("layout/activity_directetop_registration_0".equals(tag)) {
            return new DealerRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_directetop_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLINELIST: {
          if ("layout/activity_downline_list_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downline_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDTHBOOKING: {
          if ("layout/activity_dth_booking_0".equals(tag)) {
            return new PackageBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dth_booking is invalid. Received: " + tag);
        }
        // activity_dth_booking_report gets DateRangeListBindingImpl, while activity_userwise_offer
        // gets DateRangeListBinding.
        case  LAYOUT_ACTIVITYDTHBOOKINGREPORT: {
          if ("layout/activity_dth_booking_report_0".equals(tag)) {
            return new DateRangeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dth_booking_report is invalid. Received: " + tag);
        }
        // activity_electricity gets BillPaymentBindingImpl2, while dialog_bbsp_paybill gets
        // BillPaymentBindingImpl.
        case  LAYOUT_ACTIVITYELECTRICITY: {
          if ("layout/activity_electricity_0".equals(tag)) {
            return new BillPaymentBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electricity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREEUSERRAGISTRATION: {
          if ("layout/activity_free_user_ragistration_0".equals(tag)) {
            return new RetailerRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_user_ragistration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICICIAEPS: {
          if ("layout/activity_icici_aeps_0".equals(tag)) {
            return new AepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_icici_aeps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTCASHSETTLEMENT: {
          if ("layout/activity_instant_cash_settlement_0".equals(tag)) {
            return new FundTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_cash_settlement is invalid. Received: " + tag);
        }
        // The class chosen here depends on this case alone. Its name bears no relation to the
        // layout name.
        case  LAYOUT_ACTIVITYINSURANCEBOOKING: {
          if ("layout/activity_insurance_booking_0".equals(tag)) {
            return new ToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurance_booking is invalid. Received: " + tag);
        }
        // activity_jio_booking_report gets ReportFilterBinding2, while activity_settlement_report
        // gets ReportFilterBindingImpl.
        case  LAYOUT_ACTIVITYJIOBOOKINGREPORT: {
          if ("layout/activity_jio_booking_report_0".equals(tag)) {
            return new ReportFilterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jio_booking_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // LoginNewBinding is also returned for custom_otp_dialog, fragment_jio_booking and
        // fragment_more, so four layouts share one class. The class of the returned object alone
        // does not show which of the four was inflated.
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new LoginNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        // activity_maha_add_beneficiary gets BeneficiaryAddBinding, and
        // activity_mroa_add_beneficiary gets AddBeneficiaryBindingImpl. The two are distinct.
        case  LAYOUT_ACTIVITYMAHAADDBENEFICIARY: {
          if ("layout/activity_maha_add_beneficiary_0".equals(tag)) {
            return new BeneficiaryAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maha_add_beneficiary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAHATRANSFER: {
          if ("layout/activity_maha_transfer_0".equals(tag)) {
            return new MoneyTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maha_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYTXREPORT: {
          if ("layout/activity_money_tx_report_0".equals(tag)) {
            return new BalanceFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tx_report is invalid. Received: " + tag);
        }
        // activity_money_tx_report_receipt gets TransferReceiptBinding, while
        // activity_razor_pay_reciept gets TransferReceiptBinding2.
        case  LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT: {
          if ("layout/activity_money_tx_report_receipt_0".equals(tag)) {
            return new TransferReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tx_report_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMROAADDBENEFICIARY: {
          if ("layout/activity_mroa_add_beneficiary_0".equals(tag)) {
            return new AddBeneficiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mroa_add_beneficiary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOBSEARCHNUMBERMONEYTX: {
          if ("layout/activity_obsearch_number_money_tx_0".equals(tag)) {
            return new SenderSearchDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_obsearch_number_money_tx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASEREPORT: {
          if ("layout/activity_purchase_report_0".equals(tag)) {
            return new ReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAZORPAYRECIEPT: {
          if ("layout/activity_razor_pay_reciept_0".equals(tag)) {
            return new TransferReceiptBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_razor_pay_reciept is invalid. Received: " + tag);
        }
        // activity_razor_pay_report gets DateRangeReportBinding2, while
        // activity_wallet_transfer_report gets DateRangeReportBinding.
        case  LAYOUT_ACTIVITYRAZORPAYREPORT: {
          if ("layout/activity_razor_pay_report_0".equals(tag)) {
            return new DateRangeReportBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_razor_pay_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAZORPAYMENT: {
          if ("layout/activity_razor_payment_0".equals(tag)) {
            return new BalanceRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_razor_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERECEIPT: {
          if ("layout/activity_recharge_receipt_0".equals(tag)) {
            return new ReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTRECEIPT: {
          if ("layout/activity_report_receipt_0".equals(tag)) {
            return new TransactionReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVERSE: {
          if ("layout/activity_reverse_0".equals(tag)) {
            return new ReverseTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reverse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVERSEREQUEST: {
          if ("layout/activity_reverse_request_0".equals(tag)) {
            return new MemberReverseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reverse_request is invalid. Received: " + tag);
        }
        // The five search_number layouts map to five different classes. This case builds
        // SearchNumberBinding, and the next four build SenderSearchBinding,
        // SenderSearchBindingImpl, SenderSearchLimitBindingImpl and SenderSearchPlainBindingImpl.
        case  LAYOUT_ACTIVITYSEARCHNUMBER: {
          if ("layout/activity_search_number_0".equals(tag)) {
            return new SearchNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number is invalid. Received: " + tag);
        }
        // The layout name keeps its own trailing 2, and the _0 suffix is added after it, giving
        // "layout/activity_search_number2_0". This is the same pattern as every other tag.
        case  LAYOUT_ACTIVITYSEARCHNUMBER2: {
          if ("layout/activity_search_number2_0".equals(tag)) {
            return new SenderSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER: {
          if ("layout/activity_search_number_amoney_transfer_0".equals(tag)) {
            return new SenderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number_amoney_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNUMBERMAHAMONEYTRANSFER: {
          if ("layout/activity_search_number_maha_money_transfer_0".equals(tag)) {
            return new SenderSearchLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number_maha_money_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNUMBERMROAMONEYTRANSFER: {
          if ("layout/activity_search_number_mroa_money_transfer_0".equals(tag)) {
            return new SenderSearchPlainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number_mroa_money_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTREPORT: {
          if ("layout/activity_settlement_report_0".equals(tag)) {
            return new ReportFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTREPORTRECEIPT: {
          if ("layout/activity_settlement_report_receipt_0".equals(tag)) {
            return new SettlementReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_report_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKREQUEST: {
          if ("layout/activity_stock_request_0".equals(tag)) {
            return new FundRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_request is invalid. Received: " + tag);
        }
        // activity_transfer gets MoneyTransferBinding3, the third of the money transfer classes
        // used in this switch.
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new MoneyTransferBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new UserDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERWISEOFFER: {
          if ("layout/activity_userwise_offer_0".equals(tag)) {
            return new DateRangeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userwise_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETSETTLEMENT: {
          if ("layout/activity_wallet_settlement_0".equals(tag)) {
            return new SenderTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_settlement is invalid. Received: " + tag);
        }
        // The class named BalanceTransferBinding is built here for
        // activity_wallet_to_wallet_transfer, not for activity_balance_transfer.
        case  LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER: {
          if ("layout/activity_wallet_to_wallet_transfer_0".equals(tag)) {
            return new BalanceTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_to_wallet_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETTRANSFERREPORT: {
          if ("layout/activity_wallet_transfer_report_0".equals(tag)) {
            return new DateRangeReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transfer_report is invalid. Received: " + tag);
        }
        // custom_otp_dialog shares LoginNewBinding with other layouts but still requires its own
        // tag. A root tagged "layout/activity_login_new_0" is rejected here even though the same
        // class would be built.
        case  LAYOUT_CUSTOMOTPDIALOG: {
          if ("layout/custom_otp_dialog_0".equals(tag)) {
            return new LoginNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_otp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBBSPPAYBILL: {
          if ("layout/dialog_bbsp_paybill_0".equals(tag)) {
            return new BillPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bbsp_paybill is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTENTCAMERAORGALLERY: {
          if ("layout/dialog_intent_camera_or_gallery_0".equals(tag)) {
            return new ImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intent_camera_or_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKING: {
          if ("layout/fragment_banking_0".equals(tag)) {
            return new MoneyMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISTRIBUTOR: {
          if ("layout/fragment_distributor_0".equals(tag)) {
            return new ReportsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_distributor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD: {
          if ("layout/fragment_distributor_admin_dashboard_0".equals(tag)) {
            return new RechargeReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_distributor_admin_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDTH: {
          if ("layout/fragment_dth_0".equals(tag)) {
            return new RechargeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dth is invalid. Received: " + tag);
        }
        // fragment_home is bound with BalanceBinding, while fragment_dashboard uses
        // HomeFragmentBindingImpl.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new BalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJIOBOOKING: {
          if ("layout/fragment_jio_booking_0".equals(tag)) {
            return new LoginNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jio_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new LoginNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREPAID: {
          if ("layout/fragment_prepaid_0".equals(tag)) {
            return new PrepaidRechargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepaid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILER: {
          if ("layout/fragment_retailer_0".equals(tag)) {
            return new MainMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retailer is invalid. Received: " + tag);
        }
        // fragment_super_distributor gets HomeMenuBindingImpl, a class no other case returns.
        case  LAYOUT_FRAGMENTSUPERDISTRIBUTOR: {
          if ("layout/fragment_super_distributor_0".equals(tag)) {
            return new HomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_distributor is invalid. Received: " + tag);
        }
        // Last case, index 83. Adding a layout means a further case with its own tag string, plus
        // entries in both lookup tables.
        case  LAYOUT_RECHARGEDIALOGCUSTOM: {
          if ("layout/recharge_dialog_custom_0".equals(tag)) {
            return new RechargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_dialog_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the R.layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller this
    // mapper does not bind that layout; passing 0 or any id never put in the static block ends
    // here.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. The array is checked for null or empty
   * first, and for a known layout the first view must carry a tag. No case constructs a binding
   * here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns null before the lookup, so views[0] below is always in
    // bounds. A null element at index 0 would still fail on getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same R.layout id to local index lookup as the single-view overload, with 0 for unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout with a tagged first view and an unknown layout both end here. Callers get
    // null either way and cannot obtain a binding for any of these layouts through this overload.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root tag string to its R.layout id, or 0 for
   * a null or unknown tag. For example, "layout/fragment_home_0" gives R.layout.fragment_home.
   * getDataBinder with that id then reaches index 77 and builds BalanceBinding when the view
   * carries the same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would return null here, since no null key is stored. Returning 0 early
    // gives the same answer without touching the map, and without forcing InnerLayoutIdLookup to
    // initialize.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static block. The 83
    // entries are therefore built on the first non-null tag lookup, not when this mapper is
    // created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which becomes 0 rather than being unboxed, because
    // unboxing null would throw NullPointerException. Matching is exact and case-sensitive:
    // "layout/fragment_home" without the _0 suffix returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * InnerBrLookup.sKeys is created with capacity 0 and never filled, and SparseArray.get returns
   * null for a missing key. Every localId, including 0, therefore yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers the data binding library consults besides this one. A new
   * DataBinderMapperImpl from the androidx base adapters package is created on each call and is
   * the only entry, so the list always has size 1, matching the capacity given to the ArrayList.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is spelled out because the class is not imported. It belongs to the
    // androidx library, not to this package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Backing store for convertBrIdToString. It has no entries, so any get returns null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(0);
  }

  /**
   * Kept in its own static nested class so the HashMap and its 83 puts are built only when
   * getLayoutId first reads sKeys. Java initializes a class on the first access to one of its
   * static fields.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 83 becomes a 128-slot table with a resize threshold of 128 × 0.75 =
     * 96 at the default load factor. The 83 puts below therefore finish without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each key is exactly the tag string the matching case in getDataBinder compares against.
      // Each value is the R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a change in
      // one of the three places is made in all of them. A repeated key would overwrite the earlier
      // value, since HashMap.put replaces it.
      sKeys.put("layout/activity_account_statement_0", R.layout.activity_account_statement);
      sKeys.put("layout/activity_activation_0", R.layout.activity_activation);
      sKeys.put("layout/activity_add_bank_0", R.layout.activity_add_bank);
      sKeys.put("layout/activity_add_beneficiary_0", R.layout.activity_add_beneficiary);
      sKeys.put("layout/activity_add_money_0", R.layout.activity_add_money);
      sKeys.put("layout/activity_aeps_transaction_receipt_0", R.layout.activity_aeps_transaction_receipt);
      sKeys.put("layout/activity_aeps_transaction_report_0", R.layout.activity_aeps_transaction_report);
      sKeys.put("layout/activity_alle_add_beneficiary_0", R.layout.activity_alle_add_beneficiary);
      sKeys.put("layout/activity_atransfer_0", R.layout.activity_atransfer);
      sKeys.put("layout/activity_bal_rev_req_report_0", R.layout.activity_bal_rev_req_report);
      sKeys.put("layout/activity_balance_report_0", R.layout.activity_balance_report);
      sKeys.put("layout/activity_balance_transfer_0", R.layout.activity_balance_transfer);
      sKeys.put("layout/activity_balance_transfer_report_receipt_0", R.layout.activity_balance_transfer_report_receipt);
      sKeys.put("layout/activity_bank_details_0", R.layout.activity_bank_details);
      sKeys.put("layout/activity_bank_settlement_0", R.layout.activity_bank_settlement);
      sKeys.put("layout/activity_bank_settlement_report_0", R.layout.activity_bank_settlement_report);
      sKeys.put("layout/activity_bank_settlement_report_receipt_0", R.layout.activity_bank_settlement_report_receipt);
      sKeys.put("layout/activity_bbps_transaction_receipt_0", R.layout.activity_bbps_transaction_receipt);
      sKeys.put("layout/activity_bbps_trasnaction_0", R.layout.activity_bbps_trasnaction);
      sKeys.put("layout/activity_change_email_0", R.layout.activity_change_email);
      sKeys.put("layout/activity_change_mobile_number_0", R.layout.activity_change_mobile_number);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_pin_0", R.layout.activity_change_pin);
      sKeys.put("layout/activity_comission_structure_0", R.layout.activity_comission_structure);
      sKeys.put("layout/activity_complaint_report_0", R.layout.activity_complaint_report);
      sKeys.put("layout/activity_customer_care_number_0", R.layout.activity_customer_care_number);
      sKeys.put("layout/activity_day_report_0", R.layout.activity_day_report);
      sKeys.put("layout/activity_direct_etop_0", R.layout.activity_direct_etop);
      sKeys.put("layout/activity_directetop_registration_0", R.layout.activity_directetop_registration);
      sKeys.put("layout/activity_downline_list_0", R.layout.activity_downline_list);
      sKeys.put("layout/activity_dth_booking_0", R.layout.activity_dth_booking);
      sKeys.put("layout/activity_dth_booking_report_0", R.layout.activity_dth_booking_report);
      sKeys.put("layout/activity_electricity_0", R.layout.activity_electricity);
      sKeys.put("layout/activity_free_user_ragistration_0", R.layout.activity_free_user_ragistration);
      sKeys.put("layout/activity_icici_aeps_0", R.layout.activity_icici_aeps);
      sKeys.put("layout/activity_instant_cash_settlement_0", R.layout.activity_instant_cash_settlement);
      sKeys.put("layout/activity_insurance_booking_0", R.layout.activity_insurance_booking);
      sKeys.put("layout/activity_jio_booking_report_0", R.layout.activity_jio_booking_report);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
      sKeys.put("layout/activity_maha_add_beneficiary_0", R.layout.activity_maha_add_beneficiary);
      sKeys.put("layout/activity_maha_transfer_0", R.layout.activity_maha_transfer);
      sKeys.put("layout/activity_money_tx_report_0", R.layout.activity_money_tx_report);
      sKeys.put("layout/activity_money_tx_report_receipt_0", R.layout.activity_money_tx_report_receipt);
      sKeys.put("layout/activity_mroa_add_beneficiary_0", R.layout.activity_mroa_add_beneficiary);
      sKeys.put("layout/activity_obsearch_number_money_tx_0", R.layout.activity_obsearch_number_money_tx);
      sKeys.put("layout/activity_purchase_report_0", R.layout.activity_purchase_report);
      sKeys.put("layout/activity_razor_pay_reciept_0", R.layout.activity_razor_pay_reciept);
      sKeys.put("layout/activity_razor_pay_report_0", R.layout.activity_razor_pay_report);
      sKeys.put("layout/activity_razor_payment_0", R.layout.activity_razor_payment);
      sKeys.put("layout/activity_recharge_receipt_0", R.layout.activity_recharge_receipt);
      sKeys.put("layout/activity_report_receipt_0", R.layout.activity_report_receipt);
      sKeys.put("layout/activity_reverse_0", R.layout.activity_reverse);
      sKeys.put("layout/activity_reverse_request_0", R.layout.activity_reverse_request);
      sKeys.put("layout/activity_search_number_0", R.layout.activity_search_number);
      sKeys.put("layout/activity_search_number2_0", R.layout.activity_search_number2);
      sKeys.put("layout/activity_search_number_amoney_transfer_0", R.layout.activity_search_number_amoney_transfer);
      sKeys.put("layout/activity_search_number_maha_money_transfer_0", R.layout.activity_search_number_maha_money_transfer);
      sKeys.put("layout/activity_search_number_mroa_money_transfer_0", R.layout.activity_search_number_mroa_money_transfer);
      sKeys.put("layout/activity_settlement_report_0", R.layout.activity_settlement_report);
      sKeys.put("layout/activity_settlement_report_receipt_0", R.layout.activity_settlement_report_receipt);
      sKeys.put("layout/activity_stock_request_0", R.layout.activity_stock_request);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/activity_userwise_offer_0", R.layout.activity_userwise_offer);
      sKeys.put("layout/activity_wallet_settlement_0", R.layout.activity_wallet_settlement);
      sKeys.put("layout/activity_wallet_to_wallet_transfer_0", R.layout.activity_wallet_to_wallet_transfer);
      sKeys.put("layout/activity_wallet_transfer_report_0", R.layout.activity_wallet_transfer_report);
      sKeys.put("layout/custom_otp_dialog_0", R.layout.custom_otp_dialog);
      sKeys.put("layout/dialog_bbsp_paybill_0", R.layout.dialog_bbsp_paybill);
      sKeys.put("layout/dialog_intent_camera_or_gallery_0", R.layout.dialog_intent_camera_or_gallery);
      sKeys.put("layout/fragment_banking_0", R.layout.fragment_banking);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_distributor_0", R.layout.fragment_distributor);
      sKeys.put("layout/fragment_distributor_admin_dashboard_0", R.layout.fragment_distributor_admin_dashboard);
      sKeys.put("layout/fragment_dth_0", R.layout.fragment_dth);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_jio_booking_0", R.layout.fragment_jio_booking);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_prepaid_0", R.layout.fragment_prepaid);
      sKeys.put("layout/fragment_retailer_0", R.layout.fragment_retailer);
      sKeys.put("layout/fragment_super_distributor_0", R.layout.fragment_super_distributor);
      // Final entry: the map now holds 83 keys, one per layout, and the shown code only reads it
      // after this.
      sKeys.put("layout/recharge_dialog_custom_0", R.layout.recharge_dialog_custom);
    }
  }
}
