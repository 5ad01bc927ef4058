/*
 * Billing classification codes, mapped by Gson. A bill profile carries one, and PaymentBuilder
 * copies one into each payment request.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class BusinessDetails extends TmoModel {

    @Expose
    public String billerCode;
    @Expose
    public String businessSegment;
    @Expose
    public String businessUnit;
    @Expose
    public String operationType;
    @Expose
    public String orderTypes;
    @Expose
    public String productGroup;
    @Expose
    public String programCode;

}
