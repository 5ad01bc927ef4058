/*
 * Records the result of a payment as a UserAction: a duration, a failure reason, a transaction id
 * and a success flag, followed by the same seven string fields and keys as PaymentAttempt. Each
 * field has a getter, a void setter and a chainable with* method returning this. Gson writes each
 * field under its snake_case key. No method relates the fields to each other, so a succeeded flag
 * of true stored next to a failure reason is kept as given.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOutcome extends UserAction {
    /**
     * No unit is fixed for this Long wrapper by this class. Gson writes a set value as a JSON
     * number, and leaves a null duration out unless nulls are serialized.
     */
    @SerializedName("duration")
    @Expose
    private Long duration;
    /**
     * Free-text reason with no check against paymentSucceeded. It can be set or left null
     * independently of the flag.
     */
    @SerializedName("payment_fail_reason")
    @Expose
    private String paymentFailReason;
    @SerializedName("payment_trans_id")
    @Expose
    private String paymentTransId;
    /**
     * Using a Boolean rather than a boolean gives three states: true, false, and null for not
     * reported. Unboxing a null from getPaymentSucceeded in an if throws NullPointerException.
     */
    @SerializedName("payment_succeeded")
    @Expose
    private Boolean paymentSucceeded;
    /**
     * Kept as a String as in PaymentAttempt, so an amount such as "12.50" is written verbatim as a
     * JSON string.
     */
    @SerializedName("payment_amount")
    @Expose
    private String paymentAmount;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("payment_method_network")
    @Expose
    private String paymentMethodNetwork;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("payment_wallet")
    @Expose
    private String paymentWallet;
    /**
     * Uses the same payment_uuid key as PaymentAttempt. This class neither generates the value nor
     * compares it with the attempt's.
     */
    @SerializedName("payment_uuid")
    @Expose
    private String paymentUuid;
    @SerializedName("os_language")
    @Expose
    private String osLanguage;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Every with* method here returns PaymentOutcome, so result fields and payment fields can be
     * mixed freely in one chain.
     */
    public PaymentOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public String getPaymentFailReason() {
        return paymentFailReason;
    }

    public void setPaymentFailReason(String paymentFailReason) {
        this.paymentFailReason = paymentFailReason;
    }

    public PaymentOutcome withPaymentFailReason(String paymentFailReason) {
        this.paymentFailReason = paymentFailReason;
        return this;
    }

    public String getPaymentTransId() {
        return paymentTransId;
    }

    public void setPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
    }

    public PaymentOutcome withPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
        return this;
    }

    public Boolean getPaymentSucceeded() {
        return paymentSucceeded;
    }

    public void setPaymentSucceeded(Boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
    }

    public PaymentOutcome withPaymentSucceeded(Boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
        return this;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public PaymentOutcome withPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
        return this;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentOutcome withPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public String getPaymentMethodNetwork() {
        return paymentMethodNetwork;
    }

    public void setPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
    }

    public PaymentOutcome withPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
        return this;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentOutcome withPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public String getPaymentWallet() {
        return paymentWallet;
    }

    public void setPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
    }

    public PaymentOutcome withPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
        return this;
    }

    public String getPaymentUuid() {
        return paymentUuid;
    }

    public void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    public PaymentOutcome withPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
        return this;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public PaymentOutcome withOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
        return this;
    }
}
