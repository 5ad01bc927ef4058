/*
 * Koin definition function that builds GetLineUpgradeDataUseCase, giving it the
 * CommerceGlobalRepository bound in the container.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves only the [CommerceGlobalRepository] dependency.
 */
internal object CommerceModuleCommerceModuleClosure1x40 : Function2<Scope, ParametersHolder, GetLineUpgradeDataUseCase> {
    /**
     * A new use case is constructed on every invocation; a missing repository definition makes
     * scope.get throw before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLineUpgradeDataUseCase = GetLineUpgradeDataUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
