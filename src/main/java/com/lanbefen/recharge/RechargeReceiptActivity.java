/*
 * Shows a recharge receipt built from intent extras, with the wallet balances in the toolbar and
 * an operator icon looked up through OperatorCatalog.getOperatorIcon. Tapping the save button
 * hides it, captures the window's root view into a JPEG in external storage and opens that file
 * through ImageViewer. On failure the button returns and a short toast appears.
 */
package com.lanbefen.recharge;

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
import in.norvevio.databinding.ReceiptBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RechargeReceiptActivity extends AppCompatActivity{

    ReceiptBaseBinding binding;

    private void openImage(File file) {
        ImageViewer.open(this, file);
    }
    private void saveReceiptImage(){
        // The file name carries a timestamp to the second, pattern yyyyMMdd_HHmmss. Two saves
        // within the same second share a path, and FileOutputStream overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try{
            String mPath = Environment.getExternalStorageDirectory().toString() + "/Money Transfer Receipt(" +  timeStamp + ") " + ".jpg";
            View v1 = getWindow().getDecorView().getRootView();
            // The cached bitmap is copied with createBitmap before the cache is turned off, since
            // disabling the cache frees the bitmap it holds.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = v1.getDrawingCache();
            bitmap = Bitmap.createBitmap(bitmap);
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // JPEG quality runs from 0 to 100; 100 keeps the most detail at the largest file size.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openImage(imageFile);
        }catch (Throwable e){
            e.printStackTrace();
            binding.btnSaveReceipt.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Could not save receipt", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //DataBinding Initialization
        binding = DataBindingUtil.setContentView(this,R.layout.activity_recharge_receipt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The soft keyboard stays hidden when this screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);
        String headerText="ABC Recharge Receipt";
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(headerText);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(headerText);
        SpannableString s = new SpannableString(headerText);
        // The end index 20 is the length of "ABC Recharge Receipt", so the white span covers
        // exactly the header. A longer header leaves its tail uncolored, and a shorter one makes
        // setSpan throw IndexOutOfBoundsException.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        //Balance In Toolbar
        TextView txtToolbarBalance=findViewById(R.id.txtToolbarBalance);
        // Balances are read once when the screen is created and shown with two decimals in the
        // default locale, e.g. 1234.5 becomes 1234.50.
        String toolbarBalanceText="RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)+"\nDMT : ₹ "+String.format("%.2f",UserSession2.dmtBalance)+"\nAEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance);
        txtToolbarBalance.setText(toolbarBalanceText);

        Bundle b = getIntent().getExtras();
        String mobileNumber = b.getString("MobileNumber");
        String operator = b.getString("Operator");
        // getInt returns 0 when the key is absent or not an int. getOperatorIcon has no branch for
        // 0, so the generic operater icon appears.
        int operatorId = b.getInt("OperatorID");
        String amount = b.getString("Amount");
        String dateTime = b.getString("Date");
        String status = b.getString("Status");
        String txnId = b.getString("TransactionID");

        binding.txtOperator.setText(operator);
        binding.txtMobileNumber.setText(mobileNumber);
        binding.txtAmount.setText(amount);
        binding.txtDate.setText(dateTime);
        binding.txtStatus.setText(status);
        binding.txtTransactionId.setText(txnId);

        // An instance is needed because getOperatorIcon is not static.
        OperatorCatalog porter=new OperatorCatalog();
        binding.imgOperator.setImageResource(porter.getOperatorIcon(operatorId));

        binding.btnSaveReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before capture so it stays out of the saved image. It is
                // shown again only if the save fails.
                binding.btnSaveReceipt.setVisibility(View.GONE);

                saveReceiptImage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Back navigation runs first, then the slide animation replaces the default
                // transition.
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
