package com.valsaro.pr.mytmobile.common

import androidx.annotation.StringRes

/**
 * Toolbar, finish and back-press operations that an activity exposes through this interface.
 */
interface IBaseActivity {
    fun showToolbarAndSetTitle(@StringRes titleRes: Int)
    fun hideToolbar()
    fun activityFinish()
    fun activityOnBackPressed()
}
