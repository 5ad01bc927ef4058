/*
 * Builds HeadersManager from four fixed strings. No value comes from the scope or the parameters,
 * so changing one means editing this lambda.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.network.HeadersManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val headersManagerSingle: Function2<Scope, ParametersHolder, HeadersManager> = { _, _ ->
    HeadersManager(
        "com.example.app",
        "9.17.0.96693",
        "en-us",
        "es-mx"
    )
}
