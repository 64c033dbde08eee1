/*
 * Shows a single bank settlement receipt built from the launching intent's string extras and lets
 * the user save the screen as a JPEG. On save, the click handler hides the buttons, captures the
 * whole window into a bitmap, writes it to external storage and opens it in the image viewer. The
 * buttons come back either in the save method's failure path or in onResume, which also refreshes
 * the toolbar balances from UserSession2.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.ImageViewer;

import in.norvevio.R;
import in.norvevio.databinding.SettlementDetailsBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BankSettlementReceiptActivity extends AppCompatActivity {

    /**
     * Set in onCreate before populateDetails and the save handler use it.
     */
    SettlementDetailsBinding binding;
    TextView balanceText;


    private void openImage(File file) {
        ImageViewer.open(this, file);
    }

    /**
     * Copies 16 string extras into the layout. Each absent key shows "N/A", since getString
     * returns null for a missing key.
     */
    private void populateDetails() {
        Bundle bundle = getIntent().getExtras();
        try {
            // If the activity was started with no extras, bundle is null, and this first call
            // throws. The catch below then leaves every field at its layout default instead of
            // "N/A".
            if (bundle.getString("Date") == null)
                binding.date.setText("N/A");
            else
                binding.date.setText(bundle.getString("Date"));

            if (bundle.getString("Sender") == null)
                binding.sender.setText("N/A");
            else
                binding.sender.setText(bundle.getString("Sender"));

            if (bundle.getString("Receiver") == null)
                binding.receiver.setText("N/A");
            else
                binding.receiver.setText(bundle.getString("Receiver"));

            // The amount is shown as received, after a rupee sign and spaces: "500" becomes " ₹
            // 500". No number formatting is applied.
            if (bundle.getString("Amount") == null)
                binding.amount.setText("N/A");
            else
                binding.amount.setText(" \u20B9  " + bundle.getString("Amount"));

            if (bundle.getString("BalanceType") == null)
                binding.balanceType.setText("N/A");
            else
                binding.balanceType.setText(bundle.getString("BalanceType"));

            if (bundle.getString("Remark") == null)
                binding.remark.setText("N/A");
            else
                binding.remark.setText(bundle.getString("Remark"));

            if (bundle.getString("TransactionID") == null)
                binding.transactionId.setText("N/A");
            else
                binding.transactionId.setText(bundle.getString("TransactionID"));

            if (bundle.getString("SettlementType") == null)
                binding.settlementType.setText("N/A");
            else
                binding.settlementType.setText(bundle.getString("SettlementType"));

            if (bundle.getString("AccountNumber") == null)
                binding.accountNumber.setText("N/A");
            else
                binding.accountNumber.setText(bundle.getString("AccountNumber"));

            if (bundle.getString("AccountName") == null)
                binding.accountName.setText("N/A");
            else
                binding.accountName.setText(bundle.getString("AccountName"));

            if (bundle.getString("BankName") == null)
                binding.bankName.setText("N/A");
            else
                binding.bankName.setText(bundle.getString("BankName"));

            if (bundle.getString("IFSCCode") == null)
                binding.ifscCode.setText("N/A");
            else
                binding.ifscCode.setText(bundle.getString("IFSCCode"));

            if (bundle.getString("PayMode") == null)
                binding.payMode.setText("N/A");
            else
                binding.payMode.setText(bundle.getString("PayMode"));

            if (bundle.getString("UTRNumber") == null)
                binding.utrNumber.setText("N/A");
            else
                binding.utrNumber.setText(bundle.getString("UTRNumber"));

            if (bundle.getString("Charge") == null)
                binding.charge.setText("N/A");
            else
                binding.charge.setText(bundle.getString("Charge"));

            if (bundle.getString("Status") == null)
                binding.status.setText("N/A");
            else
                binding.status.setText(bundle.getString("Status"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveReceiptImage() {
        // The yyyyMMdd_HHmmss stamp makes the file name unique per second. Two saves within the
        // same second target the same path, and FileOutputStream overwrites the earlier file.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            // The file goes to the root of the external storage directory, named
            // "BalanceTransferReceipt(<stamp>).jpg".
            String mPath = Environment.getExternalStorageDirectory().toString() + "/BalanceTransferReceipt(" + date + ").jpg";
            // The root view covers the whole window, so the toolbar and header appear in the image
            // as well.
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is on only while the bitmap is taken and is switched off right
            // after.
            v1.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // The finally block closes the stream even if compress or flush throws. Quality 100 is
            // the top of JPEG's 0–100 range.
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // The image is opened only after the stream has been closed, so the viewer gets the
            // complete file.
            openImage(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
            binding.btnSave.setVisibility(View.VISIBLE);
            binding.layoutButtons.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Unable to save or open the receipt", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The enter/exit animation is applied after the default back handling finishes the
        // activity.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before populateDetails and the save listener below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_settlement_report_receipt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals and placed on its own line in the toolbar.
        balanceText.setText(
                "RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) +
                        "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                        "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance)
        );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bank Settlement Receipt");
        Spannable text = new SpannableString("Bank Settlement Receipt");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spannable title replaces the plain one set above, colouring the whole text white.
        getSupportActionBar().setTitle(text);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Bank Settlement Receipt");
        populateDetails();
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both button areas are hidden before capture so they stay out of the saved image.
                // onResume or the failure path restores them.
                binding.btnSave.setVisibility(View.INVISIBLE);
                binding.layoutButtons.setVisibility(View.INVISIBLE);
                saveReceiptImage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow calls the superclass back handling directly, not this class's
                // override, and then applies the same animation itself.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when the user returns from the image viewer. It restores the buttons hidden
        // for the capture and re-reads the balances, which may have changed meanwhile.
        binding.btnSave.setVisibility(View.VISIBLE);
        binding.layoutButtons.setVisibility(View.VISIBLE);
        balanceText.setText(
                "RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) +
                        "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                        "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance)
        );
    }

}
