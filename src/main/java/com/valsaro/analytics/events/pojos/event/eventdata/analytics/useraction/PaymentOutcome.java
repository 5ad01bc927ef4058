package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOutcome extends UserAction {
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("component_id")
    @Expose
    private String componentId;
    @SerializedName("payment_fail_reason")
    @Expose
    private String paymentFailReason;
    @SerializedName("payment_trans_id")
    @Expose
    private String paymentTransId;
    @SerializedName("payment_succeeded")
    @Expose
    private Boolean paymentSucceeded;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public PaymentOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public PaymentOutcome withComponentId(String componentId) {
        this.componentId = componentId;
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
}
