/*
 * Holds three strings, written under the keys idp_name, idp_soc and idp_price. Each has a getter,
 * a setter and a with- method that returns the same instance for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InternationalDataPassIdentity {
    @SerializedName("idp_name")
    @Expose
    private String idpName;
    @SerializedName("idp_soc")
    @Expose
    private String idpSoc;
    /**
     * The price is a string, so it is sent exactly as set, with no number formatting or rounding.
     */
    @SerializedName("idp_price")
    @Expose
    private String idpPrice;

    public String getIdpName() {
        return idpName;
    }

    public void setIdpName(String idpName) {
        this.idpName = idpName;
    }

    /**
     * Mutates and returns this, so chained calls all build one object.
     */
    public InternationalDataPassIdentity withIdpName(String idpName) {
        this.idpName = idpName;
        return this;
    }

    public String getIdpSoc() {
        return idpSoc;
    }

    public void setIdpSoc(String idpSoc) {
        this.idpSoc = idpSoc;
    }

    public InternationalDataPassIdentity withIdpSoc(String idpSoc) {
        this.idpSoc = idpSoc;
        return this;
    }

    public String getIdpPrice() {
        return idpPrice;
    }

    public void setIdpPrice(String idpPrice) {
        this.idpPrice = idpPrice;
    }

    public InternationalDataPassIdentity withIdpPrice(String idpPrice) {
        this.idpPrice = idpPrice;
        return this;
    }
}
