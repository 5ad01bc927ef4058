/*
 * Request body for a payment, filled by PaymentBuilder and written to JSON by Gson.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class ProcessPayment extends TmoModel {

    /**
     * With no name annotation, Gson uses the field name exactly as written for the JSON key.
     */
    @Expose
    public BusinessDetails bussinessDetails;
    @Expose
    public String channelId;
    @Expose
    public String msisdn;
    @Expose
    public String accountNumber;
    @Expose
    public String orderNumber;
    @Expose
    public PaymentMethod paymentMethod;
    @Expose
    public Float chargeAmount;
    /**
     * Epoch milliseconds. PaymentBuilder sets this and termsAgreementTime from the same clock
     * reading.
     */
    @Expose
    public Long creationTime;
    @Expose
    public Boolean termsAgreementIndicator;
    @Expose
    public Long termsAgreementTime;
    @Expose
    public String transactionType;

}
