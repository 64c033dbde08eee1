/*
 * Shows the outcome of a cash deposit as a receipt screen filled from the launching Intent's
 * extras, and lets the user print it, share a capture of it, or return to the deposit form.
 * onCreate inflates the layout and calls init(), which binds the shared views, wires the click
 * handlers and stores the extras in the bundle field. CashDepositGUI() then picks success, pending
 * or failed styling from two status codes and copies the receipt values into the views. Clicks go
 * through onClick to closeActivity(), shareImage() or print(). Sharing may first request storage
 * permission, and then finishes in onRequestPermissionsResult.
 */
package org.briradex.aepslib.aeps.CashDeposite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.PrintDataModel;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.MyInterpolator;
import org.briradex.aepslib.other.PrintAepsFlowReceiptAdapter;
import org.briradex.aepslib.other.ScreenNShare;
import org.briradex.aepslib.other.util;

public class IciciCashDepostieRecepit extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout parentlayoutesd, StatusLayoutes;
    private TextView tv_transactionStatus;
    private View cross, titlebar;
    private ImageView iv_printer, share, logo_appHeader;
    private ScrollView scrollView;
    /**
     * The activity's own Context, used for Glide, the return Intent and the screen share.
     */
    private Context context = this;
    private Bundle bundle;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it to
     * resume sharing.
     */
    private final int PERMISSION_CODE = 1;
    private LinearLayout hideShowBranding;
    private TextView RemBalanceTextView;

    /**
     * Looks up the receipt views locally because only this method fills them. It needs the bundle
     * and tv_transactionStatus from init() to be set already.
     */
    private void CashDepositGUI() {

        ImageView iv_transStatus = (ImageView) findViewById(R.id.iv_transStatus);
        TextView DateTimeTextView = (TextView) findViewById(R.id.DateTimeTextView);
        TextView tv_bankName = (TextView) findViewById(R.id.tv_bankName);
        TextView tv_custMobileNo = (TextView) findViewById(R.id.tv_custMobileNo);
        TextView tv_bcCode = (TextView) findViewById(R.id.tv_bcCode);
        TextView BCNameTextView = (TextView) findViewById(R.id.BCNameTextView);
        TextView BCLocationTextView = (TextView) findViewById(R.id.BCLocationTextView);
        TextView TerminalIdTextView = (TextView) findViewById(R.id.TerminalIdTextView);
        TextView StanNoTextView = (TextView) findViewById(R.id.StanNoTextView);
        TextView RRNTextView = (TextView) findViewById(R.id.RRNTextView);
        TextView BalanceTextView = (TextView) findViewById(R.id.BalanceTextView);
        TextView RemarksTextView = (TextView) findViewById(R.id.RemarksTextView);
        TextView tv_bcEmailid = (TextView) findViewById(R.id.tv_bcEmailid);
        TextView tv_bcMobileNo = (TextView) findViewById(R.id.tv_bcMobileNo);
        TextView tv_custaddhars = findViewById(R.id.tv_custaddhars);

        // Both codes are compared ignoring case. StatusCode "000" with BankStatusCode "10000"
        // gives success, and "999" with "10000" gives pending. Any other pair falls to failed, for
        // example "000" with "20000". If StatusCode is missing, getString returns null and this
        // call throws.
        if (bundle.getString("StatusCode").equalsIgnoreCase("000") && bundle.getString("BankStatusCode").equalsIgnoreCase("10000")) {

            tv_transactionStatus.setText("Cash Deposit Success");
            tv_transactionStatus.setTextColor(getResources().getColor(R.color.darkGreen2));
            iv_transStatus.setImageResource(R.drawable.hotel_booked_success);
            // The remarks colour follows the status colour, so the bank message is shown in the
            // same green, yellow or red as the heading.
            RemarksTextView.setTextColor(getResources().getColor(R.color.darkGreen2));

        } else if (bundle.getString("StatusCode").equalsIgnoreCase("999") && bundle.getString("BankStatusCode").equalsIgnoreCase("10000")) {

            tv_transactionStatus.setText("Cash Deposit Pending");
            tv_transactionStatus.setTextColor(getResources().getColor(R.color.yellow_dark));
            iv_transStatus.setImageResource(R.drawable.icon_pend);
            RemarksTextView.setTextColor(getResources().getColor(R.color.yellow_dark));

        } else {

            tv_transactionStatus.setText("Cash Deposit Failed");
            iv_transStatus.setImageResource(R.drawable.icon_wrong);
            RemarksTextView.setTextColor(getResources().getColor(R.color.red1));

            tv_transactionStatus.setTextColor(getResources().getColor(R.color.red1));
        }

        // These values are copied straight from the extras. A missing key gives null, which a
        // TextView shows as empty text.
        tv_custMobileNo.setText(bundle.getString("customerNo"));
        tv_custaddhars.setText(bundle.getString("customeraadharno"));
        tv_bcCode.setText(bundle.getString("bcCode"));
        BCNameTextView.setText(bundle.getString("BCName"));
        BCLocationTextView.setText(bundle.getString("BCLocation"));
        RemarksTextView.setText(bundle.getString("bankMessage"));
        StanNoTextView.setText(bundle.getString("StanNo"));
        RRNTextView.setText(bundle.getString("RRN"));
        DateTimeTextView.setText(bundle.getString("dateTime"));
        TerminalIdTextView.setText(bundle.getString("TerminalId"));
        // String concatenation turns a missing key into the text "null", for example "Email Id :
        // null". The leading comma on the next label makes the pair read as one line, the same as
        // the Helpline row built in print().
        tv_bcEmailid.setText("Email Id : " + bundle.getString("bcEmail"));
        tv_bcMobileNo.setText(", Contact No : " + bundle.getString("bcMobile"));
        // The empty-string prefix likewise shows "null" when benificaryname is absent, instead of
        // empty text.
        BalanceTextView.setText("" + bundle.getString("benificaryname"));

    }

    /**
     * Acts only when TransactionType matches the deposit activity's name, ignoring case. For any
     * other value nothing happens, and back or cross leave this screen open. A missing
     * TransactionType throws.
     */
    private void closeActivity() {
        if (bundle.getString("TransactionType").equalsIgnoreCase("IciciCashDepositActivity")) {
            Intent i = new Intent(context, IciciCashDepositActivity.class);
            // Sends the type and customer name back so the form reopens in the same mode.
            // customerName is read from the Intent directly, and an absent value arrives as
            // "null".
            i.putExtra("TransactionType", "" + bundle.getString("TransactionType"));
            i.putExtra("customerName", "" + getIntent().getStringExtra("customerName"));
            // FLAG_ACTIVITY_FORWARD_RESULT passes any result a caller expected from this activity
            // on to the form being started.
            i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(i);
            // overridePendingTransition is called after finish() so the close animation replaces
            // the default exit animation.
            finish();
            overridePendingTransition(R.anim.close1, R.anim.close2);
        }
    }

    private void init() {

        parentlayoutesd = findViewById(R.id.parentlayoutesd);
        tv_transactionStatus = findViewById(R.id.tv_transactionStatus);
        StatusLayoutes = findViewById(R.id.StatusLayoutes);
        cross = findViewById(R.id.cross);
        iv_printer = findViewById(R.id.iv_printer);
        share = findViewById(R.id.share);
        logo_appHeader = findViewById(R.id.logo_appHeader);
        titlebar = findViewById(R.id.titlebar);
        scrollView = findViewById(R.id.screen);
        hideShowBranding = findViewById(R.id.hideShowBranding);

        // The branding strip is always hidden on this receipt.
        hideShowBranding.setVisibility(View.GONE);

        // The header logo comes from the URL held by AuthorizedSingleton. The bundled logo shows
        // while it loads.
        Glide.with(context).load(AuthorizedSingleton.getInstance().getAndroidlogourl()).apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logo_appHeader);

        cross.setOnClickListener(this);
        share.setOnClickListener(this);
        iv_printer.setOnClickListener(this);
        // The extras are read only at the end of init(), so CashDepositGUI(), print() and
        // closeActivity() must run after it; a launch with no extras leaves bundle null and they
        // throw.
        bundle = getIntent().getExtras();

    }

    /**
     * Builds label and value rows from the extras, in the order they are printed, and hands them
     * to the print adapter. Any exception, including one from a null bundle, ends in the generic
     * snackbar.
     */
    private void print() {

        try {
            // PrintManager exists only from KitKat onward, so older devices get a not-supported
            // snackbar instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
                String jobName = this.getString(R.string.app_name) + " Document";
                ArrayList<PrintDataModel> dataModels = new ArrayList<>();
                dataModels.add(new PrintDataModel("Customer Mobile", bundle.getString("customerNo")));
                dataModels.add(new PrintDataModel("BC Code", bundle.getString("bcCode")));
                dataModels.add(new PrintDataModel("BC Name", bundle.getString("BCName")));
                dataModels.add(new PrintDataModel("BC Location", bundle.getString("BCLocation")));
                dataModels.add(new PrintDataModel("Terminal Id", bundle.getString("TerminalId")));
                dataModels.add(new PrintDataModel("RRN", bundle.getString("RRN")));
                // Appending "" passes the text "null" rather than a null value when StanNo is
                // absent.
                dataModels.add(new PrintDataModel("Stan Number", bundle.getString("StanNo") + ""));
                dataModels.add(new PrintDataModel("Date", bundle.getString("dateTime")));
                dataModels.add(new PrintDataModel("Remarks", bundle.getString("bankMessage")));
                dataModels.add(new PrintDataModel("Helpline", "Email Id : " + bundle.getString("bcEmail") + ", Contact No : " + bundle.getString("bcMobile")));
                // The receipt heading is the status text set in CashDepositGUI(), so printing
                // shows the same success, pending or failed wording as the screen.
                printManager.print(jobName, new PrintAepsFlowReceiptAdapter(this, dataModels, tv_transactionStatus.getText().toString() + "", "Icici"), null);
            } else {
                new util().snackBar(parentlayoutesd, "Sorry, your device does not support this feature", AllString.SnackBarBackGroundColor);
            }
        } catch (Exception e) {
            new util().snackBar(parentlayoutesd, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
        }
    }

    /**
     * From Marshmallow on, permission is requested only when neither write nor read storage access
     * is granted. Otherwise the capture runs at once. After a request, sharing continues in
     * onRequestPermissionsResult.
     */
    private void shareImage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
            } else {
                // Passes the scroll view holding the receipt and the title bar to ScreenNShare.
                new ScreenNShare().sendImage(scrollView, titlebar, context);
            }
        } else {
            new ScreenNShare().sendImage(scrollView, titlebar, context);
        }
    }

    /**
     * Back runs the same path as the cross button, so it returns to the deposit form rather than
     * just finishing.
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses view ids because this activity is the single listener for all three header
        // controls.
        if (v.getId() == R.id.cross) {
            closeActivity();
        } else if (v.getId() == R.id.share) {
            shareImage();
        } else if (v.getId() == R.id.iv_printer) {
            print();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icici_cash_depostie_recepit);

        // The support action bar is hidden because this layout draws its own title bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }

        // init() must run first, because it stores the bundle and binds tv_transactionStatus,
        // which CashDepositGUI() reads.
        init();
        CashDepositGUI();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }

        // The status block plays the bounce animation through MyInterpolator when the screen
        // opens.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyInterpolator interpolator = new MyInterpolator(0.2, 20.0);
        anim.setInterpolator(interpolator);
        StatusLayoutes.startAnimation(anim);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new ScreenNShare().sendImage(scrollView, titlebar, context);
                } else {
                    new util().snackBar(parentlayoutesd, "Permission Denied", AllString.SnackBarBackGroundColor);
                }
                break;
        }
    }
}
