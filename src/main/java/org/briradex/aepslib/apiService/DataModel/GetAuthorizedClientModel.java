/*
 * Carries a server's per-client settings as one flat Gson-mapped object: single text values, two
 * parallel groups of company name, email, phone, logo URL and id (one prefixed existing, one new),
 * two amount limits, push text, two key strings and six Boolean switches. Gson fills each field by
 * reflection from the key in its @SerializedName, so the setters serve only callers that build or
 * change an instance in code. Keys missing from the response leave fields null, the Boolean ones
 * included, so reading those into a primitive boolean needs a null check first.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAuthorizedClientModel {

    /**
     * The field is named AP exactly like its key, so its accessors come out as getAP and setAP.
     */
    @SerializedName("AP")
    @Expose
    private String AP;
    @SerializedName("androidlogourl")
    @Expose
    private String androidlogourl;
    /**
     * The Java name bcId differs from the key bc_id; only the annotation string decides what is
     * read, so keep that string in step with the server.
     */
    @SerializedName("bc_id")
    @Expose
    private String bcId;
    @SerializedName("branding")
    @Expose
    private String branding;
    @SerializedName("cd")
    @Expose
    private String cd;
    /**
     * device_sno and deviceid are separate keys with separate fields; a response holding just one
     * of them leaves the other null.
     */
    @SerializedName("device_sno")
    @Expose
    private String device_sno;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    /**
     * This key starts with a capital, as do PhoneBc and UserId, while most keys here are lower
     * case; matching is case-sensitive.
     */
    @SerializedName("EmailidBc")
    @Expose
    private String emailidBc;
    @SerializedName("existingcpcompanyname")
    @Expose
    private String existingcpcompanyname;
    @SerializedName("existingcpemail")
    @Expose
    private String existingcpemail;
    @SerializedName("existingcplogourl")
    @Expose
    private String existingcplogourl;
    @SerializedName("existingcpphone")
    @Expose
    private String existingcpphone;
    /**
     * This key is spelled exstingcpid, not with the existingcp prefix of its neighbours, and the
     * annotation must match the server's spelling letter for letter or the field stays null.
     */
    @SerializedName("exstingcpid")
    @Expose
    private String exstingcpid;
    /**
     * First of three Boolean wrappers; together with pipe1 to pipe3 these are the only non-String
     * values here. Gson leaves a wrapper null when its key is absent, and unboxing that null, as
     * in an if test on the getter, throws NullPointerException.
     */
    @SerializedName("isequitaslive")
    @Expose
    private Boolean isequitaslive;
    @SerializedName("isicicilive")
    @Expose
    private Boolean isicicilive;
    @SerializedName("iskotaklive")
    @Expose
    private Boolean iskotaklive;
    /**
     * Both limits, maxamt here and miniamt below, are Strings, so arithmetic needs parsing first,
     * and a non-numeric or empty value fails at that parse, not during JSON mapping. Gson reads a
     * JSON number into a String field as its text, so 10000 becomes "10000".
     */
    @SerializedName("maxamt")
    @Expose
    private String maxamt;
    /**
     * Message and StatusCode are capitalized keys, unlike the lower-case message and statuscode
     * used by the GetEkyc response models.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("miniamt")
    @Expose
    private String miniamt;
    @SerializedName("newcpcompanyname")
    @Expose
    private String newcpcompanyname;
    @SerializedName("newcpemail")
    @Expose
    private String newcpemail;
    @SerializedName("newcpid")
    @Expose
    private String newcpid;
    @SerializedName("newcplogourl")
    @Expose
    private String newcplogourl;
    @SerializedName("newcpphone")
    @Expose
    private String newcpphone;
    @SerializedName("PhoneBc")
    @Expose
    private String phoneBc;
    /**
     * pipe1 to pipe3 are Boolean wrappers like the three flags above; each is read on its own, so
     * any mix of true, false and null can arrive.
     */
    @SerializedName("pipe1")
    @Expose
    private Boolean pipe1;
    @SerializedName("pipe2")
    @Expose
    private Boolean pipe2;
    @SerializedName("pipe3")
    @Expose
    private Boolean pipe3;
    /**
     * pushmsg and pushtitle are separate plain strings; nothing here checks that both are present.
     */
    @SerializedName("pushmsg")
    @Expose
    private String pushmsg;
    @SerializedName("pushtitle")
    @Expose
    private String pushtitle;
    /**
     * saltkey and secretkey are held as plain strings like every other text field; the class
     * neither decodes nor checks them.
     */
    @SerializedName("saltkey")
    @Expose
    private String saltkey;
    @SerializedName("secretkey")
    @Expose
    private String secretkey;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    /**
     * The JSON key is UserId while the Java field is userId.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getAP() {
        return AP;
    }

    public String getAndroidlogourl() {
        return androidlogourl;
    }

    public String getBcId() {
        return bcId;
    }

    public String getBranding() {
        return branding;
    }

    public String getCd() {
        return cd;
    }

    public String getDevice_sno() {
        return device_sno;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getEmailidBc() {
        return emailidBc;
    }

    public String getExistingcpcompanyname() {
        return existingcpcompanyname;
    }

    public String getExistingcpemail() {
        return existingcpemail;
    }

    public String getExistingcplogourl() {
        return existingcplogourl;
    }

    public String getExistingcpphone() {
        return existingcpphone;
    }

    public String getExstingcpid() {
        return exstingcpid;
    }

    /**
     * Returns the wrapper as stored; null means the key was absent or JSON null, not false.
     */
    public Boolean getIsequitaslive() {
        return isequitaslive;
    }

    public Boolean getIsicicilive() {
        return isicicilive;
    }

    public Boolean getIskotaklive() {
        return iskotaklive;
    }

    public String getMaxamt() {
        return maxamt;
    }

    public String getMessage() {
        return message;
    }

    public String getMiniamt() {
        return miniamt;
    }

    public String getNewcpcompanyname() {
        return newcpcompanyname;
    }

    public String getNewcpemail() {
        return newcpemail;
    }

    public String getNewcpid() {
        return newcpid;
    }

    public String getNewcplogourl() {
        return newcplogourl;
    }

    public String getNewcpphone() {
        return newcpphone;
    }

    public String getPhoneBc() {
        return phoneBc;
    }

    public Boolean getPipe1() {
        return pipe1;
    }

    public Boolean getPipe2() {
        return pipe2;
    }

    public Boolean getPipe3() {
        return pipe3;
    }

    public String getPushmsg() {
        return pushmsg;
    }

    public String getPushtitle() {
        return pushtitle;
    }

    public String getSaltkey() {
        return saltkey;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAP(String AP) {
        this.AP = AP;
    }

    public void setAndroidlogourl(String androidlogourl) {
        this.androidlogourl = androidlogourl;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public void setDevice_sno(String device_sno) {
        this.device_sno = device_sno;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEmailidBc(String emailidBc) {
        this.emailidBc = emailidBc;
    }

    public void setExistingcpcompanyname(String existingcpcompanyname) {
        this.existingcpcompanyname = existingcpcompanyname;
    }

    public void setExistingcpemail(String existingcpemail) {
        this.existingcpemail = existingcpemail;
    }

    public void setExistingcplogourl(String existingcplogourl) {
        this.existingcplogourl = existingcplogourl;
    }

    public void setExistingcpphone(String existingcpphone) {
        this.existingcpphone = existingcpphone;
    }

    public void setExstingcpid(String exstingcpid) {
        this.exstingcpid = exstingcpid;
    }

    public void setIsequitaslive(Boolean isequitaslive) {
        this.isequitaslive = isequitaslive;
    }

    public void setIsicicilive(Boolean isicicilive) {
        this.isicicilive = isicicilive;
    }

    public void setIskotaklive(Boolean iskotaklive) {
        this.iskotaklive = iskotaklive;
    }

    public void setMaxamt(String maxamt) {
        this.maxamt = maxamt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMiniamt(String miniamt) {
        this.miniamt = miniamt;
    }

    public void setNewcpcompanyname(String newcpcompanyname) {
        this.newcpcompanyname = newcpcompanyname;
    }

    public void setNewcpemail(String newcpemail) {
        this.newcpemail = newcpemail;
    }

    public void setNewcpid(String newcpid) {
        this.newcpid = newcpid;
    }

    public void setNewcplogourl(String newcplogourl) {
        this.newcplogourl = newcplogourl;
    }

    public void setNewcpphone(String newcpphone) {
        this.newcpphone = newcpphone;
    }

    public void setPhoneBc(String phoneBc) {
        this.phoneBc = phoneBc;
    }

    public void setPipe1(Boolean pipe1) {
        this.pipe1 = pipe1;
    }

    public void setPipe2(Boolean pipe2) {
        this.pipe2 = pipe2;
    }

    public void setPipe3(Boolean pipe3) {
        this.pipe3 = pipe3;
    }

    public void setPushmsg(String pushmsg) {
        this.pushmsg = pushmsg;
    }

    public void setPushtitle(String pushtitle) {
        this.pushtitle = pushtitle;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
