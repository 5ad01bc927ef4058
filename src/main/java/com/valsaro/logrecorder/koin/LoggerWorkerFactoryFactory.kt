/*
 * Builds the LoggerWorkerFactory from the single DabSplunkService and a LogService, both resolved
 * from the scope.
 */
package com.valsaro.logrecorder.koin

import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService
import com.valsaro.logrecorder.workmanager.LoggerWorkerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerWorkerFactoryFactory : (Scope, ParametersHolder) -> LoggerWorkerFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): LoggerWorkerFactory {
        // This binding is a single, so the LogService it holds is created once here, even though
        // LogService is a factory binding.
        return LoggerWorkerFactory(
                scope.get<DabSplunkService>(), scope.get<LogService>()
        )
    }
}
