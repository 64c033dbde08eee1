/*
 * Presenter for the day report. It validates the date range read from DayReportView, encrypts it,
 * and sends it with the encrypted user data under the request name "DayReport". As the
 * DayReportCallback, it receives either an encrypted reply or an encrypted error string and
 * decrypts it with AesCrypto. A reply becomes a ServiceTransaction list for the view, and an error
 * becomes a message. Messages and progress changes are forwarded to the view.
 */
package com.lanbefen.report.dayreport;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ServiceTransaction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenter implements DayReportCallback {
    DayReportView view;
    RequestValidator logger = new RequestValidator();
    
    public DayReportPresenter(DayReportView view) {
        this.view = view;
    }
    
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }
    
    @Override
    public void hideProgress() {
        view.hideProgress();
    }
    
    @SuppressLint("LongLogTag")
    @Override
    public void onReportResponse(String response) {
        
        AesCrypto cryptoService = new AesCrypto();
        Gson jsonParser = new Gson();
        String responseText;
        
        try {
            // The response arrives encrypted. If decrypting or parsing fails, the catch below logs
            // the error and shows a message.
            responseText = cryptoService.decrypt(response);
            
            // Gson reads the decrypted text as a JSON array of ServiceTransaction. A null result
            // is skipped without any message.
            ArrayList<ServiceTransaction> reports = jsonParser.fromJson(responseText,
                    new TypeToken<ArrayList<ServiceTransaction>>(){}.getType());
            if (reports != null) {
                view.showReports(reports);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Unable to load report");
        }
    }
    
    @Override
    public void onReportError(String error) {
        AesCrypto cryptoService = new AesCrypto();
        try {
            // The error text arrives encrypted like a normal reply. If decrypting it throws,
            // nothing is shown.
            String message = cryptoService.decrypt(error);
            showMessage(message);
        } catch (Exception e) {
        }
    }
    
    public void showProgress() {
        view.showProgress();
    }
    
    public void fetchReport() {
        // The from date is checked before the to date, so at most one error is shown per attempt.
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
            // The request body is {"Date": from, "ToDate": to}, with both dates taken from the
            // text fields in dd/MM/yyyy form.
            parameters.put("Date",view.getFromDate());
            parameters.put("ToDate",view.getToDate());
            
            String parametersJson = parameters.toString();
            logger.validate("Report Request", parametersJson);
            
            String encryptedData = cryptoService.encrypt(parametersJson);
            logger.validate("encrypted String", encryptedData);
            
            // An empty encryption result stops the request silently, before progress is shown.
            if (encryptedData.equals(""))
                return;
            
            RechargeApiClient apiClient = new RechargeApiClient();
            // The presenter is assigned as the client's dayReportController before sendRequest is
            // called.
            apiClient.dayReportController = this;
            apiClient.sendRequest(encryptedData,userData,"DayReport");
            
            // Progress is shown only after the request is handed off. Any exception above skips
            // this step and is only printed.
            showProgress();
            
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
}
