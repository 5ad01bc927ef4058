/*
 * Exposes cartModule, built from CartModuleCartModuleClosure with createdAtStart set to false.
 */
package com.valsaro.feature.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val cartModule: Module = module(false, CartModuleCartModuleClosure)
