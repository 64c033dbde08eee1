/*
 * Screen side of the bill payment flow: BbpsPresenter reads four inputs through the getters and
 * answers each action with one call, either parsed data, a required-field prompt, a message or a
 * proceed signal.
 */
package com.lanbefen.bbps.bbpsTransaction;

import com.lanbefen.bbps.bbpsTransaction.agent.AgentDetails;
import com.lanbefen.bbps.bbpsTransaction.biller.BillerListResponse;
import com.lanbefen.bbps.bbpsTransaction.billfetch.BillFetchResponse;
import com.lanbefen.bbps.bbpsTransaction.category.CategoryListResponse;
import com.lanbefen.bbps.bbpsTransaction.params.ParamsResponse;

import java.util.ArrayList;

public interface BbpsView {

    void showBillerCategories(CategoryListResponse categoryListResponse);

    void showBillersByCategory(BillerListResponse billerListResponse);

    /**
     * An empty string means no number was entered; a null throws in the presenter's checks.
     */
    String getConsumerNumber();

    /**
     * "-1" means no category is selected. This must not return null.
     */
    String getSelectedCategoryId();

    void showAmountLimitError(String message);

    void showCategoryRequired();

    void showNotRegisteredError(String message);

    void showConsumerNumberRequired();

    /**
     * Called by checkInputs only when all four inputs pass.
     */
    void proceedToBillFetch();

    void showBillDetails(BillFetchResponse billFetchResponses);

    /**
     * Called by validateBill only after every field and the balance check pass.
     */
    void proceedToPayment();

    /**
     * "-1" means no biller is selected. This must not return null.
     */
    String getSelectedBillerId();

    void showMessage(String message);

    void showPayBillResponse(String payBillResponse);

    void showCustomerParams(ParamsResponse paramsResponse);

    void showBillerRequired();

    void showMobileNumberRequired();

    void showValidationError(String message);

    void showAgentDetails(ArrayList<AgentDetails> agentDetails);

    String getMobileNumber();
}
