/*
 * Structured failure returned for a payment, mapped by Gson. It is carried to listeners in the
 * PaymentProcessFailed event.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentFailure extends TmoModel {

    @Expose
    public String code;
    @Expose
    public String category;
    @Expose
    public String details;
    @Expose
    public String message;

}
