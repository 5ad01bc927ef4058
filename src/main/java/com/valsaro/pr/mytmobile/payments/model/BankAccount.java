/*
 * Bank account details of a payment method, read from and written to JSON by Gson, where @Expose
 * marks each field for serialization.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.List;

public class BankAccount extends TmoModel {

    @Expose
    public String accountHolderName;
    @Expose
    public String accountName;
    @Expose
    public String accountNumber;
    @Expose
    public String accountType;
    /**
     * Null unless the JSON supplies this list.
     */
    @Expose
    public List<Object> accountHolderNames = null;
    @Expose
    public String routingNumber;

}
