/*
 * Declares the Koin accessories module; its definitions are created on first request, not at
 * startup.
 */
package com.valsaro.feature.commerce.di

import org.koin.core.module.Module
import org.koin.dsl.module

val accessoriesModule: Module = module(createdAtStart = false, AccessoriesModuleAccessoriesModuleClosure)
