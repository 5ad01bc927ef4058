/*
 * Exposes the commerce Koin module built from its declaration function.
 */
package com.valsaro.pr.mytmobile.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val commerceApiModule: Module = module(moduleDeclaration = CommerceApiModuleCommerceApiModuleClosure)
