/*
 * Request body for enrolling in AutoPay: an account number, a code and a list of payment methods,
 * which toJsonObject turns into a Gson JsonObject tree.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.model.TmoModel;
import com.valsaro.pr.mytmobile.payments.common.model.PaymentDataModel;

import java.util.ArrayList;

/**
 * Auto Pay Enrollment Request Payload
 */
public class AutoPayEnrollRequest extends TmoModel {

    @Expose
    public String accountNumber;

    @Expose
    public String code;

    @Expose
    public ArrayList<PaymentDataModel.PaymentMethodModel> paymentInstrumentList;

    public JsonObject toJsonObject() {
        // Uses the app's shared Gson instance, so its settings decide which fields are written;
        // the cast holds because a plain object serializes to a JSON object.
        return (JsonObject) AppInstances.Companion.getSharedGsonInstance().toJsonTree(this);
    }

}
