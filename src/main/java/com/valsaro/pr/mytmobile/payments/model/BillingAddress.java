/*
 * Street, city, state and zip of an address, mapped to JSON by Gson through @Expose fields.
 */
package com.valsaro.pr.mytmobile.payments.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class BillingAddress extends TmoModel {

    @Expose
    public String city;
    @Expose
    public String line1;
    @Expose
    public String line2;
    @Expose
    public String state;
    @Expose
    public String zip;

}
