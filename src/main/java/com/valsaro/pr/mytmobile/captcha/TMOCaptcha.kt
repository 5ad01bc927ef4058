/*
 * Runs a reCAPTCHA check through the Google Play services SafetyNet client and reports the outcome
 * to a TMOCaptchaListener. The client is made from the activity, and verify() starts one check per
 * call. Both callbacks are tied to the activity, so they are dropped once it stops. The nested
 * Docs helper opens the privacy and terms links, which it reads from string resources.
 */
package com.valsaro.pr.mytmobile.captcha

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.utils.RawUtils

class TMOCaptcha(val activity: Activity, private val captchaListener: TMOCaptchaListener) {

    private val safetyNetClient: SafetyNetClient = SafetyNet.getClient(activity)

    fun verify() {
        // The key passed to verifyWithRecaptcha comes from RawUtils.transform applied to a fixed
        // string. A success response with a null token is reported as a failure, just like an
        // exception.
        safetyNetClient.verifyWithRecaptcha(RawUtils.transform("==gNMVmN0wURaFUQBFUQFRTcDx2cnFDbqFGMQtETzJWVZBlSSJkQRJWa"))
            .addOnSuccessListener(activity) { response ->
                if (response.tokenResult != null) {
                    TmoLog.d("<TmoCaptcha> Success: tokenResult: ${response.tokenResult}")
                    captchaListener.onCaptchaSuccess(response.tokenResult!!)
                } else {
                    TmoLog.d("<TmoCaptcha> Success, but without token.")
                    captchaListener.onCaptchaFailure()
                }
            }
            .addOnFailureListener(activity) { e ->
                when (e) {
                    is ApiException -> TmoLog.d("<TmoCaptcha> Error: ${e.localizedMessage}")
                    else -> TmoLog.d("<TmoCaptcha> Error: ${e.message}")
                }
                captchaListener.onCaptchaFailure()
            }
    }

    class Docs {
        companion object {
            fun openLink(link: String) {
                Browser.open(link)
            }

            fun openPrivacy(activity: Activity) {
                val privacyLink = activity.getString(R.string.guest_pay_captcha_privacy_link)
                openLink(privacyLink)
            }

            fun openTerms(activity: Activity) {
                val termsLink = activity.getString(R.string.guest_pay_captcha_terms_link)
                openLink(termsLink)
            }
        }
    }
}
