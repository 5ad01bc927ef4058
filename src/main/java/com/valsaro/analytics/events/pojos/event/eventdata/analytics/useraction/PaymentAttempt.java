/*
 * Records a payment attempt as a UserAction with seven string fields: amount, method, method
 * network, type, wallet, a payment uuid and the OS language. PaymentOutcome declares the same
 * seven fields under the same keys, plus result fields. Values from an attempt can therefore be
 * set on its outcome with the matching with* calls.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAttempt extends UserAction {
    /**
     * The amount is a String, so Gson writes exactly the text given, such as "12.50", as a JSON
     * string rather than a number. No rounding or currency handling happens here.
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
     * Plain string with no format check; any value, including null, is accepted.
     */
    @SerializedName("payment_uuid")
    @Expose
    private String paymentUuid;
    /**
     * Serialized as os_language next to the payment fields. Nothing here reads the device locale,
     * so the caller has to supply the value.
     */
    @SerializedName("os_language")
    @Expose
    private String osLanguage;

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Every with* method assigns its field and returns this, so a complete attempt can be built in
     * one expression.
     */
    public PaymentAttempt withPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
        return this;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentAttempt withPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public String getPaymentMethodNetwork() {
        return paymentMethodNetwork;
    }

    public void setPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
    }

    public PaymentAttempt withPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
        return this;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentAttempt withPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public String getPaymentWallet() {
        return paymentWallet;
    }

    public void setPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
    }

    public PaymentAttempt withPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
        return this;
    }

    public String getPaymentUuid() {
        return paymentUuid;
    }

    public void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    public PaymentAttempt withPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
        return this;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public PaymentAttempt withOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
        return this;
    }
}
