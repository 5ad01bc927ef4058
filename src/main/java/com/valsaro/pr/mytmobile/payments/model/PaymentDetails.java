/*
 * Balance and due-date details of a bill, mapped by Gson.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentDetails extends TmoModel {

    @Expose
    public String paymentDate;
    @Expose
    public String paymentDueDate;
    /**
     * Boxed Float, so a missing amount stays null rather than becoming 0.
     */
    @Expose
    public Float totalBalanceDue;
    @Expose
    public Float pastDueBalance;
    @Expose
    public String transactionType;
}
