/*
 * Provides Koin with an AccessibilityRepository by resolving a Context from the scope and wrapping
 * it in AccessibilityRepositoryImpl; injection parameters are not used.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.accessibility.AccessibilityRepository
import com.valsaro.giffen.data.accessibility.AccessibilityRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x39 : Lambda<AccessibilityRepository>(2), Function2<Scope, ParametersHolder, AccessibilityRepository> {
    /**
     * Koin's lookup throws if no Context definition is reachable here.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AccessibilityRepository = AccessibilityRepositoryImpl(
        scope.get<Context>()
    )
}
