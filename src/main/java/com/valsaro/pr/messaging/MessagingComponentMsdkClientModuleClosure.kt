/*
 * Fills a Koin module with values read from the MsdkClient held in the global Koin context.
 * Singles call the client once, on first resolution, and then keep that result.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.ActivationId
import com.valsaro.pr.messaging.analytics.TraceId
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * Registers the values provided by the [MsdkClient] in the Koin module.
 */
internal object MessagingComponentMsdkClientModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Lazy delegate: the client is looked up on first access inside a definition, not when
        // invoke runs.
        val sdkClient: MsdkClient by KoinJavaComponent.inject(MsdkClient::class.java)

        module.single(named("clientId")) { "CLIENT_ID_PLACEHOLDER" }
        module.single(named("msisdn")) { sdkClient.getMsisdn() }
        module.single(named("accessTokenUuid")) { sdkClient.getAccessTokenUuid() }

        module.single { TraceId(sdkClient.getTraceId()) }
        module.single { ActivationId(sdkClient.getActivationId()) }
        // A factory, so getConfigUrl runs on every resolution.
        module.factory { sdkClient.getConfigUrl() }
    }
}
