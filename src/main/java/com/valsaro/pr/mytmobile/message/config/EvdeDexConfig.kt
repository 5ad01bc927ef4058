/*
 * Reads the evdeDex section of the app config from the config use case and returns its external
 * chat URL or brand ID, logging each lookup; each getter invokes the suspend use case anew.
 */
package com.valsaro.pr.mytmobile.message.config

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

class EvdeDexConfig(private val loadConfigUseCase: LoadConfigUseCase) {

    suspend fun getExternalChatUrl() : String? {
        val config = loadConfigUseCase.invoke()
        val lpConfig = config.evdeDex
        TmoLog.d("<EvdeDex> EvdeDex brandId to be used: ${lpConfig}.externalChatUrl")
        return lpConfig.externalChatUrl
    }

    suspend fun getLpBrandId(): String? {
        val config = loadConfigUseCase.invoke()
        val lpConfig = config.evdeDex
        TmoLog.d("<EvdeDex> EvdeDex brandId to be used: ${lpConfig.brandId}")
        return lpConfig.brandId
    }
}
