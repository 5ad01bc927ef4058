/*
 * Provides the Room database through LogsDatabase.getInstance, passing the Context that some
 * loaded Koin module must supply, or resolution fails.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import com.valsaro.logrecorder.room.LogsDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogsDatabaseFactory : (Scope, ParametersHolder) -> LogsDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder): LogsDatabase {
        return LogsDatabase.getInstance(
                scope.get<Context>()
        )
    }
}
