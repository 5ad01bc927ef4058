/*
 * Koin definition function that builds the XecmRepository as an XecmRepositoryImpl from three
 * customer use cases resolved from the scope, one each for the BAN, the first name and the last
 * name.
 */
package com.valsaro.datarepository.di

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetFirstNameUseCase
import com.valsaro.core.common.customer.GetLastNameUseCase
import com.valsaro.datarepository.xecm.XecmRepository
import com.valsaro.datarepository.xecm.XecmRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x33 :
    Function2<Scope, ParametersHolder, XecmRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): XecmRepository {
        // Each use case is resolved by type alone, and all three are resolved before the
        // constructor runs, so a missing definition for any of them fails this call.
        return XecmRepositoryImpl(
            getBanUseCase = scope.get<GetBanUseCase>(),
            getFirstNameUseCase = scope.get<GetFirstNameUseCase>(),
            getLastNameUseCase = scope.get<GetLastNameUseCase>(),
        )
    }
}
