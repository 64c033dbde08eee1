/*
 * Gson request model for a transaction that nests three levels deep. The top level holds tranType,
 * amount, "agent_details" and "customer_details", and the customer object in turn holds
 * "pid_block". The resulting JSON looks like {"tranType":..., "amount":...,
 * "agent_details":{"terminalId":...}, "customer_details":{"customerMobileNo":...,
 * "pid_block":{"pid":...}}}. The nested classes are static, so they can be built on their own,
 * filled, and then attached with the setters. Gson reads every field only when the body is
 * serialized. The object keys at the top are snake_case while the keys inside them are camelCase,
 * so renames must keep both styles.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of the Airtel transaction calls (balance enquiry, mini statement, cash withdrawal):
 * transaction type and amount, the agent and the customer with the captured fingerprint.
 */
public class AirtelAepsInitiateTransactionBody {

    /**
     * A free string with no enum or check here, so a mistyped type reaches the server unchanged.
     */
    @SerializedName("tranType")
    @Expose
    private String tranType;
    /**
     * Kept as a String: "1000" is sent as the JSON string "1000". A caller that leaves it unset
     * sends no "amount" key under a default Gson.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Written as a nested object. If it is never set, the whole "agent_details" key is left out,
     * not sent as an empty object.
     */
    @SerializedName("agent_details")
    @Expose
    private AgentDetails agentDetails;
    @SerializedName("customer_details")
    @Expose
    private CustomerDetails customerDetails;

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Stores the reference, so edits made to the AgentDetails after this call but before sending
     * still appear in the JSON.
     */
    public void setAgentDetails(AgentDetails agentDetails) {
        this.agentDetails = agentDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * The agent (terminal, shop, address and location).
     */
    public static class AgentDetails {

        @SerializedName("terminalId")
        @Expose
        private String terminalId;
        @SerializedName("agentName")
        @Expose
        private String agentName;
        @SerializedName("shopName")
        @Expose
        private String shopName;
        @SerializedName("localAddress")
        @Expose
        private String localAddress;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * A free string, and the caller decides its form.
         */
        @SerializedName("countryCode")
        @Expose
        private String countryCode;
        /**
         * As a String, the pincode digits go out quoted and unchanged, without numeric conversion.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * latitude and longitude are Strings, so the caller chooses the precision: "19.0760" is
         * sent quoted and exactly as written.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setLocalAddress(String localAddress) {
            this.localAddress = localAddress;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * The customer: mobile, Aadhaar, bank IIN and fingerprint.
     */
    public static class CustomerDetails {

        @SerializedName("customerMobileNo")
        @Expose
        private String customerMobileNo;
        @SerializedName("aadhaarId")
        @Expose
        private String aadhaarId;
        @SerializedName("customerBankIin")
        @Expose
        private String customerBankIin;
        /**
         * Typed as this class's own PidBlock, not AirtelAepsBiometricBody.PidBlock. The two types
         * are unrelated, so an object built for the biometric check cannot be reused here.
         */
        @SerializedName("pid_block")
        @Expose
        private PidBlock pidBlock;

        public void setCustomerMobileNo(String customerMobileNo) {
            this.customerMobileNo = customerMobileNo;
        }

        public void setAadhaarId(String aadhaarId) {
            this.aadhaarId = aadhaarId;
        }

        public void setCustomerBankIin(String customerBankIin) {
            this.customerBankIin = customerBankIin;
        }

        /**
         * Stores the reference. The customer object is then attached to the outer body with
         * setCustomerDetails, which completes the nesting.
         */
        public void setPidBlock(PidBlock pidBlock) {
            this.pidBlock = pidBlock;
        }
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
         * The captured PID data string, sent exactly as the caller passes it.
         */
        @SerializedName("pid")
        @Expose
        private String pid;
        /**
         * This "mc" key is the one field this PidBlock has that the PidBlock in
         * AirtelAepsBiometricBody lacks. Otherwise their keys are the same.
         */
        @SerializedName("mc")
        @Expose
        private String mc;
        @SerializedName("pidTs")
        @Expose
        private String pidTs;
        /**
         * The registeredDevice* keys must match the server's names character for character,
         * because Gson writes the annotation strings.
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

        /**
         * Each PidBlock setter only stores its argument. Nothing here checks that the capture
         * fields belong to the same capture.
         */
        public void setCi(String ci) {
            this.ci = ci;
        }

        public void setHmac(String hmac) {
            this.hmac = hmac;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setMc(String mc) {
            this.mc = mc;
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
         * Last setter of the nested fingerprint object. Fields left unset are omitted from
         * "pid_block" under a default Gson.
         */
        public void setUdc(String udc) {
            this.udc = udc;
        }
    }
}
