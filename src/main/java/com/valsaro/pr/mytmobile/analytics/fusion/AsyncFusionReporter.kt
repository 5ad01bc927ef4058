/*
 * Wraps a lazily built Fusion analytics provider and turns app events into Adobe calls: lifecycle,
 * push, identity, consent, notification tracking, and page and action reports.
 * initAnalyticsProvider has to finish successfully before anything is sent; until then each
 * guarded method logs, records a Firebase Performance error trace and returns without sending.
 * Report methods build one parameter map from FusionCoreParamProvider's global, page and user
 * parameters, add caller values, then take one of two paths. The classic path sends the map as
 * strings through tagEvent or tagPage. The Edge path sends an Adobe Edge event and updates the
 * shared previousPageName field, which the next Edge event then carries.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.Config
import com.valsaro.fusionadobeprovider.TmoAdobeSdkProvider
import com.valsaro.fusioncontract.constants.TmoAdobeEdgeConsentValue
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.TmoEdgeEventKey
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.ITargetSessionIdCallback
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.fusioncore.constants.TmoEventType
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.ALERT_MESSAGE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.DEEPLINK_CMPID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.DEEPLINK_ICID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.ERROR_EVENT
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.EVENT_DETAILS_ERROR
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.EVENT_DETAILS_ERROR_MESSAGE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.EVENT_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.INTERACTION_ASSET_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.INTERACTION_PAGE_EVENT
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.INTERACTION_TRANSACTION_NAME
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.INTERACTION_USER_SELECTION
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_CHANNEL
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_MODAL_NAME
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_NAME
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_SUB_SECTION
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.USER_CONSENT_DO_NOT_TRACK
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.WIDGET_INTERACTION
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.CampaignID
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.AnalyticsPreferences
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every dependency comes in through the constructor except the analytics provider, which
 * initAnalyticsProvider builds later from the loaded config.
 */
