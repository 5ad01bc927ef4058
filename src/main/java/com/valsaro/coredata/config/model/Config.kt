/*
 * Holds the app's remote configuration as one immutable value decoded from JSON, with each
 * feature's settings grouped in its own nested type. Callers read a section through its property.
 * fusionAdobeConfig and loggerConfig stay as raw JsonObject trees for other code to interpret.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The serialization plugin generates this class's serializer. No property has a default, so with
 * the default Json settings a payload that lacks any key fails to decode, while the three nullable
 * fields accept an explicit null. tagServices and services share the same section shape.
 */
@Serializable
data class Config(
    val version: Int,
    val allowedList: AllowedListConfigData,
    val analyticsCollector: AnalyticsCollector,
    val ccpa: CcpaConfigData,
    val contentSharing: ContentSharing,
    val deeplink: DeeplinkConfigData,
    val evdeDex: EvdeDexConfigData,
    val onBoarding: OnBoardingConfigData,
    val oneTimePayment: OneTimePaymentConfigData,
    val preAuthentication: PreAuthenticationConfigData,
    val pririmex: PririmexConfigData,
    val quantumMetrics: QuantumMetricsConfigData,
    val mandatoryUpdate: MandatoryUpdateConfigData,
    val mandatoryOsUpdate: MandatoryOsUpdateConfigData,
    val regex: RegexConfigData,
    val scheduleCallback: ScheduleCallbackConfigData,
    val search: SearchConfigData,
    val services: ServicesConfigData,
    val tagServices: ServicesConfigData,
    val tmoId: TmoIdConfigData,
    val tmoIdNetwork: TmoIdNetworkConfigData,
    val unauth: UnAuthConfigData,
    val unAuthPayment: UnAuthPaymentConfigData,
    val urlToTabMap: Map<String, String>,
    val autopay: AutoPayConfigData,
    val authPayment: AuthPaymentConfigData,
    val iba: IBAConfigData,
    val deviceHelp: DeviceHelpConfigData,
    val fusionAdobeConfig: JsonObject?,
    val loggerConfig: JsonObject?,
    val setUpPaymentArrangement: CeCtaData?,
    val idpConfigData: IDPConfigData,
    val webViewConfig: WebViewConfigData,
    val persistentCartConfig: PersistentCartConfigData,
    val quararaConfigData: QuararaConfigData
)
