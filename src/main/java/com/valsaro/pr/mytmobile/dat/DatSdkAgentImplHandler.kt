/*
 * Lazily creates and caches a DAT SDK agent built from the debug environment name, a configured
 * client id and the activation UUID.
 */
package com.valsaro.pr.mytmobile.dat

import android.content.Context
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences

class DatSdkAgentImplHandler(
    private val context: Context,
    val loadConfigUseCase: LoadConfigUseCase
) {
    var datSdkAgentImpl: DatSdkAgentImpl? = null
        private set

    /**
     * Returns the cached agent if one is set. Otherwise it loads config, builds a new agent and
     * stores it for later calls.
     */
    suspend fun initDatSdkAgentImpl(): DatSdkAgentImpl = datSdkAgentImpl
        ?: DatSdkAgentImpl.getInstance(
            DebugSettingsPreferences().brassEnvironment.name,
            fetchClientId(),
            ActivationId.getInstance().activationUuid.toString()
        ).also { datSdkAgentImpl = it }

    /**
     * Falls back to a fixed literal when the config's oauth map has no client_id entry.
     */
    suspend fun fetchClientId(): String =
        loadConfigUseCase().tmoId.oauth["client_id"] ?: "CLIENT_ID_PLACEHOLDER"
}
