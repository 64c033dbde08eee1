/*
 * Presenter for the DTH booking report. It checks the date range from DthBookingView, encrypts it
 * with AesCrypto, and sends it with the encrypted user data through DthBookingReportService. The
 * reply is decrypted into a DthTransaction list for the view. As the DthBookingCallback, both
 * reply and error handling first hide the progress dialog. Errors are decrypted and shown through
 * the view's onStatusMessage.
 */
package com.lanbefen.report.dthBookingReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.DthBookingReportService;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.DthTransaction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DthBookingPresenter implements DthBookingCallback {
    DthBookingView view;
    RequestValidator logger = new RequestValidator();
    
    public DthBookingPresenter(DthBookingView view) {
        this.view = view;
    }
    
    @Override
    public void onStatusMessage(String message) {
    }
    
    @Override
    public void onReportResponse(String response) {
        // Progress is hidden before decrypting, so it closes even when parsing fails. A failure
        // here is only printed, and the user sees no message.
        view.hideProgress();
    
        AesCrypto cryptoService = new AesCrypto();
        Gson jsonParser = new Gson();
        
        try {
            String responseText = cryptoService.decrypt(response);
        
            ArrayList<DthTransaction> reports = jsonParser.fromJson(responseText,new TypeToken<ArrayList<DthTransaction>>(){}.getType());
            if (reports != null) {
                view.showReports(reports);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    
    @Override
    public void onReportError(String error) {
        view.hideProgress();
        AesCrypto cryptoService = new AesCrypto();
        try {
            // A decryption failure of the error text is printed and no message reaches the user.
            String message = cryptoService.decrypt(error);
            showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Routes messages to the view's onStatusMessage, which also hides the progress dialog.
     */
    public void showMessage(String message) {
        view.onStatusMessage(message);
    }
    
    public void showProgress() {
        view.showProgress();
    }
    
    public void fetchReport() {
        // Same validation order as the day report: the from date first, then the to date.
        if (view.getFromDate().equals("") || view.getFromDate().isEmpty()) {
            view.showFromDateError();
            return;
        } else if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
            return;
        }
        
        UserDataEncryptor userDataEncryptionService = new UserDataEncryptor();
        String userData = userDataEncryptionService.encryptUserData();
        AesCrypto cryptoService = new AesCrypto();
        
        JSONObject parameters = new JSONObject();
        try {
            // The body is {"Date": from, "ToDate": to}, the same shape as the day report request.
            parameters.put("Date",view.getFromDate());
            parameters.put("ToDate",view.getToDate());
            
            String parametersJson = parameters.toString();
            logger.validate("DTH Report Request", parametersJson);
            
            String encryptedData = cryptoService.encrypt(parametersJson);
            logger.validate("encrypted String", encryptedData);
            
            // An empty encryption result ends the request without showing progress.
            if (encryptedData.equals(""))
                return;
            
            DthBookingReportService apiClientService = new DthBookingReportService();
            // The presenter is assigned as the service's reportView before fetchDthBookingReport
            // is called.
            apiClientService.reportView = this;
            apiClientService.fetchDthBookingReport(encryptedData,userData);
            
            // Progress appears only after the request is handed to the service. Exceptions above
            // are printed and skip this step.
            showProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
