/*
 * Operations a bill payment screen asks of its presenter: loading categories, billers and customer
 * params, checking inputs and agent registration, fetching, validating and paying a bill.
 */
package com.lanbefen.bbps.bbpsTransaction;

import com.lanbefen.bbps.bbpsTransaction.billfetch.BillFetchResponse;

public interface BbpsActions {

    void fetchBillerCategories();

    void fetchBill();

    void validateBill(BillFetchResponse billFetchResponse);

    void fetchCustomerParams(String billerId);

    void checkInputs();

    void fetchBillersByCategory(String categoryId);

    void checkAgentRegistration();

    void payBill();
}
