/*
 * Gson-exposed request body for a one-time payment. It combines account and contact identifiers,
 * quote and order references, terms acceptance and the charge amount. It reuses the business
 * details and payment instrument types from PaymentDataModel.
 */
package com.valsaro.pr.mytmobile.payments.otp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;
import com.valsaro.pr.mytmobile.payments.common.model.PaymentDataModel;

public class OTPRequestPaymentModel extends TmoModel {

    @Expose
    public String                                       transactionType;
    @Expose
    public String                                       primaryEmailAddress;
    @Expose
    public String                                       accountNumber;
    @Expose
    public String                                       msisdn;
    /**
     * The times are boxed Longs; an unset value stays null, and Gson's default settings leave null
     * fields out of the output.
     */
    @Expose
    public Long                                         creationTime;
    /**
     * The key follows this exact field name, matching the field of the same name in
     * PaymentDataModel.
     */
    @Expose
    public PaymentDataModel.BusinessDetailsModel        bussinessDetails;
    @Expose
    public PaymentDataModel.PaymentMethodModel          paymentMethod;
    @Expose
    public String                                       quoteId;
    @Expose
    public String                                       orderNumber;
    @Expose
    public Boolean                                      termsAgreementIndicator;
    @Expose
    public Long                                         termsAgreementTime;
    /**
     * No check against the configured minimum or maximum amount happens in this model.
     */
    @Expose
    public Float                                        chargeAmount;

}
