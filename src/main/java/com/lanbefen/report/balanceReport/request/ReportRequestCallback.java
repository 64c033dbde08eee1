/*
 * Receives the member list reply, split by its status into three outcomes.
 */
package com.lanbefen.report.balanceReport.request;

public interface ReportRequestCallback {
    void onError(String errorMessage);

    void onSuccess(String body);

    void onFailure(String body);
}
