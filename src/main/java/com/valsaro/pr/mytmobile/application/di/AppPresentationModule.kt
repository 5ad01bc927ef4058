/*
 * Creates the presentation Koin module and takes its definitions from the declaration object
 * passed as moduleDeclaration.
 */
package com.valsaro.pr.mytmobile.application.di

import org.koin.core.module.Module
import org.koin.dsl.module

val appPresentationModule: Module = module(moduleDeclaration = AppPresentationModuleAppPresentationModuleClosure)
