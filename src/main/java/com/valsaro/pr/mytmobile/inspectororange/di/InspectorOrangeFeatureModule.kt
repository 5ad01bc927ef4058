/*
 * Declares the feature's Koin module by passing a prebuilt declaration object to module().
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import org.koin.core.module.Module
import org.koin.dsl.module

val inspectorOrangeModule: Module = module(
    moduleDeclaration = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure
)
