/*
 * Gathers landing-page display state in one mutable holder whose fields all default, so it can
 * start empty and be filled piecewise.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

import com.valsaro.pr.mytmobile.payments.otp.utils.OTPEditDateMode

/**
 * Date editing defaults to SUPPRESSED and eligibility to false.
 */
data class OTPLandingPageData(
    var title: String? = null,
    var bannerText: String? = null,
    var bannerIcon: Int? = null,
    var bannerIconContentDescription: String? = null,
    var hasMethod: Boolean = false,
    var methodIcon: Int = 0,
    var methodNickname: String? = null,
    var methodLastFour: String? = null,
    var paymentMethodType: Int = 0,
    var dateValue: String? = null,
    var editDateMode: OTPEditDateMode = OTPEditDateMode.SUPPRESSED,
    var eligibleToUseOTP: Boolean = false,
    var showPaInfo: Boolean = false
)
