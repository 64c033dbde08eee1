package com.lanbefen.model.rOfferViewPlan;

/**
 * Receives OfferPlanService results; onPlanFailed serves both fetchPlans and fetchROffers, and
 * onError serves all five.
 */
public interface OfferPlanCallback {
    void onError(String err);
    void onDetailsFailed(String msg);
    void onPlanFailed(String msg);
    void onTypesLoaded(String response);
    void onBalanceLoaded(String response);
    void onBalanceFailed(String msg);
    void onDetailsLoaded(String response);
    void onStatusLoaded(String response);
    void onPlansLoaded(String response);
    void onTypesFailed(String msg);
}
