/*
 * Registration form for adding a user below the logged-in one: it collects text fields, a role
 * picked from a spinner whose choices depend on the session role, and a list of service ids
 * toggled by checkboxes. The fragment is the view for a RegistrationPresenter built in
 * onCreateView with this fragment passed in, so the presenter can read values through the getters
 * and mark a bad field through the focus methods. The submit button checks the network and calls
 * submitForm. proceedToSubmit shows a confirmation dialog whose Yes button shows the loader and
 * calls submitRegistration. showError and showSuccess hide that loader again, and a success also
 * clears the form.
 */
package com.lanbefen.activation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ActivationBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivationFragment extends Fragment implements RegistrationView{

    /**
     * Created in onCreateView with this fragment as its view, so every getter and focus method
     * below must work once the binding exists.
     */
    RegistrationActions presenter;
    View rootView;
    ActivationBinding binding;
    /**
     * Numeric role code sent for the new user; it starts as "3", the same code the spinner
     * listener uses for Retailer and for any unmatched label.
     */
    String userType = "3";
    LoadingDialog loader;
    NetworkChecker networkChecker = new NetworkChecker();
    ArrayAdapter<String> typeAdapter,blankAdapter;
    List<String> serviceIds;
    MessageHelper messageHelper;
    /**
     * Label of the spinner's current item, empty until the listener first fires.
     */
    String selectedUserType = "";
    /**
     * Casts the context to an Activity, so a non-Activity or null context raises an exception that
     * the catch block prints and ignores. The keyboard is hidden only when a focused view with a
     * window token exists, because hideSoftInputFromWindow needs that token.
     */
    public static void hideKeyboard(Context ctx) {

        /* This Method is for hide keyboard */
        try {
            ((Activity) ctx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) ctx).getCurrentFocus() != null && ((Activity) ctx).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow( ((Activity) ctx).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void focusZipcode() {
        // The field description is put into the shared error format, so every focus method below
        // shows the same message style on its own field.
        binding.etPincode.setError(String.format(ErrorMessages.enterFieldFormat, "valid pincode"));
        binding.etPincode.requestFocus();
    }

    @Override
    public void focusMobile() {
        binding.etMobile.setError(String.format(ErrorMessages.enterFieldFormat, "valid mobile number"));
        binding.etMobile.requestFocus();
    }

    @Override
    public String getAadhaar() {
        return binding.etAadhaar.getText().toString();
    }

    @Override
    public String getUserType() {
        return selectedUserType;
    }

    @Override
    public String getRechargePin() {
        // The Validator check and the returned value both use the trimmed text, so input made only
        // of spaces comes back as "".
        if (!new Validator().isNonEmpty(binding.etRechargePin.getText().toString().trim()))
            return "";
        return binding.etRechargePin.getText().toString().trim();
    }

    @Override
    public String getParentId() {
        // The logged-in user's id from the session becomes the parent of the account being
        // created.
        return String.valueOf(UserSession2.userId);
    }

    @Override
    public void focusWhatsApp() {
        binding.etWhatsApp.setError(String.format(ErrorMessages.enterFieldFormat, "whatsapp/ telegram no"));
        binding.etWhatsApp.requestFocus();
    }

    @Override
    public void focusUserType() {
        // The spinner has no inline error, so a message is shown instead of setError plus
        // requestFocus.
        messageHelper.showError("Please select user type.");
    }

    @Override
    public String getPanNo() {
        // Blank input gives "", otherwise the text is returned untrimmed, unlike most getters
        // here.
        if(binding.etPan.getText().toString()==null || binding.etPan.getText().toString().isEmpty()){
            return "";
        }
        else{
            return binding.etPan.getText().toString();
        }
    }

    @Override
    public void focusEmail() {
        binding.etEmail.setError(String.format(ErrorMessages.enterFieldFormat, "valid email ID"));
        binding.etEmail.requestFocus();
    }

    @Override
    public String getZipcode() {
        return binding.etPincode.getText().toString().trim();
    }
    @Override
    public void focusAddress() {
        binding.etAddress.setError(String.format(ErrorMessages.enterFieldFormat, "address"));
        binding.etAddress.requestFocus();
    }

    @Override
    public String getUserTypeId() {
     // Returns the numeric code mapped by the spinner listener, not the label from getUserType.
     return userType;
    }
    /**
     * Focus moves to the name field first, then each field's text and error are cleared. The
     * service checkboxes and serviceIds are left unchanged.
     */
    public void clearForm(){
        binding.etName.requestFocus();
        binding.etName.setText("");
        binding.etName.setError(null);
        binding.etShopName.setText("");
        binding.etShopName.setError(null);
        binding.etAddress.setText("");
        binding.etAddress.setError(null);
        binding.etMobile.setText("");
        binding.etMobile.setError(null);
        binding.etAadhaar.setText("");
        binding.etAadhaar.setError(null);
        binding.etPan.setText("");
        binding.etPan.setError(null);
        binding.etGst.setText("");
        binding.etGst.setError(null);
        binding.etRechargePin.setText("");
        binding.etRechargePin.setError(null);
        binding.etWhatsApp.setText("");
        binding.etWhatsApp.setError(null);
        binding.etEmail.setText("");
        binding.etEmail.setError(null);
        binding.etPincode.setText("");
        binding.etPincode.setError(null);
        // Sets typeAdapter again, so the role list returns to its first item after a reset.
        binding.spinnerUserType.setAdapter(typeAdapter);
    }

    @Override
    public String getEmail() {
        return binding.etEmail.getText().toString().trim();
    }

    @Override
    public void showError(String message) {
        // The loader started by the dialog's Yes button is hidden first, so it does not stay on
        // screen after a failed request.
        if(loader!=null){loader.hideProgress();}
        // The two checks are separate ifs, not else-if. A message containing both phrases clears
        // both fields, and focus ends on the mobile field because that check runs second.
        if(message.contains("user name already exist")){
            binding.etShopName.setText("");
            binding.etShopName.requestFocus();
        }if(message.contains("mobile number already exist")){
            binding.etMobile.setText("");
            binding.etMobile.requestFocus();
        }
        messageHelper.showError(message);
    }

    @Override
    public String getAddress() {
        return binding.etAddress.getText().toString().trim();
    }

    @Override
    public void showSuccess(String message) {
        // Hides the loader, shows the message, then clears the form so another user can be
        // entered.
        if(loader!=null){loader.hideProgress();}
        messageHelper.showSuccess(message);
        clearForm();
    }

    @Override
    public String getShopName() {
        return binding.etShopName.getText().toString();
    }

    @Override
    public String getWhatsAppMobile() {
        EditText mobile;
        // When the WhatsApp field is blank after trimming, the main mobile is used. For example,
        // an empty WhatsApp field with mobile " 9876543210 " returns "9876543210".
        if(!new Validator().isNonEmpty(binding.etWhatsApp.getText().toString().trim())){
            mobile = binding.etMobile;
        }else{
            mobile = binding.etWhatsApp;
        }
        return mobile.getText().toString().trim();
    }

    @Override
    public String getMobileNo() {
        return binding.etMobile.getText().toString().trim();
    }

    @Override
    public String getName() {
        return binding.etName.getText().toString().trim();
    }

    @Override
    public void proceedToSubmit() {
       // The dialog cannot be cancelled, so only its three buttons close it. It repeats name, shop
       // name, address and mobile through the getters so the user can check them before anything
       // is sent.
       final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);
        txt.setText(String.format(
                "Name: %s\n" +
                        "Shop Name: %s\n" +
                        "Address: %s\n" +
                        "Mobile No: %s \n", getName(),getShopName(),getAddress(),getMobileNo()
        ));

        Button yesBtn = (Button) dialog.findViewById(R.id.btn_dialog);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again at confirm time, because connectivity may have
                // dropped since the submit button's check. On failure the dialog stays open.
                if (!networkChecker.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();return;
                }
                // The loader is shown before the request starts. showError or showSuccess hides it
                // when the presenter reports back.
                loader.showProgress();
                presenter.submitRegistration();
                String.valueOf(serviceIds);
                dialog.dismiss();
            }
        });
        Button noBtn = (Button) dialog.findViewById(R.id.btnNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and keeps the entered data, so the user can edit it and submit
                // again.
                dialog.dismiss();
            }
        });

        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.btnClose);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike No, the close icon also wipes the form.
                clearForm();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public String getServices() {
        // Uses ArrayList's toString, so the ids leave in bracketed, comma-separated form, e.g.
        // "[1, 2, 4, 15]" after box 15 is ticked on a fresh form.
        return String.valueOf(serviceIds);
    }

    @Override
    public void focusPan() {
        binding.etPan.setError(String.format(ErrorMessages.enterFieldFormat, "valid PAN number"));
        binding.etPan.requestFocus();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before anything else here, because the presenter and listeners
        // reach the fields through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_activation, container, false);
        rootView = binding.getRoot();
        loader = new LoadingDialog(getActivity());
        presenter = new RegistrationPresenter(this);
        messageHelper = new MessageHelper(getActivity());
        // The role spinner and its label are made visible here only for the distributor role; for
        // other roles the layout's own visibility stands.
        if(UserSession2.userRole.equals(UserRoles.distributorRole)){
            binding.spinnerUserType.setVisibility(View.VISIBLE);
            binding.userTypeLabel.setVisibility(View.VISIBLE);
        }
        // Each session role gets its own list of roles it may create, matched without regard to
        // case. The listener below indexes the same array, so a spinner position maps to the right
        // label.
        if(UserSession2.userRole.equalsIgnoreCase(UserRoles.adminRole)){
            typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DropdownOptions.userTypesAll);
        }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.superDistributorRole)){
            typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DropdownOptions.userTypesNoSuper);
        }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.distributorRole)){
            typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DropdownOptions.userTypesFosOnly);
        }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.fosRole)){
            typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DropdownOptions.userTypesRetailer);
        }
        // Needs typeAdapter to be set, which happens only when the session role matches one of the
        // four branches above.
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        binding.spinnerUserType.setAdapter(typeAdapter);
        binding.spinnerUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position is an index into the array that backed the adapter for this role, so
                // the same role test picks the array again.
                if(UserSession2.userRole.equalsIgnoreCase(UserRoles.adminRole)){
                    selectedUserType =  DropdownOptions.userTypesAll[position];
                }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.superDistributorRole)){
                    selectedUserType = DropdownOptions.userTypesNoSuper[position];
                }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.distributorRole)){
                    selectedUserType = DropdownOptions.userTypesFosOnly[position];
                }else if(UserSession2.userRole.equalsIgnoreCase(UserRoles.fosRole)){
                    selectedUserType = DropdownOptions.userTypesRetailer[position];
                }

                // Turns the label into the numeric code the presenter reads through getUserTypeId.
                // For example, "FOS" gives "7" and "Distributor" gives "2".
                if(selectedUserType.equalsIgnoreCase("Super Distributor")){
                    userType = "8";
                }else if(selectedUserType.equalsIgnoreCase("Distributor")) {
                    userType = "2";
                }else if(selectedUserType.equalsIgnoreCase("Retailer")) {
                    userType = "3";
                }else if(selectedUserType.equalsIgnoreCase("API User")) {
                    userType = "4";
                }else if(selectedUserType.equalsIgnoreCase("FOS")) {
                    userType = "7";
                }else {
                    // any other type falls back to retailer
                    userType = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
         // Rebuilt on every onCreateView with "1", "2" and "4" already present. Every service
         // box adds or removes its id with its checked state.
         serviceIds= new ArrayList<>();
        serviceIds.add("1");
        serviceIds.add("2");
        serviceIds.add("4");
         // Unlike the other boxes, this one reacts to every checked-state change, including
         // changes made from code, and adds "0" directly instead of going through
         // setServiceChecked.
         binding.cbService0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)serviceIds.add("0");else serviceIds.remove("0");
             }
         });
        // The click listener reads the box's new checked state after the click and passes it with
        // the box's id to setServiceChecked.
        binding.cbService15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("15", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids 1, 2 and 4 are already in the list at start, so clicking one of these boxes
                // first removes its id.
                setServiceChecked("1", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("2", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("3", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("4", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("16", ((CompoundButton) view).isChecked());
            }
        });
        binding.cbService14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setServiceChecked("14", ((CompoundButton) view).isChecked());
            }
        });
        // submitForm is handed to the presenter. The confirmation dialog in proceedToSubmit is
        // where the loader is shown and submitRegistration is called.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();return;
                }
                presenter.submitForm();
            }
        });
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The keyboard is hidden before finish so it does not stay open while the activity
                // closes. The call to super still runs afterwards.
                hideKeyboard(getContext());
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void focusAadhaar() {
        binding.etAadhaar.setError(String.format(ErrorMessages.enterFieldFormat, "valid aadhar number"));
        binding.etAadhaar.requestFocus();
    }

    @Override
    public void focusName() {
        binding.etName.setError(String.format(ErrorMessages.enterFieldFormat, "name"));
        binding.etName.requestFocus();
    }

    @Override
    public String getGst() {
        // Same rule as getPanNo: blank input gives "", any other text is returned untrimmed.
        if(binding.etGst.getText().toString()==null || binding.etGst.getText().toString().isEmpty()){
            return "";
        }
        else{
        return binding.etGst.getText().toString();
        }
    }

    @Override
    public void focusGst() {
        binding.etGst.setError(String.format(ErrorMessages.enterFieldFormat, "valid GST number"));
        binding.etGst.requestFocus();
    }

    /**
     * Keeps each id at most once: a checked box adds its id only if it is absent, and an unchecked
     * box removes it by value. For example, ticking 15 twice still leaves one "15".
     */
    private void setServiceChecked(String id, boolean checked) {
        if (checked) {
            if (!serviceIds.contains(id)) serviceIds.add(id);
        } else {
            serviceIds.remove(id);
        }
    }

    @Override
    public void focusShopName() {
        // The described field text ends with a period, unlike the other focus messages.
        binding.etShopName.setError(String.format(ErrorMessages.enterFieldFormat, "shop name."));
        binding.etShopName.requestFocus();
    }
}
