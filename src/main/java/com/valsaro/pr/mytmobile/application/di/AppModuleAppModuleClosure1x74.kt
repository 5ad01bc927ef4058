/*
 * Creates a GetPersistentCartCountUseCase for Koin backed by the scope's PersistentCartRepository,
 * and does not use the ParametersHolder.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.orchestrator.cart.PersistentCartRepository
import com.valsaro.pr.mytmobile.persistentcart.GetPersistentCartCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x74 : Function2<Scope, ParametersHolder, GetPersistentCartCountUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetPersistentCartCountUseCase {
        // A new use case object is constructed on each invoke call.
        return GetPersistentCartCountUseCase(
                scope.get<PersistentCartRepository>()
        ) }
}
