/*
 * Creates a dat repository from the Android context and a dat SDK agent resolved from the Koin
 * scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.data.dat.DatRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatRepositoryDefinition : Function2<Scope, ParametersHolder, DatRepository> {
    /**
     * dataModule registers this as a factory, so each request constructs a new DatRepositoryImpl.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DatRepository =
        DatRepositoryImpl(
            context = p1.get(),
            datSdkAgent = p1.get()
        )
}
