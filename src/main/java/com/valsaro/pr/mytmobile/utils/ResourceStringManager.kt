/*
 * Lets callers read strings, plurals and Resources through the given Context.
 */
package com.valsaro.pr.mytmobile.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourceStringManager(private val context: Context) {

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    fun getString(resourceID: Int, vararg formatArgs: Any?): String {
        return context.getString(resourceID, *formatArgs)
    }

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int): String {
        // Quantity is passed twice: it picks the plural form and fills the format argument.
        return context.resources.getQuantityString(resId, quantity, quantity)
    }

    fun getResources(): Resources {
        return context.resources
    }
}
