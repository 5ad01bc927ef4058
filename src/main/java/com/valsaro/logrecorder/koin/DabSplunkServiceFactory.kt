/*
 * Assembles a DabSplunkService from the log repository, the log service and both JSON libraries,
 * all resolved from the current Koin scope.
 */
package com.valsaro.logrecorder.koin

import com.squareup.moshi.Moshi
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DabSplunkServiceFactory : (Scope, ParametersHolder) -> DabSplunkService {
    override fun invoke(scope: Scope, params: ParametersHolder): DabSplunkService {
        // The arguments are positional, so their order must match the constructor; LogRepository
        // and LogService are factory bindings, so this call gets new instances of them.
        return DabSplunkService(
                scope.get<LogRepository>(),
                scope.get<LogService>(),
                scope.get<Json>(),
                scope.get<Moshi>(),
        )
    }
}
