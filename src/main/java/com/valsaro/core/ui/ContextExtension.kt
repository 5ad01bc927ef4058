/*
 * Walks a Context's wrapper chain through baseContext to find the hosting Activity of a given
 * type, returning the first match. findActivity throws when none exists, while the AppCompat and
 * Fragment variants return null.
 */
package com.valsaro.core.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

internal fun Context.findActivity(): Activity {
    var context = this
    // The loop ends at the first context that is not a ContextWrapper, because only wrappers
    // expose baseContext.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // error throws IllegalStateException with this message.
    error("No Activity")
}

internal fun Context.findAppCompatActivity(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

internal fun Context.findFragmentActivity(): FragmentActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
