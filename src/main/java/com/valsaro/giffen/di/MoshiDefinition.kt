/*
 * Builds the Moshi instance from a new Builder configured by the init extension, and dataModule
 * shares it as a single.
 */
package com.valsaro.giffen.di

import com.squareup.moshi.Moshi
import com.valsaro.giffen.util.extension.init
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiDefinition : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Moshi =
        Moshi.Builder().init()
}
