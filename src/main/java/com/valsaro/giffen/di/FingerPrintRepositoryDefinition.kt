/*
 * Creates the fingerprint repository implementation from the config repository and the Android
 * context resolved in the Koin scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FingerPrintRepositoryDefinition :
    Function2<Scope, ParametersHolder, FingerPrintRepository> {
    /**
     * ConfigRepository is a single in dataModule, so this repository shares the same config
     * instance as every other consumer.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FingerPrintRepository =
        FingerPrintRepositoryImpl(
            configRepository = p1.get(),
            context = p1.get()
        )
}
