/*
 * Result of a payment call as read by Gson: payment id, status and reason codes, charged amount,
 * echoed method and UI messages.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentResponse extends TmoModel {

    @Expose
    public String paymentId;
    @Expose
    public String debitSignatureCode;
    @Expose
    public String statusCode;
    @Expose
    public String statusMessage;
    @Expose
    public String reasonCode;
    /**
     * Boxed, and so null when the response omits it.
     */
    @Expose
    public Float chargeAmount;
    @Expose
    public PaymentMethod paymentMethod;
    @Expose
    public PaymentResponseMessage messages;

}
