/*
 * Shows a read-only receipt for one transaction, built from string extras in the launching Intent,
 * with a toolbar showing three balances from UserSession2. onCreate binds the layout, sets up the
 * toolbar and fills the fields. The screenshot button hides itself and another view, captures the
 * window into a JPEG on external storage and passes the file to ImageViewer. onResume makes those
 * views visible again and refreshes the balances.
 */
package com.lanbefen.report.bbpsReport;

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
import in.norvevio.databinding.BillReceiptBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BBPSTransactionReceiptActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate and rewritten in onResume with the current balances.
     */
    TextView toolbarBalance;
    private void populateFields() {

        // If the Intent has no extras, iBundle is null and the first getString throws. The catch
        // prints the error, and every field keeps its layout text.
        Bundle iBundle = getIntent().getExtras();
        try {
            if (iBundle.getString("Date") == null)
                binding.txtDate.setText("N/A");
            else
                binding.txtDate.setText(iBundle.getString("Date"));

            // Only the transaction ID also treats an empty string as missing, and it shows "-"
            // instead of "N/A".
            if (iBundle.getString("TransactionID") == null || iBundle.getString("TransactionID").isEmpty())
                binding.txtTransactionID.setText("-");
            else
                binding.txtTransactionID.setText(iBundle.getString("TransactionID"));

            if (iBundle.getString("Retailer") == null)
                binding.txtRetailer.setText("N/A");
            else
                binding.txtRetailer.setText(iBundle.getString("Retailer"));

            if (iBundle.getString("BillerName") == null)
                binding.txtBillerName.setText("N/A");
            else
                binding.txtBillerName.setText(iBundle.getString("BillerName"));

            if (iBundle.getString("BillerID") == null)
                binding.txtBillerID.setText("N/A");
            else
                binding.txtBillerID.setText(iBundle.getString("BillerID"));

            // The amount gets a rupee prefix, so "150" shows as " ₹  150". Other fields are shown
            // as passed.
            if (iBundle.getString("Amount") == null)
                binding.txtAmount.setText("N/A");
            else
                binding.txtAmount.setText(" ₹  " + iBundle.getString("Amount"));

            if (iBundle.getString("DiscountAmount") == null)
                binding.txtDiscountAmount.setText("N/A");
            else
                binding.txtDiscountAmount.setText(iBundle.getString("DiscountAmount"));

            if (iBundle.getString("Status") == null)
                binding.txtStatus.setText("N/A");
            else
                binding.txtStatus.setText(iBundle.getString("Status"));

            if (iBundle.getString("ConsumerNumber") == null)
                binding.txtConsumerNumber.setText("N/A");
            else
                binding.txtConsumerNumber.setText(iBundle.getString("ConsumerNumber"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onCreate before populateFields runs, which reads it for every field.
     */
    BillReceiptBaseBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before the toolbar lookups and populateFields, because both need the
        // inflated views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bbps_transaction_receipt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals, one per line; for example, 1234.5 shows as
        // "1234.50".
        toolbarBalance.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rechargeBalance) + "\n" + "DMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\n" + "AEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title = "BBPS Transaction Receipt";
        getSupportActionBar().setTitle(title);

        // The title is set again as a span coloured white over its full length, replacing the
        // plain title set just above.
        SpannableString ss = new SpannableString(title);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss);
        Drawable backArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("BBPS Transaction Receipt");

        populateFields();

        binding.btnScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views are hidden before capture so they do not appear in the image. They
                // come back in onResume, or in the catch of captureScreenshot.
                binding.btnScreenshot.setVisibility(View.INVISIBLE);
                binding.screenshotHiddenView.setVisibility(View.INVISIBLE);
                // Call Screenshot function
                captureScreenshot();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts like back, with the same transition. The event is still passed to the
            // superclass afterwards.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.btnScreenshot.setVisibility(View.VISIBLE);
        binding.screenshotHiddenView.setVisibility(View.VISIBLE);
        toolbarBalance.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rechargeBalance) + "\n" + "DMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\n" + "AEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));

    }

    // Method for Screenshot
    private void captureScreenshot() {
        // The yyyyMMdd_HHmmss timestamp makes file names differ per second. Two captures within
        // the same second write to the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateandTime = sdf.format(new Date());

        try {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/BalanceTransferReceipt(" + currentDateandTime + ").jpg";
            // The whole window's decor view is captured, so the toolbar and balances are in the
            // image too.
            View rootView = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to build the bitmap from it.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);

            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // On success the hidden views stay hidden here; onResume shows them again.
            openImage(imageFile);

        } catch (Throwable e) {
            // Any failure is printed, reported to the user and the hidden views are shown again.
            e.printStackTrace();
            Toast.makeText(this, "Unable to save screenshot", Toast.LENGTH_SHORT).show();
            binding.btnScreenshot.setVisibility(View.VISIBLE);
            binding.screenshotHiddenView.setVisibility(View.VISIBLE);
        }
    }


    // Open Screenshot
    private void openImage(File imageFile) {
        ImageViewer.open(this, imageFile);
    }


}
