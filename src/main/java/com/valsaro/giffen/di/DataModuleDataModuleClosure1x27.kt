/*
 * Builds FusionRepositoryImpl from three inferred dependencies and, as its fourth argument, the
 * datStateFlow of the resolved DatRepository.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.giffen.data.analytics.fusion.FusionRepositoryImpl
import com.valsaro.giffen.data.dat.DatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x27 : (Scope, ParametersHolder) -> FusionRepository {
    /**
     * The fourth lookup names DatRepository explicitly because the constructor takes its flow, not
     * the repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FusionRepository =
        FusionRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<DatRepository>().datStateFlow
        )
}
