/*
 * Registers the search feature's objects with Koin: the repository and analytics are shared
 * singletons, while each view model is built anew on every request, some from values the caller
 * passes at injection time.
 */
package com.valsaro.pr.mytmobile.search.di

import com.valsaro.datarepository.search.SearchRepository
import com.valsaro.datarepository.search.SearchSmartRepositoryImpl
import com.valsaro.pr.mytmobile.search.analytics.SearchAnalytics
import com.valsaro.pr.mytmobile.search.ui.CategoryPageVM
import com.valsaro.pr.mytmobile.search.ui.FilterViewModel
import com.valsaro.pr.mytmobile.search.ui.SearchEntryViewModel
import com.valsaro.pr.mytmobile.search.ui.SearchResultViewModel
import com.valsaro.pr.mytmobile.search.ui.error.SearchErrorVM
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.dsl.module

@ExperimentalCoroutinesApi
@FlowPreview
val searchFeatureModule = module {
    // Only one instance is created and shared by every consumer of SearchRepository; its two
    // constructor arguments are resolved by type from the Koin graph.
    single<SearchRepository> { SearchSmartRepositoryImpl(get(), get()) }
    single<SearchAnalytics> { SearchAnalytics(get(), get()) }
    factory {
        // Resolved in this order: repository, login manager, then config
        val repository: SearchRepository = get()
        val manager: LoginManager = get()
        val config: SearchFeatureConfig = get()
        // The constructor takes config before manager, so the arguments are reordered here.
        SearchEntryViewModel(repository, config, manager)
    }
    // Parameters are taken by position, so the caller must pass a String and then a nullable
    // String, e.g. parametersOf("phones", null).
    factory { (query: String, facetQuery: String?) ->
        SearchResultViewModel(
            get(),
            query,
            facetQuery,
            get()
        )
    }
    // Both positional parameters are Strings, so swapping version and orderType at the call site
    // is not caught by type.
    factory { (version: String, orderType: String) ->
        CategoryPageVM(get(), get(), version, orderType)
    }
    factory { (query: String, orderType: String) ->
        FilterViewModel(get(), get(), get(), query, orderType)
    }
    factory { SearchErrorVM() }
}
