/*
 * Builds this feature's Koin module from the AalModuleAalModuleClosure declaration.
 */
package com.valsaro.feature.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val aalModule: Module = module(moduleDeclaration = AalModuleAalModuleClosure)
