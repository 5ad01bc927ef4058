/*
 * Koin module supplying the modal page view model.
 */
package com.valsaro.cardengine.page.pages.modalpage

import android.app.Application
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val modalPageModule = module {
    // The caller passes the application, then the page id, in this order.
    viewModel { (application: Application, pageId: String) -> CeModalPageViewModel(application, pageId) }
}
