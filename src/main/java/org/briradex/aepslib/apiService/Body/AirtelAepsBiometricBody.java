/*
 * Gson request model for the BC's own biometric check. It holds three top-level strings and a
 * nested PidBlock that is written under "pid_block" as a JSON object, not a string. The caller
 * builds and fills the PidBlock, attaches it with setPidBlock, and hands the body to the API call.
 * This PidBlock is a separate type from AirtelAepsInitiateTransactionBody.PidBlock: it has no "mc"
 * key, so one cannot be passed where the other is expected.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of AirtelAepsBiometric: the BC's own fingerprint with the Aadhaar number and the
 * verification token of the OTP check.
 */
public class AirtelAepsBiometricBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    /**
     * Expected to hold the token returned by the earlier OTP step, and sent verbatim.
     */
    @SerializedName("verificationToken")
    @Expose
    private String verificationToken;
    @SerializedName("aadhaarId")
    @Expose
    private String aadhaarId;
    /**
     * If this is never set, a default Gson leaves "pid_block" out entirely rather than writing an
     * empty object.
     */
    @SerializedName("pid_block")
    @Expose
    private PidBlock pidBlock;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setVerificationToken(String verificationToken) {
        this.verificationToken = verificationToken;
    }

    public void setAadhaarId(String aadhaarId) {
        this.aadhaarId = aadhaarId;
    }

    /**
     * Stores the reference, not a copy. Changes made to the PidBlock after this call, but before
     * serialization, still appear in the JSON.
     */
    public void setPidBlock(PidBlock pidBlock) {
        this.pidBlock = pidBlock;
    }

    /**
     * The captured fingerprint in the Airtel gateway's field names.
     */
    public static class PidBlock {

        @SerializedName("ci")
        @Expose
        private String ci;
        @SerializedName("hmac")
        @Expose
        private String hmac;
        /**
         * The PID data string exactly as the capture returned it, with no parsing or encoding
         * here.
         */
        @SerializedName("pid")
        @Expose
        private String pid;
        /**
         * Kept as a String, so the timestamp keeps whatever format the capture produced.
         */
        @SerializedName("pidTs")
        @Expose
        private String pidTs;
        /**
         * The registeredDevice* keys are long camel-case names, and the server has to match each
         * one exactly as written.
         */
        @SerializedName("registeredDeviceCode")
        @Expose
        private String registeredDeviceCode;
        @SerializedName("registeredDeviceModelID")
        @Expose
        private String registeredDeviceModelID;
        @SerializedName("registeredDeviceProviderCode")
        @Expose
        private String registeredDeviceProviderCode;
        @SerializedName("registeredDevicePublicKeyCertificate")
        @Expose
        private String registeredDevicePublicKeyCertificate;
        @SerializedName("registeredDeviceServiceID")
        @Expose
        private String registeredDeviceServiceID;
        @SerializedName("registeredDeviceServiceVersion")
        @Expose
        private String registeredDeviceServiceVersion;
        /**
         * serviceType and subType are free strings, and nothing here limits them to a fixed set.
         */
        @SerializedName("serviceType")
        @Expose
        private String serviceType;
        @SerializedName("skey")
        @Expose
        private String skey;
        @SerializedName("subType")
        @Expose
        private String subType;
        @SerializedName("udc")
        @Expose
        private String udc;

        public void setCi(String ci) {
            this.ci = ci;
        }

        public void setHmac(String hmac) {
            this.hmac = hmac;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPidTs(String pidTs) {
            this.pidTs = pidTs;
        }

        public void setRegisteredDeviceCode(String registeredDeviceCode) {
            this.registeredDeviceCode = registeredDeviceCode;
        }

        public void setRegisteredDeviceModelID(String registeredDeviceModelID) {
            this.registeredDeviceModelID = registeredDeviceModelID;
        }

        public void setRegisteredDeviceProviderCode(String registeredDeviceProviderCode) {
            this.registeredDeviceProviderCode = registeredDeviceProviderCode;
        }

        public void setRegisteredDevicePublicKeyCertificate(String registeredDevicePublicKeyCertificate) {
            this.registeredDevicePublicKeyCertificate = registeredDevicePublicKeyCertificate;
        }

        public void setRegisteredDeviceServiceID(String registeredDeviceServiceID) {
            this.registeredDeviceServiceID = registeredDeviceServiceID;
        }

        public void setRegisteredDeviceServiceVersion(String registeredDeviceServiceVersion) {
            this.registeredDeviceServiceVersion = registeredDeviceServiceVersion;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setSkey(String skey) {
            this.skey = skey;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        /**
         * Like the other setters here, it only stores the value. Gson reads the fields when the
         * body is serialized, not when setters run.
         */
        public void setUdc(String udc) {
            this.udc = udc;
        }
    }
}
