/*
 * Shows the result receipt for an Airtel AEPS cash withdrawal or balance inquiry. The
 * "ActivityName" extra picks the layout and which GUI method fills the views from the other intent
 * extras. A status code marks the receipt as success, failed or pending. The share icon captures
 * the receipt, asking for storage permission first if needed. The done button sends a print job.
 * Back and the cross icon both reopen the screen the receipt came from.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Objects;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.PrintDataModel;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.MyInterpolator;
import org.briradex.aepslib.other.PrintAepsFlowReceiptAdapter;
import org.briradex.aepslib.other.ScreenNShare;
import org.briradex.aepslib.other.util;

/**
 * The activity is its own click listener only so that the done button registered in init starts
 * printing.
 */
public class AirtelAepsReceipt extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Holds this activity for building intents, sharing the screenshot and starting the print
     * adapter.
     */
    private Context context=this;
    /**
     * Extras of the launching intent, read by every later method, so it is assigned first in
     * onCreate, before init or either GUI method runs.
     */
    private Bundle bundle;
    private TextView tv_transactionStatus,RemBalanceTextView;
    private View titlebar,cross;
    private ImageView ShareImage,iv_transStatus;
    private LinearLayout StatusLayout,parentLayout;
    private ScrollView scrollView;
    private AppCompatButton btn_dones;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_CODE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle=getIntent().getExtras();

        // A switch on a String throws NullPointerException when the value is null, so the launcher
        // must always supply "ActivityName"; the match here is case-sensitive.
        switch (bundle.getString("ActivityName"))
        {
            case "AirtelCashWithdrawActivity":
            {
                // The layout has to be set before init, because init looks up its views in
                // whatever layout is current.
                setContentView(R.layout.activity_airtel_aeps_cw_receipt);

                init();

                // Runs only after init, because it writes to the shared status title and icon
                // fields that init assigns.
                CashWithdrawGUI();
            }
            break;

            case "AirtelBalanceInquiryActivity":
            {
                setContentView(R.layout.activity_airtel_aeps_be_receipt);

                init();

                BalanceInquireGUI();
            }
            break;

            default:
            {
            init(); }
        }


        // The cross icon and the back button both go through closeActivity, so the same extras are
        // sent back either way.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                closeActivity();
            }
        });

        //AnimationSets
        final Animation animationset= AnimationUtils.loadAnimation(this,R.anim.bounce);
        MyInterpolator interpolator=new MyInterpolator(0.2, 20);
        animationset.setInterpolator(interpolator);
        // The share icon listener is set after the switch, so ShareImage has already been looked
        // up by init.
        ShareImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On Android M and later, when storage permission is missing, only write
                // permission is requested and sharing goes on in onRequestPermissionsResult.
                // Otherwise the scroll view and title bar are handed straight to ScreenNShare.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
                else
                    new ScreenNShare().sendImage(scrollView,titlebar,context);
            }
        });

        //Transaction Status code animations code
        Handler handler = new Handler();
        // Posting with a 1 ms delay starts the bounce on the status block from the main queue
        // after onCreate returns, not while the activity is still being created.
        handler.postDelayed(new Runnable() {
            public void run() {
                StatusLayout.startAnimation(animationset);
            }
        }, 1);
    }

    /**
     * Relaunches the entry screen that matches ActivityName with the customer extras it needs,
     * then finishes this receipt.
     */
    private void closeActivity()
    {
        Intent intent;

       // equalsIgnoreCase also accepts case variants that the switch in onCreate would not match.
       if(bundle.getString("ActivityName").equalsIgnoreCase("AirtelBalanceInquiryActivity"))
        {
            intent= new Intent(context, Airtelbalanceinquiryactivity.class);

            // Concatenating with "" turns a missing extra into the text "null" instead of a null
            // extra.
            intent.putExtra("AepsIntent",""+bundle.getString("AepsIntent"));
            intent.putExtra("IciciPidData",""+bundle.getString("IciciPidData"));
            intent.putExtra("edit_mobile_verify",""+bundle.getString("edit_mobile_verify"));
            intent.putExtra("customerName",""+bundle.getString("customerName"));

            startActivity(intent);
            finish();
        }
        else if(bundle.getString("ActivityName").equalsIgnoreCase("AirtelCashWithdrawActivity"))
        {
            intent= new Intent(context, Airtelcashwithdrawlactivity.class);
            // Unlike the other extras, AepsIntent is passed as-is here, so a missing value stays
            // null.
            intent.putExtra("AepsIntent",bundle.getString("AepsIntent"));
            intent.putExtra("IciciPidData",""+bundle.getString("IciciPidData"));
            intent.putExtra("edit_mobile_verify",""+bundle.getString("edit_mobile_verify"));
            intent.putExtra("customerName",""+bundle.getString("customerName"));
            startActivity(intent);
            finish();
        }

        // The close transition is applied in every case. When neither name matches, nothing is
        // started and the receipt stays open.
        overridePendingTransition(R.anim.close1,R.anim.close2);
    }

    /**
     * Both receipt layouts must define these ids; if they don't, findViewById returns null and the
     * listener setup on btn_dones fails.
     */
    private void init()
    {
        tv_transactionStatus=findViewById(R.id.tv_transactionStatus);
        StatusLayout=findViewById(R.id.StatusLayout);
        parentLayout=findViewById(R.id.parentLayout);
        ShareImage=findViewById(R.id.share);
        cross=findViewById(R.id.cross);
        iv_transStatus=findViewById(R.id.iv_transStatus);
        titlebar=findViewById(R.id.titlebar);
        scrollView=findViewById(R.id.screen);
        btn_dones=findViewById(R.id.btn_dones);
        btn_dones.setOnClickListener(this);
    }

    /**
     * Fills the cash withdrawal receipt. The status code sets the title, icon, remarks colour and
     * remaining balance, and the remaining fields are copied from extras.
     */
    @SuppressLint("SetTextI18n")
    private void CashWithdrawGUI()
    {
        TextView RemarksTextView=findViewById(R.id.RemarksTextView),
                tv_bankName=findViewById(R.id.tv_bankName),
                tv_custMobileNo=findViewById(R.id.tv_custMobileNo),
                tv_bcCode=findViewById(R.id.tv_bcCode),
                BCNameTextView=findViewById(R.id.BCNameTextView),
                BCLocationTextView=findViewById(R.id.BCLocationTextView),
                tv_bcEmailid=findViewById(R.id.tv_bcEmailid),
                tv_bcMobileNo=findViewById(R.id.tv_bcMobileNo),
                TerminalId=findViewById(R.id.TerminalIdTextView),
                AgentIdTextView=findViewById(R.id.AgentIdTextView),
                RRNTextView=findViewById(R.id.RRNTextView),
                StanNoTextView=findViewById(R.id.StanTextView),
                TxnStatusTextView=findViewById(R.id.TxnStatusTextView),
                TxnAmountTextView=findViewById(R.id.TxnAmountTextView),
                AdharNumberTextView=findViewById(R.id.AdharNumberTextView),
                uidauthcodetext=findViewById(R.id.uidaiauthcodetext),
                tv_custName=findViewById(R.id.tv_custName);
        // Kept as a field rather than a local because print reads its final text back for the
        // "Remaining Balance" line.
        RemBalanceTextView=findViewById(R.id.RemBalanceTextView);

        // "000" is the only success code, and only then is BalanceDetails shown without any check.
        if(bundle.getString("StatusCode").equalsIgnoreCase("000"))
        {
            tv_transactionStatus.setText("Cash Withdrawal Success");
            iv_transStatus.setImageResource(R.drawable.hotel_booked_success);
            RemarksTextView.setTextColor(getResources().getColor(R.color.darkGreen2));
            RemBalanceTextView.setText("₹"+bundle.getString("BalanceDetails"));
        }
        // Any status other than success or pending is treated as failed
        else if(bundle.getString("StatusCode").equalsIgnoreCase("001") || !bundle.getString("StatusCode").equalsIgnoreCase("002"))
        {
            // Codes such as "001" or "999" land here, since only "002" fails both tests and
            // reaches the pending branch. The "N/A" set here is also what gets printed.
            tv_transactionStatus.setText("Cash Withdrawal Failed");
            iv_transStatus.setImageResource(R.drawable.icon_wrong);
            RemarksTextView.setTextColor(getResources().getColor(R.color.red1));
            RemBalanceTextView.setText("N/A");
        }
        else
        {
            tv_transactionStatus.setText("Cash Withdrawal Pending");
            iv_transStatus.setImageResource(R.drawable.icon_pend);
            RemarksTextView.setTextColor(getResources().getColor(R.color.yellow_dark));
            // The balance may arrive as the literal text "null". For example, "null" or "" shows
            // "₹NA", while "150.00" shows "₹150.00".
            if (!bundle.getString("BalanceDetails").equalsIgnoreCase("null") && !bundle.getString("BalanceDetails").isEmpty())
                RemBalanceTextView.setText("₹"+(bundle.getString("BalanceDetails")));
            else
                RemBalanceTextView.setText("₹"+"NA");
        }

        TerminalId.setText(bundle.getString("TerminalId"));
        AdharNumberTextView.setText(bundle.getString("customerAadharNo"));
        AgentIdTextView.setText(bundle.getString("AgentId"));
        RRNTextView.setText(bundle.getString("RRN"));
        StanNoTextView.setText(bundle.getString("StanNo"));
        TxnStatusTextView.setText(bundle.getString("TxnStatus"));
        TxnAmountTextView.setText("₹"+bundle.getString("TxnAmount"));
        BCNameTextView.setText(bundle.getString("BCName"));
        BCLocationTextView.setText(bundle.getString("BCLocation"));
        tv_bankName.setText(bundle.getString("bankName"));
        tv_custMobileNo.setText(bundle.getString("customerNo"));
        // Reads "customerNamee", which is a separate key from "customerName", the one
        // closeActivity passes back.
        tv_custName.setText(bundle.getString("customerNamee"));
        tv_bcCode.setText(bundle.getString("bcCode"));
        uidauthcodetext.setText(bundle.getString("uidaiauthcode"));
        // Joins the bank message and bank code. For example, "Txn done" and "00" give "Txn done
        // (00)".
        RemarksTextView.setText(""+bundle.getString("bankMessage")+" ("+bundle.getString("BankCode")+")");
        tv_bcEmailid.setText("Email Id : "+bundle.getString("bcEmail"));
        // Starts with a comma so it follows on from the email text, matching the Helpline line
        // built in print.
        tv_bcMobileNo.setText(", Contact No : "+bundle.getString("bcMobile"));
    }

    /**
     * Fills the balance inquiry receipt. Unlike the cash screen, it also colours the status title,
     * and it shows the "Balance" extra instead of a remaining balance.
     */
    @SuppressLint("SetTextI18n")
    private void BalanceInquireGUI()
    {
        TextView RemarksTextView=findViewById(R.id.RemarksTextView),
                tv_bankName=findViewById(R.id.tv_bankName),
                tv_custMobileNo=findViewById(R.id.tv_custMobileNo),
                tv_bcCode=findViewById(R.id.tv_bcCode),
                BCNameTextView=findViewById(R.id.BCNameTextView),
                BCLocationTextView=findViewById(R.id.BCLocationTextView),
                tv_bcEmailid=findViewById(R.id.tv_bcEmailid),
                tv_bcMobileNo=findViewById(R.id.tv_bcMobileNo),
                StanNoTextView=findViewById(R.id.StanNoTextView),
                RRNTextView=findViewById(R.id.RRNTextView),
                TerminalId=findViewById(R.id.TerminalIdTextView),
                BalanceTextView=findViewById(R.id.BalanceTextView),
                AdharNumberTextView=findViewById(R.id.AdharNumberTextView),
                uidauthcodetext=findViewById(R.id.uidaiauthcodetext),
                tv_custName=findViewById(R.id.tv_custName),
                tv_bankcode=findViewById(R.id.tv_bankcode);


        // Uses the same three-way rule as CashWithdrawGUI: "000" is success, "002" is pending, and
        // every other code is failed.
        if(bundle.getString("StatusCode").equalsIgnoreCase("000"))
        {
            tv_transactionStatus.setText("Balance Inquiry Success");
            tv_transactionStatus.setTextColor(getResources().getColor(R.color.darkGreen2));
            RemarksTextView.setTextColor(getResources().getColor(R.color.darkGreen2));
            iv_transStatus.setImageResource(R.drawable.hotel_booked_success);
        }
        // Any status other than success or pending is treated as failed
        else if(bundle.getString("StatusCode").equalsIgnoreCase("001") || !bundle.getString("StatusCode").equalsIgnoreCase("002"))
        {
            tv_transactionStatus.setText("Balance Inquiry Failed");
            tv_transactionStatus.setTextColor(getResources().getColor(R.color.red1));
            RemarksTextView.setTextColor(getResources().getColor(R.color.red1));
            iv_transStatus.setImageResource(R.drawable.icon_wrong);
        }
        else
        {
            tv_transactionStatus.setTextColor(getResources().getColor(R.color.yellow_dark));
            tv_transactionStatus.setText("Balance Inquiry Pending");
            iv_transStatus.setImageResource(R.drawable.icon_pend);
            RemarksTextView.setTextColor(getResources().getColor(R.color.yellow_dark));
        }

        RemarksTextView.setText(bundle.getString("bankMessage"));
        StanNoTextView.setText(bundle.getString("StanNo"));
        RRNTextView.setText(bundle.getString("RRN"));
        // This combined message and code is the remarks text left on screen.
        RemarksTextView.setText(""+bundle.getString("bankMessage")+" ("+bundle.getString("BankCode")+")");
        TerminalId.setText(bundle.getString("TerminalId"));
        uidauthcodetext.setText(bundle.getString("uidaiauthcode"));
        // The rupee sign is added in front even when the extra is missing, giving "₹null".
        BalanceTextView.setText("₹"+bundle.getString("Balance"));
        BCNameTextView.setText(bundle.getString("BCName"));
        AdharNumberTextView.setText(bundle.getString("customerAadharNo"));
        BCLocationTextView.setText(bundle.getString("BCLocation"));
        tv_bankName.setText(bundle.getString("bankName"));
        tv_custMobileNo.setText(bundle.getString("customerNo"));
        tv_custName.setText(bundle.getString("customerNamee"));
        tv_bcCode.setText(bundle.getString("bcCode"));
        tv_bcEmailid.setText("Email Id : "+bundle.getString("bcEmail"));
        tv_bcMobileNo.setText(", Contact No : "+bundle.getString("bcMobile"));
    }

    @Override
    public void onBackPressed() {
        // Back is routed through closeActivity, so the entry screen is relaunched with its extras
        // instead of just popping this activity.
        closeActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, because only one permission is ever requested with
        // this code.
        if(requestCode==PERMISSION_CODE)
            if(grantResults.length >0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                new ScreenNShare().sendImage(scrollView,titlebar,context);
            else
                new util().snackBar(parentLayout,"Permission Denied", AllString.SnackBarBackGroundColor);
    }

    @Override
    public void onClick(View v) {
        // btn_dones is the only view registered with this listener, so any click here means print.
        print();
    }

    /**
     * Builds label and value rows from the extras and hands them to PrintAepsFlowReceiptAdapter
     * through the system PrintManager. Any failure is reported as a snackbar.
     */
    private void print()
    {
        try{
            // PrintManager exists from API 19 (KitKat), so older devices only get a message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                String jobName = getString(R.string.app_name) + " Document";

                // Rows of PrintDataModel label and value pairs. The adapter receives them in the
                // order they are added.
                ArrayList receipt_data = new ArrayList();

                // requireNonNull turns a missing name into a NullPointerException, which the catch
                // below shows as the generic error. An unmatched name leaves the list empty and
                // still prints.
                switch (Objects.requireNonNull(bundle.getString("ActivityName")))
                {
                    case "AirtelBalanceInquiryActivity":
                    {
                        receipt_data.add(new PrintDataModel("Bank Name", bundle.getString("bankName")));
                        receipt_data.add(new PrintDataModel("Customer Name", bundle.getString("customerNamee")));
                        receipt_data.add(new PrintDataModel("BC Code", bundle.getString("bcCode")));
                        receipt_data.add(new PrintDataModel("BC Name", bundle.getString("BCName")));
                        receipt_data.add(new PrintDataModel("BC Location", bundle.getString("BCLocation")));
                        receipt_data.add(new PrintDataModel("Terminal Id", bundle.getString("TerminalId")));
                        receipt_data.add(new PrintDataModel("Aadhaar Number", bundle.getString("customerAadharNo")));
                        receipt_data.add(new PrintDataModel("RRN", bundle.getString("RRN")));
                        receipt_data.add(new PrintDataModel("Stan Number", ""+ bundle.getString("StanNo")));
                        receipt_data.add(new PrintDataModel("Uidai Auth Code", bundle.getString("uidaiauthcode")));
                        // For a balance inquiry, the account balance is printed under the label
                        // "Amount".
                        receipt_data.add(new PrintDataModel("Amount",  "₹" + bundle.getString("Balance")));
                        receipt_data.add(new PrintDataModel("Remarks", bundle.getString("bankMessage")));
                        receipt_data.add(new PrintDataModel("Helpline","Email Id : "+bundle.getString("bcEmail")+", Contact No : "+bundle.getString("bcMobile")));
                    }
                    break;

                    case "AirtelCashWithdrawActivity":
                    {
                        receipt_data.add(new PrintDataModel("Bank Name", bundle.getString("bankName")));
                        receipt_data.add(new PrintDataModel("Customer Name", bundle.getString("customerNamee")));
                        receipt_data.add(new PrintDataModel("BC Code", bundle.getString("bcCode")));
                        receipt_data.add(new PrintDataModel("BC Name", bundle.getString("BCName")));
                        receipt_data.add(new PrintDataModel("BC Location", bundle.getString("BCLocation")));
                        receipt_data.add(new PrintDataModel("Terminal Id", bundle.getString("TerminalId")));
                        receipt_data.add(new PrintDataModel("Aadhaar Number", bundle.getString("customerAadharNo")));
                        receipt_data.add(new PrintDataModel("RRN", bundle.getString("RRN")));
                        receipt_data.add(new PrintDataModel("Stan Number", ""+ bundle.getString("StanNo")));
                        receipt_data.add(new PrintDataModel("Uidai Auth Code", bundle.getString("uidaiauthcode")));
                        receipt_data.add(new PrintDataModel("Txn Amount",  "₹" + bundle.getString("TxnAmount")));
                        // Copied from the on-screen text instead of the extra, so it prints
                        // exactly what CashWithdrawGUI chose, such as "N/A" for a failed
                        // withdrawal or "₹NA" for a pending one with no balance.
                        receipt_data.add(new PrintDataModel("Remaining Balance", RemBalanceTextView.getText().toString()));
                        receipt_data.add(new PrintDataModel("Remarks", bundle.getString("bankMessage")));
                        receipt_data.add(new PrintDataModel("Helpline","Email Id : "+bundle.getString("bcEmail")+", Contact No : "+bundle.getString("bcMobile")));
                    }
                }

                // The on-screen status title becomes the receipt heading and is passed to the
                // adapter with a fixed label. The job name is the app name plus " Document", and
                // no print attributes are given.
                printManager.print(jobName, new PrintAepsFlowReceiptAdapter(this, receipt_data, ""+tv_transactionStatus.getText().toString(),"Icici"), null);
            }
            else
                new util().snackBar(parentLayout,"Sorry, your device does not support this feature",AllString.SnackBarBackGroundColor);
        }catch (Exception e)
        {
            // Any exception while building the rows or starting the job ends here with the same
            // generic message.
            new util().snackBar(parentLayout,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
        }
    }
}
