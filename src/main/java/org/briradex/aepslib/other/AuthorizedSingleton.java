package org.briradex.aepslib.other;

/**
 * Process-wide holder of the authorised BC: the keys and ids handed to DashboardActivity, the client
 * details the AEPS gateway returns for it (device, logo, amount limits) and the agent's location.
 * DashboardActivity fills it; every AEPS screen reads it.
 */
public class AuthorizedSingleton {

    private static final AuthorizedSingleton ourInstance = new AuthorizedSingleton();

    private String saltkey;
    private String secretkey;
    private String bcId;
    private String userId;
    private String phoneBc;
    private String emailidBc;
    private String deviceid;
    private String androidlogourl;
    private String minAmount;
    private String maxAmount;
    private String latitude;
    private String longitude;

    public static AuthorizedSingleton getInstance() {
        return ourInstance;
    }

    public String getSaltkey() {
        return saltkey;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneBc() {
        return phoneBc;
    }

    public void setPhoneBc(String phoneBc) {
        this.phoneBc = phoneBc;
    }

    public String getEmailidBc() {
        return emailidBc;
    }

    public void setEmailidBc(String emailidBc) {
        this.emailidBc = emailidBc;
    }

    /**
     * Registered fingerprint device, e.g. "MANTRA.MSIPL"; it decides which RD service captures.
     */
    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAndroidlogourl() {
        return androidlogourl;
    }

    public void setAndroidlogourl(String androidlogourl) {
        this.androidlogourl = androidlogourl;
    }

    /**
     * Amount limits as text, parsed by the screens that check them.
     */
    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
