package com.valsaro.pr.mytmobile.profile.di

import org.koin.dsl.module

/**
 * Koin module for the profile feature; the declarations are registered when the closure object is
 * invoked.
 */
val profileModule = module(moduleDeclaration = ProfileFeatureModuleProfileModuleClosure)
