/*
 * Obtains the dat SDK agent through its getInstance accessor, passing the environment's brass
 * environment, the client id and the activation UUID as a string.
 */
package com.valsaro.giffen.di

import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatSdkAgentDefinition : Function2<Scope, ParametersHolder, DatSdkAgentImpl> {
    /**
     * As a factory in dataModule, this runs on every request, and getInstance decides whether the
     * same agent comes back.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DatSdkAgentImpl =
        DatSdkAgentImpl.getInstance(
            BaseEnvironment.brassEnvironment,
            BaseEnvironment.tmoClientId,
            ActivationId.getInstance().activationUuid.toString()
        )
}
