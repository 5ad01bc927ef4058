package com.valsaro.pr.mytmobile.ccpa.statemachine

import com.google.gson.JsonObject
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA
import com.valsaro.pr.mytmobile.common.singleton.AppInstances

/**
 * Manages Do not sell feature blocked list. Blocked listed SDK and its state (enabled\disabled) is managed by this
 * class for DNS compliance.
 */
object FeatureBlockedListManager {

    const val YOUTUBE = "youtube"

    @JvmStatic
    fun updateBlockedListedSDK(doNotSellEnabled: Boolean) {
        // The cast throws if the blocked-list config is not a JSON object.
        val blockedListedSDKs = ConfigCCPA.getBlockedListJson() as JsonObject
        for ((key, value) in blockedListedSDKs.entrySet()) {
            // Only entries set to true are toggled; entries set to false are left alone in both
            // directions.
            if (value != null && value.asBoolean) {
                if (doNotSellEnabled) {
                    disableBlockedListedSdk(key)
                } else {
                    enableBlockedListedSdk(key)
                }
            }
        }
    }

    /**
     * Determines if the provided feature should be disabled for performing DNS operations.
     *
     *
     * Checks if DNS is enabled and if the given SDK feature is listed in the isFeatureBlockedListed feature. Only returns true
     * if both of those conditions are met, otherwise returns false.
     *
     * @param feature The string identifier for the sdk feature to check
     * @return true if the SDK should be disabled when doing operations to DNS service, false otherwise
     */
    @JvmStatic
    fun shouldDisableFeature(feature: String): Boolean {
        // Short-circuits, so the blocked-list config is read only when do not sell is enabled.
        return AppInstances.ccpaSharedPreference.isDoNotSellEnabled() &&
                isFeatureBlockedListed(feature)
    }

    fun isFeatureBlockedListed(feature: String): Boolean {
        val blockListedSDKs = ConfigCCPA.getBlockedListJson() as JsonObject
        return when {
            // A feature missing from the config counts as not blocked.
            blockListedSDKs.has(feature) -> {
                blockListedSDKs.get(feature).asBoolean
            }

            else -> false
        }
    }

    fun disableBlockedListedSdk(feature: String) {
        TmoLog.i("Disabling blocked_listed SDK: %s", feature)
        when (feature) {
            // Only YouTube has a disable action; any other blocked key just logs a warning.
            YOUTUBE -> Instances.eventBus().broadcast(BusEvent("youtube_video_playback.dispose_listener"))
            else -> TmoLog.w("Cannot disable unknown blocked_listed SDK: %s", feature)
        }
    }

    fun enableBlockedListedSdk(feature: String) {
        // Enabling only logs; no event is broadcast.
        TmoLog.i("Enabling blocked_listed SDK: %s", feature)
    }
}
