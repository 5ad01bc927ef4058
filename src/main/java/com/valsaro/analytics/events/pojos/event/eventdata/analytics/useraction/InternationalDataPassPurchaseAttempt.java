/*
 * Records an attempt to buy an international data pass. It adds an idp_uuid, an effective date
 * kept as a string, and a nested InternationalDataPassIdentity to the UserAction fields.
 * InternationalDataPassPurchaseOutcome declares the same three keys.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.InternationalDataPassIdentity;

public class InternationalDataPassPurchaseAttempt extends UserAction {
    @SerializedName("idp_uuid")
    @Expose
    private String idpUuid;
    /**
     * Stored as a String, so Gson writes exactly the text given, with no date parsing or
     * formatting.
     */
    @SerializedName("idp_effective_date")
    @Expose
    private String idpEffectiveDate;
    /**
     * Gson serializes this as a nested JSON object under idp_identity. The reference is stored as
     * given.
     */
    @SerializedName("idp_identity")
    @Expose
    private InternationalDataPassIdentity idpIdentity;

    public String getIdpUuid() {
        return idpUuid;
    }

    public void setIdpUuid(String idpUuid) {
        this.idpUuid = idpUuid;
    }

    public InternationalDataPassPurchaseAttempt withIdpUuid(String idpUuid) {
        this.idpUuid = idpUuid;
        return this;
    }

    public String getIdpEffectiveDate() {
        return idpEffectiveDate;
    }

    public void setIdpEffectiveDate(String idpEffectiveDate) {
        this.idpEffectiveDate = idpEffectiveDate;
    }

    public InternationalDataPassPurchaseAttempt withIdpEffectiveDate(String idpEffectiveDate) {
        this.idpEffectiveDate = idpEffectiveDate;
        return this;
    }

    public InternationalDataPassIdentity getIdpIdentity() {
        return idpIdentity;
    }

    public void setIdpIdentity(InternationalDataPassIdentity idpIdentity) {
        this.idpIdentity = idpIdentity;
    }

    public InternationalDataPassPurchaseAttempt withIdpIdentity(InternationalDataPassIdentity idpIdentity) {
        this.idpIdentity = idpIdentity;
        return this;
    }
}
