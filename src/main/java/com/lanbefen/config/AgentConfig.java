package com.lanbefen.config;

import com.lanbefen.bbps.bbpsTransaction.billfetch.BillFetchResponse;

/**
 * The BBPS choices of the current screen: agent, category, biller and the fetched bill.
 */
public class AgentConfig {
    public static String bbpsId = null;
    public static String selectedCategoryId = null;
    public static String selectedCategoryName = null;
    public static String selectedBillerId = null;
    public static String selectedBillerName = null;
    public static BillFetchResponse billResponse = null;
    public static String optional6 = null;
}
