package com.lanbefen.report.complaintReport;

/**
 * Presenter contract used by the complaint screen and the API client to report results, failures
 * and progress.
 */
public interface ComplaintReportPresenter {
    void showMessage(String message);

    void hideProgress();

    void handleFailure(String message);

    void handleComplaintList(String data);
    void validate();
}
