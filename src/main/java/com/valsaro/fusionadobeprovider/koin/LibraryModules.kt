/*
 * Declares two Koin modules of singletons. koinLibraryModule builds the log, Adobe and network
 * utilities, the SDK repository and nine Adobe SDK wrappers with inline lambdas. libraryModule
 * declares thirteen singles, each built by a factory object instead. Koin builds a single on its
 * first request and then returns that same instance, so the order of declarations inside a module
 * does not matter.
 */
package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper

import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * Koin module registering the library's utilities, repository and Adobe SDK wrappers as singletons
 */
val koinLibraryModule = module {
    single { TmoLogUtils() }
    // Koin resolves each get() by the constructor's parameter type from the loaded modules; if a
    // type has no loaded definition, the failure comes when this instance is first created.
    single { TmoAdobeUtils(get(), get(), get()) }
    single { TmoNetworkUtils() }
    // Fifteen dependencies are injected by position. The wrappers declared below can serve them
    // because lookup happens at first request, not in declaration order.
    single { TmoAdobeSdkRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { IdentityWrapper() }
    single { LifecycleWrapper() }
    single { MobileCoreWrapper() }
    single { TargetWrapper() }
    single { ConsentWrapper() }
    single { EdgeWrapper() }
    single { EdgeIdentityWrapper() }
    single { MessageWrapper() }
    single { AssuranceWrapper() }
}

/**
 * This module provides all the components for the Adobe provider.
 */
val libraryModule: Module = module {
    // Each factory object is passed as the definition function, which Koin calls to build the
    // instance on first request.
    single(definition = EdgeWrapperFactory())
    single(definition = EdgeIdentityWrapperFactory())
    single(definition = MessageWrapperFactory())
    single(definition = AssuranceWrapperFactory())
    single(definition = TmoLogUtilsFactory())
    single(definition = TmoAdobeUtilsFactory())
    single(definition = TmoNetworkUtilsFactory())
    single(definition = TmoAdobeSdkRepositoryFactory())
    single(definition = IdentityWrapperFactory())
    single(definition = LifecycleWrapperFactory())
    single(definition = MobileCoreWrapperFactory())
    single(definition = TargetWrapperFactory())
    single(definition = ConsentWrapperFactory())
}
