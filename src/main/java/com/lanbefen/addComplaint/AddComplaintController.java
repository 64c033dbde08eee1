package com.lanbefen.addComplaint;

/**
 * Sends a complaint (tag AddComplaint) and takes its reply from RechargeApiClient.
 */
public interface AddComplaintController {
    void submit();
    void onComplaintSuccess(String response);
    void onComplaintError(String response);
    void onInfo(String info);
    void onRequestEnded();
}
