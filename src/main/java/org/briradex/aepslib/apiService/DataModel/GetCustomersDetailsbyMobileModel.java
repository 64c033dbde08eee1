/*
 * Maps a six-key JSON response into strings through Gson, using the same keys, types and accessors
 * as GetAepsCustRegistrationModel; the two classes stay separate, so a change to one must be
 * copied to the other when both responses change alike.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomersDetailsbyMobileModel {

    /**
     * Every key here is capitalized and matched case-sensitively; a key that is missing or sent in
     * another case leaves its field null, which the getter returns as-is.
     */
    @SerializedName("CustName")
    @Expose
    private String custName;
    @SerializedName("Mantra")
    @Expose
    private String mantra;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Morpho")
    @Expose
    private String morpho;
    @SerializedName("SecuGen")
    @Expose
    private String secuGen;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public String getCustName() {
        return custName;
    }

    public String getMantra() {
        return mantra;
    }

    public String getMessage() {
        return message;
    }

    public String getMorpho() {
        return morpho;
    }

    public String getSecuGen() {
        return secuGen;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setMantra(String mantra) {
        this.mantra = mantra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMorpho(String morpho) {
        this.morpho = morpho;
    }

    public void setSecuGen(String secuGen) {
        this.secuGen = secuGen;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
