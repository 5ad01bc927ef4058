/*
 * Reads the onboarding settings (vault flag, timeouts) and service endpoints from the loaded app
 * config. The vault URL is built from the orchestrator base, and that base is picked by whether
 * the user is authenticated. Every accessor calls loadConfig again rather than caching.
 */
package com.valsaro.pr.mytmobile.onboarding.config

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.OnBoardingConfigData
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

class OnBoardingConfig(
    val loadConfig: LoadConfigUseCase,
    val authMode: AuthMode
) {

    /**
     * The path is appended with no separator, so the orchestrator value must end with a slash;
     * "base/" gives "base/v1/vault".
     */
    suspend fun getVaultUrl(): String = "${getOrchestratorUrl()}v1/vault"

    suspend fun isVaultEnabled() = getOnBoardingConfig().vaultEnabled

    suspend fun getOrchestratorUrl(): String {
        // Auth state is checked on every call, so the endpoint follows login changes.
        val serviceConfig = if (!authMode.isAuthenticated())
            loadConfig().services.unauth
        else loadConfig().services.auth

        return serviceConfig.orchestrator
    }

    @VisibleForTesting
    suspend fun getOnBoardingConfig(): OnBoardingConfigData {
        return loadConfig().onBoarding
    }

    suspend fun getReadTimeOutMillis(): Int {
        return getOnBoardingConfig().readTimeoutMS
    }

    suspend fun getConnectTimeOutMillis(): Int {
        return getOnBoardingConfig().connectTimeoutMS
    }

}
