package com.valsaro.pr.messaging

import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin Module for dependencies of MSDK. */
val msdkClientModule: Module = module(moduleDeclaration = MessagingComponentMsdkClientModuleClosure)

/** Koin Module for the default messaging dependencies. */
@ExperimentalCoroutinesApi
val defaultMessagingModule: Module = module(moduleDeclaration = MessagingComponentDefaultMessagingModuleClosure)
