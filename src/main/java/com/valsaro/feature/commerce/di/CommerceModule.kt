/*
 * Exposes the commerce Koin module, populated when module() runs
 * CommerceModuleCommerceModuleClosure.
 */
package com.valsaro.feature.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val commerceModule: Module = module(moduleDeclaration = CommerceModuleCommerceModuleClosure)
