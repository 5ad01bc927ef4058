/*
 * Bill profile of one account as read by Gson: identifiers, holder name, balance details, saved
 * payment methods, order number and two web payment fields.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.ArrayList;

public class CustomerBillProfile extends TmoModel {

    @Expose
    public String banNumber;
    @Expose
    public BusinessDetails businessDetails;
    @Expose
    public String channelId;
    @Expose
    public String nameOnAccount;
    @Expose
    public PaymentDetails paymentDetails;
    /**
     * Null when the JSON has no such array, so callers must check before iterating.
     */
    @Expose
    public ArrayList<PaymentMethod> paymentMethods;
    @Expose
    public String orderNumber;
    @Expose
    public String webPaymentCta1;
    @Expose
    public String webPaymentCta2;

}
