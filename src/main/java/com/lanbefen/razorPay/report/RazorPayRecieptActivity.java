/*
 * Shows a payment receipt built from the launching intent's extras and lets the user save the
 * whole screen as a JPEG. onCreate sets up the toolbar, the balance line and the fields through
 * populateDetails, then wires the action button. That button hides itself and the content layout,
 * and saveReceiptImage captures the window, writes the file and passes it to shareImage. If saving
 * fails, the two views are shown again at once; otherwise onResume shows them again when the
 * activity returns to the foreground, and it also refreshes the balances held in UserSession2's
 * static fields.
 */
package com.lanbefen.razorPay.report;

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
import in.norvevio.databinding.ItemInfoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RazorPayRecieptActivity extends AppCompatActivity
{

    /**
     * Toolbar text with the three balances. It is written in onCreate and rewritten in every
     * onResume, so it reflects UserSession2's current values after returning from another screen.
     */
    TextView balanceText;
    /**
     * Assigned in onCreate, so every other method here relies on onCreate having run first.
     */
    ItemInfoBinding binding;

    private void shareImage(File receipt)
    {
        ImageViewer.open(this, receipt);

    }

    /**
     * Each of the three extras is shown as given, or as "N/A" when absent, and the amount gets a
     * rupee-sign prefix. If the intent carries no extras at all, b is null and the first getString
     * throws. The catch then leaves all three fields with their layout text.
     */
    private void populateDetails()
    {
        final Bundle b = getIntent().getExtras();
        try
        {
            if (b.getString("Date") == null)
                binding.secondText.setText("N/A");
            else
                binding.secondText.setText((b.getString("Date")));
            if (b.getString("MobileNo") == null)
                binding.thirdText.setText("N/A");
            else
                binding.thirdText.setText(b.getString("MobileNo"));
            if (b.getString("Amount") == null)
                binding.firstText.setText("N/A");
            else
                binding.firstText.setText(" \u20B9  " + b.getString("Amount"));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void saveReceiptImage()
    {
        // A second-resolution timestamp in the file name gives distinct files for saves made more
        // than a second apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try
        {
            String filePath=Environment.getExternalStorageDirectory().toString()+"/Getway R Receipt("+timeStamp+").jpg";
            //To get the layout in a Bitmap format from the Layout Design
            View v = getWindow().getDecorView().getRootView();
            // The decor view's drawing cache is switched on just long enough to copy it into a new
            // bitmap, and switched off again right after.
            v.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            //Compress and save as (image)Jpeg
            File imagePath = new File(filePath);
            FileOutputStream fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest the JPEG compressor accepts. The stream is flushed and
            // closed before the file goes to the viewer, so the viewer gets the complete image.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            shareImage(imagePath);

        }
        catch (Throwable e)
        {
            // Catching Throwable covers errors as well as exceptions, such as a storage or
            // permission failure. The hidden button and content are made visible again so the user
            // can retry.
            e.printStackTrace();
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Unable to save receipt", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Plays the enter/exit animation pair after finishing; the toolbar home button in
        // onOptionsItemSelected uses the same pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay_reciept);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_razor_pay_reciept);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f",UserSession2.rchBalance)+"\nDMT : \u20B9 " + String.format("%.2f",UserSession2.dmtBalance)+"\nAEPS : \u20B9 " + String.format("%.2f",UserSession2.aepsBalance));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Getway R Receipt");
        SpannableString s = new SpannableString("Getway R Receipt");
        // The end index 16 is the length of "Getway R Receipt" (6 + 1 + 1 + 1 + 7), so the white
        // colour covers the whole title. A different title needs a matching bound.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView content=findViewById(R.id.txtHeader);
        content.setText("Getway R Receipt");

        populateDetails();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                //Generate and Download Receipt
                binding.actionButton.setVisibility(View.INVISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                // The views are hidden before the capture, so neither appears in the saved image.
                saveReceiptImage();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restores the views hidden by the action button once the user comes back from viewing the
        // saved image.
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        balanceText.setText("RCH : \u20B9 " + String.format("%.2f",UserSession2.rchBalance)+"\nDMT : \u20B9 " + String.format("%.2f",UserSession2.dmtBalance)+"\nAEPS : \u20B9 " + String.format("%.2f",UserSession2.aepsBalance));

    }

}
