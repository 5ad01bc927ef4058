/*
 * Provides the DAO by asking the Koin-held LogsDatabase for it, so the database binding is
 * resolved first and created if it does not exist yet.
 */
package com.valsaro.logrecorder.koin

import com.valsaro.logrecorder.room.LogsDataEntityDao
import com.valsaro.logrecorder.room.LogsDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogsDataEntityDaoFactory : (Scope, ParametersHolder) -> LogsDataEntityDao {
    override fun invoke(scope: Scope, params: ParametersHolder): LogsDataEntityDao {
        return scope.get<LogsDatabase>().logsDataEntityDao()
    }
}
