/*
 * Shows one balance transfer receipt filled from the launching Intent's extras, with the three
 * session balances in the toolbar, and lets the user save it as an image. Pressing the capture
 * button hides the buttons, snapshots the window to a JPEG on external storage and opens it with
 * ImageViewer. The buttons come back either in the capture's failure branch or in onResume. So
 * they stay hidden while the saved image is open and reappear when the user returns.
 */
package com.lanbefen.report.balanceReport;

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
import in.norvevio.databinding.TransferBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BalanceTransferReceiptActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used by the capture and detail code, so neither may run before it.
     */
    TransferBaseBinding binding;
    TextView toolbarBalanceText;

    /**
     * Snapshots the whole window, writes it to the external storage root under a timestamped name,
     * then opens it. Any failure, whether storage, bitmap or viewer, is printed, the user gets a
     * short message, and the capture button and its layout are shown again.
     */
    private void captureReceipt() {
        // The timestamp gives names like BalanceTransferReceipt(yyyyMMdd_HHmmss).jpg. Two captures
        // in the same second use the same file, and the stream replaces its contents.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            String filePath = Environment.getExternalStorageDirectory().toString()
                    + "/BalanceTransferReceipt"
                    + "("+ timeStamp +")"
                    + ".jpg";
            View viewToCapture = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only for the bitmap call and switched off right after
            // it.
            viewToCapture.setDrawingCacheEnabled(true);
            Bitmap snapshot = Bitmap.createBitmap(viewToCapture.getDrawingCache());
            viewToCapture.setDrawingCacheEnabled(false);
            File imageFile = new File(filePath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 100 is the top of the JPEG quality scale of 0 to 100.
            int quality = 100;
            snapshot.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            // On success the buttons stay hidden; onResume restores them when the user comes back
            // from the viewer.
            openReceiptImage(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
            binding.buttonCapture.setVisibility(View.VISIBLE);
            binding.buttonLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Could not save or open the receipt", Toast.LENGTH_SHORT).show();
        }
    }

    private void showReceiptDetails() {
        // Each of the five extras is shown as sent, or as N/A when missing, and only Amount gets a
        // rupee-sign prefix. If the Intent has no extras at all, the first getString throws, the
        // exception is printed and the fields keep their layout text.
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle.getString("Date") == null)
                binding.textDate.setText("N/A");
            else
                binding.textDate.setText(bundle.getString("Date"));
            if (bundle.getString("Sender") == null)
                binding.textSender.setText("N/A");
            else
                binding.textSender.setText(bundle.getString("Sender"));
            if (bundle.getString("Receiver") == null)
                binding.textReceiver.setText("N/A");
            else
                binding.textReceiver.setText(bundle.getString("Receiver"));
            if (bundle.getString("Amount") == null)
                binding.textAmount.setText("N/A");
            else
                binding.textAmount.setText(" \u20b9  " + bundle.getString("Amount"));
            if (bundle.getString("Remark") == null)
                binding.textRemark.setText("N/A");
            else
                binding.textRemark.setText(bundle.getString("Remark"));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openReceiptImage(File imageFile) {
        ImageViewer.open(this, imageFile);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer_report_receipt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbarBalanceText = findViewById(R.id.txtToolbarBalance);;
        // Each balance is formatted to two decimals, so 1234.5 shows as 1234.50. onResume rebuilds
        // the same string.
        String balanceString = "RCH : ₹ " + String.format("%.2f",
                UserSession2.currentBalance) + "\nDMT : ₹ "
                + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ "
                + String.format("%.2f", UserSession2.aepsBalance);
        toolbarBalanceText.setText(balanceString);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Transfer Receipt");
        // The plain title set above is replaced here by the same text coloured white across its
        // whole length.
        SpannableString spannableString = new SpannableString("Balance Transfer Receipt");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView toolbarTitle = findViewById(R.id.txtHeader);
        toolbarTitle.setText("Balance Transfer Receipt");

        showReceiptDetails();

        binding.buttonCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are hidden before the snapshot so they do not appear in the saved
                // image.
                binding.buttonCapture.setVisibility(View.INVISIBLE);
                binding.buttonLayout.setVisibility(View.INVISIBLE);
                captureReceipt();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle menu item
        int id = item.getItemId();
        // The toolbar home arrow acts like back, with the same enter and exit animations as
        // onBackPressed.
        if(id == android.R.id.home){
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, restoring the capture controls and redrawing the
        // toolbar from the current UserSession2 balances.
        binding.buttonCapture.setVisibility(View.VISIBLE);
        binding.buttonLayout.setVisibility(View.VISIBLE);
        String balanceString = "RCH : ₹ " + String.format("%.2f",
                UserSession2.currentBalance) + "\nDMT : ₹ "
                + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ "
                + String.format("%.2f", UserSession2.aepsBalance);
        toolbarBalanceText.setText(balanceString);
    }
}
