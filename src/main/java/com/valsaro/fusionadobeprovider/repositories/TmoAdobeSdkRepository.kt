/*
 * Routes analytics, identity, consent, lifecycle, push and Edge calls to the Adobe Experience
 * Platform Mobile SDK, gating most of them on flags in TmoAdobeSettings. Construction configures
 * the SDK, registers the enabled extensions, runs reinitialize to fetch the prism suffix, and
 * caches the Experience Cloud ID. trackAction, trackState, trackEvent and collectPii share one
 * path: the input map is translated through the provider's data layer from TmoAdobeSettingsDb,
 * dropped if nothing survives, extended with software info, TMO identifiers and the prism
 * analyticsId, then stringified for mobileCoreWrapper. Mutable state lives in
 * tmoAdobeSettingsExtended: the prism flag and suffix, cached SDK ids, the push token and access
 * values. With prism enabled, identity, consent, push and notification changes also emit an Edge
 * event through sendEdgeEvent, which can instead be redirected into trackState or trackAction.
 */
package com.valsaro.fusionadobeprovider.repositories

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Campaign
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MessagingPushPayload
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.fusionadobeprovider.constants.TmoAdobeConstants
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsDb
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper
import com.valsaro.fusioncontract.constants.TmoAdobeEdgeConsentValue
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.TmoEdgeEventKey
import com.valsaro.fusioncontract.constants.TmoEdgeEventValue
import com.valsaro.fusioncontract.constants.VisitorId
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.models.PushMessageActionButton
import com.valsaro.fusioncontract.models.PushMessagePayload
import com.valsaro.fusioncontract.protocols.IConsentCallback
import com.valsaro.fusioncontract.protocols.IEdgeCallback
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import com.valsaro.fusioncontract.protocols.ISyncIdentifierCallback
import com.valsaro.fusioncontract.protocols.ITargetSessionIdCallback
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Every collaborator is injected, so tests can pass stub wrappers and utilities; each constructor
 * argument is copied unchanged into a private read-only field.
 */
