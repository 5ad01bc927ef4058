package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AdobeConfig
import com.valsaro.coredata.utils.Mapper

/**
 * Inverse of AdobeConfigMapper, for the analytics SDK that reads the DTO form; keep both in step.
 */
object AdobeConfigToDtoMapper : Mapper<AdobeConfig, AdobeConfigDto> {
    override fun map(input: AdobeConfig): AdobeConfigDto {
        return AdobeConfigDto(
            actionEvents = input.actionEvents.map { ActionEventToDtoMapper.map(it) },
            appId = input.appId,
            enabled = input.enabled,
            environment = input.environment,
            orgId = input.orgId,
            registerAnalyticsExtension = input.registerAnalyticsExtension,
            registerCampaignExtension = input.registerCampaignExtension,
            registerIdentityExtension = input.registerIdentityExtension,
            registerLifecycleExtension = input.registerLifecycleExtension,
            registerSignalExtension = input.registerSignalExtension,
            registerUserProfileExtension = input.registerUserProfileExtension,
            shareAdvertisingId = input.shareAdvertisingId,
            shareIpAddress = input.shareIpAddress,
            shareUserLocation = input.shareUserLocation,
            stateEvents = input.stateEvents.map { StateEventToDtoMapper.map(it) },
            trackLifecycleMetrics = input.trackLifecycleMetrics
        )
    }
}
