/*
 * Exposes a Koin module whose declarations come from
 * DebugCommerceModuleDebugCommerceModuleClosure.
 */
package com.valsaro.feature.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val debugCommerceModule: Module = module(moduleDeclaration = DebugCommerceModuleDebugCommerceModuleClosure)
