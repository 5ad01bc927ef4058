/*
 * Holds the current search text as LiveData. setSearchText assigns the value directly, so it must
 * be called on the main thread.
 */
package com.valsaro.pr.mytmobile.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.pr.mytmobile.search.ui.common.SearchBaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class SearchViewModel : SearchBaseViewModel() {

    private val searchTextLiveData = MutableLiveData<String>()
    val searchText: LiveData<String>
        get() = searchTextLiveData

    fun setSearchText(searchText: String) {
        searchTextLiveData.value = searchText
    }
}
