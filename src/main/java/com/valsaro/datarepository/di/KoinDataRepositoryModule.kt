/*
 * Builds the Koin module for the data repository layer, with its definitions supplied by the
 * closure passed as moduleDeclaration.
 */
package com.valsaro.datarepository.di

import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.module.Module
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val dataRepositoryModule: Module = module(moduleDeclaration = KoinDataRepositoryModuleDataRepositoryModuleClosure)
