/*
 * The four amount choices for a one-time payment, each paired with the string resource shown as
 * its title. getTitle returns the resource id, not the resolved text.
 */
package com.valsaro.pr.mytmobile.payments.otp;

import androidx.annotation.StringRes;

import com.valsaro.pr.mytmobile.R;

public enum OTPPaymentType {

    TOTAL(R.string.otp_landing_payment_type_total),
    PAST_DUE(R.string.otp_landing_payment_type_past),
    RESTORE(R.string.otp_landing_payment_type_restore),
    OTHER(R.string.otp_landing_payment_type_custom);

    @StringRes
    public int titleRes;

    OTPPaymentType( @StringRes int titleRes ) {
        this.titleRes = titleRes;
    }

    @StringRes
    public int getTitle() {
        return titleRes;
    }
}
