/*
 * Koin module supplying the tab page view model for a given page.
 */
package com.valsaro.cardengine.page.pages.tabpage.di

import android.app.Application
import com.valsaro.cardengine.page.pages.tabpage.viewmodel.CeTabFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module definition for the Tab pages.
 */
val tabPageModule = module {
    // Parameters bind by position: application first, then page id.
    viewModel { (application: Application, pageId: String) -> CeTabFragmentViewModel(application, pageId) }
}
