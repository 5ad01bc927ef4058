/*
 * Routes a deeplink call-to-action to a native screen or action. navigate reduces the CTA url to a
 * key with getCtaUrl and matches it against the companion constants. Most keys open an Activity at
 * once. The shop upgrade and add-a-line keys first load features on a coroutine scope built for
 * each call and pass the results to collector objects. Only activities that implement one of three
 * navigation interfaces are handled, and navigate returns false on every path, so callers cannot
 * learn from the result whether anything was opened.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.quarara.Quarara
import com.valsaro.pr.mytmobile.commerce.CommerceActivity
import com.valsaro.pr.mytmobile.common.BaseNavigator
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.cxsuppression.SessionCaptureActivity
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpActivity
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import com.valsaro.pr.mytmobile.devtools.DevToolsActivity
import com.valsaro.pr.mytmobile.extensions.openAppSetting
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.BillPDFDownloadActivity
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeActivity
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.oobe.OOBESource
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.idp.ui.IDPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.profile.ProfileActivity
import com.valsaro.pr.mytmobile.pririmex.SurveyWebViewFragment
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.tradein.TradeInActivity
import com.valsaro.pr.mytmobile.utils.fetchResData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * This class is responsible for navigating to native screen features
 */
class NativeFeatureDeeplinkHandler(
    private val tmoPririmex: TmoPririmex,
    private val authMode: AuthMode,
    private val phoneDialer: PhoneDialer,
    private val deeplinkSharedPreference: DeeplinkSharedPreference,
    private val eventBus: EventBus,
    private val getFeaturesUseCase: GetFeaturesUseCase,
    private val quarara: Quarara
) : DeeplinkHandler() {

    /**
     * Keys compared by exact string equality against the value getCtaUrl returns from the CTA url,
     * so a key must match that whole value, including any slash segments.
     */
    companion object {
        //URLs
        const val SHOP_LANDING = "shopnative"
        const val SHOP_PLP = "plp"
        const val SHOP_UPGRADE = "upgrade"
        const val SHOP_CART = "cart"
        const val SHOP_VIP = "vip"
        const val SHOP_AAL = "aal"
        const val BILL_OTP = "otp"
        const val BILL_PAY = "paybill"
        const val BILL_NATIVE_PA = "pa"
        const val BILL_NATIVE_SETUP_PA = "setup_pa"
        const val BILL_NATIVE_MODIFY_PA = "modify_pa"
        const val BILL_OTP_PA = "digital_pa"
        const val PROFILE = "profile"
        /**
         * Multi-segment keys such as "profile/blocking" only match when getCtaUrl returns the path
         * with its slash intact; a bare "blocking" would fall through to the unknown-url log.
         */
        const val PROFILE_BLOCKING = "profile/blocking"
        const val PROFILE_MARKETING = "profile/marketing"
        const val PROFILE_NOTIFICATIONS = "profile/notifications"
        const val AUTOPAY_SETUP = "autopay_setup"
        const val AUTOPAY_MANAGE = "autopay_manage"
        const val DEVICEHELP = "devicehelp"
        const val DEVICEHELP_NO_INTERNET = "devicehelp/devicehelp.issue.nointernet"
        const val DEVICEHELP_SLOW_DEVICE = "devicehelp/devicehelp.issue.slowdevice"
        const val DOWNLOAD_PDF = "bill_pdf"
        const val DEV_TOOLS_PAGE = "dev_tools"
        const val DEV_TOOLS_COUNTER = "counter"
        const val FEEDBACK = "feedback"
        const val INTERNATIONAL_DATA_PASS = "idp"
        const val SESSION_CAPTURE = "cx_suppression"
        const val PROSPECT_SWITCHING = "prospect_switching"
        const val PROSPECT_SWITCHING_SECONDARY = "prospect_switching_secondary"
        const val PROSPECT_SWITCHING_FLOWRESUME = "prospect_switching_flowresume"
        const val PROSPECT_TRIAL = "prospect_trial"
        const val PROSPECT_TRIAL_RESUME = "prospect_trial_resume"
        const val PROSPECT_5G_TERMS = "prospect_5g_terms"
        const val PROSPECT_SCORECARD = "prospect_scorecard"
        const val GIFFEN_SWITCHING_KEY = "switching"
        const val APP_SETTINGS_DIAGNOSTICS_CONSENT = "app_settings_diagnostics"
        const val CALL = "call_us"
        const val CHAT = "chat"
        const val GUESTPAY = "guestpay"
        const val SCAN_BIOMETRICS = "scan_biometrics"
        const val SETTINGS = "settings"
        const val SIM_SWAP = "sim_swap_device"
        const val DEBUG_OPTIONS = "debug_options"
        const val QUARARA_START = "quarara"
        const val SHIPPING_LABEL = "shipping_label"

        // Splunk related
        const val SPLUNK_LOGGING = "splunk_logging"

        const val URL_PATH_CELL_PHONES = "/cell-phones"
        const val URL_PATH_COMMERCE_CELL_PHONE = "/cell-phone/"
    }

    /**
     * Dispatches one CTA and never reports success. Any work on the worker scope keeps running
     * after this method returns. additionalParam is only read by the PLP, upgrade, add-a-line and
     * profile branches.
     */
    override fun navigate(sourceActivity: Activity, cta: CeCta, additionalParam: Any?): Boolean {
        // A fresh scope is built on every call, named after the class, even when the matched
        // branch never uses it. Only the upgrade, add-a-line and Splunk branches launch work on
        // it.
        val workerScope = CoroutineScopeBuilder.build(NativeFeatureDeeplinkHandler::class.java.simpleName)
        TmoLog.d("<Deeplink>  Native Deeplink handler: ${cta.url}, $additionalParam")
        // If the activity implements none of these three interfaces, the method skips the whole
        // dispatch silently, without even the unknown-url log.
        if (sourceActivity is BaseNavigator || sourceActivity is NavigateToFragmentCallback ||
            sourceActivity is OnNavigateCallback
        ) {
            when (getCtaUrl(cta.url)) {
                SHOP_LANDING -> CommerceActivity.show(sourceActivity, CommerceLaunchMode.SHOP, null, null, null)
                // PLP needs a Bundle. Any other additionalParam, including null, makes this branch
                // do nothing. getString yields null when the bundle has no "filter" entry, so the
                // brand filter is then null.
                SHOP_PLP -> if (additionalParam is Bundle) {
                    val filter = additionalParam.getString("filter")
                    CommerceActivity.show(
                        context = sourceActivity,
                        mode = CommerceLaunchMode.PLP,
                        deviceFamily = null,
                        promoId = null,
                        filterBrands = filter
                    )
                }
                SHOP_CART -> CommerceActivity.show(sourceActivity, CommerceLaunchMode.CART, null, null, null)
                // The feature request runs asynchronously: navigate has already returned false
                // before any result arrives. Flow errors go to the catch closure, and navigation
                // itself is left to UpgradeFeatureCollector, which receives the original param and
                // activity.
                SHOP_UPGRADE -> workerScope.launch {
                    getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.HOME_ACTIVITY_VM)
                        .fetchResData()
                        .catch(NativeFeatureDeeplinkHandlerNavigateClosure2x1())
                        .collect(UpgradeFeatureCollector(additionalParam, sourceActivity))
                }
                // Same feature request and error pattern as the upgrade branch; only the catch
                // closure and the collector that decides what to open differ.
                SHOP_AAL -> workerScope.launch {
                    getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.HOME_ACTIVITY_VM)
                        .fetchResData()
                        .catch(NativeFeatureDeeplinkHandlerNavigateClosure3x1())
                        .collect(AalFeatureCollector(additionalParam, sourceActivity))
                }
                SHOP_VIP -> CommerceActivity.show(sourceActivity, CommerceLaunchMode.VIP, null, null, null)
                BILL_PAY -> OTPActivity.show(sourceActivity, OTPLaunchMode.REGULAR)
                // Messaging takes non-null strings, so a missing ctaId or template id becomes an
                // empty string. The template id falls back to ctaId when the payload has none.
                CHAT -> MessagingActivity.show(sourceActivity, cta.ctaId.orEmpty(), resolveTemplateId(cta).orEmpty(), false)
                // Signed-in users get the scheduled-call screen, with ctaId and template id passed
                // through even if null. Signed-out users are sent straight to the care dialer
                // instead.
                CALL -> if (authMode.isAuth()) {
                    ScheduleCallActivity.show(sourceActivity, cta.ctaId, resolveTemplateId(cta), false)
                } else {
                    phoneDialer.callCare(sourceActivity)
                }
                // Same launch as BILL_PAY: both keys open OTP in regular mode.
                BILL_OTP -> OTPActivity.show(sourceActivity, OTPLaunchMode.REGULAR)
                BILL_NATIVE_PA -> PAActivity.show(sourceActivity)
                // Setting up PA opens the same default PA screen as "pa"; only the modify key
                // passes true.
                BILL_NATIVE_SETUP_PA -> PAActivity.show(sourceActivity)
                BILL_NATIVE_MODIFY_PA -> PAActivity.show(sourceActivity, true)
                BILL_OTP_PA -> OTPActivity.show(sourceActivity, OTPLaunchMode.DIGITAL_PA_WITH_INTERCEPT)
                // These four keys are not told apart here. The whole cta and additionalParam go to
                // ProfileActivity, so the sub-path is still in cta.url for it to read.
                PROFILE, PROFILE_NOTIFICATIONS, PROFILE_BLOCKING, PROFILE_MARKETING -> {
                    ProfileActivity.show(sourceActivity, cta, additionalParam)
                }
                AUTOPAY_SETUP, AUTOPAY_MANAGE -> AutoPayActivity.show(sourceActivity)
                FEEDBACK -> showSurvey(sourceActivity)
                DEVICEHELP -> DeviceHelpActivity.show(sourceActivity)
                DEVICEHELP_NO_INTERNET -> DeviceHelpActivity.show(sourceActivity, DeviceHelpUtils.Issues.NO_INTERNET.id)
                DEVICEHELP_SLOW_DEVICE -> DeviceHelpActivity.show(sourceActivity, DeviceHelpUtils.Issues.SLOW_DEVICE.id)
                INTERNATIONAL_DATA_PASS -> IDPActivity.show(sourceActivity)
                // All four requestParam entries (id, system, type, cycle) plus the payload and map
                // are required. If any is null, for example a map without "cycle", the
                // NullPointerException is caught and logged and no screen opens.
                DOWNLOAD_PDF -> try {
                    val ctaPayload = cta.ctaPayload!!
                    BillPDFDownloadActivity.show(
                        sourceActivity,
                        ctaPayload.requestParam!!["id"]!!,
                        ctaPayload.requestParam!!["system"]!!,
                        ctaPayload.requestParam!!["type"]!!,
                        ctaPayload.requestParam!!["cycle"]!!
                    )
                } catch (e: NullPointerException) {
                    TmoLog.e("<Deeplink> Unknown ctaPayload for bill pdf: ${cta.ctaPayload}")
                }
                SESSION_CAPTURE -> SessionCaptureActivity.show(sourceActivity)
                // OOBE is opened with the app-settings source and a fixed string value as its
                // third argument.
                APP_SETTINGS_DIAGNOSTICS_CONSENT -> OOBEActivity.show(sourceActivity, OOBESource.APP_SETTINGS ,"com.valsaro.app.settings")
                SCAN_BIOMETRICS -> BioMetrics.register(sourceActivity, true)
                SETTINGS -> {
                    TmoLog.d("<Deeplink> Opening Setting for: ${cta.ctaId}")
                    sourceActivity.openAppSetting()
                }
                GUESTPAY -> TMOPayments.launchGuestPaymentSelectionFromDeeplink(sourceActivity)
                DEV_TOOLS_PAGE -> DevToolsActivity.show(sourceActivity)
                DEV_TOOLS_COUNTER -> {
                    TmoLog.d("<Deeplink> Counter detected: ${cta.url}")
                    DevToolsActivity.handleDevToolsCounter(eventBus)
                }
                SPLUNK_LOGGING -> sendLogsToSplunk(workerScope)
                DEBUG_OPTIONS -> openDebugOptions(sourceActivity)
                // The SIM swap payload is read from the CTA stored in shared preferences, not from
                // the cta argument. If no CTA was stored or it has no payload, null is passed on.
                SIM_SWAP -> InspectorOrangeActivity.startDeviceFlow(sourceActivity, deeplinkSharedPreference.deepLinkCta?.ctaPayload?.simSwapPayload)
                QUARARA_START -> quarara.startQuararaSession(sourceActivity)
                // The whole cta is handed over, so the shipping-label flow reads whatever it needs
                // from it.
                SHIPPING_LABEL -> TradeInActivity.showShippingLabelFlow(sourceActivity, cta)
                else -> TmoLog.e("<Deeplink> Unknown native feature url: ${cta.url}")
            }
        }
        // Constant result. Even matched keys and launched coroutines do not change it.
        return false
    }

    fun openDebugOptions(sourceActivity: Activity) {
        // Does nothing.
    }

    /**
     * Show survey webview
     * @param sourceActivity the [Activity] to start this
     */
    fun showSurvey(sourceActivity: Activity) {
        // Nothing is shown when no survey url is available or when the activity is not an
        // OnNavigateCallback. The safe cast lets BaseNavigator or NavigateToFragmentCallback
        // activities reach here without crashing. An empty string is passed as the second
        // argument.
        tmoPririmex.getSurveyUrl()?.let { url ->
            (sourceActivity as? OnNavigateCallback)?.newFragmentCreatedFromCta(
                SurveyWebViewFragment.newInstance(url),
                ""
            )
        }
    }

    /**
     * Resolves template id, falling back to the cta id
     * @param nativeFeatureCta the [CeCta] containing payload with template id
     */
    fun resolveTemplateId(nativeFeatureCta: CeCta): String? {
        // Payload template id wins: with templateId "T1" the result is "T1". With no payload or a
        // null templateId it is ctaId, which may itself be null. Callers that need a string apply
        // orEmpty.
        return nativeFeatureCta.ctaPayload?.templateId ?: nativeFeatureCta.ctaId
    }

    fun sendLogsToSplunk(coroutineScope: CoroutineScope) {
        // Fire-and-forget on the caller's scope. The upload work lives in the closure object, and
        // this method returns before it finishes without reporting its outcome.
        coroutineScope.launch(block = NativeFeatureDeeplinkHandlerSendLogsToSplunkClosure())
    }
}
