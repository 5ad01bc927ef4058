/*
 * Card details of a payment method, mapped to JSON by Gson. It holds the card number, the CVV and
 * the expiry in their string form.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class CreditCard extends TmoModel {

    @Expose
    public String cardNumber;
    @Expose
    public String type;
    @Expose
    public String cvv;
    @Expose
    public String cardHolderName;
    @Expose
    public String cardAlias;
    @Expose
    public String expirationMonthYear;
    /**
     * Nested object, so Gson maps it from a nested JSON object.
     */
    @Expose
    public BillingAddress billingAddress;

}
