/*
 * Builds the WorkManagerScheduler from the Koin-provided Context and the single NetworkService, so
 * the scheduler shares that one service instance with every other user.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import com.valsaro.logrecorder.services.NetworkService
import com.valsaro.logrecorder.workmanager.WorkManagerScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkManagerSchedulerFactory : (Scope, ParametersHolder) -> WorkManagerScheduler {
    override fun invoke(scope: Scope, params: ParametersHolder): WorkManagerScheduler {
        return WorkManagerScheduler(
                scope.get<Context>(),
                scope.get<NetworkService>()
        )
    }
}
