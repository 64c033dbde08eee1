/*
 * Bridges the commission screen and the network layer: load requests are encrypted and sent
 * through a fresh CommissionStructurePresenter that calls back into this object. The encrypted
 * replies are decrypted, parsed with Gson and handed to the CommissionView. Service lists and
 * commission lists arrive through separate callbacks, and failures and most decrypt or parse
 * errors become view.showError messages.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.commissionStructure.model.ServiceInfo;
import com.lanbefen.report.commissionStructure.presenter.CommissionStructurePresenter;
import com.lanbefen.report.commissionStructure.presenter.CommissionStructureView;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommissionPresenterImpl implements
        CommissionPresenter, CommissionStructureView {

    CommissionView view;
    RequestValidator logger= new RequestValidator();
    public CommissionPresenterImpl(CommissionView view) {
        this.view = view;

    }

    private void showLoader() {
        view.showLoader();
    }


    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void showServiceList(String data) {
        AesCrypto crypto = new AesCrypto();
        Gson mParser = new Gson();
        try {
            data = crypto.decrypt(data);
            Validator validator = new Validator();
            // An empty decrypted payload is reported as a fetch error instead of being parsed.
            if (!validator.isNonEmpty(data)) {
                view.showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            // Decrypt or parse errors are printed and reported to the view as a fetch error.
            ArrayList<ServiceInfo> services = mParser.fromJson(data, new TypeToken<ArrayList<ServiceInfo>>() {
            }.getType());
             view.showServices(services);

        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }

    }

    @Override
    public void showFailure(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            String str = crypto.decrypt(data);
            logger.validate("Decrypted Response" , str);
            // A decrypted failure text is shown as is; an empty or null one falls back to the
            // generic fetch message.
            if (str == null || str.isEmpty()) {
                showMessage(ErrorMessages.fetchErrorMessage);
            } else showMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void loadServices() {
        // A new fetcher is made per request, and its view is set to this object before fetching so
        // its callbacks reach the methods above.
        CommissionStructurePresenter commissionPresenter = new CommissionStructurePresenter();
        commissionPresenter.view = this;
        // The trimmed encrypted user data is sent with an empty second argument for the service
        // list.
        commissionPresenter.fetchServices(new UserDataEncryptor().encryptUserData().trim() , "");
        showLoader();
    }

    @Override
    public void showServiceStructure(String data) {
        AesCrypto crypto = new AesCrypto();
        Gson mParser = new Gson();
        try {
            data = crypto.decrypt(data);
            ArrayList<CommissionItem> commissions =  mParser.fromJson(data, new TypeToken<ArrayList<CommissionItem>>() {
            }.getType());
            // A null parse result, as for a payload of JSON null, shows nothing; parse or decrypt
            // exceptions are only printed.
            if(commissions != null)view.showCommissions(commissions);
        }catch(Exception ex){ex.printStackTrace();}
    }

    @Override
    public void loadByServiceId(String  id) {
        AesCrypto crypto = new AesCrypto();
        JSONObject object = new JSONObject();
        try {
            // The body is {"ServiceID":"1"} for id "1", the value kept as a string.
            object.put("ServiceID" , id);
            String json = object.toString();
            logger.validate("CommissionByServiceID" , json);
            String jsonData = crypto.encrypt(json);
            logger.validate("Encrypted String" , jsonData);
            // A null result from encrypt stops the request and shows the generic error.
            if(jsonData == null){
                view.showError(ErrorMessages.genericErrorMessage);
            }else{
                CommissionStructurePresenter commissionPresenter = new CommissionStructurePresenter();
                commissionPresenter.view = this;
                commissionPresenter.fetchCommissionStructure(new UserDataEncryptor().encryptUserData().trim(), jsonData);
                showLoader();
            }
        }catch (Exception es){
            // JSON or encryption exceptions are printed and no request is sent.
            es.printStackTrace();
        }


    }

}
