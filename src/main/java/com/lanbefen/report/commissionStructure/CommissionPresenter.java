/*
 * Requests the service list and the commissions for one service ID.
 */
package com.lanbefen.report.commissionStructure;

public interface CommissionPresenter {
    void loadServices();

    void loadByServiceId(String  id);
}
