package com.valsaro.pr.androidcommon.system

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Checks on the Activity that hosts a view, e.g. before Glide attaches a request to it.
 */
object TmoActivity {

    /**
     * True unless the view's context leads to an Activity that is finishing or destroyed; a view
     * not hosted by an Activity counts as alive.
     */
    @JvmStatic
    fun isActivityAlive(view: View?): Boolean {
        val activity = view?.context?.let { findActivity(it) } ?: return view != null
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