class TmoAdobeSdkRepository(
    _androidContext: Context,
    _identityWrapper: IdentityWrapper,
    _lifecycleWrapper: LifecycleWrapper,
    _mobileCoreWrapper: MobileCoreWrapper,
    _targetWrapper: TargetWrapper,
    _consentWrapper: ConsentWrapper,
    _edgeWrapper: EdgeWrapper,
    _edgeIdentityWrapper: EdgeIdentityWrapper,
    _messageWrapper: MessageWrapper,
    _tmoAdobeUtils: TmoAdobeUtils,
    _tmoNetworkUtils: TmoNetworkUtils,
    _tmoLogUtils: TmoLogUtils,
    _tmoAdobeSettings: TmoAdobeSettings,
    _assuranceWrapper: AssuranceWrapper,
    _tmoAdobeSettingsExtended: TmoAdobeSettingsExtended
) {
    private val androidContext: Context = _androidContext
    private val identityWrapper: IdentityWrapper = _identityWrapper
    private val lifecycleWrapper: LifecycleWrapper = _lifecycleWrapper
    private val mobileCoreWrapper: MobileCoreWrapper = _mobileCoreWrapper
    private val targetWrapper: TargetWrapper = _targetWrapper
    private val consentWrapper: ConsentWrapper = _consentWrapper
    private val edgeWrapper: EdgeWrapper = _edgeWrapper
    private val edgeIdentityWrapper: EdgeIdentityWrapper = _edgeIdentityWrapper
    private val messageWrapper: MessageWrapper = _messageWrapper
    private val adobeUtils: TmoAdobeUtils = _tmoAdobeUtils
    private val tmoNetworkUtils: TmoNetworkUtils = _tmoNetworkUtils
    private val logUtils: TmoLogUtils = _tmoLogUtils
    /**
     * Global feature flags and server settings checked by the guards below; the per-provider data
     * layer is not held here but looked up from TmoAdobeSettingsDb on every call.
     */
    private val tmoAdobeSettings: TmoAdobeSettings = _tmoAdobeSettings
    private val assuranceWrapper: AssuranceWrapper = _assuranceWrapper
    /**
     * Mutable state shared by many methods: the prism flag and suffix, the cached Experience Cloud
     * ID, Target session id and URL variables, the push identifier, the access token, the TMO id
     * and the assurance flag.
     */
    private val tmoAdobeSettingsExtended: TmoAdobeSettingsExtended = _tmoAdobeSettingsExtended

    /**
     * Order matters: the SDK must know the application and app id before extensions are
     * registered. reinitialize then runs configureSdk and registerExtensions once more and also
     * starts the prism suffix fetch.
     */
    init {
        /* Initialize the SDK with the android application context  */
        configureSdk()

        /* Registers the Adobe extensions enabled in the settings. */
        registerExtensions()

        // Reinitializes the adobe sdk.
        reinitialize()
        // A null callback means the Experience Cloud ID is only cached in
        // tmoAdobeSettingsExtended; nothing is fetched when the Identity extension is disabled.
        fetchExperienceCloudId(null)
    }


    /**
     * Syncs a single identifier, converting the contract authentication state to Adobe's through
     * adobeUtils; only logs an error when the Identity extension is not registered.
     */
    fun setSyncIdentifier(identifierType: String, identifier:String, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum) {

        if (!tmoAdobeSettings.registerIdentityExtension) {
            logUtils.e("Cannot set sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }

        var adobeVisitorIdAuthenticationState = adobeUtils.getVisitorIdEnumConvertedToAdobe(visitorIdAuthenticationStateEnum)
        identityWrapper.syncIdentifier(identifierType, identifier, adobeVisitorIdAuthenticationState)
    }

    /**
     * A null state selects the SDK overload that takes no authentication state; a non-null one is
     * converted first, as in the single-identifier version.
     */
    fun setSyncIdentifier(identifiers: Map<String,String>, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum?) {
        if (!tmoAdobeSettings.registerIdentityExtension) {
            logUtils.e("Cannot set sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }

        // The copy lets addPrismAnalyticsId add its analyticsId key without touching the caller's
        // map. The key is present here only when prism is enabled and either the suffix was
        // already cached or the suffix callback ran before returning.
        val identifiersWithPrismId = addPrismAnalyticsId(identifiers.toMutableMap() as MutableMap<String, Any>).toMap() as Map<String, String>
        if (visitorIdAuthenticationStateEnum == null) {
            identityWrapper.syncIdentifiers(identifiersWithPrismId)
        } else {
            val adobeVisitorIdAuthenticationState = adobeUtils.getVisitorIdEnumConvertedToAdobe(visitorIdAuthenticationStateEnum)
            identityWrapper.syncIdentifiers(identifiersWithPrismId, adobeVisitorIdAuthenticationState)
        }
    }



    /**
     * The provider must have a stored setting, or the !! throws NullPointerException. Entries are
     * lowercased so lookups with lowercased types match regardless of case; for example "Action"
     * in the settings blocks the "action" type.
     */
    fun getEventTypeBlockList2(providerId: String): List<String>{
        val tmoAdobeSettingTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        return tmoAdobeSettingTemp!!.dataLayer.eventTypeBlockList.toMutableList().map { it.lowercase() }
    }


    /**
     * Passes a null prefix and stores whatever comes back, null included, as prismSuffixId, which
     * addPrismAnalyticsId later reads to build the analyticsId.
     */
    fun fetchAndStorePrismId() {
        adobeUtils.getPrismSuffixId(null, object : IPrismIdCallback {
            override fun fetchPrismId(prismId: String?) {
                tmoAdobeSettingsExtended.prismSuffixId = prismId
            }
        })
    }



    /**
     * Returns an empty map unless the "device_data" section exists in the common data map and is
     * not block-listed. Otherwise adobeUtils reshapes the section using the provider's
     * shareIpAddress flag and the current device IP. In this class only collectPii calls it.
     */
    fun getDeviceDataMap(providerId: String): Map<String, Any> {
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        val infoType = "device_data".lowercase()
        val tmoAdobeSettingTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        val dataMapCommon = getCommonDataMap(providerId)
        val eventTypeBlockList = getEventTypeBlockList2(providerId)
        if (isDataTypeAllowed(infoType, eventTypeBlockList, dataMapCommon)) {
            val deviceDataMap = dataMapCommon[infoType] as Map<String, Any>
            val updatedDeviceDataMap = adobeUtils.getIpAddressMap(
                deviceDataMap,
                tmoAdobeSettingTemp!!.dataLayer.shareIpAddress,
                tmoNetworkUtils.getDeviceIpAddress()
            )
            dataMap.putAll(updatedDeviceDataMap)
        }
        return dataMap
    }

    /**
     * Builds the extension list from the flags, in the order checked, and registers it in one
     * call. The completion lambda only logs, and nothing here waits for it.
     */
    fun registerExtensions() {
        val extensions: MutableList<Class<out Extension>> = arrayListOf()
        if (tmoAdobeSettings.registerAnalyticsExtension) {
            extensions.add(Analytics.EXTENSION)
        }
        if (tmoAdobeSettings.registerIdentityExtension) {
            extensions.add(Identity.EXTENSION)
        }
        if (tmoAdobeSettings.registerLifecycleExtension) {
            extensions.add(Lifecycle.EXTENSION)
        }
        if (tmoAdobeSettings.registerSignalExtension) {
            extensions.add(Signal.EXTENSION)
        }
        if (tmoAdobeSettings.registerCampaignExtension) {
            extensions.add(Campaign.EXTENSION)
        }
        if (tmoAdobeSettings.registerUserProfileExtension) {
            extensions.add(UserProfile.EXTENSION)
        }
        if (tmoAdobeSettings.registerTargetExtension) {
            extensions.add(Target.EXTENSION)
        }
        if (tmoAdobeSettings.registerEdgeExtension) {
            extensions.add(Edge.EXTENSION)
        }
        if (tmoAdobeSettings.registerEdgeIdentityExtension) {
            // Written out in full because the name Identity already refers to the Identity
            // extension imported above; this is the Edge Identity extension.
            extensions.add(com.adobe.marketing.mobile.edge.identity.Identity.EXTENSION)
        }
        if (tmoAdobeSettings.registerEdgeConsentExtension) {
            extensions.add(Consent.EXTENSION)
        }
        if (tmoAdobeSettings.registerMessaging) {
            extensions.add(Messaging.EXTENSION)
        }

        if (tmoAdobeSettings.registerAssurance) {
            extensions.add(Assurance.EXTENSION)
        }

        mobileCoreWrapper.registerExtensions(extensions) {
            logUtils.d("Adobe Experience Platform Mobile SDK was initialized")
        }
    }


    /**
     * Same gate as getDeviceDataMap, applied to the "software_info" section; adobeUtils filters it
     * by the provider's shareSoftwareInfo flag. Every tracking path and sendEdgeEvent merge the
     * result.
     */
    fun getSoftwareInfoMap(providerId: String): Map<String, Any>  {
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        val infoType = "software_info".lowercase()
        val tmoAdobeSettingTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        val dataMapCommon = getCommonDataMap(providerId)
        val eventTypeBlockList = getEventTypeBlockList2(providerId)
        if (isDataTypeAllowed(infoType, eventTypeBlockList, dataMapCommon)) {
            val softwareInfoMap = dataMapCommon[infoType] as Map<String, Any>
            val updatedSoftwareInfoMap = adobeUtils.getSoftwareInfoMap(
                softwareInfoMap,
                tmoAdobeSettingTemp!!.dataLayer.shareSoftwareInfo
            )
            dataMap.putAll(updatedSoftwareInfoMap)
        }
        return dataMap
    }

    /**
     * Chooses the analytics and Edge servers from the prism flag. With prism on, both point at
     * prismUrl. With prism off and an empty edgeDomain, both get analyticsServer, so
     * analyticsServer "a.example" yields {analyticsServer: "a.example", edgeServer: "a.example"}.
     */
    fun updateAdobeConfiguration() {
        val configMap =  hashMapOf<String, Any>()

        if(tmoAdobeSettingsExtended.isPrismEnabled){
            configMap[TmoAdobeConstants.analyticsServer] = tmoAdobeSettings.prismUrl
            configMap[TmoAdobeConstants.edgeServer] = tmoAdobeSettings.prismUrl
        }
        else{
            configMap[TmoAdobeConstants.analyticsServer] = tmoAdobeSettings.analyticsServer
            configMap[TmoAdobeConstants.edgeServer] = if(tmoAdobeSettings.edgeDomain.isEmpty() ) tmoAdobeSettings.analyticsServer else tmoAdobeSettings.edgeDomain
        }

        mobileCoreWrapper.updateConfiguration(configMap)
    }

    /**
     * Same gate for the "user_location" section, filled using shareUserLocation and the location
     * that tmoNetworkUtils reads through androidContext; in this class only collectPii sends it.
     */
    fun getUserLocationMap(providerId: String): Map<String, Any> {
        val dataMap: MutableMap<String, Any> = mutableMapOf()
        val infoType = "user_location".lowercase()
        val tmoAdobeSettingTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        val dataMapCommon = getCommonDataMap(providerId)
        val eventTypeBlockList = getEventTypeBlockList2(providerId)
        if (isDataTypeAllowed(infoType, eventTypeBlockList, dataMapCommon)) {
            val userLocationMap = dataMapCommon[infoType] as Map<String, Any>
            val updatedUserLocationMap = adobeUtils.getUserLocationMap(
                userLocationMap,
                tmoAdobeSettingTemp!!.dataLayer.shareUserLocation,
                tmoNetworkUtils.getDeviceLocation(androidContext)
            )
            dataMap.putAll(updatedUserLocationMap)
        }
        return dataMap
    }

    fun addPushTrackingDetails(intent: Intent, messageId: String, data: Map<String, String>) {
        messageWrapper.addPushTrackingDetails(intent, messageId, data)
    }

    fun adobeLoginUpdateIdentities(providerId: String, userId: String, nameSpace: String) {
        adobeUpdateIdentities(providerId, userId, nameSpace, AuthenticatedState.AUTHENTICATED)
    }

    fun adobeLogoutUpdateIdentities(providerId: String, userId: String, nameSpace: String) {
        adobeUpdateIdentities(providerId, userId, nameSpace, AuthenticatedState.LOGGED_OUT)
    }

    /**
     * Gated on the Edge flag, not the Edge Identity flag. Exceptions raised while building or
     * sending are logged and swallowed, so callers never see a failure.
     */
    fun adobeUpdateIdentities(
        providerId: String,
        userId: String,
        namespace: String,
        authenticatedState: AuthenticatedState
    ) {
        if (!tmoAdobeSettings.registerEdgeExtension) {
            logUtils.e("Cannot send the edge event. The registerEdgeExtension property has not been enabled in the configuration file")
            return
        }
        try {
            val identityMap = IdentityMap()
            // A single item, flagged as primary through the third argument, is added under the
            // caller's namespace; the update goes out whether or not prism is enabled.
            identityMap.addItem(
                IdentityItem(
                    userId,
                    authenticatedState,
                    true
                ), namespace
            )
            edgeIdentityWrapper.updateIdentities(identityMap)
            val updatedData = mutableMapOf<String, Any>()
            if(tmoAdobeSettingsExtended.isPrismEnabled){
                // The event name comes from the enum name, so login produces "PRISM_AUTHENTICATED"
                // and logout produces "PRISM_LOGGED_OUT".
                updatedData[TmoAdobeConstants.PRISM_NAME] = "PRISM_${authenticatedState.name}"
                updatedData[TmoAdobeConstants.AUTHENTICATION_STATE] = authenticatedState
                sendEdgeEvent(
                    providerId,
                    mutableMapOf(TmoAdobeConstants.PRISM_NAME to TmoAdobeConstants.PRISM_NAME),
                    updatedData,
                    null
                )
            }
        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }
    }

    /**
     * The callback always gets a non-null string: "" when the Identity extension is off or when
     * the SDK passes null, so callers cannot tell those cases from an empty result.
     */
    fun appendVisitorInfoForURL(url: String, callback: (String) -> Unit) {
        if(!tmoAdobeSettings.registerIdentityExtension){
            callback.invoke("")
            return
        }
        identityWrapper.appendVisitorInfoForURL(url, {
            if (it == null) {
                callback.invoke("")
            } else
                callback.invoke(it)
        })
    }

    /**
     * Only keys that the provider's "collectPii" data-layer section translates are kept. Device
     * data, location, software info and identifiers are added afterwards and are never sent alone.
     */
    fun collectPii(providerId: String, piiData: Map<String, String>) {
        val contextData: MutableMap<String, Any> = mutableMapOf()
        contextData.putAll(getTranslatedEventData(providerId, piiData, "collectPii"))

        // Ensure that there is a least one translated item
        if (contextData.isNullOrEmpty()) {
            return
        }

        // Append software info.
        contextData.putAll(getSoftwareInfoMap(providerId = providerId))

        // Append device data.
        contextData.putAll(getDeviceDataMap(providerId = providerId))

        // Append user location.
        contextData.putAll(getUserLocationMap(providerId = providerId))

        // Append all TMO identifiers if available
        contextData.putAll(adobeUtils.getTmoIdentifiers())

        val data = addPrismAnalyticsId(contextData)

        // Each value is converted with toString because the SDK call takes a map of strings; a
        // nested map therefore arrives as its text form.
        mobileCoreWrapper.collectPii(data.mapValues { it.value.toString() })
    }

    /**
     * The session id is cached before the callback is forwarded. When Target is disabled the
     * callback is never invoked, so callers must not wait on it.
     */
    fun fetchAdobeTargetSessionId(callback: ITargetSessionIdCallback?) {
        if(!tmoAdobeSettings.registerTargetExtension){
            logUtils.e("Cannot set the target session id. The registerTargetExtension property has not been enabled in the configuration file")
            return
        }
        try {
            targetWrapper.getTargetSessionId({
                tmoAdobeSettingsExtended.adobeTargetSessionId = it
                callback?.setTargetSessionId(it)
            })
        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }
    }

    /**
     * Same pattern as fetchAdobeTargetSessionId: cache first, then forward; the try covers
     * exceptions thrown by the wrapper call itself.
     */
    fun fetchExperienceCloudId(callback: IExperienceCloudIdCallback?) {
        if(!tmoAdobeSettings.registerIdentityExtension){
            logUtils.e("Cannot set set experience cloud id. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }
        try {
            identityWrapper.getExperienceCloudId({
                tmoAdobeSettingsExtended.adobeExperienceCloudId = it
                callback?.setExperienceCloudId(it)
            })
        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }
    }

    /**
     * Unlike fetchAndStorePrismId, passes "<prismId>_" as the prefix and does not store the
     * result; it only reaches the caller's callback.
     */
    fun fetchPrismId(callback: IPrismIdCallback?) {
        adobeUtils.getPrismSuffixId("${tmoAdobeSettings.prismId}_", callback)
    }

    /**
     * Caches the URL variables string and forwards it; a disabled Identity extension logs an error
     * and never calls back.
     */
    fun fetchUrlVariables(callback: IUrlVariablesCallback?) {
        if(!tmoAdobeSettings.registerIdentityExtension){
            logUtils.e("Cannot fetch the url variables. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }
        try {
            identityWrapper.getUrlVariables({
                tmoAdobeSettingsExtended.adobeUrlVariables = it
                callback?.setUrlVariables(it)
            })
        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }
    }

    /**
     * The caller's callback runs before the optional prism Edge event, which carries the consents
     * map's toString text under the name "PRISM_Consent".
     */
    fun getAdobeConsent(providerId: String, callback: IConsentCallback?) {
        if(!tmoAdobeSettings.registerEdgeConsentExtension){
            logUtils.e("Cannot update consent. The registerConsentExtension property has not been enabled in the configuration file")
            return
        }
        try {
            consentWrapper.getConsents {
                callback?.getConsents(it)
                val updatedData = mutableMapOf<String, Any>()
                if(tmoAdobeSettingsExtended.isPrismEnabled) {
                    updatedData[TmoAdobeConstants.adobeConsents] = it.toString()
                    updatedData[TmoAdobeConstants.PRISM_NAME] = "PRISM_Consent"
                    sendEdgeEvent(
                        providerId,
                        mutableMapOf(TmoAdobeConstants.PRISM_NAME to TmoAdobeConstants.PRISM_NAME),
                        updatedData, null
                    )
                }
            }

        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }
    }

    /**
     * Only the label of each action button is copied into the contract model; the other payload
     * fields map one to one.
     */
    fun getPushMessagePayload(remoteMessage: RemoteMessage): PushMessagePayload {
        val payload = MessagingPushPayload(remoteMessage)
        val actionButtons = payload.actionButtons.map {
            PushMessageActionButton.Builder()
                .label(it.label)
                .build()
        }

        return PushMessagePayload.Builder()
            .channelId(payload.channelId)
            .title(payload.title)
            .body(payload.body)
            .imageUrl(payload.imageUrl)
            .notificationPriority(payload.notificationPriority)
            .actionButtons(actionButtons)
            .build()
    }

    /**
     * When Identity is off the error callback gets "" and the method returns; a null or empty SDK
     * list yields an empty list, otherwise each id is converted through adobeUtils.
     */
    fun getSyncIdentifier(callback: ISyncIdentifierCallback) {
        if (!tmoAdobeSettings.registerIdentityExtension) {
            callback.onError("")
            logUtils.e("Cannot get sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }

        identityWrapper.getIdentifiers({ visitorIDList ->
            if (visitorIDList.isNullOrEmpty()) {
                callback.call(listOf())
            } else {
                val convertedList = mutableListOf<VisitorId>()
                visitorIDList.forEach { id ->
                    convertedList.add(adobeUtils.getVisitorIdEnumConvertedFromAdobe(id))
                }
                callback.call(convertedList)
            }
        })
    }

    /**
     * The Messaging call is made unconditionally, with no flag check. The prism event stores
     * applicationOpened as "true" or "false", and a null customActionId becomes the text "null".
     */
    fun handleNotificationResponse(providerId: String, intent: Intent, applicationOpened: Boolean, customActionId: String?) {
        messageWrapper.handleNotificationResponse(intent, applicationOpened, customActionId)
        val updatedData = mutableMapOf<String, Any>()
        if(tmoAdobeSettingsExtended.isPrismEnabled) {
            updatedData[TmoAdobeConstants.notificationAction] = applicationOpened.toString()
            updatedData[TmoAdobeConstants.customActionId] = customActionId.toString()
            updatedData[TmoAdobeConstants.handleNotification] = "PRISM_NotificationResponse"
            sendEdgeEvent(
                providerId,
                mutableMapOf(TmoAdobeConstants.PRISM_NAME to TmoAdobeConstants.PRISM_NAME),
                updatedData, null
            )
        }
    }


    /**
     * Returns a new map holding only deliveryId and broadlogId, or null if the intent has no
     * extras, lacks the user-info extra, or misses either key. For example {deliveryId: "d1",
     * broadlogId: "b1", x: "y"} gives {deliveryId: "d1", broadlogId: "b1"}.
     */
    fun getNotificationUserInfo(intent: Intent): MutableMap<String, String>? {
        if (intent.extras == null) {
            logUtils.e("Failed to call trackAction. Missing intent extras.")
            return null
        }

        val notificationData: MutableMap<String, String>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above use the typed getParcelableExtra overload; older releases
                    // fall back to the untyped one.
                    intent.getParcelableExtra(
                            "NOTIFICATION_USER_INFO",
                            MutableMap::class.java
                    ) as MutableMap<String, String>?
                } else {
                    intent.getParcelableExtra("NOTIFICATION_USER_INFO") as MutableMap<String, String>?
                }

        if (notificationData == null) {
            logUtils.e("Failed to call trackAction, as intent is missing NOTIFICATION_USER_INFO extra.")
            return null
        }
        var newNotificationData: MutableMap<String, String>? = null

        // The nested lets create the new map only when both values are non-null, so a missing key
        // leaves it null.
        notificationData["deliveryId"]?.let { deliveryId->
            notificationData["broadlogId"]?.let { broadlogId->
                newNotificationData = mutableMapOf()
                newNotificationData!!["deliveryId"] = deliveryId
                newNotificationData!!["broadlogId"] = broadlogId
            }
        }

        if(newNotificationData.isNullOrEmpty()) {
            logUtils.e("Failed to call trackAction, as deliveryId or broadLogId is null.")
            return null
        }

        return newNotificationData
    }

    fun isEnabled(): Boolean {
        return tmoAdobeSettings.isEnabled
    }

    /**
     * Section names are lowercased so they match lowercased event types. Each value must be a JSON
     * object, because the jsonObject accessor throws IllegalArgumentException for any other
     * element.
     */
    fun getDataLayerMap(providerId: String): MutableMap<String, Any> {
        val tmoAdobeSettingsTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        val returnDataMap = mutableMapOf<String, Any>()
        tmoAdobeSettingsTemp!!.dataLayer.dataMap.forEach {
            val key = it.key
            val jsonElement: JsonElement = it.value
            returnDataMap[key.lowercase()] = adobeUtils.getMapFromJsonObject(jsonElement.jsonObject)
        }
        return returnDataMap
    }

    /**
     * The event type is lowercased and looked up as a data-layer section; a blocked or missing
     * section returns an empty map. For example "Page" becomes "page", and a block list containing
     * "page" yields {}.
     */
    fun getTranslatedEventData(providerId: String, eventMap: Map<String, String>, eventType: String): MutableMap<String, Any>{
        val contextData = mutableMapOf<String, Any>()
        var dataMapTranslation: MutableMap<String, Any>
        val eventTypeLowerCase = eventType.lowercase()
        val commonDataLowerCase = "common".lowercase()

        val dataMap = getDataLayerMap(providerId)
        val eventTypeBlockList = getEventTypeBlockList2(providerId)

        // Map the event specific data from the data map.
        if (!eventTypeBlockList.contains(eventTypeLowerCase) && dataMap.containsKey(eventTypeLowerCase)) {
            dataMapTranslation = dataMap[eventTypeLowerCase]!! as MutableMap<String, Any>
            contextData.putAll(
                adobeUtils.getDataMapTranslation(
                    eventMap, dataMapTranslation
                )
            )
            // Map the common data from the data map.
            if (!eventTypeBlockList.contains(
                    commonDataLowerCase
                ) && dataMap.containsKey(commonDataLowerCase)
            ) {
                dataMapTranslation = dataMap[commonDataLowerCase]!! as MutableMap<String, Any>
                contextData.putAll(
                    adobeUtils.getDataMapTranslation(
                        eventMap, dataMapTranslation
                    )
                )
            }
        }
        return  contextData
    }

     /**
      * Mutates and returns the same map. With prism off the map is returned untouched; with a
      * cached suffix the analyticsId is set at once, e.g. prismId "p" and suffix "42" give "p_42".
      */
     fun addPrismAnalyticsId(contextData: MutableMap<String,Any>):  MutableMap<String,Any> {
         if (tmoAdobeSettingsExtended.isPrismEnabled.not()) return contextData
         val prismSuffixId = tmoAdobeSettingsExtended.prismSuffixId
         if (prismSuffixId.isNullOrBlank()) {
            // Store TMO analytics id.
             adobeUtils.getPrismSuffixId(null, object : IPrismIdCallback {
                 override fun fetchPrismId(prismId: String?) {
                     tmoAdobeSettingsExtended.prismSuffixId = prismId
                     // A null suffix still writes the key, leaving just the prism id and a
                     // trailing underscore, e.g. "p_".
                     contextData[TmoAdobeConstants.analyticsId] = "${tmoAdobeSettings.prismId}_${tmoAdobeSettingsExtended.prismSuffixId ?: ""}"
                     if (prismId == null) {
                         logUtils.d("Fetched. Missing prismSuffixId ")
                     }  else {
                         logUtils.d("Fetched. Added prismId/analyticsId  ")
                     }
                 }
             })

         }   else {
             contextData[TmoAdobeConstants.analyticsId] = "${tmoAdobeSettings.prismId}_${tmoAdobeSettingsExtended.prismSuffixId}"
             logUtils.d("Present. Added prismId/analyticsId  ")
         }

         return contextData
    }

    /**
     * Any exception from configuring, registering or starting the suffix fetch is logged and
     * swallowed, so the constructor does not fail on it.
     */
    fun reinitialize() {
        try {
            configureSdk()
            registerExtensions()
            fetchAndStorePrismId()
        } catch (e: Exception) {
            logUtils.e(e.localizedMessage)
        }

    }

    /**
     * A disabled Lifecycle extension only logs an error and leaves the lifecycle untouched.
     */
    fun pauseLifeCycle() {
        if(!tmoAdobeSettings.registerLifecycleExtension){
            logUtils.e("Cannot stopLifeCycle. The registerLifecycleExtension property has not been enabled in the configuration file")
            return
        }

        lifecycleWrapper.pauseLifeCycle()
    }

    /**
     * With shouldRedirectEdgeCalls set, the event goes to trackState or trackAction without
     * translation and the xdm map is dropped. Otherwise caller data, analyticsId, software info
     * and identifiers are merged, in that order, into one ExperienceEvent.
     */
    fun sendEdgeEvent(providerId: String, xdm: Map<String, Any>, data: Map<String, Any>, callback: IEdgeCallback?) {
        if(!tmoAdobeSettings.registerEdgeExtension){
            logUtils.e("Cannot send the edge event. The registerEdgeExtension property has not been enabled in the configuration file")
            return
        }
        val eventValue = resolveEdgeEventValue(data)
        if(tmoAdobeSettings.shouldRedirectEdgeCalls) {
            redirectEdgeEvent(providerId, eventValue, data)
            return
        }
        val updatedData = mutableMapOf<String, Any>()
        updatedData.putAll(data)
        // A fresh map is passed so the caller's data is not mutated; the analyticsId gets through
        // only when it was added before addPrismAnalyticsId returned.
        updatedData.putAll(addPrismAnalyticsId(mutableMapOf<String, Any>()))

        val xdmData = xdm.toMutableMap()
        // The event type always overwrites any value the caller placed under the same xdm key.
        xdmData[TmoEdgeEventKey.EVENT_TYPE.value] = eventValue.value

        updatedData.putAll(getSoftwareInfoMap(providerId))

        // Append all TMO identifiers if available
        updatedData.putAll(adobeUtils.getTmoIdentifiers())

        // Both maps go through adobeUtils.convertDotNotationToMap before becoming the event's data
        // and XDM schema.
        val awaitedData = adobeUtils.convertDotNotationToMap(updatedData)
        val awaitedXdmData = adobeUtils.convertDotNotationToMap(xdmData)

        val edgeEventData = ExperienceEvent.Builder()
            .setXdmSchema(awaitedXdmData)
            .setData(awaitedData)
            .build()

        edgeWrapper.sendEvent(edgeEventData, callback)
    }

    /**
     * Forwarded only when the shareAdvertisingId flag allows it; otherwise an error is logged.
     */
    fun setAdvertisingIdentifier(advertisingIdentifier: String) {
        if(!tmoAdobeSettings.shareAdvertisingId){
            logUtils.e("Cannot setAdvertisingIdentifier. The shareAdvertisingId property has not been enabled in the configuration file")
            return
        }
        mobileCoreWrapper.setAdvertisingIdentifier(advertisingIdentifier)
    }

    fun setApplication(application: Application) {
        mobileCoreWrapper.setApplication(application)
    }

    /**
     * Stores the flag and registers Assurance on every call, whatever the value of enable; in this
     * class the flag is only read back by isAssuranceEnabled.
     */
    fun setAssuranceEnabled(enable: Boolean) {
        tmoAdobeSettingsExtended.assuranceEnabled = enable
        val extensions: MutableList<Class<out Extension>> = arrayListOf()
        extensions.add(Assurance.EXTENSION)
        mobileCoreWrapper.registerExtensions(extensions) {
            logUtils.d("Assurance extension successfully registered.")
        }
    }

    /**
     * The flag must be set first, because updateAdobeConfiguration reads it to pick between
     * prismUrl and the regular servers.
     */
    fun setPrismEnabled(prismEnabled: Boolean) {
        tmoAdobeSettingsExtended.isPrismEnabled = prismEnabled
        updateAdobeConfiguration()
    }

    /**
     * Gated on the Identity extension; the token is cached, sent to the SDK, and with prism
     * enabled reported as "PRISM_PushToken".
     */
    fun setPushIdentifier(providerId: String, pushIdentifier: String) {
        if(!tmoAdobeSettings.registerIdentityExtension){
            logUtils.e("Cannot setRegistrationId. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }
        tmoAdobeSettingsExtended.pushIdentifier = pushIdentifier
        mobileCoreWrapper.setPushIdentifier(pushIdentifier)
        val updatedData = mutableMapOf<String, Any>()
        if(tmoAdobeSettingsExtended.isPrismEnabled) {
            updatedData[TmoAdobeConstants.adobePushToken] = pushIdentifier
            updatedData[TmoAdobeConstants.PRISM_NAME] = "PRISM_PushToken"
            sendEdgeEvent(
                providerId,
                mutableMapOf(TmoAdobeConstants.PRISM_NAME to TmoAdobeConstants.PRISM_NAME), updatedData, null
            )
        }
    }

    fun getPushIdentifier(): String? {
        return tmoAdobeSettingsExtended.pushIdentifier
    }

    /**
     * The access token is stored only while the provider is enabled; setTmoId below has no such
     * check.
     */
    fun setTmoAccessToken(tmoAccessToken: String) {
        if(isEnabled())
            tmoAdobeSettingsExtended.tmoAccessTokenValue = tmoAccessToken
    }

    fun setTmoId(tmoId: String) {
        tmoAdobeSettingsExtended.tmoIdValue = tmoId
    }

    fun startAssuranceSession(url: String) {
        assuranceWrapper.startSession(url)
    }

    /**
     * A null map stays null, so no analyticsId is added; otherwise the copy gains the analyticsId
     * and each value is stringified.
     */
    fun startLifeCycle(additionalContextData: Map<String, String>?) {
        if(!tmoAdobeSettings.registerLifecycleExtension){
            logUtils.e("Cannot startLifeCycle. The registerLifecycleExtension property has not been enabled in the configuration file")
            return
        }

        val data = additionalContextData?.let {
            addPrismAnalyticsId(it.toMutableMap() as MutableMap<String, Any>)
        }

        lifecycleWrapper.startLifeCycle(data?.mapValues { it.value.toString() })
    }

    fun isAssuranceEnabled(): Boolean{
        return tmoAdobeSettingsExtended.assuranceEnabled
    }

    fun getPrismState(): Boolean{
        return tmoAdobeSettingsExtended.isPrismEnabled
    }

    /**
     * Values are stringified before delegating with translation off. A PAGE_VIEWS event becomes
     * trackState named by the redirected page key or the default page value, and anything else
     * becomes trackAction under the default action name. Empty data sends nothing, because
     * trackAction returns early on an empty map.
     */
    fun redirectEdgeEvent(providerId: String, edgeEventValue: TmoEdgeEventValue, data: Map<String, Any>) {
        val mapOfValue = mutableMapOf<String, String>()
        data.forEach {
            mapOfValue[it.key] = it.value.toString()
        }
        when(edgeEventValue){
            TmoEdgeEventValue.PAGE_VIEWS -> {
               val pageName = data.get(TmoEdgeEventKey.REDIRECTED_PAGE_KEY.value)?.toString() ?: TmoEdgeEventKey.REDIRECTED_DEFAULT_PAGE_KEY_VALUE.value
               trackState(providerId, pageName, mapOfValue, false)
            }
            else -> trackAction(providerId, TmoEdgeEventKey.REDIRECTED_DEFAULT_ACTION_KEY_VALUE.value, mapOfValue, false)
        }
    }

    /**
     * With translation on, actionData passes through the "action" data-layer section; with it off,
     * the raw entries are used, as redirectEdgeEvent does.
     */
    fun trackAction(providerId: String, actionName: String, actionData: Map<String, String>, applyDataMapTranslation: Boolean = true) {
        val contextData: MutableMap<String, Any> = mutableMapOf()
        contextData.putAll(if (applyDataMapTranslation) getTranslatedEventData(providerId, actionData, "action") else actionData.mapValues { it.value as Any })

        // Ensure that there is a least one translated item
        if (contextData.isNullOrEmpty() ) {
            return
        }

        // Append software info.
        contextData.putAll(getSoftwareInfoMap(providerId))

        // Append all TMO identifiers if available
        contextData.putAll(adobeUtils.getTmoIdentifiers())

        val data = addPrismAnalyticsId(contextData)

        mobileCoreWrapper.trackAction(actionName, data.mapValues { it.value.toString() })
    }

    /**
     * eventType selects the data-layer section and eventName becomes the action name; the result
     * goes out through trackAction, not trackState.
     */
    fun trackEvent(providerId: String, eventType: String, eventName: String, eventData: Map<String, String>) {
        val contextData: MutableMap<String, Any> = mutableMapOf()
        contextData.putAll(getTranslatedEventData(providerId, eventData, eventType))

        // Ensure that there is a least one translated item
        if (contextData.isNullOrEmpty() ) {
            return
        }

        // Append software info.
        contextData.putAll(getSoftwareInfoMap(providerId))

        // Append all TMO identifiers if available
        contextData.putAll(adobeUtils.getTmoIdentifiers())

        val data = addPrismAnalyticsId(contextData)

        mobileCoreWrapper.trackAction(eventName, data.mapValues { it.value.toString() })
    }

    /**
     * Campaign, UserProfile, Signal and Lifecycle must all be registered, and only the first
     * missing one is logged. A null result from getNotificationUserInfo returns silently.
     */
    fun trackNotification(intent: Intent, contractAction: TmoContractActionType) {
        var errorToLog = ""
        if (!tmoAdobeSettings.registerCampaignExtension) {
            errorToLog = "Cannot trackNotification. The registerCampaignExtension property has not been enabled in the configuration file"
        } else if (!tmoAdobeSettings.registerUserProfileExtension) {
            errorToLog = "Cannot trackNotification. The registerUserProfileExtension property has not been enabled in the configuration file"
        } else if (!tmoAdobeSettings.registerSignalExtension) {
            errorToLog = "Cannot trackNotification. The registerSignalExtension property has not been enabled in the configuration file"
        } else if (!tmoAdobeSettings.registerLifecycleExtension) {
            errorToLog = "Cannot trackNotification. The registerLifecycleExtension property has not been enabled in the configuration file"
        }

        if (errorToLog.isNotEmpty()) {
            logUtils.e(errorToLog)
            return
        }

        val data: MutableMap<String, Any> = mutableMapOf()
        val notificationData = getNotificationUserInfo(intent) ?: return
        data.putAll(notificationData)
        addPrismAnalyticsId(data).apply {
            // LOCAL_OPEN is sent with LOCAL_CLICK's value, because the action key is assigned
            // again after the when. Any other action type logs an error and returns from
            // trackNotification, since the apply lambda is inline.
            val adobeTrackingAction = when (contractAction) {
                TmoContractActionType.LOCAL_OPEN -> {
                    this["action"] = TmoContractActionType.LOCAL_OPEN.value
                    TmoContractActionType.LOCAL_CLICK
                }
                TmoContractActionType.LOCAL_CLICK -> TmoContractActionType.LOCAL_CLICK
                TmoContractActionType.LOCAL_IMPRESSIONS -> TmoContractActionType.LOCAL_IMPRESSIONS
                else -> {
                    logUtils.e("Unhandled notification action type of value : ${contractAction.value}")
                    return
                }
            }
            this["action"] = adobeTrackingAction.value
            // Here this is the same map as data, carrying deliveryId, broadlogId, any analyticsId
            // and the action.
            mobileCoreWrapper.collectMessageInfo(this)
        }
    }

    /**
     * Same as trackAction but uses the "page" data-layer section and reports a state instead of an
     * action.
     */
    fun trackState(providerId: String, stateName: String, stateData: Map<String, String>, applyDataMapTranslation: Boolean = true) {
        val contextData: MutableMap<String, Any> = mutableMapOf()
        contextData.putAll(if (applyDataMapTranslation) getTranslatedEventData(providerId, stateData, "page") else stateData.mapValues { it.value as Any })

        // Ensure that there is a least one translated item
        if (contextData.isNullOrEmpty() ) {
            return
        }

        // Append software info.
        contextData.putAll(getSoftwareInfoMap(providerId))

        // Append all TMO identifiers if available
        contextData.putAll(adobeUtils.getTmoIdentifiers())

        val data = addPrismAnalyticsId(contextData)

        mobileCoreWrapper.trackState(stateName, data.mapValues { it.value.toString() })
    }

    /**
     * Builds the nested shape {"consents": {"collect": {"val": consent.value}}}, so a value "y"
     * becomes {consents={collect={val=y}}}; with prism enabled its toString text is also sent as
     * "PRISM_ConsentUpdate".
     */
    fun updateConsent(providerId: String, consent: TmoAdobeEdgeConsentValue) {
        if(!tmoAdobeSettings.registerEdgeConsentExtension){
            logUtils.e("Cannot update consent. The registerConsentExtension property has not been enabled in the configuration file")
            return
        }
        val sdkConsent = mutableMapOf<String, Any>()

        val collectData = mutableMapOf<String, Any>()
        collectData["val"] = consent.value

        sdkConsent["collect"] = collectData

        val consentMap = mutableMapOf<String, Any>()
        consentMap["consents"] = sdkConsent

        consentWrapper.updateConsent(consentMap)

        val updatedData = mutableMapOf<String, Any>()
        if(tmoAdobeSettingsExtended.isPrismEnabled) {
            updatedData[TmoAdobeConstants.adobeConsents] = consentMap.toString()
            updatedData[TmoAdobeConstants.PRISM_NAME] = "PRISM_ConsentUpdate"
            sendEdgeEvent(
                providerId,
                mutableMapOf(TmoAdobeConstants.PRISM_NAME to TmoAdobeConstants.PRISM_NAME),
                updatedData, null
            )
        }
    }

    /**
     * Expects a lowercased name, since both the block list and the common map keys are lowercased;
     * a name found in both still returns false.
     */
    fun isDataTypeAllowed(
        coreInfo: String, eventTypeBlockList: List<String>,
        dataMapCommon: Map<String, Any>
    ):Boolean{
        return !eventTypeBlockList.contains(coreInfo) && dataMapCommon.containsKey(coreInfo)
    }

    /**
     * && binds tighter than ||, so the result is PAGE_VIEWS when PAGE_VIEW or MODAL_LOAD equals
     * Int 1 or "1". A Long 1 or Double 1.0 does not match, because equality on Any compares types,
     * and yields LINK_CLICKS.
     */
    fun resolveEdgeEventValue(edgeEventData: Map<String, Any>): TmoEdgeEventValue {
        return if(edgeEventData.containsKey(TmoEdgeEventKey.PAGE_VIEW.value) && edgeEventData[TmoEdgeEventKey.PAGE_VIEW.value] == 1 ||
            edgeEventData[TmoEdgeEventKey.PAGE_VIEW.value] == "1" ||
            edgeEventData.containsKey(TmoEdgeEventKey.MODAL_LOAD.value) && edgeEventData[TmoEdgeEventKey.MODAL_LOAD.value] == 1 ||
            edgeEventData[TmoEdgeEventKey.MODAL_LOAD.value] == "1" ){
            TmoEdgeEventValue.PAGE_VIEWS
        }else {
            TmoEdgeEventValue.LINK_CLICKS
        }
    }

    /**
     * Same conversion as getDataLayerMap, applied to the common sections that the device, software
     * and location helpers read.
     */
    fun getCommonDataMap(providerId: String): Map<String, Any> {
        val tmoAdobeSettingsTemp = TmoAdobeSettingsDb.getTmoAdobeSetting(providerId)
        val returnDataMap = mutableMapOf<String, Any>()
        tmoAdobeSettingsTemp!!.dataLayer.dataMapCommon.forEach { (key, value) ->
            returnDataMap[key.lowercase()] =
                adobeUtils.getMapFromJsonObject(value.jsonObject)
        }
        return returnDataMap
    }

    /**
     * Configures the SDK with app id and minimal setup.
     * This is called on initialization and from reinitialize().
     */
    fun configureSdk() {
        mobileCoreWrapper.setApplication(androidContext.applicationContext as Application)
        mobileCoreWrapper.configureWithAppID(tmoAdobeSettings.appId)
        // Opt-in is set again on every configureSdk call, including the one from reinitialize.
        mobileCoreWrapper.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        mobileCoreWrapper.setLogLevel(LoggingMode.ERROR) // Shows error items only.
    }
}
