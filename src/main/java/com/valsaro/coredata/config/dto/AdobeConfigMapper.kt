/*
 * Turns the nullable Adobe config DTO into a fully populated AdobeConfig. The action and state
 * events go through ActionEventMapper and StateEventMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AdobeConfig
import com.valsaro.coredata.utils.Mapper

/**
 * A missing flag reads as false, a missing string as "" and a missing event list as empty, so a
 * config without an adobe block gives a disabled AdobeConfig.
 */
object AdobeConfigMapper : Mapper<AdobeConfigDto?, AdobeConfig> {
    /**
     * Each field is read on its own. A partial DTO keeps the values it has and takes the defaults
     * for the rest, and a null input gives the defaults for every field.
     */
    override fun map(input: AdobeConfigDto?): AdobeConfig {
        // Arguments are passed by name, so their order does not matter. Any new AdobeConfig
        // parameter without a default has to be added to this call. The event lists are mapped
        // item by item, keeping their order.
        return AdobeConfig(
            actionEvents = input?.actionEvents?.map { ActionEventMapper.map(it) } ?: emptyList(),
            appId = input?.appId.orEmpty(),
            enabled = input?.enabled ?: false,
            environment = input?.environment.orEmpty(),
            orgId = input?.orgId.orEmpty(),
            registerAnalyticsExtension = input?.registerAnalyticsExtension ?: false,
            registerCampaignExtension = input?.registerCampaignExtension ?: false,
            registerIdentityExtension = input?.registerIdentityExtension ?: false,
            registerLifecycleExtension = input?.registerLifecycleExtension ?: false,
            registerSignalExtension = input?.registerSignalExtension ?: false,
            registerUserProfileExtension = input?.registerUserProfileExtension ?: false,
            shareAdvertisingId = input?.shareAdvertisingId ?: false,
            shareIpAddress = input?.shareIpAddress ?: false,
            shareUserLocation = input?.shareUserLocation ?: false,
            stateEvents = input?.stateEvents?.map { StateEventMapper.map(it) } ?: emptyList(),
            trackLifecycleMetrics = input?.trackLifecycleMetrics ?: false
        )
    }
}
