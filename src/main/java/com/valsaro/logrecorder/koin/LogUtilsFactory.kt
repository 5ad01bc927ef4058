/*
 * Creates a new LogUtils with no dependencies, leaving the scope and parameters unused.
 */
package com.valsaro.logrecorder.koin

import com.valsaro.logrecorder.utils.LogUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogUtilsFactory : (Scope, ParametersHolder) -> LogUtils {
    override fun invoke(scope: Scope, params: ParametersHolder): LogUtils {
        return LogUtils()
    }
}
