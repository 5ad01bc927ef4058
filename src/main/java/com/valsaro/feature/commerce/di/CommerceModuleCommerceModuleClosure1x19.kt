/*
 * Supplies a DispatcherProvider by constructing a new DefaultDispatcherProvider on every call,
 * without touching the scope or the parameters. Whether that instance is shared depends on how the
 * definition is registered.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.DefaultDispatcherProvider
import com.valsaro.core.common.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x19 : Function2<Scope, ParametersHolder, DispatcherProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DispatcherProvider {
        return DefaultDispatcherProvider()
    }
}
