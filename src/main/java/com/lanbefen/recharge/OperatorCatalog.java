/*
 * Supplies the operator choices for mobile prepaid, DTH, electricity and postpaid recharge as a
 * new list on each call, and maps a numeric operator id to an icon resource. Each list starts with
 * a "Select Operator" entry coded "-1". List codes are strings while getOperatorIcon takes an int,
 * so a code must be parsed before lookup. List entries carry R.mipmap icons, whereas
 * getOperatorIcon mostly returns R.drawable ones, so the same operator can show a different image
 * in a list than on a receipt.
 */
package com.lanbefen.recharge;

import in.norvevio.R;

import java.util.ArrayList;

public class OperatorCatalog {
    /**
     * Only this getter is static; the other lists and getOperatorIcon need an OperatorCatalog
     * instance. Each call builds a fresh list, so a caller may change it without affecting later
     * calls.
     */
    public static ArrayList<Operator> getMobileOperators() {
        ArrayList<Operator> operatorList = new ArrayList<>();
        // The placeholder code "-1" also has its own branch in getOperatorIcon, which returns this
        // same launcher icon.
        operatorList.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        operatorList.add(new Operator("AIRTEL", "2", R.mipmap.airtel));
        operatorList.add(new Operator("IDEA", "6", R.mipmap.idea));
        operatorList.add(new Operator("VODAFONE", "21", R.mipmap.vodafone));
        // Two BSNL entries share one icon and differ only by code, 37 and 7. DOCOMO (1 and 39) and
        // JIO (15 and 81) are paired the same way.
        operatorList.add(new Operator("BSNL SPECIAL", "37", R.mipmap.bsnl));
        operatorList.add(new Operator("BSNL NORMAL", "7", R.mipmap.bsnl));
        operatorList.add(new Operator("DOCOMO", "1", R.mipmap.docomo));
        operatorList.add(new Operator("DOCOMO SPECIAL", "39", R.mipmap.docomo));
        operatorList.add(new Operator("JIO", "15", R.mipmap.jio));
        // Code "80" has no branch in getOperatorIcon, so looking it up gives the generic operater
        // icon. "81" and postpaid "82" fall back the same way.
        operatorList.add(new Operator("VODAFONE-IDEA", "80", R.mipmap.ic_vodafone_idea));
        operatorList.add(new Operator("JIO PRIME", "81", R.mipmap.jio));
        return operatorList;
    }

    public ArrayList<Operator> getDthOperators() {
        ArrayList<Operator> operatorList = new ArrayList<>();
        operatorList.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        operatorList.add(new Operator("AIRTEL DTH", "4", R.mipmap.airteltv));
        operatorList.add(new Operator("SUN TV", "30", R.mipmap.sundirect));
        operatorList.add(new Operator("BIG TV", "29", R.mipmap.bigtv));
        operatorList.add(new Operator("TATA SKY", "5", R.mipmap.tatasky));
        operatorList.add(new Operator("Videocon D2H", "8", R.mipmap.videocondth));
        operatorList.add(new Operator("ZING TV", "50", R.mipmap.zingtv));
        operatorList.add(new Operator("JIO DTH", "52", R.mipmap.jiodigital));
        operatorList.add(new Operator("DISH TV", "28", R.mipmap.dishtv));
        return operatorList;
    }

    /**
     * Codes "49" and "48" match the wbsedc and cesc branches of getOperatorIcon.
     */
    public ArrayList<Operator> getElectricityOperators() {
        ArrayList<Operator> operatorList = new ArrayList<>();
        operatorList.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        operatorList.add(new Operator("West Bengal State Electricity Distribution Company Limited (WBSEDCL)", "49", R.mipmap.wbsedc));
        operatorList.add(new Operator("Calcutta Electric Supply Corporation Limited (CESC)", "48", R.mipmap.cesc));
        return operatorList;
    }

