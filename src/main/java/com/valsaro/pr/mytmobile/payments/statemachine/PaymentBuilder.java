/*
 * Collects the fields of a payment request through chained with* setters and turns them into a new
 * ProcessPayment in build. build reads the clock once for both the creation time and the terms
 * time, sets the terms indicator to true, and asks PaymentHelper for the order number at that
 * moment. Any field never set is copied as null. The same builder can build again, and each call
 * returns a new object with a new time and order number.
 */
package com.valsaro.pr.mytmobile.payments.statemachine;

import com.valsaro.pr.mytmobile.payments.PaymentHelper;
import com.valsaro.pr.mytmobile.payments.model.BusinessDetails;
import com.valsaro.pr.mytmobile.payments.model.PaymentMethod;
import com.valsaro.pr.mytmobile.payments.model.ProcessPayment;

public class PaymentBuilder {
    /**
     * These fields are public, so they can be assigned directly as well as through the with*
     * methods.
     */
    public BusinessDetails businessDetails;
    public String channelId;
    public String msisdn;
    public String accountNumber;
    public PaymentMethod paymentMethod;
    public Float chargeAmount;
    public String transactionType;

    public PaymentBuilder() {

    }

    public ProcessPayment build() {
        // Both timestamps come from this one reading, so they are equal. For example, now = 5000
        // sets creationTime and termsAgreementTime to 5000.
        long now = System.currentTimeMillis();
        ProcessPayment processPayment = new ProcessPayment();
        processPayment.accountNumber = accountNumber;
        processPayment.bussinessDetails = businessDetails;
        processPayment.channelId = channelId;
        processPayment.chargeAmount = chargeAmount;
        processPayment.creationTime = now;
        processPayment.msisdn = msisdn;
        // No setter exists for the order number. It is fetched from PaymentHelper each time build
        // runs.
        processPayment.orderNumber = PaymentHelper.getOrderNumber();
        processPayment.paymentMethod = paymentMethod;
        // Every request is built with this set to true, and the builder offers no way to pass
        // false.
        processPayment.termsAgreementIndicator = true;
        processPayment.termsAgreementTime = now;
        processPayment.transactionType = transactionType;
        return processPayment;
    }

    /**
     * Each with* method stores its value and returns this for chaining. If a setter is called
     * twice, the last value wins.
     */
    public PaymentBuilder withAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    /**
     * Boxed Float. It stays null if never set, and build copies it as is.
     */
    public PaymentBuilder withAmount(Float amount) {
        this.chargeAmount = amount;
        return this;
    }

    public PaymentBuilder withBusinessDetails(BusinessDetails businessDetails) {
        this.businessDetails = businessDetails;
        return this;
    }

    public PaymentBuilder withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public PaymentBuilder withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public PaymentBuilder withPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public PaymentBuilder withTransactionType(String transactionType) {
        this.transactionType = transactionType;
        return this;
    }
}
