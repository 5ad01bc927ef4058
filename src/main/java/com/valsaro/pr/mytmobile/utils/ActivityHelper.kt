/*
 * Checks whether an activity is still usable: non-null, not destroyed, not finishing, and, for
 * fragment replacement, state not yet saved.
 */
package com.valsaro.pr.mytmobile.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ActivityHelper {

    @JvmStatic
    fun canReplaceFragment(activity: AppCompatActivity?): Boolean {
        return (isActive(activity) && !activity!!.supportFragmentManager.isStateSaved)
    }

    @JvmStatic
    fun isActive(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
