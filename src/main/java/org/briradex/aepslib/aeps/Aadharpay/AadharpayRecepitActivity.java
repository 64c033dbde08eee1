/*
 * Receipt screen for a payment. init reads the outcome from the intent extras and picks a success,
 * pending or failed state from two status codes. It then fills the text fields and loads the bank
 * logo. The share button captures the scroll view and title bar through ScreenNShare, asking for
 * storage permission first when needed and resuming the share once it is granted. Back press opens
 * AadhaarpayBankselectionActivity again and passes selected extras along to it.
 */
package org.briradex.aepslib.aeps.Aadharpay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.briradex.aepslib.R;
import org.briradex.aepslib.other.ScreenNShare;

@SuppressWarnings("ALL")
public class AadharpayRecepitActivity extends AppCompatActivity {
    LinearLayout parentLayout;
    TextView txtCustName, txtbankname, txtaadhar, txtdate, txtrrn, txtstanno, txtremarks, txtamount,txtsuccssorfailed;
    Button btnshare;
    ImageView imgicon,img_bank_logo_icon;

    private ScrollView scrollView;
    private View tittle_bar;
    private Bundle extras;


    /**
     * Request code that onRequestPermissionsResult matches so it can resume the share after the
     * user answers.
     */
    private final int PERMISSION_CODE = 1;
    private Context context=this;


    /**
     * Goes back to bank selection instead of only finishing. Four extras are copied from the
     * received bundle; three get an empty-string prefix, so a missing key arrives as the text
     * "null" rather than null. FLAG_ACTIVITY_FORWARD_RESULT passes any pending result request on
     * to the new activity.
     */
    private void closeActivity(){
        Intent intent = new Intent(context, AadhaarpayBankselectionActivity.class);
        intent.putExtra("TransactionType",extras.getString("TransactionType"));
        intent.putExtra("IciciPidData",""+extras.getString("IciciPidData"));
        intent.putExtra("edit_mobile_verify",""+extras.getString("edit_mobile_verify"));
        intent.putExtra("customerName",""+extras.getString("customerName"));

        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.close1, R.anim.close2);

    }
    private void shareImage() {
        // Runtime permission checks exist only from API 23; on older versions storage access is
        // granted at install time, so sharing goes ahead directly.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The request is made only when both storage permissions are missing; if either one is
            // already granted, sharing proceeds.
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                //permission is denied, request the permission
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                //show popup to request runtime
                AadharpayRecepitActivity.this.requestPermissions(permissions, PERMISSION_CODE);
            }else{
                //permission already granted
                new ScreenNShare().sendImage(scrollView,tittle_bar,context);

            }
        }else{
            //system os is less than marshmallow
            new ScreenNShare().sendImage(scrollView,tittle_bar,context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, as is an empty result array, which Android returns when
        // the permission interaction is cancelled.
        if (requestCode != PERMISSION_CODE || grantResults.length == 0) {
            return;
        }
        // Sharing resumes only if every requested permission was granted; any denial ends it
        // without a message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        new ScreenNShare().sendImage(scrollView,tittle_bar,context);
    }





    public AadharpayRecepitActivity() {

    }

    public void init() {
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        txtCustName =  findViewById(R.id.txtCustName);
        txtbankname =  findViewById(R.id.txtbankname);
        txtaadhar =  findViewById(R.id.txtaadhar);
        txtdate =  findViewById(R.id.txtdate);
        txtrrn =  findViewById(R.id.txtrrn);
        txtstanno =  findViewById(R.id.txtstanno);
        txtremarks =  findViewById(R.id.txtremarks);
        txtsuccssorfailed =  findViewById(R.id.txtsuccssorfailed);
        btnshare =  findViewById(R.id.btnshare);
        imgicon =  findViewById(R.id.imgicon);
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        tittle_bar= (View) findViewById(R.id.tittle_bar);
        img_bank_logo_icon= (ImageView) findViewById(R.id.img_bank_logo_icon);
        txtamount= (TextView) findViewById(R.id.txtamount);
        // extras has to be non-null and has to carry StatusCode and BankStatusCode, because both
        // are dereferenced directly below.
        extras=getIntent().getExtras();


        // The outcome depends on two codes, compared ignoring case: StatusCode "000" with
        // BankStatusCode "10000" means success, and "999" with "10000" means pending. Any other
        // pair, for example "000" with "20000", falls through to failed.
        if (extras.getString("StatusCode").equalsIgnoreCase("000")
                && extras.getString("BankStatusCode").equalsIgnoreCase("10000")) {
            txtsuccssorfailed.setText("Successfully paid");
            imgicon.setImageResource(R.drawable.ic_check_icon);
            txtremarks.setTextColor(getResources().getColor(R.color.darkGreen2));
        } else if (extras.getString("StatusCode").equalsIgnoreCase("999")
                && extras.getString("BankStatusCode").equalsIgnoreCase("10000")) {
            txtsuccssorfailed.setText("Transaction Pending");
            imgicon.setImageResource(R.drawable.icon_pend);
            txtremarks.setTextColor(getResources().getColor(R.color.yellow_dark));
            txtsuccssorfailed.setTextColor(getResources().getColor(R.color.yellow_dark));
        } else {
            txtsuccssorfailed.setText("Transaction Failed");
            imgicon.setImageResource(R.drawable.icon_wrong);
            txtremarks.setTextColor(getResources().getColor(R.color.red1));
            txtsuccssorfailed.setTextColor(getResources().getColor(R.color.red1));
        }
        // The logo is loaded only when a URL is present; otherwise the image from the layout
        // stays. icon_bank is shown while the load is in progress.
        if (extras.getString("BankImageUrl")!=null) {
            Glide.with(context).load(extras.getString("BankImageUrl")).apply(new RequestOptions().placeholder(R.drawable.icon_bank)).into(img_bank_logo_icon);
        }
        txtrrn.setText(extras.getString("RRN"));
        txtstanno.setText(extras.getString("Stan"));
        txtremarks.setText(extras.getString("bankMessage"));
        txtdate.setText(extras.getString("DateTime"));
        txtaadhar.setText(extras.getString("customeraadharno"));
        txtbankname.setText(extras.getString("bankName"));
        txtCustName.setText(extras.getString("customerName"));
        txtamount.setText(extras.getString("TxnAmount"));


    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has to run after setContentView because it looks up views in this layout, and the
        // click listener is attached after init because btnshare is null until then.
        setContentView(R.layout.activity_aadharpay_recepit);

        init();
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

    }


}
