/*
 * Builds the client-facts payload as a Gson JSON tree, serializes it to a string, and decodes that
 * string into ClientFactsDTO with kotlinx Json. Each build function returns an object with two
 * keys: "meta" holds the source facts and "subfacts" holds values read from preferences, platform
 * APIs, injected managers or the Giffen module. getClientFactsPayloadSuspend calls
 * buildSourceFacts once and passes that same JsonObject instance to every builder, so all facts
 * carry one identical timestamp. Builders that have nothing to report return null, and the caller
 * then leaves their key out. Required facts are always added, and a decoding failure makes the
 * whole result null.
 */
package com.valsaro.pr.mytmobile.cardengine

import android.content.pm.PackageManager.FEATURE_FINGERPRINT
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.config.model.ConfigCCPABlockedList
import com.valsaro.datarepository.cardengine.dto.payload.ClientFactsDTO
import com.valsaro.datarepository.cardengine.dto.payload.ProspectAttributes
import com.valsaro.datarepository.cardengine.dto.payload.ProspectCustomAttributes
import com.valsaro.datarepository.cardengine.dto.payload.ProspectSubFacts
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager
import com.valsaro.pr.androidcommon.system.TmoOS
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.canDeviceSupportCallRedirect
import com.valsaro.pr.mytmobile.extensions.canTmoAppUseCallRedirect
import com.valsaro.pr.mytmobile.extensions.outgoingCallPermissionGranted
import com.valsaro.pr.mytmobile.extensions.roleManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenIntentStartHandler
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.mytmobile.preferences.shared.AutoPayPreferences
import com.valsaro.pr.mytmobile.preferences.shared.BiometricsPreferences
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.preferences.shared.PaymentsPreferences
import com.valsaro.pr.mytmobile.preferences.shared.PreAuthPreferences
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A singleton Koin component whose dependencies are resolved lazily through inject() on first
 * access, so none of them is looked up until a builder actually uses it.
 */
object ClientFactsBuilder: KoinComponent {

    private val ccpaRepository: CcpaRepository by inject()
    private val ccpaManager: CcpaManager by inject()
    private val analyticsSdk: AnalyticsSDK by inject()
    private val oneTimePaymentConfig: OneTimePaymentConfig by inject()
    private val asdk: Asdk by inject()
    private val gson: Gson by inject()
    private val tmoNotificationManager: TmoNotificationManager by inject()
    private val loadConfigUseCase: LoadConfigUseCase by inject()
    private val loginManager: LoginManager by inject()
    /**
     * Public, and used both to encode the prospect and custom-attribute objects into JSON text and
     * to decode the final payload string into ClientFactsDTO.
     */
    val json: Json by inject()


    /**
     * Always returns a fact; its subfacts hold only the dev-tools counter, read from a fresh
     * AppConfigPreferences instance on each call.
     */
    fun buildAppConfigFacts(metaFacts: JsonObject): JsonObject {
        val appConfig = JsonObject().also {
            val subFacts = JsonObject().also {

                val appConfigPreferences = AppConfigPreferences()

                it.addProperty("counter", appConfigPreferences.getDevToolsCounter())
            }
            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
        }
        return appConfig
    }

    fun buildClientInfoFacts(metaFacts: JsonObject): JsonObject {
        val clientInfo = JsonObject().also {
            val subFacts = JsonObject().also {
                // These subfacts are fixed literals rather than values read from package or build
                // info, so they change only when edited here.
                it.addProperty("clientVersion", 96693)
                it.addProperty("clientPlatform", "Android")
                it.addProperty("clientTemplateSupport", 15)
                it.addProperty("clientEnvironment", "googleplay")
            }

            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
        }
        return clientInfo
    }

