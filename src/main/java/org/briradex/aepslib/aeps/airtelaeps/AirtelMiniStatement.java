/*
 * Shows the result of a mini statement request that arrives in the launching Intent's extras.
 * onCreate stores the extras in bundle, init finds the shared views, and MiniStatementGUI fills
 * the receipt fields. MiniStatementGUI also turns the comma-separated statement string into rows
 * for the nested MiniStatementAdapter. The share button captures the scrolling receipt as an
 * image, asking for storage permission first on newer Android versions. Leaving by the cross
 * button or by Back always reopens Airtelbalanceinquiryactivity with some of the same extras and
 * finishes this screen.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.briradex.aepslib.R;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.ScreenNShare;
import org.briradex.aepslib.other.util;

public class AirtelMiniStatement extends AppCompatActivity implements View.OnClickListener {
    private TextView RemBalanceTextView;
    private ImageView iv_printer, share;
    private LinearLayout hideShowBranding;
    private Bundle bundle;
    /**
     * Holds the activity itself so the adapter, layout manager and share helper get a Context; the
     * field initializer runs during construction, before onCreate.
     */
    private Context context = this;
    /**
     * Rows shown by the statement list, one formatted string per entry. It is created in onCreate
     * and filled only by MiniStatementGUI, whose adapter keeps a reference to this same list.
     */
    ArrayList<String> dateList;
    ArrayList<String> transactionList;
    ArrayList<String> amountList;
    ArrayList<String> crDrList;
    /**
     * Request code passed to requestPermissions in shareImage and matched in
     * onRequestPermissionsResult, so only that request leads to sharing.
     */
    private final int PERMISSION_CODE = 1;
    private LinearLayout linear_no_transaction;
    private LinearLayout parentLayout;
    private ScrollView scrollView;
    private View titlebar;
    private LinearLayout StatusLayout;
    private ImageView logo_appHeader;
    private TextView tv_transactionStatus;

    private View cross;

    /**
     * Copies the receipt fields from bundle into their views and builds the statement rows. It
     * needs bundle and dateList to be set first, so onCreate calls it after both.
     */
    private void MiniStatementGUI() {
        TextView BCCode = (TextView) findViewById(R.id.tv_bcCode);
        TextView StanNo = (TextView) findViewById(R.id.StanNoTextView);
        TextView RRN = (TextView) findViewById(R.id.RRNTextView);
        TextView BankBalance = (TextView) findViewById(R.id.BalanceTextView);
        TextView Message = (TextView) findViewById(R.id.RemarksTextView);
        TextView UIDAICode = (TextView) findViewById(R.id.RemarksTextView1);
        TextView AadharNo = (TextView) findViewById(R.id.tv_custAadharNo);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcministatement);
        ImageView image_bank_logo = (ImageView) findViewById(R.id.image_bank_logo);
        TextView BankName = (TextView) findViewById(R.id.bankTextView);
        TextView UIDAI = (TextView) findViewById(R.id.uidaiTextView);
        linear_no_transaction = (LinearLayout) findViewById(R.id.linear_no_transaction);
        recyclerView.setFocusable(false);

        BCCode.setText(bundle.getString("bcCode"));
        Message.setText("Due to : " + bundle.getString("bankMessage") + " (" + bundle.getString("BankCode") + ")");
        StanNo.setText(bundle.getString("StanNo"));
        RRN.setText(bundle.getString("RRN"));
        AadharNo.setText(bundle.getString("aadharNo"));
        BankName.setText(bundle.getString("bankName"));
        UIDAI.setText(bundle.getString("uidaiauthcode"));
        BankBalance.setText("\u20B9" + bundle.getString("Balance"));
        // Appending an empty string turns a missing extra into the text null, so the next check
        // treats absent, empty and [] statements alike and shows the no-transaction panel.
        String MiniStatmentList = bundle.getString("ministatement") + "";
        if (!MiniStatmentList.equals("[]") && !MiniStatmentList.equals("null") && !MiniStatmentList.equals("")) {
            // Removes every pair of adjacent single quotes before splitting, so they do not appear
            // in the rows.
            String MiniStatmentList1 = MiniStatmentList.replaceAll("''", "");

            // Splits on every comma; for example h,A B,C D,t gives four parts, and the loop below
            // keeps only A B and C D. With two or fewer parts nothing is added and the list shows
            // no rows.
            List<String> myList = new ArrayList<String>(Arrays.asList(MiniStatmentList1.split(",")));
            // The first and last comma-separated parts are skipped
            for (int i = 1; i < myList.size() - 1; i++) {
                String str = myList.get(i);
                // Each part is split on runs of whitespace and rejoined by Arrays.toString, so A B
                // becomes [A, B] and the row later reads On [A, B].
                dateList.add("" + Arrays.toString(str.split("\\s+")));
            }
            MiniStatementAdapter ministatementadapter = new MiniStatementAdapter(context, dateList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(ministatementadapter);
        } else {
            // With no statement, the no-transaction message takes the place of the list.
            linear_no_transaction.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Returns to the balance inquiry screen and forwards four of the received extras. The
     * empty-string prefix sends the text null for any extra that was missing.
     */
    private void closeActivity() {
        Intent intent = new Intent(context, Airtelbalanceinquiryactivity.class);
        intent.putExtra("TransactionType", "" + bundle.getString("TransactionType"));
        intent.putExtra("IciciPidData", "" + bundle.getString("IciciPidData"));
        intent.putExtra("edit_mobile_verify", "" + bundle.getString("edit_mobile_verify"));
        intent.putExtra("customerName", "" + bundle.getString("customerName"));
        // FORWARD_RESULT hands any result expected from this activity on to the newly started one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
        // The custom animation is set after finish so it replaces the default closing transition.
        overridePendingTransition(R.anim.close1, R.anim.close2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cross) {
            closeActivity();
        } else if (id == R.id.share) {
            shareImage();
        }

    }

    private void init() {
        parentLayout = findViewById(R.id.parentLayout);
        StatusLayout = findViewById(R.id.StatusLayout);
        cross = findViewById(R.id.cross);
        iv_printer = findViewById(R.id.iv_printer);
        share = findViewById(R.id.share);
        titlebar = findViewById(R.id.titlebar);
        scrollView = findViewById(R.id.screen);
    }

    /**
     * On Android 6.0 and later, when both storage permissions are missing, it requests write
     * permission and the answer arrives in onRequestPermissionsResult. Otherwise it hands the
     * scroll view and title bar to ScreenNShare, which captures and sends the receipt.
     */
    private void shareImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
        } else {
            new ScreenNShare().sendImage(scrollView, titlebar, this.context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // Only the first grant result is checked, as the request asks for one permission. A
            // denial, or a cancelled request with no results, shows a snackbar instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ScreenNShare().sendImage(scrollView, titlebar, this.context);
            } else {
                new util().snackBar(parentLayout, "Permission Denied", AllString.SnackBarBackGroundColor);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_mini_statement);
        // The extras must be read before MiniStatementGUI, which takes every receipt field from
        // bundle.
        bundle = getIntent().getExtras();
        dateList = new ArrayList<>();
        transactionList = new ArrayList<>();
        amountList = new ArrayList<>();
        crDrList = new ArrayList<>();
        // init must run before the listeners below are set, since it looks up cross and share.
        init();
        MiniStatementGUI();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        cross.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * Adapter for the statement RecyclerView. Each row is one string from the date list, shown in
     * the txt_date view of the icic_ministatement_list layout.
     */
    public class MiniStatementAdapter extends RecyclerView.Adapter<MiniStatementAdapter.ViewHolder> {

        ArrayList<String> transaction;
        ArrayList<String> date;
        ArrayList<String> amount;
        ArrayList<String> crDr;
        Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_date;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_date = itemView.findViewById(R.id.txt_date);
            }
        }

        /**
         * Only the date list is stored. It is the activity's own dateList reference, so it holds
         * the rows built in MiniStatementGUI.
         */
        public MiniStatementAdapter(Context context, ArrayList<String> date) {
            this.context = context;

            this.date = date;

        }

        @Override
        public int getItemCount() {
            return date.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.txt_date.setText("On " + date.get(position));
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates through the system inflater of the stored context without attaching to
            // parent, since RecyclerView adds the row itself.
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = li.inflate(R.layout.icic_ministatement_list, parent, false);
            return new ViewHolder(itemView);
        }
    }

}
