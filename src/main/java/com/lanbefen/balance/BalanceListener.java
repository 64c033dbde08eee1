/*
 * Callback that receives the list of balance summaries once a balance reply is parsed.
 */
package com.lanbefen.balance;

import com.lanbefen.response.BalanceSummary;

import java.util.ArrayList;

public interface BalanceListener {
    void updateBalances(ArrayList<BalanceSummary> balances);
}
