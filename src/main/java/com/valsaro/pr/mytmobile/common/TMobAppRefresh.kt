/*
 * Holds two observable flags, one for the refresh spinner and one for whether pull-to-refresh is
 * enabled. Both getters force their flag to false while navigation is disabled, and the flag stays
 * false after navigation comes back until showProgress or setEnablePullToRefresh sets it again.
 */
package com.valsaro.pr.mytmobile.common

import androidx.databinding.ObservableBoolean
import com.valsaro.pr.mytmobile.chrome.ChromeManager

class TMobAppRefresh {

    private val progressLoading = ObservableBoolean(false)
    private val pullToRefreshEnabled = ObservableBoolean(true)

    fun getRefreshProgressLoading(): ObservableBoolean {
        // Reading this has a side effect: a disabled navigation state clears the spinner.
        if (!ChromeManager.isNavigationEnabled) {
            progressLoading.set(false)
        }
        return progressLoading
    }

    fun hideProgress() {
        progressLoading.set(false)
    }

    val isEnabled: ObservableBoolean
        get() {
            // This overwrites any earlier setEnablePullToRefresh(true).
            if (!ChromeManager.isNavigationEnabled) {
                pullToRefreshEnabled.set(false)
            }
            return pullToRefreshEnabled
        }

    fun setEnablePullToRefresh(isPullToRefreshEnabled: Boolean) {
        pullToRefreshEnabled.set(isPullToRefreshEnabled)
    }

    fun showProgress() {
        progressLoading.set(true)
    }
}
