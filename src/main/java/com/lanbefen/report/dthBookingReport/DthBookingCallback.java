/*
 * Callbacks that deliver a DTH booking report request's status message, response or error.
 */
package com.lanbefen.report.dthBookingReport;

public interface DthBookingCallback {
    public void onStatusMessage(String message);
    public void onReportResponse(String responseString);
    public void onReportError(String OnReportErrorResponse);
}
