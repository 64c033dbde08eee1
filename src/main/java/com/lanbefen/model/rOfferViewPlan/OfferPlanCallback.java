package com.lanbefen.model.rOfferViewPlan;

/**
 * Receives OfferPlanService results; onPlanFailed serves both fetchPlans and fetchROffers, and
 * onError serves all five.
 */
public interface OfferPlanCallback {
    void onError(String err);
    void onHeavyRefreshFailed(String msg);
    void onPlanFailed(String msg);
    void onDthUserInfoLoaded(String response);
    void onDthPlansLoaded(String response);
    void onDthPlansFailed(String msg);
    void onHeavyRefreshLoaded(String response);
    void onROffersLoaded(String response);
    void onPlansLoaded(String response);
    void onDthUserInfoFailed(String msg);
}
