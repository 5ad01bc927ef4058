/*
 * Koin definition that returns a new PhoneDialer on each call, using nothing from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x12 : (Scope, ParametersHolder) -> PhoneDialer {
    override fun invoke(scope: Scope, it: ParametersHolder): PhoneDialer {
        return PhoneDialer()
    }
}
