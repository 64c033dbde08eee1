/*
 * Shows one AEPS transaction as a receipt built from the launching intent's string extras, and
 * lets the user save the whole screen as a JPEG and open it. populateReceiptFields runs once from
 * onCreate. The Download button hides itself and its label before the capture; onResume shows them
 * again, and so does a failed save. The toolbar shows the three session balances, read again on
 * each resume.
 */
package com.lanbefen.report.aepsTransactionReport;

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
import in.norvevio.databinding.AadharReceiptBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionReceiptActivity extends AppCompatActivity {

    AadharReceiptBaseBinding binding;
    TextView toolbarBalance;

    /**
     * Hands the saved file to ImageViewer.open; this is only reached after the file has been
     * written and closed.
     */
    private void openReceiptImage(File receiptFile) {

        ImageViewer.open(this, receiptFile);

    }

    /**
     * Each extra is looked up by key, and a missing value shows N/A; only the transaction id also
     * treats an empty string as missing and shows a dash. The amount is shown with a rupee prefix.
     * If the intent carries no extras, the first lookup throws, the catch prints it, and every
     * field keeps its layout text.
     */
    private void populateReceiptFields() {

        // get bundle
        Bundle bundle = getIntent().getExtras();

        try {

            // bind bundled details with views

            // date
            if (bundle.getString("Date") == null) {
                binding.textDate.setText("N/A");
            } else {
                binding.textDate.setText(bundle.getString("Date"));
            }

            // transaction id
            if (bundle.getString("TransactionID") == null ||
                    bundle.getString("TransactionID").isEmpty()) {
                binding.textTransactionId.setText("-");
            } else {
                binding.textTransactionId.setText(bundle.getString("TransactionID"));
            }

            // Retailer
            if (bundle.getString("Retailer") == null) {
                binding.textRetailer.setText("N/A");
            } else {
                binding.textRetailer.setText(bundle.getString("Retailer"));
            }

            // bcid
            if (bundle.getString("BCID") == null) {
                binding.textBcId.setText("N/A");
            } else {
                binding.textBcId.setText(bundle.getString("BCID"));
            }

            // stan
            if (bundle.getString("Stan") == null) {
                binding.textStan.setText("N/A");
            } else {
                binding.textStan.setText(bundle.getString("Stan"));
            }

            // bank name
            if (bundle.getString("BankName") == null) {
                binding.textBankName.setText("N/A");
            } else {
                binding.textBankName.setText(bundle.getString("BankName"));
            }

            // amount
            if (bundle.getString("Amount") == null) {
                binding.textAmount.setText("N/A");
            } else {
                binding.textAmount.setText(" ₹  " + bundle.getString("Amount"));
            }

            // commission
            if (bundle.getString("Commission") == null) {
                binding.textCommission.setText("N/A");
            } else {
                binding.textCommission.setText(bundle.getString("Commission"));
            }


            // status
            if (bundle.getString("Status") == null) {
                binding.textStatus.setText("N/A");
            } else {
                binding.textStatus.setText(bundle.getString("Status"));
            }

            // aadhar number
            if (bundle.getString("AadharNumber") == null) {
                binding.textAadharNumber.setText("N/A");
            } else {
                binding.textAadharNumber.setText(bundle.getString("AadharNumber"));
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The file name carries the save time in yyyyMMdd_HHmmss form, so saves in different seconds
     * get separate files, while two saves within the same second share one path.
     */
    private void saveReceiptAsImage() {
        String stDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        try {
            // image path on external storage, named with the current time
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + "BalanceTransferReceipt" + "(" + stDate + ")" + ".jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is switched on only around the capture of the root view, which
            // covers the whole window including the toolbar.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // 100 is JPEG's highest quality setting, giving the most detail at the largest
                // file size.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; the
                // outer catch then handles the error.
                outputStream.close();
            }

            // finally load saved image
            openReceiptImage(imageFile);

        } catch (Throwable e) {
            // Catching Throwable also covers errors such as running out of memory for the bitmap.
            // The download controls come back and a toast appears so the user can try again.
            e.printStackTrace();
            // show download again so the user can retry
            binding.buttonDownload.setVisibility(View.VISIBLE);
            binding.downloadLabel.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Unable to save receipt", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Plays the enter/exit pair after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * The soft keyboard is kept hidden on this screen. populateReceiptFields must run after the
     * binding is set, because it writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binder
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aeps_transaction_receipt);

        //  toolbar
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        toolbarBalance.setText("RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)
                +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
                +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("AEPS Transaction Receipt");

        SpannableString spanString = new SpannableString(
                "AEPS Transaction Receipt");

        // The span runs from 0 to 24, the full length of "AEPS Transaction Receipt", so the whole
        // title is white; it replaces the plain title set just above.
        spanString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,
                24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(spanString);
        Drawable upArrow = getResources().getDrawable(
                R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView ReportHeaderreceipt = (TextView) findViewById(R.id.txtHeader);

        ReportHeaderreceipt.setText("AEPS Transaction Receipt");


        // fill in receipt fields
        populateReceiptFields();

        // download receipt
        binding.buttonDownload.setOnClickListener(new View.OnClickListener() {
            // Hiding must come before saveReceiptAsImage so the button and its label are left out
            // of the captured image.
            @Override
            public void onClick(View v) {

                // hide download
                binding.buttonDownload.setVisibility(View.INVISIBLE);
                binding.downloadLabel.setVisibility(View.INVISIBLE);

                // save receipt as image
                saveReceiptAsImage();
            }
        });


    }

    /**
     * The up arrow calls super.onBackPressed directly, skipping this class's onBackPressed
     * override, then plays the same enter/exit pair itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This also runs on return from the image viewer, so the download controls hidden for the
     * capture reappear. The balances are read again from UserSession2 and reformatted.
     */
    @Override
    public void onResume() {
        super.onResume();


        // show download
        binding.buttonDownload.setVisibility(View.VISIBLE);
        binding.downloadLabel.setVisibility(View.VISIBLE);
        toolbarBalance.setText("RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)
                +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
                +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));

    }

}
