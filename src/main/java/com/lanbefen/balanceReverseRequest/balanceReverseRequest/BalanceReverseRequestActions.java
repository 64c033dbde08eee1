/*
 * Operations the reverse-request screen asks its presenter to perform.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

public interface BalanceReverseRequestActions {
    public void loadDownlineMembers();
    public void submitReverse();
    public void confirmReverse();
}
