/*
 * Records the result of an international data pass purchase: a success flag, a failure reason, a
 * duration, and the same identity, uuid and effective-date fields as
 * InternationalDataPassPurchaseAttempt. Every field is a nullable wrapper or reference, set
 * through a void setter or a chainable with* method. No method relates the success flag to the
 * failure reason.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.InternationalDataPassIdentity;

public class InternationalDataPassPurchaseOutcome extends UserAction {
    /**
     * This is a Boolean, not a boolean, so null means not reported. Unboxing a null from
     * getIdpPurchaseSuccess in a condition throws NullPointerException.
     */
    @SerializedName("idp_purchase_success")
    @Expose
    private Boolean idpPurchaseSuccess;
    @SerializedName("idp_purchase_fail_reason")
    @Expose
    private String idpPurchaseFailReason;
    /**
     * No unit is fixed for this Long here. Gson writes a set value as a JSON number, and omits a
     * null duration unless nulls are serialized.
     */
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("idp_identity")
    @Expose
    private InternationalDataPassIdentity idpIdentity;
    /**
     * This shares the idp_uuid key with InternationalDataPassPurchaseAttempt. This class does not
     * check the two values against each other.
     */
    @SerializedName("idp_uuid")
    @Expose
    private String idpUuid;
    @SerializedName("idp_effective_date")
    @Expose
    private String idpEffectiveDate;

    public Boolean getIdpPurchaseSuccess() {
        return idpPurchaseSuccess;
    }

    public void setIdpPurchaseSuccess(Boolean idpPurchaseSuccess) {
        this.idpPurchaseSuccess = idpPurchaseSuccess;
    }

    /**
     * Each with* method assigns its field and returns this typed as
     * InternationalDataPassPurchaseOutcome, so several can be chained in one expression.
     */
    public InternationalDataPassPurchaseOutcome withIdpPurchaseSuccess(Boolean idpPurchaseSuccess) {
        this.idpPurchaseSuccess = idpPurchaseSuccess;
        return this;
    }

    public String getIdpPurchaseFailReason() {
        return idpPurchaseFailReason;
    }

    public void setIdpPurchaseFailReason(String idpPurchaseFailReason) {
        this.idpPurchaseFailReason = idpPurchaseFailReason;
    }

    public InternationalDataPassPurchaseOutcome withIdpPurchaseFailReason(String idpPurchaseFailReason) {
        this.idpPurchaseFailReason = idpPurchaseFailReason;
        return this;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public InternationalDataPassPurchaseOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public InternationalDataPassIdentity getIdpIdentity() {
        return idpIdentity;
    }

    public void setIdpIdentity(InternationalDataPassIdentity idpIdentity) {
        this.idpIdentity = idpIdentity;
    }

    public InternationalDataPassPurchaseOutcome withIdpIdentity(InternationalDataPassIdentity idpIdentity) {
        this.idpIdentity = idpIdentity;
        return this;
    }

    public String getIdpUuid() {
        return idpUuid;
    }

    public void setIdpUuid(String idpUuid) {
        this.idpUuid = idpUuid;
    }

    public InternationalDataPassPurchaseOutcome withIdpUuid(String idpUuid) {
        this.idpUuid = idpUuid;
        return this;
    }

    public String getIdpEffectiveDate() {
        return idpEffectiveDate;
    }

    public void setIdpEffectiveDate(String idpEffectiveDate) {
        this.idpEffectiveDate = idpEffectiveDate;
    }

    public InternationalDataPassPurchaseOutcome withIdpEffectiveDate(String idpEffectiveDate) {
        this.idpEffectiveDate = idpEffectiveDate;
        return this;
    }
}
