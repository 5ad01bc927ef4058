/*
 * Exposes the Koin module whose definitions come from AppModuleAppModuleClosure.
 */
package com.valsaro.pr.mytmobile.application.di

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = AppModuleAppModuleClosure)
