/*
 * Holds the texts, key-to-value details, survey link and call-to-action choices for a success
 * page, with every field mutable and defaulted so it can be filled piecemeal.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

import com.valsaro.pr.mytmobile.payments.otp.utils.OTPSuccessCTA

/**
 * Equality and copy cover all ten fields, but copy is shallow, so a copied instance shares the
 * same details map unless a new one is passed.
 */
data class OTPSuccessPageData(
    var title: String? = null,
    var subTitle: String? = null,
    var emailInfo: String? = null,
    var details: MutableMap<String, String> = mutableMapOf(),
    var surveyUrl: String? = null,
    var infoFirst: String? = null,
    var infoSecond: String? = null,
    var ctaPrimary: OTPSuccessCTA = OTPSuccessCTA.CLOSE,
    var ctaSecondary: OTPSuccessCTA? = null,
    var closeWithSuccess: Boolean = true
)