    /**
     * Tests run as a chain of equality checks and the first match wins; an id with no branch keeps
     * the default icon set below. Literals such as 02, 06 and 07 are octal in Java, but each
     * single digit is below 8, so they equal 2, 6 and 7. Example: id 7 fails every test before 07
     * and returns the bsnl drawable, while id 80 matches nothing and returns R.mipmap.operater.
     */
    public int getOperatorIcon(int operatorId) {
        // Unknown operators fall back to the generic operator icon
        int operatorIcon = R.mipmap.operater;
        if (operatorId == 02) {
            operatorIcon =  R.drawable.airtel;
        } else if (operatorId == 06) {
            operatorIcon = R.drawable.idea;
        } else if (operatorId == 21) {
            operatorIcon = R.drawable.vodafone;
        } else if (operatorId == 37) {
            operatorIcon = R.drawable.bsnl;
        } else if (operatorId == 07) {
            operatorIcon = R.drawable.bsnl;
        } else if (operatorId == 17) {
            operatorIcon = R.drawable.sundirect;
        } else if (operatorId == 18) {
            operatorIcon = R.drawable.indicom;
        } else if (operatorId == 01) {
            operatorIcon = R.drawable.docomo;
        } else if (operatorId == 39) {
            operatorIcon = R.drawable.docomo;
        } else if (operatorId == 03) {
            operatorIcon = R.drawable.uninor;
        } else if (operatorId == 20) {
            operatorIcon = R.drawable.uninor;
        } else if (operatorId == 22) {
            operatorIcon = R.drawable.aircel;
        } else if (operatorId == 15) {
            operatorIcon = R.drawable.jio;
        } else if (operatorId == 26) {
            operatorIcon = R.drawable.mtnl;
        } else if (operatorId == 16) {
            operatorIcon = R.drawable.mtnl;
        } else if (operatorId == 13) {
            operatorIcon = R.drawable.mts;
        } else if (operatorId == 36 || operatorId == 25) {
            operatorIcon = R.mipmap.operater;
        } else if (operatorId == 04) {
            operatorIcon = R.drawable.airteltv;
        } else if (operatorId == 28) {
            operatorIcon = R.drawable.dishtv;
        } else if (operatorId == 30) {
            operatorIcon = R.drawable.sundirect;
        } else if (operatorId == 29) {
            operatorIcon = R.drawable.bigtv;
        } else if (operatorId == 05) {
            operatorIcon = R.drawable.tatasky;
        } else if (operatorId == 8) {
            operatorIcon = R.drawable.videocondth;
        } else if (operatorId == 66) {
            operatorIcon = R.drawable.airtel;
        } else if (operatorId == 67) {
            operatorIcon = R.drawable.mtnl;
        } else if (operatorId == 49) {
            operatorIcon = R.drawable.wbsedc;
        } else if (operatorId == 48) {
            operatorIcon = R.drawable.cesc;
        } else if (operatorId == 10) {
            operatorIcon = R.drawable.mseb;
        } else if (operatorId == 41) {
            operatorIcon = R.drawable.rvvnl;
        } else if (operatorId == 11) {
            operatorIcon = R.drawable.torrent;
        } else if (operatorId == 42) {
            operatorIcon = R.drawable.mpmkvvlbl;
        } else if (operatorId == 51) {
            operatorIcon = R.drawable.npcl;
        } else if (operatorId == 43) {
            operatorIcon = R.drawable.mppkvvi;
        } else if (operatorId == 47) {
            operatorIcon = R.drawable.ipcl;
        } else if (operatorId == 46) {
            operatorIcon = R.drawable.juscl;
        } else if (operatorId == 50) {
            operatorIcon = R.drawable.zingtv;
        } else if (operatorId == 52) {
            operatorIcon = R.drawable.jiodigital;
        } else if (operatorId == 33) {
            operatorIcon = R.drawable.aircel;
        } else if (operatorId == 34) {
            operatorIcon = R.drawable.airtel;
        } else if (operatorId == 32) {
            operatorIcon = R.drawable.idea;
        } else if (operatorId == 35) {
            operatorIcon = R.drawable.reliance;
        } else if (operatorId == 27) {
            operatorIcon = R.drawable.vodafone;
        } else if (operatorId == 31) {
            operatorIcon = R.drawable.docomo;
        } else if (operatorId == 19) {
            operatorIcon = R.drawable.bsnl;
        } else if (operatorId == 9) {
            operatorIcon = R.drawable.photon;
        } else if (operatorId == 53) {
            operatorIcon = R.drawable.sundirect;
        } else if (operatorId == 54) {
            operatorIcon = R.drawable.airteltv;
        } else if (operatorId == 55) {
            operatorIcon = R.drawable.tatasky;
        } else if (operatorId == 56) {
            operatorIcon = R.drawable.dishtv;
        } else if (operatorId == 57) {
            operatorIcon = R.drawable.videocondth;
        } else if (operatorId == 58) {
            operatorIcon = R.drawable.zingtv;
        } else if (operatorId == 71) {
            operatorIcon = R.drawable.airtel_payments_bank;
        } else if (operatorId == 78) {
            operatorIcon = R.drawable.c_topup;
        } else if (operatorId == 77) {
            operatorIcon = R.drawable.d2h_for_t;
        } else if (operatorId == 72) {
            operatorIcon = R.drawable.dishtv_biz;
        } else if (operatorId == 73) {
            operatorIcon = R.drawable.jio_pos_plus;
        } else if (operatorId == 79) {
            operatorIcon = R.drawable.airtel_m_boss;
        } else if (operatorId == 68){
            operatorIcon = R.drawable.mitra;
        } else if (operatorId == 70){
            operatorIcon = R.drawable.m_sales;
        } else if (operatorId == 74) {
            operatorIcon = R.drawable.revenue;
        } else if (operatorId == 75) {
            operatorIcon = R.drawable.smart_connect;
        } else if (operatorId == 76) {
            operatorIcon = R.drawable.sundirect_rbuzz;
        } else if (operatorId == -1){
            operatorIcon = R.mipmap.ic_launcher;
        }
        return operatorIcon;
    }

    /**
     * Postpaid codes differ from the prepaid codes of the same networks. For example, AIRTEL is
     * "2" prepaid and "34" postpaid, and getOperatorIcon has a separate branch for each, both
     * giving the airtel drawable.
     */
    public ArrayList<Operator> getPostpaidOperators() {
        ArrayList<Operator> operatorList = new ArrayList<>();
        operatorList.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        operatorList.add(new Operator("AIRTEL POSTPAID", "34", R.mipmap.airtel));
        operatorList.add(new Operator("IDEA POSTPAID", "32", R.mipmap.idea));
        operatorList.add(new Operator("VODAFONE POSTPAID", "27", R.mipmap.vodafone));
        operatorList.add(new Operator("DOCOMO POSTPAID", "31", R.mipmap.docomo));
        operatorList.add(new Operator("BSNL POSTPAID", "19", R.mipmap.bsnl));
        operatorList.add(new Operator("VODAFONE-IDEA", "82", R.mipmap.ic_vodafone_idea));
        return operatorList;
    }

    public static ArrayList<Object> operators;

    static {
        new ArrayList<>();
    }
}
