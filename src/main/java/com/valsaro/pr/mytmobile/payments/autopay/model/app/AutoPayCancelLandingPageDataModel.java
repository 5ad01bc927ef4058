/*
 * Values for the AutoPay cancel landing page; AutoPayCancelMainFragment reads them in
 * bindLandingPage to fill the next payment, bill due and payment method views.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.app;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class AutoPayCancelLandingPageDataModel extends TmoModel {

    @Expose
    public String lastFourDigits;

    @Expose
    @DrawableRes
    public int cardIcon;

    @Expose
    public String nickname;

    @Expose
    public String billDue;

    @Expose
    public String paymentProcessDay;

    @Expose
    public String nextPayment;
}
