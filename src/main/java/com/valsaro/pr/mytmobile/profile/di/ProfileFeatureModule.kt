package com.valsaro.pr.mytmobile.profile.di

import org.koin.dsl.module

/**
 * Koin module for the profile feature; the declarations are registered when the closure object is
 * invoked.
 *
 * The module body lives in a separate object; each definition's factory is one of the ClosureNxM
 * objects.
 */
val profileModule = module(moduleDeclaration = ProfileFeatureModuleProfileModuleClosure)
