/*
 * Drives the account statement request and turns its responses into view calls. requestStatement
 * reads both dates from the view and stops with a field error if either is empty. It then builds
 * JSON with FromDate, ToDate and the session user, logs it and AES-encrypts it. The result goes,
 * with an encrypted user-data header, to a BalanceStatementService that holds this presenter as
 * statementView. handleResponse and handleTransactionList hide progress, decrypt a response, and
 * then either show it as a message or parse it into TransactionStatement rows for the view.
 */
package com.lanbefen.report.accountstatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.BalanceStatementService;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.TransactionStatement;
import com.lanbefen.userContent.UserSession2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatementPresenterImpl implements AccountStatementPresenter
{
    AccountStatementView view;
    /**
     * Receives the plain request and the encrypted request under labels before sending.
     */
    RequestValidator logger = new RequestValidator();
    public AccountStatementPresenterImpl(AccountStatementView view)
    {
        this.view = view;
    }
    @Override
    public void showMessage(String message)
    {
        view.showMessage(message);
    }

    /**
     * Decrypts the response and shows the plain text as a message. Progress is hidden first, so it
     * is cleared even when decryption fails and nothing is shown.
     */
    @Override
    public void handleResponse(String response)
    {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try
        {
            String data = aesCrypto.decrypt(response);
            showMessage(data);
        } catch (Exception e) {}
    }

    /**
     * Decrypts the response and parses it as a JSON array of TransactionStatement, using a
     * TypeToken so Gson keeps the element type. A null parse result, such as from an empty string,
     * shows nothing, and any decrypt or parse failure is only printed.
     */
    @Override
    public void handleTransactionList(String response)
    {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        Gson gson = new Gson();
        ArrayList<TransactionStatement> list;
        try
        {
            String data = aesCrypto.decrypt(response);
            Type type = new TypeToken<ArrayList<TransactionStatement>>()
            {
            }.getType();
            list = gson.fromJson(data, type);
            if(list ==null)
            {
                return;
            }
            view.showTransactions(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void hideProgress()
    {
        view.hideProgress();
    }
    public void showProgress()
    {
        view.showProgress();
    }

    /**
     * The from date is checked before the to date, so with both empty only the from-date error
     * appears.
     */
    public void requestStatement()
    {
        if(view.getFromDate().equals("")|| view.getFromDate().isEmpty())
        {
            view.showFromDateError();
            return;
        }
        if(view.getToDate().equals("")|| view.getToDate().isEmpty())
        {
            view.showToDateError();
            return;
        }

        // The auth header is built before the body. If encrypting the body returns an empty
        // string, no request is sent and no progress is shown.
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String authHeader = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FromDate", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            jsonObject.put("User", UserSession2.userId);
            String jsonReq = jsonObject.toString();
            logger.validate("Report Request", jsonReq);
            String encryptString = aesCrypto.encrypt(jsonReq);
            logger.validate("encrypted String", encryptString);
            if(!encryptString.equals("")) {
                BalanceStatementService rt = new BalanceStatementService();
                // The service is given this presenter as statementView before the call.
                rt.statementView=this;
                rt.fetchStatement(encryptString,authHeader);
                // Progress is shown only after fetchStatement returns.
                this.showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
