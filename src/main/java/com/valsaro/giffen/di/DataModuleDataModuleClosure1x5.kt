/*
 * Supplies Koin with an RSAEncryptTool from its no-argument constructor; it takes no dependencies
 * from the scope and ignores injection parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.util.security.RSAEncryptTool
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x5 : Lambda<RSAEncryptTool>(2), Function2<Scope, ParametersHolder, RSAEncryptTool> {
    override fun invoke(scope: Scope, it: ParametersHolder): RSAEncryptTool = RSAEncryptTool()
}
