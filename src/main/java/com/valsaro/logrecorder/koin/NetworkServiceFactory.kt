/*
 * Creates the NetworkService from the Context in the scope; the module keeps it as a single that
 * WorkManagerScheduler also uses.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import com.valsaro.logrecorder.services.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkServiceFactory : (Scope, ParametersHolder) -> NetworkService {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkService {
        return NetworkService(
                scope.get<Context>()
        )
    }
}
