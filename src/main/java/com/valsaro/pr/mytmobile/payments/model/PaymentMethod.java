/*
 * One payment method, mapped by Gson, which may hold a card, a bank account, or both as the JSON
 * gives them.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentMethod extends TmoModel {

    @Expose
    public Boolean isFdp;
    @Expose
    public CreditCard creditCard;
    @Expose
    public BankAccount bankAccount;
    @Expose
    public String code;

}