class AsyncFusionReporter(
    private val context: Context,
    private val resourceStringManager: ResourceStringManager,
    private val fusionCoreParamProvider: FusionCoreParamProvider,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build("AsyncFusionReporter")
) {

    /**
     * Stays null until initAnalyticsProvider succeeds, and nothing in this class sets it back to
     * null, so a successful initialisation happens once per instance.
     */
    private var analyticsProvider: TmoAnalyticsProvider? = null
    /**
     * Starts empty, so the first Edge event sends an empty previous page name; after each Edge
     * send it holds "site | channel : subSection : page" built from that event's data.
     */
    private var previousPageName: String = ""
    /**
     * Derived from the same null check that getAnalyticsProvider uses, so it turns true at the
     * moment initAnalyticsProvider assigns the provider.
     */
    val isFusionInitialized: Boolean get() = analyticsProvider != null


    /**
     * Checks isFusionInitialized directly instead of calling getAnalyticsProvider, so a pause
     * before initialisation returns silently, with no error trace or error log.
     */
    fun pauseAdobeLifeCycle() {
        if (!isFusionInitialized) {
            return
        }
        analyticsProvider?.adobeLifeCyclePause()
    }

    /**
     * Same silent early return as pauseAdobeLifeCycle; additionalContextData is passed on
     * unchanged and may be null.
     */
    fun startAdobeLifeCycle(additionalContextData: HashMap<String, String>?) {
        if (!isFusionInitialized) {
            return
        }
        analyticsProvider?.adobeLifecycleStart(additionalContextData)
    }

    /**
     * The token reaches preferences only inside the run block, so a call made before
     * initialisation neither registers the token with Adobe nor stores it.
     */
    fun setAdobePushIdentifier(tokenId: String) {
        val analyticsProvider = getAnalyticsProvider("setAdobePushIdentifier")
        analyticsProvider?.run {
            setAdobePushIdentifier(tokenId)
            AnalyticsPreferences().saveFcmPushToken(tokenId)
            TmoLog.d("<Fusion>  saved push token to preferences. ")
        }
    }

    /**
     * Reads preferences and does not need the provider, so it returns the token last saved by
     * setAdobePushIdentifier even before initialisation, or whatever preferences return when none
     * was saved.
     */
    fun getAdobePushIdentifier(): String? {
        val pushToken = AnalyticsPreferences().retrieveFcmPushToken()
        TmoLog.d("<Fusion>  retrieved push token from preferences. fcm_token: $pushToken")
        return pushToken
    }


    /**
     * Builds the PII map and tags it as a COLLECT_PII event; nothing is collected when the
     * provider is missing.
     */
    fun collectPii(
        imsi: String,
        msisdn: String,
        tmoUUID: String? = null,
        email: String? = null,
        ban: String? = null,
        pushOptStatus: String? = null,
        piiAuthType: String? = null
    ) {
        val analyticsProvider = getAnalyticsProvider("collectPii")
        analyticsProvider?.run {
            val params = HashMap<String, String>()
            //process PushPlatform
            params["pushPlatform"] = "fcm"
            // A null user key, email or BAN is sent as an empty string, so those keys are always
            // present; push opt status and auth type, by contrast, are left out entirely when
            // null.
            params["userKey"] = tmoUUID ?: ""
            params["cusSubscriberId"] = imsi
            params["cusPtn"] = msisdn
            params["cusEmail"] = email ?: ""
            params["cusBan"] = ban ?: ""
            // The language code is uppercased before it is sent, so a default locale language of
            // "en" goes out as "EN", and an empty language adds no key.
            val language: String = Locale.getDefault().language
            // Create a TimeZone object with default time zone
            val tz: TimeZone = TimeZone.getDefault()
            // The short zone name depends on whether daylight time applies at this moment, so the
            // same zone gives, for example, "PST" in winter and "PDT" in summer.
            val timeZone = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
            if (language.isNotEmpty()) {
                params["cusDeviceLanguage"] = language.uppercase()
            }
            if (timeZone.isNotEmpty()) {
                params["cusDeviceTimeZone"] = timeZone.uppercase()
            }
            if (pushOptStatus != null) {
                params["cusPushOptStatus"] = pushOptStatus
            }
            if (piiAuthType != null) {
                params["cusAuthStatus"] = piiAuthType
            }

            TmoLog.d("<Fusion> start collectPII, imsi: $imsi, msisdn: $msisdn, language: $language, timezone: $timeZone")
            // Inside run the receiver is the provider, so this calls the provider's own tagEvent
            // directly and skips logAndTagEvent and its parameter log.
            tagEvent(TmoEventType.COLLECT_PII, "event-collect_pii", params.toMutableMap())
        }
    }

    /**
     * Runs only when the provider exists and both encrypted values are non-empty; it stores them
     * in AnalyticsSDK before it updates the Adobe identity.
     */
    @VisibleForTesting
    fun updateLoginIdentity(encryptedBan: String, encryptedMsisdn: String) {
        val analyticsProvider = getAnalyticsProvider("updateLoginIdentity")
        if (analyticsProvider != null
            && encryptedBan.isNotEmpty() && encryptedMsisdn.isNotEmpty()
        ) {
            AnalyticsSDK.setEncryptedMSISDNandBAN(encryptedMsisdn, encryptedBan)
            // The key joins the two values with a pipe, so a BAN of "A1" and an MSISDN of "B2"
            // give "A1|B2" under the "CombinedKey" namespace.
            val combinedKeyValue = "$encryptedBan|$encryptedMsisdn"
            val namespace = "CombinedKey"
            TmoLog.d("<Fusion> updateLoginIdentity() called. combinedKeyValue: $combinedKeyValue, namespace: $namespace")
            analyticsProvider.adobeLoginUpdateIdentities(combinedKeyValue, namespace)
        }
    }

    /**
     * Builds the key and namespace exactly as login does, so a logout matches the identity that
     * login set; unlike login, it does not touch AnalyticsSDK.
     */
    fun updateLogoutIdentity(encryptedBan: String, encryptedMsisdn: String) {
        val analyticsProvider = getAnalyticsProvider("updateLogoutIdentity")
        if (analyticsProvider != null
            && encryptedBan.isNotEmpty() && encryptedMsisdn.isNotEmpty()
        ) {
            val combinedKeyValue = "$encryptedBan|$encryptedMsisdn"
            val namespace = "CombinedKey"
            TmoLog.d("<Fusion> updateLogoutIdentity() called. combinedKeyValue: $combinedKeyValue, namespace: $namespace")
            analyticsProvider.adobeLogoutUpdateIdentities(combinedKeyValue, namespace)
        }
    }

    /**
     * Forwarded only when the provider exists; before initialisation the ID is dropped after the
     * null trace.
     */
    fun setAdobeTmoId(tmoId: String) {
        val analyticsProvider = getAnalyticsProvider("setAdobeTmoId")
        analyticsProvider?.setAdobeTmoId(tmoId)
    }

    /**
     * Same guard as setAdobeTmoId; an access token passed before initialisation is not kept for
     * later.
     */
    fun setAdobeTmoAccessToken(tmoAccessToken: String) {
        val analyticsProvider = getAnalyticsProvider("setAdobeTmoAccessToken")
        analyticsProvider?.setAdobeTmoAccessToken(tmoAccessToken)
    }


    /**
     * With no provider the callback is never handed on, so this code never calls it and callers
     * should not wait on it.
     */
    fun fetchAdobeExperienceCloudId(callback: IExperienceCloudIdCallback) {
        getAnalyticsProvider("fetchAdobeExperienceCloudId")?.fetchAdobeExperienceCloudId(callback)
    }

    /**
     * Same rule as fetchAdobeExperienceCloudId: before initialisation the callback is not called.
     */
    fun fetchAdobeUrlVariables(callback: IUrlVariablesCallback) {
        getAnalyticsProvider("fetchAdobeUrlVariables")?.fetchAdobeUrlVariables(callback)
    }

    /**
     * Same rule: the callback is passed on only when the provider exists.
     */
    fun fetchAdobeTargetSessionId(callback: ITargetSessionIdCallback) {
        getAnalyticsProvider("fetchAdobeTargetSessionId")?.fetchAdobeTargetSessionId(callback)
    }

    /**
     * The continuation is resumed through the callback. If the provider is null, nothing is
     * fetched and the caller resumes at once with null.
     */
    suspend fun getFusionPrismId(): String? = suspendCoroutine { cont ->
        val provider = getAnalyticsProvider("getFusionPrismId")
        if (provider == null) {
            cont.resume(null)
            return@suspendCoroutine
        }
        // suspendCoroutine keeps the caller suspended until the continuation is resumed, so this
        // function returns only once the provider reports a prism ID through the wrapped callback.
        provider.fetchPrismId(AsyncFusionReporterGetFusionPrismIdClosure2x1(cont))
    }

    fun setPrismState(enabled: Boolean) {
        val analyticsProvider = getAnalyticsProvider("setPrismState")
        analyticsProvider?.run {
            setPrismEnabled(enabled)
            TmoLog.d("<Fusion>  Current Prism State:$enabled ")
        }
    }
    /**
     * Reports false both when prism is disabled and when the provider has not been created yet.
     */
    fun getPrismState(): Boolean{
        return getAnalyticsProvider("getPrismState")?.getPrismState() ?: false
    }

    /**
     * Consent changes made before initialisation are dropped after the null trace.
     */
    fun updateConsent(consentValue: TmoAdobeEdgeConsentValue) {
        val analyticsProvider = getAnalyticsProvider("updateConsent")
        analyticsProvider?.updateConsent(consentValue)
    }

    /**
     * Passes the identifier type, value and auth state through unchanged when the provider exists.
     */
    fun syncIdentifier(identifierType: String, identifierValue: String, authState: VisitorIdAuthenticationStateEnum) {
        val analyticsProvider = getAnalyticsProvider("syncIdentifier")
        analyticsProvider?.setAdobeSyncIdentifier(identifierType, identifierValue, authState)
    }

    /**
     * Notification tracking needs the provider; intents seen before initialisation are not
     * tracked.
     */
    fun trackAdobeNotification(intent: Intent, type: TmoContractActionType) {
        getAnalyticsProvider("trackAdobeNotification")?.trackAdobeNotification(intent, type)
    }

    /**
     * customActionId may be null and is forwarded as is.
     */
    fun handleNotificationResponse(intent: Intent, applicationOpened: Boolean, customActionId: String?) {
        val analyticsProvider = getAnalyticsProvider("handleNotificationResponse")
        analyticsProvider?.adobeHandleNotificationResponse(intent, applicationOpened, customActionId)
    }
    /**
     * The message ID and data map are forwarded unchanged together with the intent.
     */
    fun addPushTrackingDetails(intent: Intent, messageId: String, data: Map<String, String>) {
        getAnalyticsProvider("addPushTrackingDetails")?.adobeAddPushTrackingDetails(intent, messageId, data)
    }
    /**
     * The callback is called only through the provider, so before initialisation it never fires
     * and the URL is not returned.
     */
    fun adobeIdentityAppendTo(url: String, callback: (String) -> Unit){
        getAnalyticsProvider("adobeIdentityAppendTo")?.adobeIdentityAppendTo(url, callback)
    }

    /**
     * Central guard used by most entry points, each passing its own name. When the field is null
     * it records an error trace and an error log, then returns null. The "Init" value in that
     * message is always false here, because isFusionInitialized tests the same field. With the
     * default argument the message begins "null null TmoAnalyticsPvdr".
     */
    @VisibleForTesting
    fun getAnalyticsProvider(methodName: String? = null): TmoAnalyticsProvider? {
        if (analyticsProvider == null) {
            TmoFirebasePerformance.onErrorTrace(
                TmoFirebasePerformance.ErrorType.FUSION_PROVIDER,
                AsyncFusionReporter::class.java.simpleName,
                null,
                "$methodName null TmoAnalyticsPvdr. Init: $isFusionInitialized",
                true
            )
            TmoLog.e("<Fusion> TmoAnalyticsProvider null at $methodName.")
        }
        return analyticsProvider
    }



    /**
     * Builds the provider once: it uses the passed config or loads one, derives the Adobe config,
     * builds the Adobe SDK provider and wraps it in TmoAnalyticsProvider. Any exception is traced
     * and logged but not rethrown, so callers cannot tell from the result whether it worked; they
     * can check isFusionInitialized.
     */
    suspend fun initAnalyticsProvider(paramConfig: Config? = null) {
        try {
            // A repeated call returns here, so the config is loaded and the SDK provider built
            // only once.
            if (analyticsProvider != null) { return }
            val config: Config = paramConfig ?: loadConfigUseCase()
            val adobeConfig = FusionConfigRepository(context).adobeConfig(config)
            val adobeSdkProvider = TmoAdobeSdkProvider(context, adobeConfig, true)
            val analyticsProvider = TmoAnalyticsProvider(
                context,
                adobeSdkProvider,
                null, null, null
            )
            // Assigned only after both constructors have returned, so an exception earlier leaves
            // the field null and a later call can try again.
            this.analyticsProvider = analyticsProvider
            TmoLog.d("<Fusion> initAnalyticsProvider. Initialization completed. ")
        } catch (e: Exception) {
            TmoFirebasePerformance.onErrorTrace(
                TmoFirebasePerformance.ErrorType.FUSION_PROVIDER,
                javaClass.simpleName,
                null,
                (e.message ?: "") + " " + e.stackTrace.toString(),
                true
            )
            TmoLog.e("<Fusion> initAnalyticsProvider. TmoAnalyticsProvider NULL $e", e)
        }
    }


    /**
     * Every value is turned into a string with toString before tagging, so an Int 1 is sent as
     * "1"; before initialisation the event is dropped after the null trace.
     */
    @VisibleForTesting
    fun logAndTagEvent(
        type: TmoEventType,
        name: String,
        paramMap: Map<String, Any>
    ) {
            val analyticsProvider = getAnalyticsProvider("logAndTagEvent") ?: return
            // Because the source is already a map, the string conversion keeps one entry per key
            // and changes only the value types.
            val params = paramMap.map { it.key to it.value.toString() }.toMap().toMutableMap()
            TmoLog.d("<Fusion> logAndTagEvent. Type: ${type.name}, Name: $name, Params: ${paramsToLogString(params)}")
            analyticsProvider.tagEvent(type, name, params)
    }

    /**
     * Follows the same path as logAndTagEvent and differs only in its log label and the method
     * name it reports to the null trace.
     */
    @VisibleForTesting
    fun logAndTagClick(
        type: TmoEventType,
        name: String,
        paramMap: Map<String, Any>
    ) {
        val analyticsProvider = getAnalyticsProvider("logAndTagClick") ?: return
        val params = paramMap.map { it.key to it.value.toString() }.toMap().toMutableMap()
        TmoLog.d("<Fusion> logAndTagClick. Type: ${type.name}, Name: $name, Params: ${paramsToLogString(params)}")
        analyticsProvider.tagEvent(type, name, params)
    }

    /**
     * Same string conversion as the event methods, but sends through the provider's tagPage, so
     * the name is reported as a page.
     */
    @VisibleForTesting
    fun logAndTagPage(
        name: String,
        paramMap: Map<String, Any>
    ) {
        val analyticsProvider = getAnalyticsProvider("logAndTagPage") ?: return
        val params = paramMap.map { it.key to it.value.toString() }.toMap().toMutableMap()
        TmoLog.d("<Fusion> logAndTagPage. Name: $name, Params: ${paramsToLogString(params)}")
        analyticsProvider.tagPage(name, params)
    }

    /**
     * Only paramMap and isPageView reach the Edge event through sendPageViewEdgeEvent; the name
     * argument is not sent.
     */
    fun logAndTagEventEdge(
        name: String,
        paramMap: Map<String, Any>,
        isPageView: Boolean
    ) {
        sendPageViewEdgeEvent(paramMap, isPageView)
    }

    fun logAndTagClickEdge(
        name: String,
        paramMap: Map<String, Any>
    ) {
        // The click is logged here, and updatePreviousPageName does the actual Edge send.
        TmoLog.d("<Fusion> logAndTagClick_EDGE. Name: $name, Params: ${paramsToLogString(paramMap)}")
        updatePreviousPageName(paramMap)
    }

    @VisibleForTesting
    fun logAndTagPageEdge(
        name: String,
        paramMap: Map<String, Any>,
        isPageView: Boolean
    ) {
        sendPageViewEdgeEvent(paramMap, isPageView)
    }

    /**
     * Sends an Edge event whose data is the caller's map, with empty XDM, then derives the next
     * previous page name. pageLoadData, the copy that carries the old previous page name, is used
     * only for that derivation and is not the sent payload.
     */
    fun updatePreviousPageName(data: Map<String, Any>){
        val customData = mutableMapOf<String, Any>()
        val pageLoadData = mutableMapOf<String, Any>()

        pageLoadData.putAll(data)
        pageLoadData[FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName] = previousPageName

        // The traced method name is "sendEdgeEventLinkClick", which is the label that shows up in
        // error traces from this path.
        val analyticsProvider = getAnalyticsProvider("sendEdgeEventLinkClick")
        analyticsProvider?.sendAdobeEdgeEvent(
            xdm = customData,
            data = data,
            callback = null
        )
        // First looks up the site under the key equal to PAGE_SITE_NAME's defaultValue, then under
        // its keyName. A missing value prints as "null". For example, site "App", channel "Home",
        // sub section "Main" and page "Dash" give "App | Home : Main : Dash".
        val newPreviousPageName = (pageLoadData[FusionCoreParam.PAGE_SITE_NAME.defaultValue]
            ?: pageLoadData[FusionCoreParam.PAGE_SITE_NAME.keyName]).toString() + " | " +
                (pageLoadData[FusionParam.PAGE_CHANNEL.keyName]).toString() + " : " +
                (pageLoadData[FusionParam.PAGE_SUB_SECTION.keyName]).toString() + " : " +
                (pageLoadData[FusionParam.PAGE_NAME.keyName]).toString()
        // Overwritten only after the send, so this event carried the earlier page and the next
        // event will carry this one.
        previousPageName = newPreviousPageName

    }

    /**
     * Edge page-view path. It returns before sending and before changing previousPageName when the
     * provider is missing. Otherwise it copies the data, adds the previous page name, sends the
     * copy, and then advances previousPageName.
     */
    fun sendPageViewEdgeEvent(
        data: Map<String, Any>,
        isPageView: Boolean) {
        val analyticsProvider = getAnalyticsProvider("sendEdgeEventPageView") ?: return
        val customData = mutableMapOf<String, Any>()
        val pageLoadData = mutableMapOf<String, Any>()

        pageLoadData.putAll(data)
        // Written after putAll, so any previous page name the caller supplied is replaced by the
        // tracked value.
        pageLoadData[FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName] = previousPageName
        if (isPageView) {
            // The page-view marker is the Int 1 and is added only for page views; action calls
            // pass false, so their events carry no marker.
            pageLoadData[TmoEdgeEventKey.PAGE_VIEW.value] = 1
        }
        analyticsProvider.sendAdobeEdgeEvent(
            xdm = customData,
            data = pageLoadData,
            callback = null
        )
        // Same derivation as in updatePreviousPageName; keep the two in step, or click and page
        // events will write previous page names in different formats.
        val newPreviousPageName = (pageLoadData[FusionCoreParam.PAGE_SITE_NAME.defaultValue]
            ?: pageLoadData[FusionCoreParam.PAGE_SITE_NAME.keyName]).toString() + " | " +
                (pageLoadData[FusionParam.PAGE_CHANNEL.keyName]).toString() + " : " +
                (pageLoadData[FusionParam.PAGE_SUB_SECTION.keyName]).toString() + " : " +
                (pageLoadData[FusionParam.PAGE_NAME.keyName]).toString()
        previousPageName = newPreviousPageName
        TmoLog.d("<Fusion> logAndTagEvent_EDGE , Params: ${paramsToDebugString(pageLoadData)}")
    }


    /**
     * Puts each entry on its own line with a leading newline, so {a=1} becomes "\nKey: a | Value:
     * 1"; an empty map gives an empty string.
     */
    fun paramsToLogString(paramMap: Map<String, Any>): String {
        val result = StringBuilder()
        paramMap.forEach {
            result.append("\nKey: ${it.key} | Value: ${it.value}")
        }
        return result.toString()
    }

    /**
     * Same output format as paramsToLogString; the Edge page-view log uses this one.
     */
    fun paramsToDebugString(paramMap: Map<String, Any>): String {
        val result = StringBuilder()
        paramMap.forEach {
            result.append("\nKey: ${it.key} | Value: ${it.value}")
        }
        return result.toString()
    }

    /**
     * Builds a click map in layers, where each later put replaces a matching key: global, then
     * page (for elementLocation), then user params, then extraParams. Next come the fixed event
     * type, asset type and widget interaction, extraParams again, and last the channel, sub
     * section and page name.
     */
    private fun trackClickEvent(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        eventType: EventType,
        assetType: AssetType,
        widgetInteraction: String,
        elementLocation: FusionElementLocation? = null,
        extraParams: Map<String, Any>? = null,
        callEdgeOnly: Boolean = false
    ) {
        // This map is the base that every later putAll and assignment in the method writes into.
        val dataMap = fusionCoreParamProvider.getGlobalCoreParams()

        dataMap.putAll(fusionCoreParamProvider.getPageCoreParams(elementLocation))
        dataMap.putAll(fusionCoreParamProvider.getUserCoreParams())
        extraParams?.let {
            dataMap.putAll(it)
        }
        // override
        dataMap[EVENT_TYPE.keyName] = eventType.value
        // new event specific Params
        dataMap.putAll(mapOf(
            INTERACTION_ASSET_TYPE.keyName to assetType.value,
            WIDGET_INTERACTION.keyName to widgetInteraction)
        )
        // Merged a second time, after the event-specific keys, so a caller's own asset type or
        // widget interaction wins; the page keys below are set last and always win.
        extraParams?.let {
            dataMap.putAll(it)
        }
        dataMap[PAGE_CHANNEL.keyName] = channel
        dataMap[PAGE_SUB_SECTION.keyName] = subSection
        dataMap[PAGE_NAME.keyName] = pageName

        //output log and send to
        if (callEdgeOnly) {
            // The click callers shown here never set callEdgeOnly, so their clicks take the
            // classic logAndTagClick path.
            logAndTagClickEdge(name, dataMap)
        } else {
            logAndTagClick(TmoEventType.TRACK_ACTION, name, dataMap)
        }
    }

    /**
     * Like trackPage, but each optional field is written only when it is non-null, so a null
     * argument keeps whatever the core or extra params already held under that key.
     */
    private fun trackPageDetailed(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        pageType: String?,
        transactionName: String?,
        pageEvent: String?,
        errorEvent: String?,
        alertMessage: String?,
        extraParams: Map<String, Any>? = null,
        callEdgeOnly: Boolean = false
    ) {
        val dataMap = fusionCoreParamProvider.getGlobalCoreParams()

        dataMap.putAll(fusionCoreParamProvider.getPageCoreParams())
        dataMap.putAll(fusionCoreParamProvider.getUserCoreParams())
        extraParams?.let {
            dataMap.putAll(it)
        }
        dataMap[PAGE_CHANNEL.keyName] = channel
        dataMap[PAGE_SUB_SECTION.keyName] = subSection
        dataMap[PAGE_NAME.keyName] = pageName
        // Example: with a null pageType, any PAGE_TYPE value from the core or extra params is left
        // in place instead of being cleared.
        pageType?.let { dataMap[PAGE_TYPE.keyName] = it }
        transactionName?.let { dataMap[INTERACTION_TRANSACTION_NAME.keyName] = it }
        pageEvent?.let { dataMap[INTERACTION_PAGE_EVENT.keyName] = it }
        errorEvent?.let { dataMap[ERROR_EVENT.keyName] = it }
        alertMessage?.let { dataMap[ALERT_MESSAGE.keyName] = it }

        //output
        if (callEdgeOnly) {
            // The Edge branch always marks the event as a page view.
            logAndTagPageEdge(name, dataMap, true)
        } else {
            logAndTagPage(name, dataMap)
        }
    }

    /**
     * Combines the same parameter layers as trackPageDetailed, but PAGE_TYPE is always written,
     * and pageNameDynamic, when given, replaces pageName.
     */
    private fun trackPage(name: String, channel: String, subSection: String, pageName: String, pageType: String, extraParams: Map<String, Any>? = null, pageNameDynamic: String? = null,  callEdgeOnly: Boolean = false) {
        //combine dataMaps
        val dataMap = fusionCoreParamProvider.getGlobalCoreParams()

        dataMap.putAll(fusionCoreParamProvider.getPageCoreParams())
        dataMap.putAll(fusionCoreParamProvider.getUserCoreParams())
        extraParams?.let {
            dataMap.putAll(it)
        }
        dataMap[PAGE_CHANNEL.keyName] = channel
        dataMap[PAGE_SUB_SECTION.keyName] = subSection
        // Example: pageName "Bills" with pageNameDynamic "Bill 3" sends "Bill 3"; when
        // pageNameDynamic is null, "Bills" is sent.
        dataMap[PAGE_NAME.keyName] = pageNameDynamic ?: pageName
        dataMap[PAGE_TYPE.keyName] = pageType

        //output
        if (callEdgeOnly) {
            // Passes isPageView true, so the Edge payload includes the page-view marker.
            logAndTagPageEdge(name, dataMap, true)
        } else {
            logAndTagPage(name, dataMap)
        }
    }

    /**
     * A null URI, or a URI with neither a cmpid nor an icid query value, reports nothing; each ID
     * present is added under its own key.
     */
    fun reportDeepLinkAction(deepLinkUri: Uri?) {
        if (deepLinkUri != null) {
            val campaignId = CampaignID.getQueryFromDeepLink(deepLinkUri, "cmpid")
            val internalCampaignId = CampaignID.getQueryFromDeepLink(deepLinkUri, "icid")

            if (campaignId != null || internalCampaignId != null) {
                val extraParams = mutableMapOf<String, Any>()
                if (campaignId != null) {
                    extraParams[DEEPLINK_CMPID.keyName] = campaignId
                }
                if (internalCampaignId != null) {
                    extraParams[DEEPLINK_ICID.keyName] = internalCampaignId
                }
                // Reported as a link-click action with no element location, through the classic
                // path because callEdgeOnly keeps its default.
                reportAction(
                    resourceStringManager.getString(R.string.fusion_deeplink_campaingn_hit),
                    resourceStringManager.getString(R.string.fusion_link_click),
                    null,
                    extraParams
                )
            }
        }
    }

    /**
     * String overload. eventType replaces EVENT_TYPE only when it is non-null, so otherwise any
     * value from the core or extra params stays; the Edge branch sends no page-view marker.
     */
    fun reportAction(name: String, eventType: String? = null, elementLocation: FusionElementLocation? = null, extraParams: Map<String, Any>? = null, callEdgeOnly: Boolean = false) {
        val dataMap = fusionCoreParamProvider.getGlobalCoreParams()
        dataMap.putAll(fusionCoreParamProvider.getPageCoreParams(elementLocation))
        dataMap.putAll(fusionCoreParamProvider.getUserCoreParams())
        extraParams?.let {
            dataMap.putAll(it)
        }
        eventType?.let { dataMap[EVENT_TYPE.keyName] = it }

        if (callEdgeOnly) {
            logAndTagEventEdge(name, dataMap, false)
        } else {
            logAndTagEvent(TmoEventType.TRACK_ACTION, name, dataMap)
        }
    }

    /**
     * Resource overload. Unlike the string version it skips the page core params, resolves each
     * non-null resource ID to its string, and leaves the key out when an ID is null.
     */
    fun reportAction(
        @StringRes name: Int,
        @StringRes channel: Int,
        @StringRes subSection: Int,
        @StringRes pageName: Int,
        @StringRes eventType: Int,
        @StringRes assetType: Int? = null,
        @StringRes widgetInteraction: Int? = null,
        @StringRes userSelection: Int? = null,
        @StringRes  transactionName: Int? = null,
        @StringRes  modalName : Int? = null,
        @StringRes  doNotTrack: Int? = null,
        callEdgeOnly: Boolean = false,
    ) {

        val dataMap = fusionCoreParamProvider.getGlobalCoreParams()
        dataMap.putAll(fusionCoreParamProvider.getUserCoreParams())

        // The same resolved eventType string is written both as the page event and as the event
        // type.
        dataMap[INTERACTION_PAGE_EVENT.keyName] = resourceStringManager.getString(eventType)
        dataMap[PAGE_CHANNEL.keyName] = resourceStringManager.getString(channel)
        dataMap[PAGE_SUB_SECTION.keyName] = resourceStringManager.getString(subSection)
        dataMap[PAGE_NAME.keyName] = resourceStringManager.getString(pageName)
        dataMap[EVENT_TYPE.keyName] = resourceStringManager.getString(eventType)
        assetType?.let { dataMap[INTERACTION_ASSET_TYPE.keyName] = resourceStringManager.getString(it) }
        widgetInteraction?.let { dataMap[WIDGET_INTERACTION.keyName] = resourceStringManager.getString(it) }
        userSelection?.let { dataMap[INTERACTION_USER_SELECTION.keyName] = resourceStringManager.getString(it) }
        transactionName?.let { dataMap[INTERACTION_TRANSACTION_NAME.keyName] = resourceStringManager.getString(it) }
        modalName?.let { dataMap[PAGE_MODAL_NAME.keyName] = resourceStringManager.getString(it) }
        doNotTrack?.let  { dataMap[USER_CONSENT_DO_NOT_TRACK.keyName] = resourceStringManager.getString(it) }

        if (callEdgeOnly) {
            logAndTagEventEdge(resourceStringManager.getString(name), dataMap, false)
        } else {
            logAndTagEvent(TmoEventType.TRACK_ACTION, resourceStringManager.getString(name), dataMap)
        }
    }

    /**
     * Fixes the event type to icon click and the asset type to icon, and passes no extra params.
     */
    fun reportIconClick(name: String, channel: String, subSection: String, widgetInteraction: String, pageName: String, elementLocation: FusionElementLocation? = null) {
        trackClickEvent(name,
            channel,
            subSection,
            pageName,
            EventType.ICON_CLICK,
            AssetType.ICON,
            widgetInteraction,
            elementLocation)
    }

    /**
     * Fixes the event type to link click and the asset type to link; extraParams are merged twice
     * by trackClickEvent.
     */
    fun reportLinkClick(name: String, channel: String, subSection: String, pageName: String, widgetInteraction: String, elementLocation: FusionElementLocation? = null, extraParams: Map<String, Any>? = null) {
        trackClickEvent(name,
            channel,
            subSection,
            pageName,
            EventType.LINK_CLICK,
            AssetType.LINK,
            widgetInteraction,
            elementLocation,
            extraParams)

    }

    /**
     * Resolves the four resource IDs to strings; pageName is already a string and is passed on as
     * is.
     */
    fun reportIconClick(@StringRes name: Int, @StringRes channel: Int, @StringRes subSection: Int, @StringRes widgetInteraction: Int, pageName: String, elementLocation: FusionElementLocation? = null
    ) {
        reportIconClick(
            resourceStringManager.getString(name),
            resourceStringManager.getString(channel),
            resourceStringManager.getString(subSection),
            resourceStringManager.getString(widgetInteraction),
            pageName,
            elementLocation)
    }

    /**
     * Resolves all five resource IDs, then delegates to the string overload with the location and
     * extra params unchanged.
     */
    fun reportLinkClick(
        @StringRes name: Int,
        @StringRes channel: Int,
        @StringRes subSection: Int,
        @StringRes pageName: Int,
        @StringRes widgetInteraction: Int,
        elementLocation: FusionElementLocation? = null,
        extraParams: Map<String, Any>? = null
    ) {
        reportLinkClick(resourceStringManager.getString(name),
            resourceStringManager.getString(channel),
            resourceStringManager.getString(subSection),
            resourceStringManager.getString(pageName),
            resourceStringManager.getString(widgetInteraction),
            elementLocation,
            extraParams)
    }

    /**
     * callEdgeOnly has to be passed by name because trackPage's next positional parameter is
     * pageNameDynamic, which stays null here, so pageName is used.
     */
    fun reportPage(name: String, channel: String, subSection: String, pageName: String, pageType: String, extraParams: Map<String, Any>? = null, callEdgeOnly: Boolean = false) {
        trackPage(name, channel, subSection, pageName, pageType,extraParams, callEdgeOnly = callEdgeOnly)
    }

    /**
     * Makes the same trackPage call as the string reportPage, so the two behave the same.
     */
    fun reportPage1(name: String, channel: String, subSection: String, pageName: String, pageType: String, extraParams: Map<String, Any>? = null, callEdgeOnly: Boolean = false) {
        trackPage(name, channel, subSection, pageName, pageType,extraParams, callEdgeOnly = callEdgeOnly)
    }

    /**
     * Resolves the five resource IDs, then passes extraParams, pageNameDynamic and callEdgeOnly to
     * trackPage in their positional order.
     */
    fun reportPage(@StringRes name: Int, @StringRes channel: Int, @StringRes subSection: Int, @StringRes pageName: Int, @StringRes pageType: Int, extraParams: Map<String, Any>? = null, pageNameDynamic: String? = null, callEdgeOnly: Boolean = false) {
        trackPage(
            resourceStringManager.getString(name),
            resourceStringManager.getString(channel),
            resourceStringManager.getString(subSection),
            resourceStringManager.getString(pageName),
            resourceStringManager.getString(pageType),
            extraParams,
            pageNameDynamic,
            callEdgeOnly
        )
    }


    /**
     * Reports through the Edge path as a page view, so previousPageName advances to the
     * identity-error page. The error flag stays the Int 1 in the Edge payload, because only the
     * classic path turns values into strings.
     */
    fun reportIdentityErrorAnalytics(error: FusionIdentityError){
        this.reportPage(
            R.string.fusion_name_identity_error,
            R.string.fusion_channel_name_identity_error,
            R.string.fusion_sub_section_name_identity_error,
            R.string.fusion_page_name_identity_error,
            R.string.fusion_page_type_native,
            mapOf(
                EVENT_DETAILS_ERROR.keyName to 1,
                EVENT_DETAILS_ERROR_MESSAGE.keyName to error.value
            ),
            callEdgeOnly = true
        )
    }

    /**
     * Detailed overload. Each optional resource ID is resolved only when it is non-null.
     * apiMessage, when given, becomes the alert message and the alertMessage resource is then not
     * resolved at all; for example, apiMessage "Timeout" sends "Timeout". No extra params are
     * passed on.
     */
    fun reportPage(@StringRes name: Int, @StringRes channel: Int, @StringRes subSection: Int, @StringRes pageName: Int, @StringRes pageType: Int? = null,
                   @StringRes transactionName: Int? = null, @StringRes pageEvent: Int? = null, @StringRes errorEvent: Int? = null, @StringRes alertMessage: Int? = null,
                   apiMessage: String? = null, callEdgeOnly: Boolean = false) {
        //for big cases use this, but always add arguments last order so callers can skip them

        this.trackPageDetailed(
            resourceStringManager.getString(name),
            resourceStringManager.getString(channel),
            resourceStringManager.getString(subSection),
            resourceStringManager.getString(pageName),
            pageType = pageType?.let { resourceStringManager.getString(it) },
            transactionName = transactionName?.let { resourceStringManager.getString(it) },
            pageEvent = pageEvent?.let { resourceStringManager.getString(it) },
            errorEvent = errorEvent?.let { resourceStringManager.getString(it) },
            alertMessage = apiMessage ?: alertMessage?.let { resourceStringManager.getString(it) },
            callEdgeOnly = callEdgeOnly
        )
    }

}
