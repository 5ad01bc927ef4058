package com.valsaro.pr.messaging

import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin Module for dependencies of MSDK.
 *
 * Definitions run only when first resolved, so MsdkClient must be registered by then.
 */
val msdkClientModule = module(moduleDeclaration = MessagingComponentMsdkClientModuleClosure)

/** Koin Module for the default messaging dependencies. */
@ExperimentalCoroutinesApi
val defaultMessagingModule: Module = module(moduleDeclaration = MessagingComponentDefaultMessagingModuleClosure)
