/*
 * Declares Koin bindings for the card engine: one shared repository and three view models created
 * for each injection.
 */
package com.valsaro.pr.mytmobile.home.di

import com.valsaro.datarepository.pega.PegaRepository
import com.valsaro.datarepository.pega.PegaRepositoryImpl
import com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel
import com.valsaro.pr.mytmobile.home.modal.ModalPageViewModel
import com.valsaro.pr.mytmobile.home.tab.TabFragmentViewModel
import org.koin.dsl.module

val cardEngineModule = module {

    single<PegaRepository> { PegaRepositoryImpl(get()) }

    // Koin resolves each get() by its constructor parameter type, from this module or other loaded
    // modules.
    factory { CardFragmentViewModel(get(), get(), get()) }

    factory { TabFragmentViewModel(get(), get()) }

    factory { ModalPageViewModel(get()) }
}
