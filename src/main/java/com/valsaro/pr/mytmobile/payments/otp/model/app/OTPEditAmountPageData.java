/*
 * Screen state for editing a one-time payment amount: the total as a number and as text, past-due
 * text, the selected amount type and the current amount.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app;

import com.valsaro.pr.mytmobile.model.TmoModel;
import com.valsaro.pr.mytmobile.payments.otp.OTPPaymentType;

public class OTPEditAmountPageData extends TmoModel {

    public Float            totalBalance;
    public String           totalBalanceText;
    public String           pastDueBalanceText;
    public OTPPaymentType   currentSelectedPaymentType;
    public Float            currentAmount;

}
