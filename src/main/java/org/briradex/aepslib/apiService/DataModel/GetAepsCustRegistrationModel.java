/*
 * Holds one JSON response of six string values through Gson, which matches each JSON key to its
 * @SerializedName string and writes the field directly by reflection, so setters run only when
 * callers use them and any key absent from the response leaves its field null.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAepsCustRegistrationModel {

    /**
     * Keys are matched case-sensitively, so the capitalized names here must equal the server's
     * spelling exactly; renaming a Java field is harmless, while editing an annotation string
     * changes which key is read.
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
