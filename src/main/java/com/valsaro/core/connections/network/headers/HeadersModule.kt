/*
 * Registers one Koin singleton of StandardHeadersProvider, resolving its four service dependencies
 * by type and its device, version and interaction values by named qualifiers, leaving timeProvider
 * at its default.
 */
package com.valsaro.core.connections.network.headers

import org.koin.core.qualifier.named
import org.koin.dsl.module

val headersModule = module {
    single {
        StandardHeadersProvider(
            get(),
            get(),
            get(),
            get(),
            get(named("MODEL")),
            get(named("VERSION_NAME")),
            get(named("MANUFACTURER")),
            get(named("OS_NAME")),
            get(named("OS_VERSION")),
            get(named("INTERACTION_ID"))
        )
    }
}
