/*
 * Builds a LogRepository by resolving its six constructor dependencies from the Koin scope;
 * because it is a factory binding, each lookup runs this again.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.room.LogsDataEntityDao
import com.valsaro.logrecorder.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogRepositoryFactory : (Scope, ParametersHolder) -> LogRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): LogRepository {
        // The Mutex, CoroutineScope and dispatcher are singles shared with LogService, while each
        // repository gets a new LogUtils; the argument order must match the constructor.
        return LogRepository(
                scope.get<Context>(),
                scope.get<LogsDataEntityDao>(),
                scope.get<Mutex>(),
                scope.get<CoroutineScope>(),
                scope.get<CoroutineDispatcher>(),
                scope.get<LogUtils>(),
        )
    }
}
