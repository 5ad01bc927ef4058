/*
 * Builds a LogService from six dependencies resolved in the Koin scope, one of which is a
 * LogRepository from a factory binding.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogServiceFactory : (Scope, ParametersHolder) -> LogService {
    override fun invoke(scope: Scope, params: ParametersHolder): LogService {
        // Each call resolves a new LogRepository and LogUtils, yet every service shares the single
        // Mutex, scope and dispatcher.
        return LogService(
                scope.get<LogRepository>(),
                scope.get<Context>(),
                scope.get<Mutex>(),
                scope.get<CoroutineScope>(),
                scope.get<CoroutineDispatcher>(),
                scope.get<LogUtils>(),
        )
    }
}
