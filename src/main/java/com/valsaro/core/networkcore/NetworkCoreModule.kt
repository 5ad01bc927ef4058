/*
 * Koin module whose only content is the header bindings pulled in from headersModule.
 */
package com.valsaro.core.networkcore

import com.valsaro.core.networkcore.headers.headersModule
import org.koin.dsl.module

val networkCoreModule = module {
    includes(headersModule)
}
