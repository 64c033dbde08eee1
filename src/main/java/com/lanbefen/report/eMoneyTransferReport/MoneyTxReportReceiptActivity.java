/*
 * Shows one transfer receipt from the Intent extras that MoneyTxAdapter supplies, and lets the
 * user save it as an image. Each extra is read by its key and copied into a bound text view;
 * transType also fills the title and the message. The save button hides itself, captures the whole
 * window as a bitmap, writes it as a JPEG to external storage and opens it through ImageViewer. On
 * any failure the button comes back and a toast appears.
 */
package com.lanbefen.report.eMoneyTransferReport;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import in.norvevio.R;
import in.norvevio.databinding.TransactionReceiptBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.lanbefen.utils.ImageViewer;

public class MoneyTxReportReceiptActivity extends AppCompatActivity {


    TransactionReceiptBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this,R.layout.activity_report_receipt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        setSupportActionBar(toolbar);
        // display the back arrow in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Receipt");
        Spannable word = new SpannableString("Receipt");
        // End index 7 is the length of the title text Receipt.
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(word);
        Drawable backIcon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);


        // The keys must match the adapter's Bundle. A missing key gives null, which the text view
        // shows as empty.
        Bundle data = getIntent().getExtras();
        String transType = data.getString("TransType");
        String txId = data.getString("TxId");
        String tempAccountNo = data.getString("AccountNo");
        String tempAmount = data.getString("Amount");
        String tempBeneficiaryName = data.getString("BenifName");
        String tempBankName = data.getString("BankName");
        String tempSenderNumber = data.getString("SenderName");
        String tempPaymentDate = data.getString("PayDate");


        // With the adapter's IMPS value, the title reads Funds Transfer Through –: IMPS.
        binding.titleText.setText(String.format("Funds Transfer Through –: %s",transType));

        binding.messageText.setText(String.format("Your %s request has been initiated. To confirm transaction\nTransaction Ref No is %s", transType,txId));

        binding.accountNoText.setText(tempAccountNo);
        binding.amountText.setText(tempAmount);
        binding.benefNameText.setText(tempBeneficiaryName);
        binding.bankNameText.setText(tempBankName);
        binding.senderNameText.setText(tempSenderNumber);
        binding.payDateText.setText(tempPaymentDate);


        binding.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The button is hidden before the capture and is shown again only if the save fails.
                binding.receiptButton.setVisibility(View.GONE);
                //Get the drawing access to the screen content
                saveReceiptImage();


            }
        });



    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Opens the saved image in a viewer through a FileProvider content Uri (a file Uri before
     * Android 7). If no app handles it, startActivity throws and the caller's catch reports it.
     */
    private void openReceiptImage(File file)
    {
        ImageViewer.open(this, file);

    }

    private void saveReceiptImage()
    {


        // The timestamp goes down to seconds. Two saves in the same second use the same path, and
        // FileOutputStream replaces the earlier file.
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {

            String filePath = Environment.getExternalStorageDirectory().toString()+"/" + "Money Transfer Receipt(" + dateTime +") " +".jpg";

            // The decor view's root holds the whole window, toolbar included; the save button was
            // set to GONE just before, so it is not drawn.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The copy is taken before the cache is disabled, because disabling it releases the
            // cache bitmap.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(filePath);
            FileOutputStream out = new FileOutputStream(imageFile);

            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            // The image opens only after the file is fully written and closed.
            openReceiptImage(imageFile);

        }catch (Throwable e){

            // Any failure, errors included, is printed, the user is told, and the button returns.
            e.printStackTrace();
            binding.receiptButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Could not save or open the receipt", Toast.LENGTH_LONG).show();
        }


    }






}
