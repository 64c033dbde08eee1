/*
 * Links AddComplaintActivity and ComplaintPresenterImpl. The getters supply the complaint values
 * to validate and send, and the show* methods report each validation failure and the server's
 * decrypted reply.
 */
package com.lanbefen.addComplaint;

public interface ComplaintView {
    String getSubject();
    String getTransactionNumber();
    String getOperator();
    Integer getOperatorId();
    String getCustomerNumber();
    String getDescription();
    String getComplaintType();
    Integer getAmount();
    int getRechargeId();
    void showSubjectError();
    void showTransactionNumberError();
    void showAmountError();
    void showOperatorError();
    void showCustomerNumberError();

    void showSuccess(String message);

    void showError(String message);
}
