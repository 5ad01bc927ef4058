/*
 * Base fragment for Home pages that can check whether it is the page currently shown.
 */
package com.valsaro.pr.mytmobile.home

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment

@StabilityInferred(parameters = 1)
abstract class HomeActivityHostAnalyticsFragment : TmoViewModelFragment() {
    fun isCurrentFragmentVisible(): Boolean {
        // This is true only when the hosting activity is a HomeActivity whose
        // currentVisibleFragment is this instance.
        return (this.activity is HomeActivity) && ((this.activity as HomeActivity?)?.currentVisibleFragment == this)
    }
}
