/*
 * Two steps a report screen's presenter exposes: checking input, then requesting the report.
 */
package com.lanbefen.report.bbpsReport;

public interface BBPSReportContract {
    void validateInput();

    void requestReport();
}
