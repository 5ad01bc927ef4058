/*
 * Registers error-handling dependencies in a Koin module, with each constructor's arguments
 * resolved from the container.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.aem.data.AemContentRepository
import com.valsaro.core.common.error.aem.data.AemContentRepositoryImpl
import com.valsaro.core.common.error.usecase.GetApplicationGlobalErrorUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val errorModule = module {

    // Registers one shared AemContentRepositoryImpl, which can also be resolved through the
    // AemContentRepository interface.
    singleOf(::AemContentRepositoryImpl) { bind<AemContentRepository>() }

    factoryOf(::GetApplicationGlobalErrorUseCase)

    singleOf(::GlobalErrorHandler)
}
