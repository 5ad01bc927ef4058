/*
 * Registers a single StandardHeadersProvider in Koin, built from the LocaleProvider and named
 * String values.
 */
package com.valsaro.core.networkcore.headers

import org.koin.core.qualifier.named
import org.koin.dsl.module

val headersModule = module {
    // Koin throws on first resolution if any of these named Strings has no binding.
    single { StandardHeadersProvider(localeProvider = get(), modelName = get(named("MODEL")), versionName = get(named("VERSION_NAME")), manufacturer = get(named("MANUFACTURER")), osName = get(named("OS_NAME")), osVersion = get(named("OS_VERSION"))) }
}
