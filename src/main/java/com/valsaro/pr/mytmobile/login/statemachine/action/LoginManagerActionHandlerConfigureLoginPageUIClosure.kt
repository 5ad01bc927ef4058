/*
 * Builds the ASDK login page configuration and applies it, then sets the SDK language from the
 * device locale. Both steps share one try block. An ASDKException from either step is logged and
 * dropped, and a failure while applying the view skips the language step.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import android.app.Activity
import android.text.SpannableStringBuilder
import com.valsaro.asdk.AsdkAgent
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.models.NalView
import com.valsaro.nalactivitysdk.models.UserCustomDetails
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.isSpanish
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class LoginManagerActionHandlerConfigureLoginPageUIClosure(
    private val asdk: AsdkAgent,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val nalView = NalView()

            nalView.setShowDefaultReturnHeaderImage(false)
            nalView.setShowDefaultReturnHeaderText(true)
            nalView.setShowUserId(true)
            nalView.setShowGetTmoidButton(false)
            nalView.setShowDefaultHint(false)
            nalView.setShowEmailSignupFlow(true)
            nalView.setShowSkip(false)
            nalView.setShowBackButton(true)
            nalView.setShowKLMI(true)
            nalView.setShowNotMe(true)
            // A null result from the feature check counts as enabled, so the pay-as-guest option
            // shows unless the check returns false.
            nalView.setShowPayAsGuest(LoginManagerActionHandler.isGuestPayFeatureEnabled() ?: true)
            // Besides one false flag, only the last argument carries content: the guest-pay
            // call-to-action text from string resources, wrapped as a spannable.
            nalView.setUserCustomDetails(UserCustomDetails(
                null, null, null, null, false, null, null, null,
                SpannableStringBuilder(activity.getString(R.string.login_screen_guest_pay_cta_text))
            ))

            asdk.setNalOverride(nalView)

            // Locales for which isSpanish is true select Spanish; all others fall back to English.
            val language = if (Locale.getDefault().isSpanish) {
                AppLocale.SPANISH
            } else {
                AppLocale.ENGLISH
            }
            asdk.setAppLanguage(activity, language)
        } catch (e: ASDKException) {
            TmoLog.e("<Login> Exception while trying to set ASDK Language: ${e.message}")
        }
    }
}
