/*
 * Screen operations the presenter drives: show services, commissions, errors and the loader.
 */
package com.lanbefen.report.commissionStructure;

import com.lanbefen.report.commissionStructure.model.ServiceInfo;

import java.util.ArrayList;

public interface CommissionView {
    void showServices(ArrayList<ServiceInfo> services);

    void showError(String errorMessage);

    void showLoader();

    void showCommissions(ArrayList<CommissionItem> list);
}
