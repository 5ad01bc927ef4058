package com.valsaro.pr.mytmobile.profile.di

import org.koin.dsl.module

/**
 * The module body lives in a separate object; each definition's factory is one of the ClosureNxM
 * objects.
 */
val profileModule = module(moduleDeclaration = ProfileFeatureModuleProfileModuleClosure)
