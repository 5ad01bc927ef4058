package com.evdedex.messaging.sdk.api

/**
 * Builds the SDK's start-up configuration; the installation id is the app install id that
 * EvdeDex.initialize and the monitoring API send for the brand.
 */
class ChatsSDKConfigBuilder {

    var installationId: String? = null
        private set

    fun installationId(installationId: String?): ChatsSDKConfigBuilder = apply { this.installationId = installationId }
}
