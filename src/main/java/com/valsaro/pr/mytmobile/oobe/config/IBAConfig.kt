/*
 * Answers IBA questions by reloading config on each call: whether IBA is enabled, and whether this
 * handset's manufacturer and model both match a configured device entry.
 */
package com.valsaro.pr.mytmobile.oobe.config

import android.os.Build
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

class IBAConfig(
    private val loadConfig: LoadConfigUseCase
) {
    suspend fun isEnabled(): Boolean = loadConfig().iba.enabled

    /**
     * An empty device list yields false.
     */
    suspend fun isSupportedDevice(): Boolean = loadConfig().iba.deviceList.any { device ->
        device.manufacturer == Build.MANUFACTURER && device.model == Build.MODEL
    }
}
