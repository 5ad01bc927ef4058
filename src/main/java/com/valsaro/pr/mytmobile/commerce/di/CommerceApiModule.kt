/*
 * Exposes the commerce API Koin module, built by invoking its registration closure.
 */
package com.valsaro.pr.mytmobile.commerce.di

import org.koin.dsl.module

val commerceApiModule = module(moduleDeclaration = CommerceApiModuleCommerceApiModuleClosure)
