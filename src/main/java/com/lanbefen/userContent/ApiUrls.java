/*
 * Holds the endpoint base URLs; most are built through local() so one system property can redirect
 * them to another server.
 */
package com.lanbefen.userContent;

public class ApiUrls {
    /**
     * Every rechargeportal URL passes through here: when the system property "norvevio.server"
     * is set (e.g. "http://127.0.0.1:8080/"), it replaces the https://rechargeportal.example/ prefix.
     */
    static String local(String url) {
        String server = System.getProperty("norvevio.server");
        return server == null ? url : url.replace("https://rechargeportal.example/", server);
    }

    /**
     * Static fields initialise when the class loads, so the property is read at that moment and
     * later changes to it have no effect.
     */
    public static String baseUrl = local("https://rechargeportal.example/webservices/");
    public static String edmrUrl = local("https://rechargeportal.example/eDMR/WebService/");
    /**
     * This and billingUrl skip local(), so the override never changes them.
     */
    public static String playStoreUrl ="https://play.google.com/store/apps/details?id=com.example.recharge";
    public static String billingUrl = "http://billing-service.example/";
    public static String aepsUrl = local("https://rechargeportal.example/AEPS/");
    public static String bbpsUrl = local("https://rechargeportal.example/BBPS/");
    public static String rootUrl = local("https://rechargeportal.example/");
    public static String allDmrUrl = local("https://rechargeportal.example/AlleDMR/");
    public static String mahaDmrUrl = local("https://rechargeportal.example/MahaDMR/");
    public static String obDmrUrl = local("https://rechargeportal.example/OBDMR/");
}
