package com.lanbefen.userContent;

public class ApiUrls {
    public static String baseUrl = "https://rechargeportal.example/webservices/";
    public static String edmrUrl = "https://rechargeportal.example/eDMR/WebService/";
    public static String playStoreUrl ="https://play.google.com/store/apps/details?id=com.example.recharge";
    public static String billingUrl = "http://billing-service.example/";
    public static String aepsUrl ="https://rechargeportal.example/AEPS/";
    public static String bbpsUrl ="https://rechargeportal.example/BBPS/";
    public static String rootUrl ="https://rechargeportal.example/";
    public static String allDmrUrl = "https://rechargeportal.example/AlleDMR/";
    public static String mahaDmrUrl = "https://rechargeportal.example/MahaDMR/";
    public static String obDmrUrl = "https://rechargeportal.example/OBDMR/";
}
