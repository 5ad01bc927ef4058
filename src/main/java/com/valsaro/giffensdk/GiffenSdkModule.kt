/*
 * Holds the OkHttp interceptors that RetrofitFactory uses, and the Koin module built from
 * GiffenModuleDefinition.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.utils.generateUuid
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module

object GiffenSdkModule {
    /**
     * Runs on every request, so each call carries a freshly generated transactionId header
     * alongside the JSON content type.
     */
    val headerInterceptor = Interceptor { chain ->
        chain.proceed(
            chain
                .request()
                .newBuilder()
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("transactionId", generateUuid())
                .build()
        )
    }

    /**
     * The empty body drops the logging interceptor's lines.
     */
    val loggingLogger = HttpLoggingInterceptor.Logger { }

    val giffenModule: Module = module(moduleDeclaration = GiffenModuleDefinition.instance)
}
