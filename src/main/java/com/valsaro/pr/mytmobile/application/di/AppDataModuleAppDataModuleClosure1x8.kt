/*
 * Supplies Koin with a NetworkAuthService by wrapping the Android Context resolved from the
 * requesting scope in a NetworkAuthServiceImpl.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.datarepository.networkauth.NetworkAuthService
import com.valsaro.pr.mytmobile.networkauth.NetworkAuthServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x8 : Function2<Scope, ParametersHolder, NetworkAuthService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkAuthService {
        // If no Context is registered, Koin throws here, and any parameters passed at the call
        // site are unused.
        return NetworkAuthServiceImpl(scope.get<Context>())
    }
}
