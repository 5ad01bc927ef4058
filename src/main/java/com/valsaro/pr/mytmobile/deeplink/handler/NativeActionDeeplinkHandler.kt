/*
 * Turns a native-action CTA into an in-app effect: the value from getCtaUrl(cta.url) picks a
 * branch in navigate, and that branch's Boolean is what navigate returns. Login, logout and
 * two-factor requests go to the activity or LoginManager, refreshes go out as event bus
 * broadcasts, and dismiss actions are sent back to the source activity. The dismiss callbacks only
 * reach activities that implement OnActionListener. DeeplinkManager is used after two-factor login
 * and to store follow-up CTAs.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthPermissionDialog
import com.valsaro.pr.mytmobile.preauthentication.usecase.CallRedirectPermissionUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles native actions.
 */
@StabilityInferred(parameters = 0)
class NativeActionDeeplinkHandler(
    private val eventBus: EventBus,
    private val loginManager: LoginManager,
    private val callRedirectPermission: CallRedirectPermissionUseCase
) : DeeplinkHandler(), KoinComponent {

    /**
     * Koin resolves this lazily on first access. The companion's handleTwoFactorResult reaches it
     * through the handler instance it is given.
     */
    private val deeplinkManager: DeeplinkManager by inject()

    /**
     * These values are compared exactly, with case, against getCtaUrl(cta.url). A value such as
     * "Login" matches none of them and falls through to the else branch.
     */
    companion object {
        const val LOGIN = "login" //login with tmobile id
        const val CREATE_TMOBILE_ID = "create_tmobile_id"
        const val LOGOUT = "logout"
        const val TFA = "tfa"
        const val REFRESH_CARD = "refresh_card"
        const val REFRESH_PAGE = "refresh_page"
        const val DISMISS = "dismiss"
        const val DISMISS_CARD = "dismiss_card"
        const val APP_VERSION_ERROR_PAGE = "appVersionErrorPage"
        const val PRE_AUTH_LOCAL_PERMISSION = "preAuthLocalPermission"
        const val PRE_AUTH_SYSTEM_PERMISSION = "preAuthSystemPermission"

        /**
         * This will handle the 2 factor authentication result
         *
         * @param afterLoginDestinationUrl Destination URL that needs to be open
         * @param handler NativeActionDeeplinkHandler instance
         * @param sourceActivity Source Activity
         */
        fun handleTwoFactorResult(
            afterLoginDestinationUrl: String?,
            handler: NativeActionDeeplinkHandler,
            sourceActivity: Activity
        ) {
            // A null destination does nothing after two-factor login. A url containing "https"
            // anywhere is parsed and opened directly. Any other url is not passed on, and
            // navigateToPageAfter2FA picks the target.
            afterLoginDestinationUrl?.let { url ->
                if (url.contains("https")) {
                    handler.deeplinkManager.navigateToPage(
                        sourceActivity, Uri.parse(url)
                    ) // an https url is opened as is
                } else {
                    handler.deeplinkManager.navigateToPageAfter2FA(sourceActivity)
                }
            }
        }
    }

    /**
     * The result tells the caller whether an OnActionListener received the dismiss. False means
     * the activity could not take the callback.
     */
    private fun notifyDismiss(sourceActivity: Activity): Boolean {
        if (sourceActivity is OnActionListener) {
            sourceActivity.onDismiss()
            return true
        }
        return false
    }

    /**
     * Uses the same listener check as notifyDismiss. cardPos comes from navigate's additionalParam
     * when that value is an Int.
     */
    private fun notifyDismissCard(
        sourceActivity: Activity,
        cta: CeCta,
        cardPos: Int
    ): Boolean {
        if (sourceActivity is OnActionListener) {
            sourceActivity.onDismissCard(cta, cardPos)
            return true
        }
        return false
    }

    private fun notifyFollowUpCta(
        sourceActivity: Activity,
        followUpCta: CeCta
    ): Boolean {
        if (sourceActivity is OnActionListener) {
            sourceActivity.onFollowUpCta(followUpCta)
            return true
        }
        return false
    }

    override fun navigate(
        sourceActivity: Activity, cta: CeCta, additionalParam: Any?
    ): Boolean {
        // Each branch's last expression becomes navigate's result. REFRESH_PAGE and both pre-auth
        // branches act and still return false.
        return when (getCtaUrl(cta.url)) {
            LOGIN, CREATE_TMOBILE_ID -> {
                TmoFirebasePerformance.userTappedLogin = true
                // If additionalParam is not a Bundle, or has no "afterLoginDestinationUrl" key,
                // the destination is null.
                val afterLoginDestinationUrl = (additionalParam as? Bundle)?.getString("afterLoginDestinationUrl")
                val tmoAppCompatActivity = (sourceActivity as? TMobileAppCompatActivity)
                // If the activity is not a TMobileAppCompatActivity, no login is requested, but
                // the branch still returns true.
                tmoAppCompatActivity?.requestLogin(afterLoginDestinationUrl)
                TmoLog.d("<FirebaseTracing>  userTappedLogin = true ")
                return true
            }
            LOGOUT -> {
                loginManager.requestLogout(sourceActivity)
                true
            }
            TFA -> {
                val afterLoginDestinationUrl = (additionalParam as? Bundle)?.getString("afterLoginDestinationUrl")
                val currentAcrValue = (additionalParam as? Bundle)?.getString("acrValue")

                // The success callback captures the destination and the source activity. It runs
                // handleTwoFactorResult with this handler only after the login flow succeeds.
                loginManager.requestTwoFactorLogin(
                    sourceActivity,
                    afterLoginSuccessAction = {
                        handleTwoFactorResult(
                            afterLoginDestinationUrl,
                            this,
                            sourceActivity
                        )
                    },
                    payload = null,
                    acrValue = currentAcrValue,
                    launchActivityAction = null
                )
                // The branch returns true as soon as the request starts, before two-factor login
                // finishes.
                true
            }
            REFRESH_CARD -> {
                val pageId = cta.ctaPayload?.pageId
                val cardId = cta.ctaPayload?.cardId
                // Both ids are required. For example, pageId "home" with a null cardId is logged
                // and returns false, and nothing is broadcast.
                if (pageId != null && cardId != null) {
                    eventBus.broadcastDefaultScope(
                        BusEvent(
                            "home.event.refresh.card",
                            BusEventsHome.CardRefreshDetail(pageId, cardId)
                        )
                    )
                    true
                } else {
                    TmoLog.d("<Deeplink>  Card refresh action failed due to invalid data. PageId: ${cta.ctaPayload?.pageId}, CardId: ${cta.ctaPayload?.cardId}")
                    false
                }
            }
            REFRESH_PAGE -> {
                // The page refresh is broadcast even when pageId is null.
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        "home.event.refresh.page",
                        BusEventsHome.PageRefreshDetail(pageId = cta.ctaPayload?.pageId)
                    )
                )
                false
            }
            DISMISS_CARD -> {
                // The callback fires only when additionalParam is an Int card position. The branch
                // returns true either way.
                if (additionalParam is Int) {
                    notifyDismissCard(sourceActivity, cta, additionalParam)
                }
                true
            }
            DISMISS -> {
                // Dismiss is sent before any follow-up runs. Its result is used only when there is
                // no follow-up CTA.
                val result = notifyDismiss(sourceActivity)
                // Runs the follow-up action attached to a dismiss action
                val followUpCtaList = cta.ctaPayload?.followUpCta
                if (!followUpCtaList.isNullOrEmpty()) {
                    // Only the first follow-up CTA is used, and any later entries are ignored.
                    val followUpCta = followUpCtaList.get(0)
                    deeplinkManager.addCtaToMap(followUpCta) //the followup Cta gets stored in the map
                    // When a follow-up exists, the branch returns this call's result, not the
                    // dismiss result.
                    notifyFollowUpCta(sourceActivity, followUpCta)
                } else {
                    result
                }
            }
            APP_VERSION_ERROR_PAGE -> {
                ErrorActivity.showInvalidAppVersionError(sourceActivity)
                true
            }
            PRE_AUTH_LOCAL_PERMISSION -> {
                val dialog = PreAuthPermissionDialog.newInstance(true)
                // The source activity must be an AppCompatActivity, because the cast throws for
                // any other activity type.
                dialog.show(
                    (sourceActivity as AppCompatActivity).supportFragmentManager,
                    PreAuthPermissionDialog::class.java.simpleName
                )
                false
            }
            PRE_AUTH_SYSTEM_PERMISSION -> {
                // On API 29 (Q) and above, CallRedirectPermissionUseCase handles the request.
                // Older versions show the dialog created with false instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    callRedirectPermission.invoke((sourceActivity as AppCompatActivity))
                } else {
                    val dialog = PreAuthPermissionDialog.newInstance(false)
                    dialog.show(
                        (sourceActivity as AppCompatActivity).supportFragmentManager,
                        PreAuthPermissionDialog::class.java.simpleName
                    )
                }
                false
            }
            else -> {
                // The log shows the payload's templateId, not the url value that matched no
                // action.
                TmoLog.d("<Deeplink> unknown native action: ${cta.ctaPayload?.templateId}")
                false
            }
        }
    }
}