    /**
     * Returns null when neither timestamp is stored, because -1L marks an absent time. For
     * example, if an enrollment time is stored and the cancellation time is -1, the subfacts hold
     * only lastAutoPayEnroll.
     */
    fun buildAutoPayFacts(metaFacts: JsonObject): JsonObject? {
        val autoPayHistory = JsonObject().also {
            val subFacts = JsonObject().also {
                val autoPayPreferences = AutoPayPreferences()

                val lastSuccessfulEnrollmentTime =
                    autoPayPreferences.getLastSuccessfulEnrollmentTime()
                // Each stored time is converted with getUTCClientFactTime, so the fact carries a
                // formatted string rather than the raw Long.
                if (lastSuccessfulEnrollmentTime != -1L) {
                    val lastAutoPayEnroll =
                        DateTimeUtils.getUTCClientFactTime(lastSuccessfulEnrollmentTime)
                    it.addProperty(
                        "lastAutoPayEnroll",
                        lastAutoPayEnroll
                    )
                }

                val lastSuccessfulCancellationTime =
                    autoPayPreferences.getLastSuccessfulCancellationTime()
                if (lastSuccessfulCancellationTime != -1L) {
                    val lastAutoPayCancel =
                        DateTimeUtils.getUTCClientFactTime(lastSuccessfulCancellationTime)
                    it.addProperty(
                        "lastAutoPayCancel",
                        lastAutoPayCancel
                    )
                }

            }

            // The subfacts object is filled before this check, so its size tells whether either
            // time was found.
            if (subFacts.size() > 0) {
                it.add("meta", metaFacts)
                it.add("subfacts", subFacts)
            } else {
                // Because also is inline, this return leaves buildAutoPayFacts itself, not just
                // the lambda, so the caller receives null.
                return null
            }

        }

        return autoPayHistory
    }


    fun buildBlockedListFacts(metaFacts: JsonObject, blockedListJson: ConfigCCPABlockedList): JsonObject {
        val blockedList = JsonObject().also {
            // The cast assumes the blocked-list config serializes to a JSON object. Any other tree
            // shape throws ClassCastException, which is not caught here and propagates to the
            // caller.
            val subFacts = gson.toJsonTree(blockedListJson) as JsonObject

            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
        }
        return blockedList
    }

    /**
     * Build Device Detail FFN fact
     */
    fun buildDeviceFacts(metaFacts: JsonObject): JsonObject {
        val deviceFeaturesFact = JsonObject().also {
            val subFacts = JsonObject().also {
                it.addProperty("osBuild", TmoOS.getName())
                it.addProperty("osMajorVersion", Build.VERSION.RELEASE)
                it.addProperty("platform", "Android")
                it.addProperty("oem", Build.MANUFACTURER)
                it.addProperty("make", Build.DEVICE)
                it.addProperty("model", Build.MODEL)
                it.addProperty("marketName", Build.DISPLAY)
                // Density is read from the application context held by KoinStatic, not from an
                // activity.
                it.addProperty("screenDensity", Screen.getDensity(KoinStatic.appContext))
            }

            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
        }
        return deviceFeaturesFact

    }

