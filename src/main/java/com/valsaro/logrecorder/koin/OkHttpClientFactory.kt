/*
 * Returns an OkHttpClient with default settings, and because it is a factory binding, each lookup
 * builds a new client.
 */
package com.valsaro.logrecorder.koin

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientFactory : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        return OkHttpClient()
    }
}
