/*
 * Gson-exposed model with four string fields describing a failed operation: code, details, message
 * and category.
 */
package com.valsaro.pr.mytmobile.payments.common.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class OperationFailure extends TmoModel {

    @Expose
    public String code;

    @Expose
    public String details;

    @Expose
    public String message;

    @Expose
    public String category;
}
