/*
 * User-facing message fields of a payment response, mapped by Gson.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class PaymentResponseMessage extends TmoModel {

    @Expose
    public String applicationName;
    @Expose
    public String uiAction;
    @Expose
    public String uiMessage;
    @Expose
    public String uiShortCode;

}
