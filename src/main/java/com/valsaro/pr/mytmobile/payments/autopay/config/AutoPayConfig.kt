/*
 * Exposes autopay flags from the app config by fetching the config-loading use case from Koin and
 * running it synchronously on each access.
 */
package com.valsaro.pr.mytmobile.payments.autopay.config

import com.valsaro.coredata.config.model.AutoPayConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AutoPayConfig: KoinComponent {
    // Blocks the calling thread until the config has been loaded.
    fun loadAutoPayConfig(): AutoPayConfigData =
        runBlocking { get<LoadConfigUseCase>().invoke().autopay }

    /**
     * Each read of either flag reruns the whole config load, because this class keeps no copy of
     * the result.
     */
    val isManageCtaEnabled: Boolean
        get() = loadAutoPayConfig().manageCtaEnabled
    val isReenrollCtaEnabled: Boolean
        get() = loadAutoPayConfig().reenrollCtaEnabled
}
