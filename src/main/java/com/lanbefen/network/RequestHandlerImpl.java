/*
 * Starts the notification and active-provider requests and handles their replies. Each fetch
 * method encrypts the user data, hands it to a service object and registers this instance on it
 * before sending. The matching handle methods take the response string, decrypt it with a new
 * AesCrypto and parse the JSON with Gson. A notification list goes out through the ListCallback
 * given to the constructor, while provider names go to the static UserSession2.dmtServices field.
 */
package com.lanbefen.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.BalanceStatementService;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.ActiveProviderResponse;
import com.lanbefen.response.NotificationMessage;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

public class RequestHandlerImpl implements RequestHandler{

    /**
     * Receives each successfully parsed notification list; set only by the constructor.
     */
    ListCallback callback;

    public RequestHandlerImpl(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void ignore(String msg) {

    }

    @Override
    public void handleNotificationFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        crypto.decrypt(response);
    }

    @Override
    public void handleNotificationList(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        Gson jsonParser = new Gson();
        try {
            String j= aesCrypto.decrypt(response);
            // The TypeToken keeps the element type ArrayList<NotificationMessage>, which a plain
            // class literal would lose to erasure.
            ArrayList<NotificationMessage> listOfNotifications
                    = jsonParser.fromJson(j, new TypeToken<ArrayList<NotificationMessage>>(){}.getType());
            // Gson yields null for empty input, and in that case the callback is not called.
            if(listOfNotifications!=null){
                callback.onListLoaded(listOfNotifications);
                listOfNotifications.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchNotifications() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String user = encryptor.encryptUserData();
        RechargeApiClient apiClient = new RechargeApiClient();
        // Set before sendRequest so the client already holds this handler when the request starts.
        apiClient.notificationController = this;
        apiClient.sendRequest("",user,"GetNotification");
    }

    @Override
    public void fetchActiveProviders() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserDetails = encryptor.encryptUserData();
        BalanceStatementService service = new BalanceStatementService();
        service.listener = this;
        service.fetchActiveTransfer(encryptedUserDetails);
    }

    @Override
    public void handleActiveProvidersFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            crypto.decrypt(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActiveProviders(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String s = crypto.decrypt(response);
            Gson jsonParser = new Gson();
            // If decrypting or parsing throws, the catch prints it and the field keeps its
            // previous value.
            UserSession2.dmtServices = jsonParser.fromJson(s, ActiveProviderResponse.class).getActiveProviderName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
