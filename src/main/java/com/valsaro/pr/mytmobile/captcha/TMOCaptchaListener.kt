/*
 * Callback contract for TMOCaptcha: success receives the non-null token.
 */
package com.valsaro.pr.mytmobile.captcha

interface TMOCaptchaListener {
    fun onCaptchaSuccess(captchaToken: String)
    fun onCaptchaFailure()
}