    /**
     * Build DeviceFeatures FFN fact
     */
    suspend fun buildDeviceFeaturesFacts(metaFacts: JsonObject): JsonObject? {
        // Every step runs inside the try, so any exception is logged and turns into null. The
        // caller then omits clientDeviceFeature instead of losing the whole payload.
        val deviceFeatures = JsonObject()

        return try {

            val deviceFeaturesSubFacts = JsonObject()

            val devicePkgInfo = KoinStatic.appContext.packageManager.systemAvailableFeatures

            // An empty system feature list returns null right away, so none of the later keys
            // (notifications, pre-auth, biometrics) are added either.
            if (devicePkgInfo.isEmpty()) {
                return null
            } else {
                // When the fingerprint feature is not listed, only this key is left out and the
                // rest of the device-features fact is still built.
                val biometricsFeature = devicePkgInfo.firstOrNull { it.name == FEATURE_FINGERPRINT }
                if (biometricsFeature != null) {
                    // The key is the fingerprint feature's own name string, and its value is true
                    // only when that FeatureInfo has nonzero flags.
                    deviceFeaturesSubFacts.addProperty(
                        biometricsFeature.name,
                        biometricsFeature.flags != 0
                    )
                }
            }

            deviceFeaturesSubFacts.addProperty(
                "isTmoAppPushNotificationsEnabled",
                tmoNotificationManager.areTmoNotificationsEnabled(null)
            )


            val preAuthPreferences = PreAuthPreferences()
            deviceFeaturesSubFacts.addProperty(
                "isPreAuthSystemPermissionGranted",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    KoinStatic.appContext.roleManager.canDeviceSupportCallRedirect() &&
                        KoinStatic.appContext.roleManager.canTmoAppUseCallRedirect()
                } else {
                    KoinStatic.appContext.outgoingCallPermissionGranted
                }
            )
            deviceFeaturesSubFacts.addProperty(
                "preAuthLocalPermissionState",
                preAuthPreferences.getPreAuthLocalPermissionState()
            )

            // The stored last-set time is added only when Verify.isEmpty reports it as non-empty,
            // so a state can be sent without a timestamp.
            val timeStamp = preAuthPreferences.getPreAuthLocalPermissionLastSetTime()

            if (!Verify.isEmpty(timeStamp)) {
                deviceFeaturesSubFacts.addProperty(
                    "preAuthPermissionTimeStamp",
                    timeStamp
                )
            }

            deviceFeaturesSubFacts.addProperty(
                "fingerprintId",
                BioMetrics.isBioSettingAllowed
            )
            deviceFeaturesSubFacts.addProperty(
                "isBioRegistered",
                BioMetrics.isUserBioRegistered
            )
            deviceFeaturesSubFacts.addProperty(
                "isNotMeUser",
                asdk.isNotMeUser
            )
            // This local delegate resolves its own LoadConfigUseCase. The loaded config supplies
            // the biometrics fact TTL in hours, which is passed to BiometricsPreferences when the
            // last registration date is read.
            val loadConfigUseCase: LoadConfigUseCase by inject()
            val config = loadConfigUseCase()
            val lastSuccessfulBioRegistrationTime =
                BiometricsPreferences().lastSuccessfulBioRegistrationTime(
                    config.tmoId.biometricsFactTtlHours
                )
            // The registration date is added only when the preference returns a non-empty value
            // for that TTL.
            if (!Verify.isEmpty(lastSuccessfulBioRegistrationTime)) {
                deviceFeaturesSubFacts.addProperty(
                    "lastBiometricsRegistrationDate",
                    lastSuccessfulBioRegistrationTime
                )
            }

            deviceFeatures.add("meta", metaFacts)
            deviceFeatures.add("subfacts", deviceFeaturesSubFacts)
            deviceFeatures

        } catch (e: Exception) {
            TmoLog.e("Fact for clientDeviceFeaturesFacts could not be generated: $e")

            null
        }
    }

    /**
     * Builds every fact from one shared source-facts object, adds the optional facts only when
     * they are non-null, then adds custom attributes, the CTA data and the visitor id before
     * decoding. The cta argument only affects the "data" key.
     */
    suspend fun getClientFactsPayloadSuspend(cta: CeCta? = null): ClientFactsDTO? {
        val payload = JsonObject().also {
            val facts = JsonObject()
            /**
             * Build Source Facts
             */
            val sourceDetail = buildSourceFacts()

            /**
             * Build App Config Facts
             */
            val clientAppPref = buildAppConfigFacts(sourceDetail)

            // Device features, payment and auto-pay facts may each be null. Source, app config,
            // device detail, client info, prospect and blocked-list facts are always present.
            val clientDeviceFeaturesFacts = buildDeviceFeaturesFacts(sourceDetail)

            val clientPaymentFacts = buildPaymentFacts(sourceDetail)

            val clientAutoPayFacts = buildAutoPayFacts(sourceDetail)

            val clientProspectFacts = buildProspectFacts(sourceDetail)

            facts.also {
                it.add("clientAppPref", clientAppPref)
                it.add("clientDeviceDetail", buildDeviceFacts(sourceDetail))
                it.add("clientAppVersion", buildClientInfoFacts(sourceDetail))
                it.add("prospectFacts", clientProspectFacts)

                if (clientDeviceFeaturesFacts != null) {
                    it.add("clientDeviceFeature", clientDeviceFeaturesFacts)
                }
                if (clientPaymentFacts != null) {
                    it.add("clientPaymentHistory", clientPaymentFacts)
                }
                if (clientAutoPayFacts != null) {
                    it.add("clientAutoPayHistory", clientAutoPayFacts)
                }

                // The do-not-sell fact is added only while the feature flag is on. Because of
                // this, its "enabled" subfact is always true when it comes through this path.
                if (ccpaManager.isDoNotSellFeatureEnabled) {
                    it.add("clientDoNotSellSetting", buildDoNotSellFacts(sourceDetail))
                }

                // The config is loaded here separately from the load inside
                // buildDeviceFeaturesFacts, and its blocked list is always sent.
                val config = loadConfigUseCase()
                it.add("clientBlockedList", buildBlockedListFacts(sourceDetail, config.ccpa.doNotSell.blockedList))
            }

            it.add("facts", facts)

            val debugSettingsPreferences = DebugSettingsPreferences()
            val giffenTestTrialMsisdn = debugSettingsPreferences.giffenTestTrialMsisdn
            // A debug trial MSISDN takes priority over the Giffen module. In that case,
            // customAttributes use it with a null eligibility id, and the module is not queried.
            if (giffenTestTrialMsisdn != null) {
                ProspectCustomAttributes(
                    ProspectAttributes(giffenTestTrialMsisdn, null)
                ).let { pca ->
                    it.add("customAttributes", JsonParser.parseString( json.encodeToString(pca)))
                }
            } else {
                // The Giffen interface is fetched twice, and customAttributes is added only when
                // both the trial MSISDN and the eligibility id are non-null. Otherwise the payload
                // has no customAttributes key.
                GiffenModuleInstallManger.getGiffenInterface(
                    KoinStatic.appContext,
                    GiffenIntentStartHandler.fetchEnvForGiffen()
                )?.getTrialTmoMsisdn()
                    ?.let { trialTmoMsisdn ->
                        GiffenModuleInstallManger.getGiffenInterface(
                            KoinStatic.appContext,
                            GiffenIntentStartHandler.fetchEnvForGiffen()
                        )?.getTrialEligibilityID()
                            ?.let { trialEligibilityId ->
                                ProspectCustomAttributes(
                                    ProspectAttributes(
                                        trialTmoMsisdn = trialTmoMsisdn,
                                        eligibilityId = trialEligibilityId
                                    )
                                ).let { pca ->
                                    it.add("customAttributes", JsonParser.parseString(json.encodeToString(pca) ))
                                }
                            }

                    }
            }

            // The value is null when cta, its payload or its data is null, or when the data is
            // empty. Gson's addProperty stores a null String as JsonNull, so the "data" key is
            // always present.
            val data = if (!cta?.ctaPayload?.data.isNullOrEmpty()) {
                cta?.ctaPayload?.data
            } else {
                null
            }
            it.addProperty("data", data)

            val adobeId =
                analyticsSdk.getExperienceCloudId()
            // A missing Experience Cloud id is sent as an empty string rather than being omitted.
            it.addProperty("adobeVisitorId", adobeId ?: "")

            analyticsSdk.getDataCollectorExperienceCloudId()
        }.toString()


        // runCatching turns any decoding failure into a null result, so callers must handle a null
        // payload rather than an exception.
        return runCatching { json.decodeFromString<ClientFactsDTO>( payload) }.getOrNull()

    }

    /**
     * Build Do Not Sell FFN fact
     */
    fun buildDoNotSellFacts(metaFacts: JsonObject): JsonObject {
        // Reads the flag and the final, local and global do-not-sell values straight from
        // CcpaManager and CcpaRepository, with no caching between calls.
        val doNotSell = JsonObject().also {
            val subFacts = JsonObject().also {

                it.addProperty("enabled", ccpaManager.isDoNotSellFeatureEnabled)
                it.addProperty(
                    "doNotSellPreference",
                    ccpaRepository.finalDoNotSellPreference
                )
                it.addProperty(
                    "localDoNotSellSetting",
                    ccpaRepository.localDoNotSellSetting
                )
                it.addProperty(
                    "globalDoNotSellSetting",
                    ccpaRepository.globalDoNotSellSetting
                )
            }

            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
        }
        return doNotSell
    }

    /**
     * Returns null when no last successful transaction time is formatted. The payment amount is
     * read only when that time exists.
     */
    fun buildPaymentFacts(metaFacts: JsonObject): JsonObject? {
        val paymentHistory = JsonObject().also {
            // The inner lambda names its parameter subFacts, so the it.add calls below target the
            // outer paymentHistory object, and meta is attached only after the null check passes.
            JsonObject().also { subFacts ->
                val lastSuccessfulPayment =
                    oneTimePaymentConfig.getLastSuccessfulTransactionTimeFormatterString()
                if (lastSuccessfulPayment != null) {
                    subFacts.addProperty("lastPaymentDate", lastSuccessfulPayment)
                    val paymentAmount =
                        PaymentsPreferences().getLastSuccessfulTransactionAmount()
                    subFacts.addProperty("paymentAmount", paymentAmount)
                } else {
                    return null
                }

                it.add("meta", metaFacts)
                it.add("subfacts", subFacts)
            }
        }
        return paymentHistory
    }

    /**
     * ProspectFacts construction function.
     */
    suspend fun buildProspectFacts(metaFacts: JsonObject): JsonObject {
        // The Giffen interface may be null. In that case every value read from it is null, except
        // newTrialCustomer and isBusinessCustomer, which default to false.
        val prospectFacts = JsonObject().also {
            val networkBilledOrderInfoInterface =
                GiffenModuleInstallManger.getGiffenInterface(
                    KoinStatic.appContext,
                    GiffenIntentStartHandler.fetchEnvForGiffen()
                )
            //args loading
            val currentNetWork =
                TmoSimTelephonyManager.getNetworkOperatorName(KoinStatic.appContext)
                    .trim()
                    .uppercase(Locale.ROOT)
            val cartId =
                networkBilledOrderInfoInterface?.getCartID()
            val orderId =
                networkBilledOrderInfoInterface?.getOrderID()
            val cartError =
                networkBilledOrderInfoInterface?.getCartError()
            val isPortInLater =
                networkBilledOrderInfoInterface?.isPortInLater()
            val newCustomer =
                networkBilledOrderInfoInterface?.getNewCustomer()
            // The T-Mobile ID flag is derived only from whether LoginManager returns a non-empty
            // first name.
            val hasTmobileID =
                (loginManager.getFirstName().isNotEmpty() == true)
            val isActiveSIMUSACarrier =
                networkBilledOrderInfoInterface?.isActiveUSCarrierCode(KoinStatic.appContext)
            val isNewTrialCustomer =
                networkBilledOrderInfoInterface?.isNewTrialCustomer() ?: false
            val isNetworkBusinessCustomer =
                networkBilledOrderInfoInterface?.isNetworkBusinessCustomer() ?: false
            val networkBilledTrialError =
                networkBilledOrderInfoInterface?.getTrialError()
            val networkBilledTrialOid =
                networkBilledOrderInfoInterface?.getTrialOrderId()

            val prospectSubFacts = ProspectSubFacts(
                carrierName = currentNetWork,
                cartID = cartId,
                orderID = orderId,
                cartError = cartError,
                portInLater = isPortInLater,
                newCustomer = newCustomer,
                tmobileIdExists = hasTmobileID,
                isActiveUSCarrierCode = isActiveSIMUSACarrier,
                newTrialCustomer = isNewTrialCustomer,
                trialError = networkBilledTrialError,
                trialOrderId = networkBilledTrialOid,
                isBusinessCustomer = isNetworkBusinessCustomer
            )
            // ProspectSubFacts is encoded with kotlinx Json and reparsed into a Gson tree, so how
            // its null fields appear follows the injected Json configuration.
            val subFacts = JsonParser.parseString(json.encodeToString(prospectSubFacts))

            it.add("meta", metaFacts)
            it.add("subfacts", subFacts)
            TmoLog.d("ClientFactsBuilder prospectFacts:${it.toString()}")
        }
        return prospectFacts
    }

    /**
     * A new object is created on each call, with lastKnown taken from DateTimeUtils at that moment
     * and a fixed source value. The payload builder calls it once and shares the result across all
     * facts.
     */
    fun buildSourceFacts(): JsonObject {
        return JsonObject().also {
            it.addProperty("lastKnown", DateTimeUtils.currentDateTimeZone)
            it.addProperty("source", "tmoapp")
        }
    }
}
