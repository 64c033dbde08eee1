package com.lanbefen.report.commissionStructure.presenter;

/**
 * Callback surface for CommissionStructurePresenter: messages, a successful structure or service
 * list, and failure bodies.
 */
public interface CommissionStructureView {
    void showMessage(String message);
    void showServiceStructure(String s);
    void showFailure(String s);
    void showServiceList(String s);

}
