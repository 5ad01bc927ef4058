/*
 * Registers one shared LocaleProviderImpl as the LocaleProvider in a Koin module.
 */
package com.valsaro.core.common

import org.koin.dsl.module

val commonModule = module {
    single<LocaleProvider> {
        LocaleProviderImpl()
    }
}
