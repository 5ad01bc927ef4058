/*
 * Converts a deserialized configuration response into the app's Config model in one pass. The
 * single map call hands each section of the response to its own section mapper, fills two values
 * with fixed fallbacks when they are absent, and copies three sections across unchanged. The
 * object has no fields, so nothing carries over between calls and no setup is needed before
 * calling map.
 */
package com.valsaro.coredata.config

import com.valsaro.coredata.config.dto.AllowedListMapper
import com.valsaro.coredata.config.dto.AnalyticsCollectorMapper
import com.valsaro.coredata.config.dto.AuthPaymentMapper
import com.valsaro.coredata.config.dto.AutoPayMapper
import com.valsaro.coredata.config.dto.CcpaConfigMapper
import com.valsaro.coredata.config.dto.QuararaConfigMapper
import com.valsaro.coredata.config.dto.ConfigResponseDto
import com.valsaro.coredata.config.dto.ContentSharingMapper
import com.valsaro.coredata.config.dto.DeeplinkConfigMapper
import com.valsaro.coredata.config.dto.DeviceHelpMapper
import com.valsaro.coredata.config.dto.IBAConfigMapper
import com.valsaro.coredata.config.dto.IdpConfigMapper
import com.valsaro.coredata.config.dto.EvdeDexConfigMapper
import com.valsaro.coredata.config.dto.MandatoryOsUpdateConfigMapper
import com.valsaro.coredata.config.dto.MandatoryUpdateMapper
import com.valsaro.coredata.config.dto.OnBoardingConfigMapper
import com.valsaro.coredata.config.dto.OneTimePaymentConfigMapper
import com.valsaro.coredata.config.dto.PersistentCartConfigMapper
import com.valsaro.coredata.config.dto.PreAuthenticationConfigMapper
import com.valsaro.coredata.config.dto.PririmexConfigMapper
import com.valsaro.coredata.config.dto.QuantumMetricsMapper
import com.valsaro.coredata.config.dto.RegexConfigMapper
import com.valsaro.coredata.config.dto.ScheduleCallbackConfigMapper
import com.valsaro.coredata.config.dto.SearchConfigMapper
import com.valsaro.coredata.config.dto.ServicesConfigMapper
import com.valsaro.coredata.config.dto.TmoIdConfigMapper
import com.valsaro.coredata.config.dto.TmoIdNetworkConfigMapper
import com.valsaro.coredata.config.dto.UnAuthConfigMapper
import com.valsaro.coredata.config.dto.UnAuthPaymentConfigMapper
import com.valsaro.coredata.config.dto.WebConfigDtoMapper
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.utils.Mapper

/**
 * Singleton that implements the shared Mapper contract, so any caller that takes a Mapper from
 * ConfigResponseDto to Config can be handed this object directly.
 */
object ConfigMapper : Mapper<ConfigResponseDto, Config> {
    /**
     * Pairs each model field with its response field by named argument. Several names differ
     * between the two sides: input.quantum_metrics feeds quantumMetrics, input.idp feeds
     * idpConfigData, input.quararaConfig feeds quararaConfigData and
     * input.mandatoryOsUpdateConfigDto feeds mandatoryOsUpdate. Reordering lines changes only the
     * evaluation order, not the pairing.
     */
    override fun map(input: ConfigResponseDto): Config {
        // Two fallbacks are applied here rather than in a section mapper. A missing version
        // becomes 73. A missing urlToTabMap becomes a one-entry map from "/addons-confirmation" to
        // "chrome_account", while an empty map from the response is kept as is. services and
        // tagServices both go through ServicesConfigMapper, so changing that mapper changes both.
        // fusionAdobeConfig, loggerConfig and setUpPaymentArrangement are passed through without
        // mapping.
        return Config(
            version = input.version ?: 73,
            allowedList = AllowedListMapper.map(input.allowedList),
            analyticsCollector = AnalyticsCollectorMapper.map(input.analyticsCollector),
            ccpa = CcpaConfigMapper.map(input.ccpa),
            contentSharing = ContentSharingMapper.map(input.contentSharing),
            deeplink = DeeplinkConfigMapper.map(input.deeplink),
            evdeDex = EvdeDexConfigMapper.map(input.evdeDex),
            onBoarding = OnBoardingConfigMapper.map(input.onBoarding),
            oneTimePayment = OneTimePaymentConfigMapper.map(input.oneTimePayment),
            preAuthentication = PreAuthenticationConfigMapper.map(input.preAuthentication),
            pririmex = PririmexConfigMapper.map(input.pririmex),
            quantumMetrics = QuantumMetricsMapper.map(input.quantum_metrics),
            regex = RegexConfigMapper.map(input.regex),
            scheduleCallback = ScheduleCallbackConfigMapper.map(input.scheduleCallback),
            search = SearchConfigMapper.map(input.search),
            services = ServicesConfigMapper.map(input.services),
            tagServices = ServicesConfigMapper.map(input.tagServices),
            tmoId = TmoIdConfigMapper.map(input.tmoId),
            tmoIdNetwork = TmoIdNetworkConfigMapper.map(input.tmoIdNetwork),
            unauth = UnAuthConfigMapper.map(input.unauth),
            unAuthPayment = UnAuthPaymentConfigMapper.map(input.unAuthPayment),
            urlToTabMap = input.urlToTabMap ?: mapOf("/addons-confirmation" to "chrome_account"),
            autopay = AutoPayMapper.map(input.autopay),
            authPayment = AuthPaymentMapper.map(input.authPayment),
            iba = IBAConfigMapper.map(input.iba),
            mandatoryUpdate = MandatoryUpdateMapper.map(input.mandatoryUpdate),
            mandatoryOsUpdate = MandatoryOsUpdateConfigMapper.map(input.mandatoryOsUpdateConfigDto),
            deviceHelp = DeviceHelpMapper.map(input.deviceHelp),
            fusionAdobeConfig = input.fusionAdobeConfig,
            loggerConfig = input.loggerConfig,
            setUpPaymentArrangement = input.setUpPaymentArrangement,
            idpConfigData = IdpConfigMapper.map(input.idp),
            webViewConfig = WebConfigDtoMapper.map(input.webViewConfig),
            persistentCartConfig = PersistentCartConfigMapper.map(input.persistentCartConfig),
            quararaConfigData = QuararaConfigMapper.map(input.quararaConfig)
        )
    }
}
