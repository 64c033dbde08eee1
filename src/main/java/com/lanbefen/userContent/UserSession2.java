package com.lanbefen.userContent;

import com.lanbefen.bbps.bbpsTransaction.biller.BillerItem;
import com.lanbefen.currentLocationService.LocationInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The logged-in session. It extends UserSession, so userName, email, mobileNo, fullName and
 * address are the same static fields under both names. The login fills it from UserAccount, the
 * balance refresh (BalancePresenter) keeps the balances current.
 */
public class UserSession2 extends UserSession {
    public static Integer userId = null;
    public static String userType = null;
    public static String userRole = null;
    public static String token = null;
    public static String password = null;
    public static String mobileNumber = null;
    public static Integer parentId = null;
    public static String parentName = null;
    public static String shopName = null;
    public static String whatsAppNumber = null;
    public static String bcId = null;
    public static String userCode = null;
    public static Integer adminId = null;
    public static String aepsAuthorization = null;

    /**
     * The RCH balance stands under three names, the DMT balance under two; the login and every
     * balance refresh write all of them.
     */
    public static Double rchBalance = null;
    public static Double rechargeBalance = null;
    public static Double currentBalance = null;
    public static Double dmtBalance = null;
    public static Double dmrBalance = null;
    public static Double aepsBalance = null;

    public static String appVersion = null;
    public static String deviceId = null;
    public static String fcmToken = null;
    public static String ipAddress = localIpAddress();
    public static LocationInfo currentLocation = null;

    /**
     * Names of the active money-transfer providers (LoginUser.asmx/ActiveMoneyTransfer).
     */
    public static String dmtServices = null;
    public static Integer bankSettlementProviderId = null;
    public static ArrayList<BillerItem> billerList = null;
    public static String operatorName = null;
    public static String dthOperator = null;
    public static Integer selectedServiceId = null;

    /**
     * The device's IPv4 address sent with the login and in the key data; "" when there is none.
     */
    private static String localIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
