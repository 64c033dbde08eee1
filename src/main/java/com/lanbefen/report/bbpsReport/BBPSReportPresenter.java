/*
 * Validates a date range from a view, sends an encrypted date-range request, and turns the
 * encrypted reply into transactions or a message on that view. validateInput checks the from and
 * to dates and asks the view to fetch only when both are non-empty. requestReport builds
 * {"FromDate":…,"ToDate":…}, encrypts it with AesCrypto and hands it, with encrypted user data, to
 * a BbpsReportFetcher whose callback is this presenter. The fetcher answers through onSuccess or
 * onFailure, which decrypt the text first. Every failure path ends in onError, which shows a
 * message on the view.
 */
package com.lanbefen.report.bbpsReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.bbpsReport.presenter.BbpsReportCallback;
import com.lanbefen.report.bbpsReport.presenter.BbpsReportFetcher;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONObject;

public class BBPSReportPresenter implements BBPSReportContract, BbpsReportCallback {
    private com.lanbefen.userContent.Validator validator = new com.lanbefen.userContent.Validator();
    private RequestValidator logger = new RequestValidator();
    private BBPSReportView view;

    public BBPSReportPresenter(BBPSReportView view) {
        this.view = view;
    }

    @Override
    public void onError(String message) {
        view.showMessage(message);
    }

    @Override
    public void validateInput() {
        // Checks stop at the first empty date, so only one error shows at a time.
        if (!validator.isNonEmpty(view.getFromDate())) {
            view.showFromDateError();
            return;
        }

        if (!validator.isNonEmpty(view.getToDate())) {
            view.showToDateError();
            return;
        }

        view.fetchReport();
    }

    @Override
    public void requestReport() {

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject request = new JSONObject();

        try {
            request.put("FromDate", view.getFromDate());
            request.put("ToDate", view.getToDate());

            String payload = request.toString();
            logger.validate("Settlement Report Request", payload);
            String encryptedRequest = aesCrypto.encrypt(payload);


            logger.validate("Encrypted String", encryptedRequest);
            // An empty result from encrypt counts as a failure, and the request is not sent.
            if (encryptedRequest.equals("")) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }

            BbpsReportFetcher bbpsReportFetcher = new BbpsReportFetcher();
            // The callback must be set before fetchReport, since replies come back through
            // onSuccess or onFailure on this object.
            bbpsReportFetcher.callback = this;
            bbpsReportFetcher.fetchReport(new UserDataEncryptor().encryptUserData().trim(), encryptedRequest);

        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onSuccess(String value) {
        AesCrypto aesCrypto = new AesCrypto();

        try {
            String decrypted = aesCrypto.decrypt(value);
            logger.validate("Decrypted Response", decrypted);

            // Order matters: empty text is a fetch error, a literal "[]" in any case means no
            // data, and only then is the text parsed. "[ ]" with a space passes this check and
            // parses to an empty list, which is shown as such.
            if (!validator.isNonEmpty(decrypted)) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }
            if (decrypted.equalsIgnoreCase("[]")) {
                view.showMessage(ErrorMessages.noDataMessage);
                return;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // TransactionRecord objects rather than maps.
            TypeToken<ArrayList<TransactionRecord>> token = new TypeToken<ArrayList<TransactionRecord>>() {
            };
            ArrayList<TransactionRecord> transactionRecords = new Gson().fromJson(decrypted, token.getType());
            // A null list shows the server error message. Malformed JSON throws instead and lands
            // in the catch below.
            if (transactionRecords == null) {
                view.showMessage(ErrorMessages.serverErrorMessage);
                return;
            }

            view.showTransactions(transactionRecords);

        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onFailure(String value) {
        AesCrypto aesCrypto = new AesCrypto();

        try {
            String decrypted = aesCrypto.decrypt(value);
            logger.validate("Decrypted Response", decrypted);

            if (!validator.isNonEmpty(decrypted)) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }

            // On failure the decrypted reply text itself is the message. The generic fetch error
            // is used only when that text is empty or decryption throws.
            onError(decrypted);

        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }

    }
}
