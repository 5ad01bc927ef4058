/*
 * Gathers the settings Giffen needs and packs them into a GiffenEnvironment, drawing on static
 * endpoint configuration, Koin-provided dependencies, debug preferences and the loaded app config.
 * fetchEnvForGiffen suspends at two points: while the config use case runs and while it waits for
 * the DAT flow's first value.
 */
package com.valsaro.pr.mytmobile.modulemanager.giffen

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.common.config.AuthPaymentConfig
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object GiffenIntentStartHandler: KoinComponent {
    suspend fun fetchEnvForGiffen(): GiffenEnvironment {

        val configBaseUrl = Endpoint.Configuration.configBaseUrl
        val apiToken = Endpoint.Configuration.apiKey
        // Takes the StateFlow's value at this moment, so a base URL that changes later is not
        // reflected in the returned environment.
        val baseUrl = get<StateFlow<String>>(named(APIServiceName.APIGEE)).value
        val installationID = get<ApplicationInstallationId>().appInstallationId
        val brassEnv = DebugSettingsPreferences().brassEnvironment.name

        val config = get<LoadConfigUseCase>().invoke()
        // A missing client_id entry yields null here, which the constructor call below replaces
        // with "TMOApp".
        val tmoID_clientID = config.tmoId.oauth["client_id"]

        val braavosBaseUrl = AuthPaymentConfig.authPayBaseUrl()

        // Suspends until the DAT flow emits; if the flow completes without emitting, first()
        // throws NoSuchElementException.
        val dat = get<DatRepository>().getDatFlow().first()

        val env = Endpoint.Configuration.environment

        val debugTestTrialMsisdn = DebugSettingsPreferences().giffenTestTrialMsisdn

        return GiffenEnvironment(
            configBaseUrl, apiToken, baseUrl, installationID, brassEnv, tmoID_clientID ?: "TMOApp", braavosBaseUrl, dat, env, debugTestTrialMsisdn
        )
    }
}
