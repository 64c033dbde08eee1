/*
 * Collects a balance request from the user and hands it to a StockRequestPresenter held as
 * StockRequestView. onCreate builds the toolbar and progress dialog, asks the presenter to load
 * banks (delivered to showBanks), and wires listeners: the recipient spinner sets sourceType,
 * parentId and parentName and reloads pay modes, the pay-mode spinner toggles the UTR, bank and
 * receipt sections, and the bank spinner fills the account details. The request button checks
 * connectivity and calls submitRequest; the confirm dialog calls sendRequest. Receipt images come
 * from the camera or gallery and are previewed in onActivityResult.
 */
package com.lanbefen.stockRequest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.ProgressDialog2;
import com.lanbefen.adapter.BankSettlementAdapter;
import com.lanbefen.userContent.DataCodec;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.ImageViewer;

import in.norvevio.R;
import in.norvevio.databinding.FundRequestBaseBinding;

import java.io.File;
import java.util.ArrayList;

public class StockRequestActivity extends AppCompatActivity implements StockRequestView2 {
    private DataCodec dataCodec;
    /**
     * Static, so it outlives this activity and is shared by every instance; it stays null until a
     * receipt image falls back to a file in onActivityResult, and tapping the preview opens it.
     */
    private static File receiptFile;
    /**
     * imageUri and imagePath carry one pick or capture through onActivityResult and are cleared
     * once the preview is set; imagePath holds the camera output file path chosen before launch.
     */
    private Uri imageUri = null;
    private String imagePath = "";
    /**
     * Request codes that tell camera (4) and gallery (2) results apart in onActivityResult; any
     * other code shows the capture error.
     */
    private static int cameraRequestCode = 4, galleryRequestCode = 2;

    FundRequestBaseBinding binding;
    /**
     * Declared as the StockRequestView interface, which offers loadBanks, submitRequest and
     * sendRequest.
     */
    StockRequestView presenter;
    TextView toolbarBalance;
    com.lanbefen.utils.MessageHelper messageHelper;

    ArrayAdapter<String> balanceTypeAdapter, requestToAdapter, payModeFullAdapter, payModeAdapter;
    /**
     * balanceType starts as a single space; payMode, parentId, parentName, requestTo and bankName
     * stay null until their spinners report a selection.
     */
    String balanceType = " ", parentId, parentName, requestTo, payMode, bankName;
    /**
     * 0 selects the full pay-mode list (recipient "Digital Global Services"), 1 the shorter list
     * (recipient "Distributor").
     */
    int sourceType = 0;
    /**
     * Lets anonymous listeners reach the activity, where this would mean the listener itself.
     */
    Context context = this;
    com.lanbefen.NetworkChecker networkChecker = new com.lanbefen.NetworkChecker();

    private void openFile(File file) {
        ImageViewer.open(this, file);
    }

    @Override
    public void showSelectBalanceTypeError() {
        messageHelper.showError("Please select balance type.");
        binding.spRequestBalanceType.requestFocus();
    }

    @Override
    public void showSelectPayModeError() {
        messageHelper.showError("Please select pay mode.");
        binding.spPayMode.requestFocus();
    }

    /**
     * Clears the text fields, selects the bank placeholder at position 0 and re-sets each
     * spinner's adapter, which returns it to its first entry; pay mode always gets the full list,
     * whatever sourceType is.
     */
    public void resetForm() {
        binding.editUTRNumber.setText("");
        binding.editRemark.setText("");
        binding.editAmount.setText("");
        binding.editBankName.setSelection(0);
        binding.spPayMode.setAdapter(payModeFullAdapter);
        binding.spRequestBalanceType.setAdapter(balanceTypeAdapter);
        binding.spRequestBalanceTo.setAdapter(requestToAdapter);
        binding.editAmount.requestFocus();
    }

