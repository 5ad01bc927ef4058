/*
 * Builds the Koin module for the data repository by passing a named declaration object to Koin's
 * module builder.
 */
package com.valsaro.cardengine.datarepository.di

import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Code that uses this value must also opt in to these experimental APIs.
 */
@ExperimentalCoroutinesApi
@ExperimentalTime
@ExperimentalSerializationApi
val ceDataRepositoryModule: Module = module(moduleDeclaration = CeDataRepositoryModuleCeDataRepositoryModuleClosure)
