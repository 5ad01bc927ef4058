/*
 * Describes the layout of a configuration JSON document for decoding with kotlinx.serialization.
 * It is one serializable class whose properties each map a top-level key to a nested DTO, a raw
 * JSON object, a string map or a number. Every property is nullable with a null default, so a
 * document can leave out any section and still decode, with that section read as null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.CeCtaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ConfigResponseDto(
    @SerialName("fileVersion") val version: Int? = null,
    @SerialName("allowed_list") val allowedList: AllowedListDto? = null,
    @SerialName("analytics_collector") val analyticsCollector: AnalyticsCollectorDto? = null,
    val ccpa: CcpaConfigDto? = null,
    @SerialName("content_sharing") val contentSharing: ContentSharingDto? = null,
    val deeplink: DeeplinkConfigDto? = null,
    @SerialName("evdedex") val evdeDex: EvdeDexConfigDto? = null,
    @SerialName("onboarding") val onBoarding: OnBoardingConfigDto? = null,
    @SerialName("one_time_payment") val oneTimePayment: OneTimePaymentConfigDto? = null,
    @SerialName("pre_authentication") val preAuthentication: PreAuthenticationConfigDto? = null,
    val pririmex: PririmexConfigDto? = null,
    val quantum_metrics: QuantumMetricsDto? = null,
    val regex: RegexConfigDto? = null,
    @SerialName("schedule_callback") val scheduleCallback: ScheduleCallbackConfigDto? = null,
    val search: SearchConfigDto? = null,
    val services: ServicesConfigDto? = null,
    val tagServices: ServicesConfigDto? = null,
    @SerialName("tmoid") val tmoId: TmoIdConfigDto? = null,
    @SerialName("tmoid_network") val tmoIdNetwork: TmoIdNetworkConfigDto? = null,
    val unauth: UnAuthConfigDto? = null,
    @SerialName("unauth_payment") val unAuthPayment: UnAuthPaymentConfigDto? = null,
    val urlToTabMap: Map<String, String>? = null,
    val autopay: AutoPayDto? = null,
    val authPayment: AuthPaymentConfigDto? = null,
    val iba: IBAConfigDto? = null,
    @SerialName("mandatory_update") val mandatoryUpdate: MandatoryUpdateDto? = null,
    @SerialName("mandatory_os_update") val mandatoryOsUpdateConfigDto: MandatoryOsUpdateConfigDto? = null,
    @SerialName("device_help") val deviceHelp: DeviceHelpDto? = null,
    @SerialName("fusion_adobe_config") val fusionAdobeConfig: JsonObject? = null,
    @SerialName("logger_config") val loggerConfig: JsonObject? = null,
    @SerialName("set_up_payment_arrangement") val setUpPaymentArrangement: CeCtaData? = null,
    @SerialName("international_data_pass") val idp: IdpConfigDto? = null,
    val webViewConfig: WebViewConfigDto? = null,
    @SerialName("persistent_cart_config") val persistentCartConfig: PersistentCartConfigDto? = null,
    @SerialName("quarara") val quararaConfig: QuararaConfigDto? = null,
)
