/*
 * Plain holder for receipt text fields. These fields carry no @Expose, so Gson skips them when it
 * is set to keep only exposed fields.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentReceipt extends TmoModel {

    public String receiptAuthorizationCode;
    public String receiptNameOnAccount;
    public String receiptPaymentMethod;
    public String receiptReferenceNumber;
    public String receiptTMOAccountNumber;
    public String receiptZip;

}
