/*
 * Holds two LiveData flags, set through plain setters: whether pull-to-refresh is enabled and
 * whether a refresh is in progress. Both getters first force their flag to false whenever
 * navigationController reports navigation disabled. Observers therefore see refresh turned off
 * while navigation is disabled.
 */
package com.valsaro.cardengine.page.contentrefresh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valsaro.cardengine.page.wrapper.NavigationController

/**
 * Manages content refresh
 */
open class CePageRefresh {

    /**
     * Internal, so other code in this module can reach the same controller that both getters
     * check.
     */
    internal val navigationController: NavigationController = NavigationController()
    private val pullToRefresh = MutableLiveData<Boolean>()
    private val refreshProgress = MutableLiveData<Boolean>()

    open fun getEnablePullToRefresh(): LiveData<Boolean> {
        if (!navigationController.isNavigationEnabled) {
            pullToRefresh.value = false
        }
        return pullToRefresh
    }

    fun setEnablePullToRefresh(isPullToRefreshEnabled: Boolean) {
        pullToRefresh.value = isPullToRefreshEnabled
    }

    fun showProgress() {
        refreshProgress.value = true
    }

    fun hideProgress() {
        refreshProgress.value = false
    }

    open fun isRefreshProgressLoading(): LiveData<Boolean> {
        //someone has triggered the navigation. Don't enable refresh!
        if (!navigationController.isNavigationEnabled) {
            refreshProgress.value = navigationController.isNavigationEnabled
        }
        return refreshProgress
    }
}
