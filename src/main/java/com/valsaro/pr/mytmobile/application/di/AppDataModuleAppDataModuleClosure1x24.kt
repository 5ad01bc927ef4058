/*
 * Builds a BraavosOTPManager for the Koin container from two dependencies that it resolves in the
 * calling scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.payments.otp.network.BraavosOTPManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x24 :
    Function2<Scope, ParametersHolder, BraavosOTPManager> {
    /**
     * Koin resolves the repository and the features use case whenever it invokes this definition,
     * and it throws if either type has no definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BraavosOTPManager =
        BraavosOTPManager(
            scope.get<BraavosRepository>(),
            scope.get<GetFeaturesUseCase>(),
        )
}
