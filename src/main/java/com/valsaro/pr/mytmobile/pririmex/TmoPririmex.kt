/*
 * Gathers account, device, accessibility and session values and hands them to the Pririmex SDK in
 * two ways: as custom fields set just before a survey intercept is evaluated, or as a query string
 * appended to survey URLs from the loaded configuration. register must run first. It loads the
 * configuration into pririmexModel and starts the SDK project only when the consent, enabled-flag
 * and id checks pass. isRegistered then gates evaluate, setCustomField and resetTimer. The mutable
 * fields are shared by every path and are refreshed by setPririmexFields before each use, part of
 * them on a background coroutine.
 */
package com.valsaro.pr.mytmobile.pririmex

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.pririmex.digital.Pririmex
import com.pririmex.digital.PririmexLogLevel
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.coredata.config.model.PririmexConfigData
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.accessibility.GetAccessibilityConfigurationUseCase
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepositoryImpl
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenIntentStartHandler
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.preferences.datastore.PririmexDataStorePreferences
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Contains analytics/data needed to send to Pririmex SDK
 */
class TmoPririmex constructor(
    private val context: Context,
    private val analyticsSDK: AnalyticsSDK,
    private val loginManager: LoginManager,
    private val loadConfig: LoadConfigUseCase,
    private val authMode: AuthMode,
    private val pririmexDataStorePreferences: PririmexDataStorePreferences,
    private val accessTokenManager: AccessTokenInfoManager,
    private val ccpaRepository: CcpaRepository,
    private val getAccessibilityConfigurationUseCase: GetAccessibilityConfigurationUseCase,
) {

    /**
     * Null until register has loaded the configuration; while null, every survey getter returns
     * null and evaluate finds no intercept ids.
     */
    @VisibleForTesting
    var pririmexModel: PririmexConfigData? = null

    @VisibleForTesting
    var isRegistered = false // true: initialization completed

    /**
     * Holds the running or finished register job; displaySurvey refuses to show anything while
     * this job exists and is not completed.
     */
    @VisibleForTesting
    var registerJob: Deferred<Unit?>? = null

    /**
     * Written both by setPririmexFields and by every setCustomField call, and always false for
     * sessions that are not fully authenticated.
     */
    private var prepaidSubscriber = false
    private var msisdn: String? = null
    private var ban: String? = null
    /**
     * Public so callers can set the current page; evaluate overwrites it only with a non-empty
     * pageId, and it goes into every parameter string.
     */
    var pageName: String = "Home"
    private var accountType = ""
    /**
     * Holds the literal "prospect" whenever authMode.isAuth() is false.
     */
    private var encryptedMsisdn: String = ""
    private var deviceType = ""
    private var deviceTypeOs = ""
    /**
     * Filled on the background coroutine in setPririmexFields, so it stays empty until that
     * coroutine has run at least once.
     */
    private var adobeMarketingId = ""
    /**
     * Public and set by callers; sendCustomFields skips it while empty, but both query builders
     * still append it.
     */
    var evdeDexId = ""
    private var appVersion = ""
    private var timeInApp = ""
    private var authType = ""
    private var appName = ""
    private var accessibilityFontSize = ""
    private var accessibilityAssistiveTouch = false
    private var accessibilityVoiceOver = false

    @VisibleForTesting
    var isStateSuppressionPririmexEnabled = false
    /**
     * One executor-backed dispatcher named after this class, shared by the register job and the
     * background field refresh.
     */
    private val coroutineDispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(TmoPririmex::class.java.simpleName).asCoroutineDispatcher()

    /**
     * Snapshots login, token, device and accessibility state into the fields that the senders and
     * URL builders read.
     */
    @VisibleForTesting
    fun setPririmexFields() {
        accountType = loginManager.getAccountTypeAndSubType()
        encryptedMsisdn = if (authMode.isAuth()) loginManager.encryptedMsisdn else "prospect"
        // Uses isAuthenticated, while the encrypted value above uses isAuth; if the token is
        // missing this becomes null rather than "prospect".
        msisdn = if (authMode.isAuthenticated()) {
            accessTokenManager.getTmoIdToken()?.msisdn
        } else {
            "prospect"
        }
        // A null ban is later written by the query builders as the text null, but it is passed to
        // setCustomField as null.
        ban = if (authMode.isAuth()) { accessTokenManager.getTmoIdToken()?.ban } else { null }
        TmoLog.d("<Pririmex>  msisdn : $encryptedMsisdn")
        deviceType = Build.MODEL
        deviceTypeOs = "Android"
        prepaidSubscriber = if (! authMode.isAuth()) {
            false
        } else {
            loginManager.getIsPrepaidSubscriber()
        }
        // The method returns without waiting for this block, so a caller that reads the fields
        // straight away still sees the values from the previous run (empty on the first).
        CoroutineScope(coroutineDispatcher).launch {
            adobeMarketingId = analyticsSDK.getExperienceCloudId().orEmpty()
            // Integer division drops the remainder, e.g. a stored 65432 becomes "65".
            timeInApp = (pririmexDataStorePreferences.getTimeDuration() / 1000).toString()
            TmoLog.d("<Pririmex>  time in app: $timeInApp")
        }
        appVersion = "9.17.0.96693"
        // Checks run in order, so a session for which both isAuth and isNetworkAuth are true is
        // reported as FullAuth.
        authType = when {
            authMode.isAuth() -> "FullAuth"
            authMode.isNetworkAuth() -> "NetAuth"
            else -> "UnAuth"
        }
        appName = "TmoAppAndroid"
        // The font scale is stored as its float text, e.g. 1.15 becomes "1.15".
        getAccessibilityConfigurationUseCase().let { configuration ->
            accessibilityFontSize = configuration.fontScale.toString()
            accessibilityAssistiveTouch = configuration.isAccessibilityMenuEnabled
            accessibilityVoiceOver = configuration.isTalkBackAccessibilityEnabled
        }
        TmoLog.d("<Pririmex>  accessibilityFontSize: $accessibilityFontSize")
        TmoLog.d("<Pririmex>  accessibilityAssistiveTouch: $accessibilityAssistiveTouch")
        TmoLog.d("<Pririmex>  accessibilityVoiceOver: $accessibilityVoiceOver")
    }

    /**
     * Joins every field as key=value pairs with '&', exactly as they are; spaces in keys are kept
     * and a null msisdn or ban becomes "null".
     */
    private fun buildQueryParams() : String {
        return "IsPrePaidSubscriber=" + prepaidSubscriber +
               "&Adobe Marketing ID=" + adobeMarketingId +
               "&MSISDN_eVar121=" + encryptedMsisdn +
               "&MSISDN=" + msisdn +
               "&BAN=" + ban +
               "&Account_Type=" + accountType +
               "&DeviceType=" + deviceType +
               "&DeviceTypeOS=" + deviceTypeOs +
               "&PageName_eVar5=" + pageName +
               "&EvdeDex Conv ID=" + evdeDexId +
               "&App_Version=" + appVersion +
               "&TimeInApp=" + timeInApp +
               "&Auth_Type=" + authType +
               "&App_Name=" + appName +
               "&AccessibilityFontSize_evar171=" + accessibilityFontSize +
               "&AccessibilityAssistiveTouch_evar173=" + accessibilityAssistiveTouch +
               "&QMREPLAY=" + Analytics.qmReplayUrl +
               "&Q_AA_PARAMS=" + adobeMarketingId +
               "&Engaged Visit Type=" + "BEV" +
               "&AccessibilityVoiceOver_evar174=" + accessibilityVoiceOver
    }

    /**
     * Unlike buildQueryParams this starts with '&' and leaves out IsPrePaidSubscriber,
     * Account_Type and App_Name, so getSurveyUrl produces "base?&Adobe Marketing ID=...".
     */
    private fun buildSurveyParams() : String {
        return  "&Adobe Marketing ID=" + adobeMarketingId +
                "&MSISDN_eVar121=" + encryptedMsisdn +
                "&MSISDN=" + msisdn +
                "&BAN=" + ban +
                "&DeviceType=" + deviceType +
                "&DeviceTypeOS=" + deviceTypeOs +
                "&PageName_eVar5=" + pageName +
                "&EvdeDex Conv ID=" + evdeDexId +
                "&App_Version=" + appVersion +
                "&TimeInApp=" + timeInApp +
                "&Auth_Type=" + authType +
                "&AccessibilityFontSize_evar171=" + accessibilityFontSize +
                "&AccessibilityAssistiveTouch_evar173=" + accessibilityAssistiveTouch +
                "&QMREPLAY=" + Analytics.qmReplayUrl +
                "&Q_AA_PARAMS=" + adobeMarketingId +
                "&Engaged Visit Type=" + "BEV" +
                "&AccessibilityVoiceOver_evar174=" + accessibilityVoiceOver
    }

    /**
     * Each value goes through setCustomField, so the whole batch is dropped for prepaid
     * subscribers or before registration.
     */
    private fun sendCustomFields() {
        setCustomField("IsPrePaidSubscriber", prepaidSubscriber.toString())
        setCustomField("Adobe Marketing ID", adobeMarketingId)
        setCustomField("MSISDN_eVar121", encryptedMsisdn)
        setCustomField("MSISDN", msisdn)
        setCustomField("BAN", ban)
        // Empty account type and EvdeDex id are skipped rather than sent as empty strings.
        if (accountType.isNotEmpty())
            setCustomField("Account_Type", accountType)
        setCustomField("DeviceType", deviceType)
        setCustomField("DeviceTypeOS", deviceTypeOs)
        setCustomField("PageName_eVar5", pageName)
        if (evdeDexId.isNotEmpty())
            setCustomField("EvdeDex Conv ID", evdeDexId)
        setCustomField("Engaged Visit Type", "BEV")
        // Sends the literal version string rather than the appVersion field; both hold the same
        // text.
        setCustomField("App_Version", "9.17.0.96693")
        setCustomField("TimeInApp", timeInApp)
        setCustomField("Auth_Type", authType)
        setCustomField("App_Name", appName)
        setCustomField("AccessibilityFontSize_evar171", accessibilityFontSize)
        setCustomField("AccessibilityAssistiveTouch_evar173", accessibilityAssistiveTouch.toString())
        setCustomField("AccessibilityVoiceOver_evar174", accessibilityVoiceOver.toString())
        // The replay value is sent only when it is non-null; the query builders append it even
        // when it is null.
        Analytics.qmReplayUrl?.let {
            setCustomField("QMREPLAY", it)
            TmoLog.d("<Pririmex>  set QuantumMetricReplay: $it")
        }
        TmoLog.d("<Pririmex>  and $adobeMarketingId")
        setCustomField("Q_AA_PARAMS", adobeMarketingId)
        // Also sends the current value of QuararaRepositoryImpl.QUARARA_STATE under the key
        // "quarara".
        setCustomField("quarara", QuararaRepositoryImpl.QUARARA_STATE.value)
    }

    /**
     * Returns true only when the module interface can be obtained and one of its two flags is
     * exactly true; null flags count as false.
     */
    suspend fun isNetworkPassportTrialCustomerOrSwitchingCustomer(context: Context): Boolean {
        val env = GiffenIntentStartHandler.fetchEnvForGiffen()
        val giffenInterface =  GiffenModuleInstallManger.getGiffenInterface(
            context,
            env
        )
        return if (giffenInterface != null) {
            giffenInterface.isNewTrialCustomer() == true || giffenInterface.getNewCustomer() == true
        } else {
            false
        }
    }
    /**
     * Loads the Pririmex configuration and initializes the Pririmex project when allowed.
     * This should be called before calls to [evaluate]
     */
    suspend fun register() {
        // Started as async on the shared dispatcher and awaited right away, so register suspends
        // until the job ends, while displaySurvey can see the unfinished job meanwhile.
        registerJob = CoroutineScope(coroutineDispatcher).async {
            Pririmex.instance().setLogLevel(PririmexLogLevel.NONE)
            // The model is stored even when the SDK is not initialized, so the survey getters keep
            // working when consent or the enabled flag blocks registration.
            pririmexModel = loadConfig().pririmex
            pririmexModel?.let { pririmex ->
                if (ccpaRepository.finalDoNotSellPreference == DoNotSellSetting.SELL.value && pririmex.enabled && !isRegistered) {
                    val brandId = pririmex.brandId
                    val projectId = pririmex.projectId
                    if (!brandId.isNullOrBlank() && !projectId.isNullOrBlank()) {
                        // The job stays open until InitializationCallback resumes this
                        // continuation; if it never resumes, registerJob never completes and
                        // displaySurvey keeps returning false.
                        suspendCoroutine {
                            Pririmex.instance().initializeProject(
                                brandId,
                                projectId,
                                context,
                                InitializationCallback(it, this@TmoPririmex)
                            )
                        }
                    }
                }
            }
        }.also { it.await() }
    }

    /**
     * Evaluates pending surveys and display them.
     */
    suspend fun evaluate(context: Context, pageId: String?) {
        // Before registration nothing is evaluated and pageName keeps its old value.
        if (!isRegistered) {
            return
        }
        TmoLog.d("<Pririmex>  Evaluating isRegistered:$isRegistered isAuth:${authMode.isAuth()}")
        pageId?.let {
            if (it.isNotEmpty()) pageName = it
        }
        // Fully authenticated users get the customer intercepts, all others the prospect ones; the
        // performance survey is tried before the other survey, and both may be shown.
        if (authMode.isAuth()) {
            pririmexModel?.interceptIds?.performanceSurvey?.customer?.let { interceptId ->
                displaySurvey(context, interceptId)
            }
            pririmexModel?.interceptIds?.otherSurvey?.customer?.let { interceptId ->
                displaySurvey(context, interceptId)
            }
        } else {
            // Prospects flagged as network trial or switching customers get no prospect survey at
            // all.
            if (isNetworkPassportTrialCustomerOrSwitchingCustomer(context)) {
                return
            }
            pririmexModel?.interceptIds?.performanceSurvey?.prospect?.let { interceptId ->
                displaySurvey(context, interceptId)
            }
            pririmexModel?.interceptIds?.otherSurvey?.prospect?.let { interceptId ->
                displaySurvey(context, interceptId)
            }
        }
    }

    /**
     * Evaluates the given intercept and displays its survey when it qualifies.
     * Returns false while registration is running, for the Spanish locale or for an empty intercept id.
     */
    @VisibleForTesting
    suspend fun displaySurvey(context: Context, interceptId: String) =
        if ((registerJob == null || (registerJob!!.isCompleted))
            && (!Locale.getDefault().isSpanish)) {
            // Before this check, a register job that is still running or a Spanish default locale
            // has already made the result false.
            if (interceptId.isNotEmpty()) {
                // Fields are refreshed and then pushed in this order so the SDK holds current
                // values when the intercept is evaluated.
                setPririmexFields()
                sendCustomFields()
                // Suspends until InterceptCallback resumes the continuation, and returns whatever
                // result that callback delivers.
                suspendCoroutine { continuation ->
                    Pririmex.instance().evaluateIntercept(interceptId, InterceptCallback(
                        interceptId, context, continuation,
                    ))
                }
            } else {
                TmoLog.d("<Pririmex>  evaluateIntercept: interceptId is empty")
                false
            }
        } else {
            false
        }

    /**
     * Submit a custom field to Pririmex. Nothing is sent for prepaid subscribers or before registration.
     * @param key Name of the custom field
     * @param field Value of the custom field
     */
    @VisibleForTesting
    fun setCustomField(key: String, field: String?) {
        // Recomputed here so prepaid status matches the current login state even when
        // setPririmexFields has not run.
        prepaidSubscriber = if (! authMode.isAuth()) {
            false
        } else {
            loginManager.getIsPrepaidSubscriber()
        }
        // Prepaid subscribers never have fields set, and nothing reaches the SDK before
        // isRegistered is true.
        if (!prepaidSubscriber && isRegistered) {
            TmoLog.d("<Pririmex>  Custom Field: {$key : $field}")
            Pririmex.instance().properties.setString(key, field)
        }
    }

    /**
     * Resets the survey timer(s) for the project
     */
    fun resetTimer() {
        // Does nothing before registration.
        if (isRegistered) {
            Pririmex.instance().resetTimer()
        }
    }

    /**
     * Gets the Autopay Survey link text based on the spanish locale.
     * @return Survey Link Text
     */

    fun getAutoPaySurveyLinkText(): String? {
        // The elvis operator makes a missing model, service or flag count as disabled.
        if (pririmexModel?.services?.autoPaySurvey?.enabled ?: false) {
            // Chooses the es text for a Spanish default locale and en for any other locale; either
            // may be null.
            return if (Locale.getDefault().isSpanish) {
                val surveyLinkText = pririmexModel?.services?.autoPaySurvey?.surveyLinkText?.es
                TmoLog.d("<Pririmex>  getAutoPaySurveyLinkText: $surveyLinkText")
                surveyLinkText
            } else {
                val surveyLinkText = pririmexModel?.services?.autoPaySurvey?.surveyLinkText?.en
                TmoLog.d("<Pririmex>  getAutoPaySurveyLinkText: $surveyLinkText")
                surveyLinkText
            }
        } else {
            TmoLog.d("<Pririmex>  getAutoPaySurvey disabled for survey link text")
            return null
        }
    }

    /**
     * Gets the Autopay Survey Title based on the spanish locale.
     * @return Survey text
     */

    fun getAutoPaySurveyTitle(): String? {

        if (pririmexModel?.services?.autoPaySurvey?.enabled ?: false) {
            return if (Locale.getDefault().isSpanish) {
                val surveyTitle = pririmexModel?.services?.autoPaySurvey?.surveyTitle?.es
                TmoLog.d("<Pririmex>  getAutoPaySurveyTitle: $surveyTitle")
                surveyTitle
            } else {
                val surveyTitle = pririmexModel?.services?.autoPaySurvey?.surveyTitle?.en
                TmoLog.d("<Pririmex>  getAutoPaySurveyTitle: $surveyTitle")
                surveyTitle
            }
        } else {
            TmoLog.d("<Pririmex>  getAutoPaySurvey disabled for survey title")
            return null
        }
    }

    /**
     * Gets the Autopay Survey URL based on the the spanish locale.
     * @return Survey url
     */

    fun getAutoPaySurveyUrl(): String? {
        // Fields are refreshed before the enabled check, so they are updated even when the method
        // returns null.
        setPririmexFields()
        if (pririmexModel?.services?.autoPaySurvey?.enabled ?: false) {
            val queryParams = buildQueryParams()
            return if (Locale.getDefault().isSpanish) {
                // No Spanish URL is built; a Spanish default locale always yields null here.
                null
            } else {
                // The configured base B becomes "B?IsPrePaidSubscriber=false&Adobe Marketing
                // ID=..."; a null en entry gives null.
                val surveyUrl = pririmexModel?.services?.autoPaySurvey?.surveyUrl?.en?.let { "$it?$queryParams" }
                TmoLog.d("<Pririmex>  getAutoPaySurveyUrl: $surveyUrl")
                surveyUrl
            }
        } else {
            TmoLog.d("<Pririmex>  getAutoPaySurvey disabled for survey URL")
            return null
        }
    }

    /**
     * Gets the Payment Survey URL based on the the spanish locale.
     * @return Survey url
     */

    fun getPaymentSurveyUrl(): String? {
        // Unlike the autopay URL, this checks no enabled flag; only a missing URL or a Spanish
        // locale gives null.
        setPririmexFields()
        val  queryParams = buildQueryParams()
        return if (Locale.getDefault().isSpanish) {
            null
        } else {
            val surveyUrl = pririmexModel?.services?.paymentSurveyUrl?.en?.let { "$it?$queryParams" }
            TmoLog.d("<Pririmex>  getPaymentSurveyUrl: $surveyUrl")
            surveyUrl
        }
    }

    /**
     * Returns the always-on survey URL with buildSurveyParams appended, no matter the locale or
     * registration state; the result is null only when that URL is not configured.
     */
    fun getSurveyUrl(): String? {
        setPririmexFields()
        val  queryParams = buildSurveyParams()
        val surveyUrl = pririmexModel?.services?.alwaysOnSurveyUrl?.let { "$it?$queryParams" }
        TmoLog.d("<Pririmex>  getSurveyUrl: $surveyUrl")
        return surveyUrl
    }

    companion object
}
