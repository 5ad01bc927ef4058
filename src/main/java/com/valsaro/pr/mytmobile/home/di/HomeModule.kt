/*
 * Declares the Koin definitions for the home screen's view models and pulls in the search, card
 * engine and bill PDF download modules.
 */
package com.valsaro.pr.mytmobile.home.di

import com.valsaro.pr.mytmobile.home.HomeActivityViewModel
import com.valsaro.pr.mytmobile.home.webcontent.WebContentViewModel
import com.valsaro.pr.mytmobile.search.di.searchFeatureModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * HomeActivityViewModel's one constructor argument comes from get(), so a matching definition must
 * exist in a loaded module.
 */
val homeModule = module(moduleDeclaration = {
    viewModel { HomeActivityViewModel(get()) }
    viewModel { WebContentViewModel() }

    includes(searchFeatureModule, cardEngineModule, billPDFDownloadModule)
})
