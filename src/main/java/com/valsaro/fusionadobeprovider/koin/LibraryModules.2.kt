package com.valsaro.fusionadobeprovider.koin

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module provides all the components for the Adobe provider.
 */
val libraryModule: Module = module {
    // Each single is built lazily on first request and then shared, so declaration order here does
    // not need to match dependency order.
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