    /**
     * Builds a fresh adapter on every call; a sourceType other than 0 or 1 leaves the pay-mode
     * spinner as it was. The array chosen here must be the one the pay-mode listener indexes for
     * the same sourceType.
     */
    void loadPayModes(int sourceType) {
        switch (sourceType) {
            case 0: {
                payModeFullAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DropdownOptions.payModesFull);
                payModeFullAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spPayMode.setAdapter(payModeFullAdapter);
                break;
            }
            case 1: {
                payModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DropdownOptions.payModes);
                payModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spPayMode.setAdapter(payModeAdapter);
                break;

            }
        }

    }

    // Puts a "Select Bank" entry first and shows the bank list
    @Override
    public void showBanks(ArrayList<BankAccount> al) {
        BankAccount bankAccount = new BankAccount();
        bankAccount.setBankPlaceholder("Select Bank");
        bankAccount.setBankName("Select Bank");
        bankAccount.setAccountName("");
        bankAccount.setAccountNo("");
        bankAccount.setIfscPlaceholder("");
        bankAccount.setIfscCode("");
        bankAccount.setBranchName("");
        // Inserted into the caller's list at index 0, so position 0 is the placeholder that
        // resetForm selects and the bank listener recognises by name.
        al.add(0, bankAccount);
        BankSettlementAdapter adapter = new BankSettlementAdapter(this, context, R.layout.spinner_layout_bank, R.id.textBankName, al);
        binding.editBankName.setAdapter(adapter);
        // Account details stay hidden until a real bank is picked.
        binding.layoutBankDetails.setVisibility(View.GONE);
    }

    @Override
    public String getPayMode() {
        return payMode;
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public String getBankName() {
        // For these three modes the placeholder text is returned, so an earlier bank choice is
        // ignored; other modes return whatever the bank spinner last stored, including "Select
        // Bank".
        if (payMode.equalsIgnoreCase("Exchange Adjustment") || payMode.equalsIgnoreCase("Payment Gateway") || payMode.equalsIgnoreCase("Cash")) {
            return "Select Bank";
        } else {
            return bankName;
        }
    }

    @Override
    public void showError(String error) {
        messageHelper.showError(error);
        // Every error, like every message in showMessage, also resets the form, so the user has to
        // enter the request again.
        resetForm();
    }

    private Handler handler;
    /**
     * Dismisses the progress dialog if it is still showing; hideProgress removes any pending post
     * of it before dismissing directly.
     */
    private Runnable hideRunnable;
    private ProgressDialog2 progressDialog;

    @Override
    public void hideProgress() {
        handler.removeCallbacks(hideRunnable);
        // The check avoids dismissing a dialog that is not showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void showMessage(String message) {
        messageHelper.showMessage(message);
        resetForm();
    }

    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void showEnterAmountError() {
        // The shared format string is filled with the field name.
        binding.editAmount.setError(String.format(ErrorMessages.enterFieldFormat, "amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString();
    }

    @Override
    public String getUtrNumber() {
        return binding.editUTRNumber.getText().toString();
    }

    @Override
    public void showConfirmDialog() {
        // Not cancelable, so the user must answer with Yes, No or the close icon: Yes calls
        // sendRequest and shows progress, No also resets the form, and close keeps the entered
        // values.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);

        TextView msg = dialog.findViewById(R.id.text_dialog);
        // parentId and parentName come from the recipient spinner; e.g. recipient "Digital Global
        // Services" and amount 500 give "Request To:(1)Digital Global Services" and "Amount: 500"
        // on the next line.
        msg.setText(String.format("Request To:(%s)%s\nAmount: %s", parentId, parentName, getAmount()));
        Button b = dialog.findViewById(R.id.btn_dialog);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRequest();
                dialog.dismiss();
                showProgress();
            }
        });

        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetForm();
                dialog.dismiss();
            }
        });

        ImageView imageView = dialog.findViewById(R.id.btnClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showUtrError() {
        binding.editUTRNumber.setError(String.format(ErrorMessages.enterFieldFormat, "UTR number"));
        binding.editUTRNumber.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        String path = "";
        // Cancelled results are ignored. A camera result may carry no data when the capture was
        // written to the output file; other results without data are ignored.
        if (resultCode != RESULT_OK) return;
        if (intent == null && requestCode != cameraRequestCode) return;
        // Gallery results always have data here; a camera result may not.
        imageUri = intent == null ? null : intent.getData();

        if (requestCode == cameraRequestCode) {
            // With no returned URI, the file the camera was told to write is used.
            if (imageUri == null && imagePath != null) {
                // When decoding fails, the captured file is used directly
                try {
                    dataCodec.decode(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // When decode throws, the captured file becomes the receipt and its URI is
                    // built here; if decode succeeds, imageUri stays null and the return below
                    // skips the preview.
                    receiptFile = new File(imagePath);
                    String fileSize = Integer.parseInt(String.valueOf(receiptFile.length() / 1024)) + " KB";
                    // Below API 24 (Android N) a file URI is used; from N on, a content URI from
                    // the FileProvider with the same authority the camera launch used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                        imageUri = Uri.fromFile(new File(imagePath));
                    else
                        imageUri = FileProvider.getUriForFile(this, "in.norvevio" + ".provider", receiptFile);
                }
            }

            if (imagePath == null) {
                Snackbar.make(getWindow().getDecorView(), "Unable to capture image! Please try again.", Snackbar.LENGTH_LONG).show();
                return;
            }
            if (imageUri == null) {
                return;
            }
            // Clearing both afterwards keeps a later result from reusing this capture.
            binding.imgReceipt.setImageURI(imageUri);
            imageUri = null;
            imagePath = "";

        } else if (requestCode == galleryRequestCode) {
            if (imageUri == null) {
                return;
            }

            // Resolves the picked content URI to a file path through the DATA column; path stays
            // empty if the cursor has no row or no such column, and an empty path returns below.
            Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
            if (cursor == null) {
                // Without a cursor the URI's own path is used.
                path = imageUri.getPath();
            } else {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index >= 0) path = cursor.getString(index);
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading the column
                    // throws.
                    cursor.close();
                }
            }
            // getString gives null when the column value is null.
            if (path == null) {
                return;
            }
            if (!path.isEmpty()) {
                try {
                    // The preview is set only in the catch: when decode throws, the picked file
                    // becomes the receipt, otherwise nothing is shown.
                    dataCodec.decode(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    receiptFile = new File(path);
                    imageUri = Uri.fromFile(receiptFile);
                    String fileSize = Integer.parseInt(String.valueOf(receiptFile.length() / 1024)) + " KB";
                    if (imageUri == null) {
                        return;
                    }
                    binding.imgReceipt.setImageURI(imageUri);
                    imageUri = null;
                    imagePath = "";
                }
            } else {
                return;
            }
        } else {
            // Any other request code reports a capture failure and clears the pending state.
            Snackbar.make(getWindow().getDecorView(), "Unable to capture image! Please try again.", Snackbar.LENGTH_LONG).show();
            imageUri = null;
            imagePath = "";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_request);
        // This first presenter is the one that runs loadBanks below; it is replaced later in
        // onCreate.
        presenter = new StockRequestPresenter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Request");
        SpannableString s = new SpannableString("Balance Request");
        // The span covers characters 0 to 15, the whole 15-character "Balance Request" title,
        // painting it white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(drawableLeft);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);

        txtHeader.setText("Balance Request");

        // Created on the main thread, so hideRunnable, if posted, runs on the UI thread.
        handler = new Handler();
        progressDialog = new ProgressDialog2(this, R.drawable.progress);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // The bank list comes back through showBanks.
        presenter.loadBanks();
        binding.layoutBankDetails.setVisibility(View.GONE);

        toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals with the default locale, e.g. an rchBalance of
        // 1234.5 shows as "RCH : ₹ 1234.50"; the three lines are separated by newlines.
        String balance = "RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance);

        toolbarBalance.setText(balance);
        messageHelper = new com.lanbefen.utils.MessageHelper(this);
        com.lanbefen.dialog.LoadingDialog loadingDialog = new com.lanbefen.dialog.LoadingDialog(this);

        // Replaces the presenter created above; later calls such as submitRequest and sendRequest
        // go to this instance.
        presenter = new StockRequestPresenter(this);

        binding.layoutBankDetails.setVisibility(View.GONE);

        binding.editAmount.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.spPayMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sourceType == 0) {
                    // payMode is read by position from the same array loadPayModes gave the
                    // spinner for this sourceType, so both must stay in the same order.
                    payMode = DropdownOptions.payModesFull[position];
                }
                if (sourceType == 1) {
                    payMode = DropdownOptions.payModes[position];
                }
                // Each selection first resets the sections to a default (UTR and receipt hidden,
                // remark shown, preview back to the launcher icon), then shows what the chosen
                // mode needs.
                binding.layoutUTRNumber.setVisibility(View.GONE);
                binding.editRemark.setVisibility(View.VISIBLE);
                binding.layoutUploadReceipt.setVisibility(View.GONE);
                binding.imgReceipt.setImageResource(R.mipmap.ic_launcher);

                if (!binding.spPayMode.getSelectedItem().equals("Select Pay Mode")) {
                    if (binding.spPayMode.getSelectedItem().equals("Cash")) {
                        binding.editBankName.setVisibility(View.GONE);
                        binding.layoutUTRNumber.setVisibility(View.GONE);

                    } else if (binding.spPayMode.getSelectedItem().equals("Cash Deposit in Bank")) {
                        binding.layoutUTRNumber.setVisibility(View.GONE);
                        binding.editBankName.setVisibility(View.VISIBLE);
                        binding.layoutBankDetails.setVisibility(View.GONE);
                        binding.layoutUploadReceipt.setVisibility(View.VISIBLE);
                    } else if (binding.spPayMode.getSelectedItem().equals("Online Transfer") || binding.spPayMode.getSelectedItem().equals("NEFT") || binding.spPayMode.getSelectedItem().equals("IMPS") || binding.spPayMode.getSelectedItem().equals("RTGS")) {
                        binding.layoutUTRNumber.setVisibility(View.VISIBLE);
                        binding.editBankName.setVisibility(View.VISIBLE);
                        binding.layoutBankDetails.setVisibility(View.GONE);
                        binding.layoutUploadReceipt.setVisibility(View.VISIBLE);
                    } else if (binding.spPayMode.getSelectedItem().equals("Credit")) {
                        if (binding.spRequestBalanceTo.getSelectedItemPosition() == 0) {
                            binding.layoutUTRNumber.setVisibility(View.GONE);
                        }
                        binding.editBankName.setVisibility(View.GONE);
                    } else if (binding.spPayMode.getSelectedItem().equals("Exchange Adjustment")) {
                        binding.editBankName.setVisibility(View.GONE);
                        binding.layoutBankDetails.setVisibility(View.GONE);
                        binding.layoutUTRNumber.setVisibility(View.VISIBLE);
                        binding.layoutUploadReceipt.setVisibility(View.VISIBLE);
                    } else {
                        // An unlisted mode returns here, so the bank field keeps its previous
                        // visibility and the final hide below is skipped.
                        return;
                    }

                } else {
                    // With the "Select Pay Mode" prompt chosen, no bank field is shown.
                    binding.editBankName.setVisibility(View.GONE);
                }
                // Account details always hide after a pay-mode change; they reappear only when the
                // bank spinner reports a real bank again.
                binding.layoutBankDetails.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        balanceTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spRequestBalanceType.setAdapter(balanceTypeAdapter);
        binding.spRequestBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same resource array the adapter was built from.
                balanceType = getResources().getStringArray(R.array.spBalanceType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        requestToAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.RequestBalanceTo));
        requestToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spRequestBalanceTo.setAdapter(requestToAdapter);
        binding.spRequestBalanceTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestTo = getResources().getStringArray(R.array.RequestBalanceTo)[position];
                // Other entries leave sourceType, parentId and parentName as they were. E.g.
                // "Distributor" with UserSession2.parentId 57 sets sourceType 1 and shows "(57) -"
                // followed by the parent name.
                if (requestTo.equalsIgnoreCase("Digital Global Services")) {
                    sourceType = 0;
                    parentId = "1";
                    parentName = "Digital Global Services";
                } else if (requestTo.equalsIgnoreCase("Distributor")) {
                    sourceType = 1;
                    parentId = String.valueOf(UserSession2.parentId);
                    parentName = UserSession2.parentName;
                }
                binding.txtRequestTo.setText("(" + parentId + ") -" + parentName);
                // Reloading replaces the pay-mode adapter, which moves the pay-mode choice back to
                // the new list's first entry.
                loadPayModes(sourceType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.editBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BankAccount account = (BankAccount) binding.editBankName.getSelectedItem();
                // The placeholder is recognised by its bank name; its empty account fields are
                // still written to the panel, and bankName then holds "Select Bank".
                if (account.getBankName().equalsIgnoreCase("Select Bank")) {
                    binding.layoutBankDetails.setVisibility(View.GONE);
                } else {
                    binding.layoutBankDetails.setVisibility(View.VISIBLE);
                }

                // String.valueOf turns a missing value into the text "null" rather than throwing.
                binding.txtAccountName.setText(String.valueOf(account.getAccountName()));
                binding.txtAccountNumber.setText(String.valueOf(account.getAccountNo()));
                binding.txtIFSC.setText(String.valueOf(account.getIfscCode()));
                binding.txtBankName.setText(String.valueOf(account.getBankName()));
                bankName = String.valueOf(account.getBankName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the prompt, and a lone "-" leaves the previous words.
                // Otherwise the text must parse as an int: "250" shows NumberToWords.toWords(250)
                // plus " Only", while "12.5" or a value beyond int range restores the prompt.
                if (s.length() == 0) {
                    binding.txtBalanceTxAmountInWords.setText("Amount in words");
                } else if (s.toString().equalsIgnoreCase("-")) {
                    return;
                } else {
                    try {
                        String asWords = NumberToWords.toWords(Integer.parseInt(s.toString()));
                        binding.txtBalanceTxAmountInWords.setText(asWords + " Only");
                    } catch (NumberFormatException e) {
                        binding.txtBalanceTxAmountInWords.setText("Amount in words");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.imgReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until onActivityResult has set a receipt file.
                if (receiptFile == null) return;
                openFile(receiptFile);
            }
        });
        binding.btnUploadReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slip comes from the camera (written to a file shared through the FileProvider)
                // or the gallery; onActivityResult shows it in the preview.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_intent_camera_or_gallery);
                dialog.findViewById(R.id.txtCamera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The file is named after the current time in milliseconds inside the
                        // app's external files directory; its path is kept in imagePath because
                        // the camera may return no data URI.
                        File file = new File(getExternalFilesDir(null), "receipt_" + System.currentTimeMillis() + ".jpg");
                        imagePath = file.getAbsolutePath();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The authority must match the one onActivityResult uses; the write-grant
                        // flag lets the camera app write into the content URI.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "in.norvevio.provider", file));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                });
                dialog.findViewById(R.id.txtGallery).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Picks from the shared image store; the chosen URI arrives as the result
                        // data.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
                    }
                });
                dialog.show();
            }
        });

        binding.btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only a toast is shown and the presenter is not called.
                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.submitRequest();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow acts as back, with a custom slide transition.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left,
                    R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBankError() {
        messageHelper.showError("Please select bank");
        binding.editBankName.requestFocus();
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getRemark() {
        // Only the remark is trimmed; amount and UTR number are returned as typed.
        return binding.editRemark.getText().toString().trim();
    }


}
