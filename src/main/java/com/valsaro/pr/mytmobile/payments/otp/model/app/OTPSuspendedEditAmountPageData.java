/*
 * Screen state for editing a suspended account's payment amount. It pairs the total and restore
 * amounts with their display text, the chosen amount type and the current amount.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app;

import com.valsaro.pr.mytmobile.model.TmoModel;
import com.valsaro.pr.mytmobile.payments.otp.OTPPaymentType;

public class OTPSuspendedEditAmountPageData extends TmoModel {

    public Float            totalBalance;
    public Float            restoreServiceAmount;
    public Float            currentAmount;
    public OTPPaymentType   currentSelectedPaymentType;
    public String           totalBalanceText;
    public String           restoreServiceAmountText;

    /**
     * A primitive, so it is false until set.
     */
    public boolean          showDetails;
}
