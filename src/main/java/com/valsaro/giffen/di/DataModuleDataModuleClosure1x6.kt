/*
 * Builds the AESTool for Koin from a Context resolved out of the scope; the esim and network
 * passport factories in turn resolve this AESTool.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.util.security.AESTool
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x6 : Lambda<AESTool>(2), Function2<Scope, ParametersHolder, AESTool> {
    override fun invoke(scope: Scope, it: ParametersHolder): AESTool = AESTool(
        scope.get<Context>()
    )
}
