package com.lanbefen.report.commissionStructure;

public interface CommissionPresenter {
    /**
     * Loads the service list. loadByServiceId loads one service's rows.
     */
    void loadCommissions();

    void loadByServiceId(String  id);
}
