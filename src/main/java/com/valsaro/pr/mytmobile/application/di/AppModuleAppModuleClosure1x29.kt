/*
 * Supplies CipherProvider through its no-argument constructor, so resolving it pulls nothing from
 * the Koin scope and ignores parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.encryption.CipherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x29 : Function2<Scope, ParametersHolder, CipherProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CipherProvider()
}
