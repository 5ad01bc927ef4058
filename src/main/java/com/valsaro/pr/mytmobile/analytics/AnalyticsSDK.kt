/*
 * Connects the app's login, lifecycle, notification and privacy state to two analytics paths: the
 * TmoAnalyticsSdk data collector and the AsyncFusionReporter. setup() has to run first, because it
 * loads the config, initializes TmoAnalyticsSdk with that config as JSON, and then starts the
 * flows that react to DAT changes, do-not-sell changes and bus events. Bus events drive identifier
 * syncing and PII collection. collectPii reads identifiers from a DAT string, saves the push opt
 * status and passes a key/value map to the SDK. Experience Cloud IDs come from callbacks that are
 * turned into suspend functions and cached in fields, while companion members call TmoAnalyticsSdk
 * statically.
 */
package com.valsaro.pr.mytmobile.analytics

import android.app.Application
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.VisitorID.AuthenticationState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.valsaro.coredata.config.dto.AdobeConfigToDtoMapper
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.fusioncontract.constants.TmoAdobeEdgeConsentValue
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.dat.DatReader
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.preferences.shared.AnalyticsPreferences
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every flow and coroutine started here runs in coroutineScope, so that scope's lifetime bounds
 * all listeners and background sends.
 */
class AnalyticsSDK(
    appContext: Application,
    private val eventBus: EventBus,
    private val asyncFusionReporter: AsyncFusionReporter,
    private val ccpaSharedPreference: CcpaSharedPreference,
    private val datRepository: DatRepository,
    private val analyticsAppLifeCycleManager: AnalyticsAppLifeCycleManager,
    private val tmoNotificationManager: TmoNotificationManager,
    private val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(AnalyticsSDK::class.java.simpleName),
    private val loginManager: LoginManager,
    private val asdk: Asdk,
    private val loadConfig: LoadConfigUseCase,
    private val authMode: AuthMode,
    private val json: Json
) {
    private val application: Application = appContext

    /**
     * Last ID returned by the data collector SDK; getDataCollectorExperienceCloudId returns it
     * again when a later request fails.
     */
    internal var dataCollectorExperienceCloudId: String? = null
    /**
     * Last ID resolved through getExperienceCloudId, written whether it came from the Analytics
     * cache or from the reporter callback.
     */
    internal var experienceCloudId: String? = null

    /**
     * Call once before the other members. Until the launched coroutine has run
     * TmoAnalyticsSdk.initialize, instance-based calls such as sendPii and syncTmoIdentifier only
     * log that the SDK is not initialized.
     */
    fun setup() {
        // AnalyticsPrefs is initialized synchronously, ahead of the coroutine, because the
        // first-launch check below reads it.
        AnalyticsPrefs.init(application)
        TmoLog.d("<DataCollectorSDK> init AnalyticsPrefs")

        setEncryptedMSISDNandBAN("", "")

        coroutineScope.launch {
            // Config loading suspends, so initialization and everything after it are ordered
            // inside this coroutine rather than in setup's caller.
            val analyticsCollectorOfConfig = loadConfig.invoke().analyticsCollector
            val adobeAnalyticsConfig = AdobeConfigToDtoMapper.map(analyticsCollectorOfConfig.adobeConfig)

            val adobeAnalyticsConfigJson = json.encodeToString(adobeAnalyticsConfig)
            TmoLog.d("<DataCollectorSDK> adobeAnalyticsConfigJson: $adobeAnalyticsConfigJson")
            TmoAnalyticsSdk.initialize(application, adobeAnalyticsConfigJson)
            TmoLog.d("<DataCollectorSDK> init TmoAnalyticsSdk with adobeAnalyticsConfig")

            // sendAdvertisingId launches its own coroutine, so the blocking lookup does not delay
            // the listeners started below.
            sendAdvertisingId()
            // A stored value of 0 means no first launch has been recorded yet, so the time is
            // saved only once.
            if (AnalyticsPrefs.getFirstLaunchTime() == 0L) {
                AnalyticsPrefs.saveFirstLaunchTime()
            }
            // Foreground is reported once here before bus events are collected; afterwards only
            // foreground/background bus events update the lifecycle manager.
            analyticsAppLifeCycleManager.onEnterForeground()
            listenForDat()
            // listenForBusEvents suspends while it collects the bus, which never completes, so the
            // do-not-sell listener is started before it.
            listenOnDnsFlow()
            listenForBusEvents()
        }
    }

    /**
     * Builds the PII map and passes it to the SDK instance. When no instance exists, nothing is
     * sent and the data is dropped after a log line.
     */
    private fun sendPii(
        imsi: String,
        msisdn: String,
        uuid: String,
        email: String,
        ban: String,
        pushOptStatus: String,
        piiAuthType: String
    ) {
        val tmoSdk = TmoAnalyticsSdk.getInstance()
        if (tmoSdk != null) {
            val piiMap: MutableMap<String, String> = hashMapOf(
                Pair("pushPlatform", "fcm"),
                Pair("userKey", uuid),
                Pair("cusSubscriberId", imsi),
                Pair("cusEmail", email),
                Pair("cusBan", ban),
                Pair("cusPtn", msisdn)
            )

            // Example: with a default locale of English, language is "en" and is stored as "EN";
            // an empty language leaves the key out.
            val globalLanguage = Locale.getDefault().language

            val tz = TimeZone.getDefault()
            // The short display name depends on whether daylight time is in effect right now. For
            // a US Pacific zone in summer, for example, it is "PDT", and it is uppercased below.
            val currentTimeZone = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)

            TmoLog.d("<DataCollectorSDK> collectPII language: $globalLanguage, timezone: $currentTimeZone")

            if (globalLanguage.isNotEmpty()) {
                piiMap["cusDeviceLanguage"] = globalLanguage.uppercase()
            }
            if (currentTimeZone.isNotEmpty()) {
                piiMap["cusDeviceTimeZone"] = currentTimeZone.uppercase()
            }

            piiMap["cusPushOptStatus"] = pushOptStatus

            piiMap["cusAuthStatus"] = piiAuthType

            tmoSdk.collectPII(piiMap)

            TmoLog.d("<DataCollectorSDK> collectPII completed")
        } else {
            TmoLog.d("<DataCollectorSDK> collectPII failed, TmoAnalyticsSdk is not initialized!")
        }
    }

    /**
     * The id is the login UUID, or an empty string when there is none, so an empty id is still
     * synced under the "tmoid" type.
     */
    fun syncTmoIdentifier(authState: AuthenticationState) {
        val tmobileId = loginManager.getUuid().orEmpty()

        val tmoSdk = TmoAnalyticsSdk.getInstance()
        if (tmoSdk != null) {
            TmoLog.d("<DataCollectorSDK> setSyncIdentifier (AuthState: $authState, tmoid: $tmobileId)")
            tmoSdk.setSyncIdentifier("tmoid", tmobileId, authState)
        } else {
            TmoLog.d("<DataCollectorSDK> setSyncIdentifier failed, TmoAnalyticsSdk is not initialized!")
        }
    }

    /**
     * Every non-empty DAT value emitted by the state flow triggers a full PII collection; empty
     * values are skipped.
     */
    private fun listenForDat() {
        datRepository.getDatStateFlow().onEach { dat ->
            if (dat.isNotEmpty()) {
                collectPii(dat)
                TmoLog.d("<Fusion> call collectPII when fetch DAT successfully")
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Suspends for as long as the event bus is collected, so callers must not expect it to return.
     */
    suspend fun listenForBusEvents() {
        eventBus.events
            .onSubscription(AnalyticsSDKListenForBusEventsClosure2())
            .onCompletion(AnalyticsSDKListenForBusEventsClosure3())
            .collect { event ->
                handleBusEvent(event)
            }

    }

    /**
     * Only the event names listed here are handled; any other name returns without action.
     */
    private fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "application.event.background" -> {
                analyticsAppLifeCycleManager.onEnterBackground()
                TmoLog.d("<Fusion> event: BACKGROUND")
            }
            "application.event.foreground" -> {
                analyticsAppLifeCycleManager.onEnterForeground()
                // If the current opt status equals the one saved during the last PII collection,
                // nothing else runs apart from the foreground report.
                val pushOptStatus = tmoNotificationManager.areTmoNotificationsEnabled(null)
                val analyticsPreferences = AnalyticsPreferences()
                val stored = analyticsPreferences.retrievePushOptStatus()

                if (stored != pushOptStatus) {
                    // The token lookup runs in a separate coroutine, so registration for push can
                    // finish after the collectPii call below has already run.
                    coroutineScope.launch {
                        val token = asyncFusionReporter.getAdobePushIdentifier()
                        TmoLog.d("<Fusion> getAdobePushIdentifier. token null calling register.")
                        // Registration happens only when notifications are now enabled and no
                        // Adobe push identifier exists yet; when opting out, nothing is
                        // unregistered here.
                        if (pushOptStatus) {
                            if (token.isNullOrBlank()) {
                                tmoNotificationManager.registerForPush()
                            }
                        }
                    }
                    // collectPii saves the new opt status, so the next foreground event compares
                    // equal and skips this block unless the status changes again.
                    collectPii(datRepository.getCurrentDat())
                }
                TmoLog.d("<Fusion> event: FOREGROUND")
            }
            "login.event.bio_register_completed",
            "login.event.login_completed",
            "startup.event.login_completed_after_login_token_expired" -> {
                // All three login-completion events go through the same sequence: set ids and
                // token, sync "tmoid" as authenticated on both reporters, then collect PII with
                // the current DAT.
                setTmoId()
                setAccessToken()
                val tmoId = loginManager.getTmobileId().orEmpty()
                asyncFusionReporter.syncIdentifier(
                    "tmoid",
                    tmoId,
                    VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED
                )
                syncTmoIdentifier(AuthenticationState.AUTHENTICATED)
                collectPii(datRepository.getCurrentDat())
                TmoLog.d("<Fusion> event: ${event.name}")

            }
            "login.event.user_logout_complete" -> {
                val tmoId = loginManager.getTmobileId().orEmpty()
                asyncFusionReporter.syncIdentifier(
                    "tmoid",
                    tmoId,
                    VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
                )
                syncTmoIdentifier(AuthenticationState.LOGGED_OUT)
                TmoLog.d("<Fusion> event: USER_LOGOUT_COMPLETE")
            }
            "startup.event.startup_completed" -> {
                // Runs only when an access token exists while authMode is not authenticated; in
                // that case the id is set and marked logged out on both reporters, and no access
                // token is set.
                if (asdk.getAccessToken() != null && authMode.isAuthenticated().not()) {
                    setTmoId()
                    val tmoId = loginManager.getTmobileId().orEmpty()
                    asyncFusionReporter.syncIdentifier(
                        "tmoid",
                        tmoId,
                        VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
                    )
                    syncTmoIdentifier(AuthenticationState.LOGGED_OUT)
                }
                TmoLog.d("<Fusion> event: ${event.name}")

            }
            else -> return
        }
    }

    /**
     * Reads the id from getUuid; when it is empty, neither reporter is updated and an error is
     * logged.
     */
    @VisibleForTesting
    fun setTmoId() {
        val tmoId = loginManager.getUuid().orEmpty()
        if (tmoId.isNotEmpty()) {
            asyncFusionReporter.setAdobeTmoId(tmoId)
            TmoAnalyticsSdk.setTmoidString(tmoId)
            TmoLog.d("<Fusion> Analytics is initialized with TMOID ")
        } else {
            TmoLog.e("<Fusion> Analytics NOT initialized with TMOID ")
        }
    }

    /**
     * Uses getTmobileId as the access token value, and skips both reporters when it is null or
     * empty.
     */
    @VisibleForTesting
    fun setAccessToken() {
        val tmoToken = loginManager.getTmobileId()
        TmoLog.d("<Fusion> setTmoAccessToken. TmoAccessToken: $tmoToken")

        if (!tmoToken.isNullOrEmpty()) {
            asyncFusionReporter.setAdobeTmoAccessToken(tmoToken)
            TmoAnalyticsSdk.setTmoAccessToken(tmoToken)
        }
    }

    /**
     * Each value emitted by the DNS state flow is applied to the SDK, including the value present
     * when collection starts.
     */
    private fun listenOnDnsFlow() {
        ccpaSharedPreference.isDnsEnabledStateFlow
            .onEach { dnsEnable ->
                TmoLog.d("<DataCollectorSDK>  isDnsEnabledStateFlow is changed, update TmoAnalyticsSdk setDoNotSell, dnsEnable: $dnsEnable")
                setDoNotSell(dnsEnable)
            }
            .launchIn(coroutineScope)
    }

    @VisibleForTesting
    fun setDoNotSell(enabled: Boolean) {
        TmoLog.d("<DataCollectorSDK> setDoNotSell. DnsEnabled: $enabled")
        TmoAnalyticsSdk.setDoNotSell(enabled)
    }


    /**
     * Converts the SDK callback into a suspend call. On failure it returns the previously cached
     * ID, which may be null. A failure that arrives after cancellation is ignored.
     */
    suspend fun getDataCollectorExperienceCloudId(): String? = suspendCancellableCoroutine { continuation ->
        TmoAnalyticsSdk.getExperienceCloudId(object : ExperienceCloudIdCallback {
            override fun experienceCloudId(id: String?) {
                TmoLog.d("<DataCollectorSDK> getExperienceCloudId succeeded, dataCollectorExperienceCloudId: $id")
                dataCollectorExperienceCloudId = id
                continuation.resume(dataCollectorExperienceCloudId)
            }

            override fun fail(adobeError: AdobeError?) {
                TmoLog.e("<DataCollectorSDK> getExperienceCloudId failed, adobeError: $adobeError")
                if (continuation.isActive) {
                    continuation.resume(dataCollectorExperienceCloudId)
                }
            }

        })
    }

    /**
     * Checks the shared Analytics.experienceCloudId cache first and asks the reporter only when
     * that value is null or blank. Because suspendCoroutine is used, the caller stays suspended
     * until the callback fires and cannot be cancelled while waiting.
     */
    suspend fun getExperienceCloudId(): String? = suspendCoroutine { continuation ->
        val cachedId = Analytics.experienceCloudId
        if(cachedId.isNullOrBlank().not()) {
            TmoLog.d("<Fusion> fetchAdobeExperienceCloudId succeeded, experienceCloudId: ${Analytics.experienceCloudId}")
            experienceCloudId = Analytics.experienceCloudId
            continuation.resume(Analytics.experienceCloudId)
        } else {
            asyncFusionReporter.fetchAdobeExperienceCloudId(object : IExperienceCloudIdCallback {
                override fun setExperienceCloudId(cloudId: String?) {
                    TmoLog.d("<Fusion> fetchAdobeExperienceCloudId succeeded, experienceCloudId: $cloudId")
                    // The result is stored in the shared cache, so later calls return it without
                    // contacting the reporter again.
                    Analytics.experienceCloudId = cloudId
                    experienceCloudId = cloudId
                    continuation.resume(experienceCloudId)
                }
            })
        }
    }

    /**
     * Performs a blocking lookup through Play services, so it is only called from the coroutine in
     * sendAdvertisingId.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun getAdvertisingId(): String? {
        try {
            val adInfo: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(application)

            TmoLog.d("<Analytics> isLimitAdTrackingEnabled: ${adInfo.isLimitAdTrackingEnabled}")
            return adInfo.id
        } catch (e: GooglePlayServicesAvailabilityException) {
            TmoLog.e("<Analytics> advertisingId is null due to GooglePlayServicesAvailabilityException", e)
        } catch (e: GooglePlayServicesRepairableException) {
            TmoLog.e("<Analytics> advertisingId is null due to GooglePlayServicesRepairableException", e)
        } catch (e: IOException) {
            TmoLog.e("<Analytics> advertisingId is null due to IOException", e)
        } catch (e: IllegalStateException) {
            TmoLog.e("<Analytics> advertisingId is null due to IllegalStateException", e)
        } catch (e: Exception) {
            TmoLog.e("<Analytics> advertisingId Unknown exception: ${e.message}")
        }
        TmoLog.e("<Analytics> advertisingId is null")
        return null
    }

    /**
     * A null advertising ID means nothing is sent to the SDK.
     */
    private fun sendAdvertisingId() {
        coroutineScope.launch{
            getAdvertisingId()?.let {
                TmoAnalyticsSdk.sendAdvertisingInfo(it)
                TmoLog.d("<DataCollectorSDK> sent advertisingId: $it")
            }
        }
    }

    /**
     * A null or malformed DAT yields empty imsi/msisdn strings. Example: when authenticated, uuid,
     * email and ban from loginManager are added; otherwise they stay null and become empty strings
     * in sendPii.
     */
    fun collectPii(datValue: String?) {
        val imsi = DatReader.imsi(datValue).orEmpty()
        val msisdn = DatReader.msisdn(datValue).orEmpty()

        TmoLog.d("<Analytics> collectPii, msisdn: $msisdn, imsi: $imsi")

        if (authMode.isAuthenticated()) {
            val uuid = loginManager.getUuid()
            collectPiiWithConsent(
                imsi, msisdn, uuid.orEmpty(),
                email = loginManager.getEmail(),
                ban = loginManager.getBan()
            )
        } else {
            collectPiiWithConsent(imsi, msisdn)
        }
    }

    /**
     * Each call writes the current push opt status to preferences, which is the value the
     * foreground handler compares against, and pushes consent to the Fusion reporter before PII is
     * sent.
     */
    private fun collectPiiWithConsent(
        imsi: String,
        msisdn: String,
        uuid: String? = null,
        email: String? = null,
        ban: String? = null
    ) {
        // Save in shared preferences of push opt status
        val notificationsEnabled = tmoNotificationManager.areTmoNotificationsEnabled(null)

        AnalyticsPreferences().savePushOptStatus(notificationsEnabled)
        TmoLog.d("<DataCollectorSDK> saved pushOptStatus - notification enabled: $notificationsEnabled")

        // Example: notifications enabled gives OPT_IN consent and push opt status "1"; disabled
        // gives OPT_OUT and "0".
        val consentValue = when (notificationsEnabled) {
            true -> TmoAdobeEdgeConsentValue.OPT_IN
            false -> TmoAdobeEdgeConsentValue.OPT_OUT
        }
        asyncFusionReporter.updateConsent(consentValue)
        TmoLog.d("<Fusion> saved pushOptStatus: $consentValue")

        val sendPushOptStatus = when (notificationsEnabled) {
            true -> CollectPIIPushOptStatus.OptIn
            false -> CollectPIIPushOptStatus.OptOut
        }
        // The auth status is derived from the repository's current DAT, not from the datValue
        // passed to collectPii. A SIM identified from it gives "customer_auth"; otherwise
        // "unauth".
        val sendAuthStatus = when (DatReader.isSIMIdentifiedFromDAT(datRepository.getCurrentDat())) {
            true -> CollectPIIAuthStatus.CUSTOMER_AUTH
            false -> CollectPIIAuthStatus.UNAUTH
        }
        sendPii(
            imsi = imsi, msisdn = msisdn, uuid = uuid.orEmpty(), email = email.orEmpty(), ban = ban.orEmpty(),
            pushOptStatus = sendPushOptStatus.value, piiAuthType = sendAuthStatus.value
        )

        TmoLog.d("<Fusion> collectPII completed")
    }

    companion object {
        /**
         * Passes both values straight to the SDK's static setters and does not depend on an SDK
         * instance existing.
         */
        fun setEncryptedMSISDNandBAN(encryptedMsisdn: String, encryptedBan: String) {
            TmoLog.d("<DataCollectorSDK> setEncryptedBANandMSISDN")
            TmoAnalyticsSdk.setMSISDNValue(encryptedMsisdn)
            TmoAnalyticsSdk.setBANValue(encryptedBan)
        }

        /**
         * The value strings are what sendPii writes under "cusAuthStatus".
         */
        enum class CollectPIIAuthStatus(val value: String) {
            UNAUTH("unauth"),
            CUSTOMER_AUTH("customer_auth")
        }

        /**
         * The value strings are what sendPii writes under "cusPushOptStatus".
         */
        enum class CollectPIIPushOptStatus(val value: String) {
            OptIn("1"),
            OptOut("0")
        }

        @JvmStatic
        fun updateWebViewURL(asyncFusionReporter: AsyncFusionReporter, url: String?, onUrlUpdateListener: OnUrlUpdateListener) {
            TmoLog.d("<DataCollectorSDK> updateWebViewURL. url: $url")
            url?.let {
                try {
                    asyncFusionReporter.fetchAdobeUrlVariables(AnalyticsSDKCompanionUpdateWebViewURLClosure1x1(url, onUrlUpdateListener))
                } catch (e: Exception) {
                    TmoLog.e("<Fusion>  adobeIdentityAppendTo failed", e)
                    onUrlUpdateListener.onUrlUpdated(url)
                }
            }
        }

        fun getRegistrationID(): String? {
            TmoLog.d("<DataCollectorSDK> getRegistrationID.")
            return TmoAnalyticsSdk.getRegistrationID()
        }

        fun setRegistrationID(token: String) {
            TmoLog.d("<Fusion> setRegistrationID(). called setAdobePushIdentifier with FcmToken: $token")
            TmoAnalyticsSdk.setRegistrationID(token)
        }

        /**
         * Forwards the intent and tracking type to the SDK instance; when none exists, the call is
         * only logged.
         */
        fun trackingNotificationsDataCollector(intent: Intent, adobePushTrackingType: Int) {
            val tmoSdk = TmoAnalyticsSdk.getInstance()
            if (tmoSdk != null) {
                TmoLog.d("<DataCollectorSDK> trackingNotifications, adobePushTrackingType: $adobePushTrackingType")
                tmoSdk.trackingNotifications(intent, adobePushTrackingType)
            } else {
                TmoLog.d("<DataCollectorSDK> trackingNotifications failed, TmoAnalyticsSdk is not initialized!")
            }
        }

    }
}
