/*
 * Koin module for the card page: one shared CePageRefresh and a CeCardFragmentViewModel factory
 * that takes an Application and a JSON string as runtime parameters, in that order.
 */
package com.valsaro.cardengine.page.pages.cardpage.di

import android.app.Application
import com.valsaro.cardengine.page.contentrefresh.CePageRefresh
import com.valsaro.cardengine.page.pages.cardpage.viewmodel.CeCardFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cardPageModule = module {
    single {
        CePageRefresh()
    }

    viewModel { (application: Application, jsonStr: String) ->
        CeCardFragmentViewModel(
            application,
            jsonStr
        )
    }
}
