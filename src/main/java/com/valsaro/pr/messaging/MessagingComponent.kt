package com.valsaro.pr.messaging

import org.koin.dsl.module

/**
 * Definitions run only when first resolved, so MsdkClient must be registered by then.
 */
val msdkClientModule = module(moduleDeclaration = MessagingComponentMsdkClientModuleClosure)
