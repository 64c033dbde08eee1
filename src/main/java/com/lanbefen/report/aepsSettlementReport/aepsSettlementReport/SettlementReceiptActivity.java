/*
 * Shows an AEPS settlement receipt built from the launching intent's string extras, writing N/A
 * for any missing value, and shows the three session balances in the toolbar. The save button
 * hides itself and hideOnCaptureView, captures the whole window into a JPEG in external storage
 * and opens that file through ImageViewer. On failure the hidden views come back along with a
 * toast. After a successful save they come back in onResume, which also refreshes the balances.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport;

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
import androidx.databinding.DataBindingUtil;

import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.ImageViewer;

import in.norvevio.R;
import in.norvevio.databinding.SettlementReceiptBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettlementReceiptActivity extends AppCompatActivity
{
    SettlementReceiptBaseBinding binding;
    TextView balanceView;

    /**
     * The home arrow calls the superclass back handling directly, so the onBackPressed override
     * below does not run and its animation is applied here instead. The event still goes to the
     * superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == android.R.id.home)
        {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settlement_report_receipt);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        balanceView = findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)
                +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
                +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("AEPS Settlement Receipt");

        Spannable wordtoSpan = new SpannableString("AEPS Settlement Receipt");
        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(wordtoSpan);
        Drawable drawableicon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawableicon);
        TextView tv=findViewById(R.id.txtHeader);
        tv.setText("AEPS Settlement Receipt");

        // Runs before any click, so the receipt fields are filled when the screen first draws.
        populateReceiptDetails();

        binding.btnSaveReceipt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hide these views so they do not appear in the screenshot
                binding.btnSaveReceipt.setVisibility(View.INVISIBLE);
                binding.hideOnCaptureView.setVisibility(View.INVISIBLE);
                saveReceiptScreenshot();
            }
        });
    }
    private void populateReceiptDetails()
    {
        // A launch with no extras leaves bundle null, so the first getString throws and the catch
        // leaves every field at its layout text.
        final Bundle bundle = getIntent().getExtras();
        try {
            if(bundle.getString("Date")==null)
            {
                binding.txtDate.setText("N/A");
            }
            else
            {
                binding.txtDate.setText(bundle.getString("Date"));
            }

            if(bundle.getString("Sender")==null)
            {
                binding.txtSender.setText("N/A");
            }
            else
            {
                binding.txtSender.setText(bundle.getString("Sender"));
            }

            if(bundle.getString("Receiver")==null)
            {
                binding.txtReceiver.setText("N/A");
            }
            else
            {
                binding.txtReceiver.setText(bundle.getString("Receiver"));
            }

            if(bundle.getString("Amount")==null)
            {
                binding.txtAmount.setText("N/A");
            }
            else
            {
                // The amount is shown after a rupee sign exactly as passed, with no number
                // formatting.
                binding.txtAmount.setText(" ₹  "+bundle.getString("Amount"));
            }

            if(bundle.getString("BalanceType")==null)
            {
                binding.txtBalanceType.setText("N/A");
            }
            else
            {
                binding.txtBalanceType.setText(bundle.getString("BalanceType"));
            }

            if(bundle.getString("Remark")==null)
            {
                binding.txtRemark.setText("N/A");
            }
            else
            {
                binding.txtRemark.setText(bundle.getString("Remark"));
            }

            if(bundle.getString("TransactionID")==null)
            {
                binding.txtTransactionId.setText("N/A");
            }
            else
            {
                binding.txtTransactionId.setText(bundle.getString("TransactionID"));
            }
            if(bundle.getString("SettlementType")==null)
            {
                binding.txtSettlementType.setText("N/A");
            }
            else
            {
                // Any value containing WalletSettlement reads Wallet Settlement. Every other
                // non-null value, an empty string included, reads Instant Cash Settlement.
                if(bundle.getString("SettlementType").contains("WalletSettlement"))
                {
                    binding.txtSettlementType.setText("Wallet Settlement");
                }
                else
                {
                    binding.txtSettlementType.setText("Instant Cash Settlement");
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void saveReceiptScreenshot()
    {
        // The timestamp goes into the file name, so saves made in different seconds get separate
        // files.
        String localTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Bitmap bitmap;
        try
        {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/BalanceTransferReceipt"+"("+localTime+")"+".jpg";
            // Captures the window's root view, so the toolbar and balances appear in the image
            // too.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The cached bitmap is copied before the cache is turned off, because disabling the
            // drawing cache releases the cached bitmap.
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // Uses maximum JPEG quality, and the finally block closes the stream even when
                // compress or flush throws.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // The views hidden for capture stay hidden while the viewer is open and are restored
            // by onResume on return.
            openReceiptImage(imageFile);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
            binding.btnSaveReceipt.setVisibility(View.VISIBLE);
            binding.hideOnCaptureView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Unable to save receipt", Toast.LENGTH_SHORT).show();
        }
    }

    private void openReceiptImage(File imageFile)
    {
        ImageViewer.open(this, imageFile);
    }

    /**
     * The system back key also plays the enter and exit animation.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.enter,R.anim.exit);
    }
    /**
     * Restores the views hidden for capture and redraws the balances, picking up any session
     * change made while away.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        binding.btnSaveReceipt.setVisibility(View.VISIBLE);
        binding.hideOnCaptureView.setVisibility(View.VISIBLE);
        balanceView.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)
                +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
                +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));
    }
}
