/*
 * Builds the Moshi instance by applying the init extension from the rennenix services package to a
 * fresh builder.
 */
package com.valsaro.logrecorder.koin

import com.squareup.moshi.Moshi
import com.valsaro.logrecorder.services.rennenix.init
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiFactory : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, params: ParametersHolder): Moshi {
        return Moshi.Builder().init()
    }
}
