/*
 * Koin factory body that builds FingerPrintRepository as a FingerPrintRepositoryImpl given the
 * Android context.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.checkout.repository.FingerPrintRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.checkout.repository.FingerPrintRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x12 : Function2<Scope, ParametersHolder, FingerPrintRepository> {
    /**
     * androidContext() reads the Context registered at Koin startup and fails if none was
     * registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FingerPrintRepository = FingerPrintRepositoryImpl(
        p1.androidContext()
    )
}
