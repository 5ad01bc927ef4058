/*
 * Looks up plain and plural strings through the given Context's resources.
 */
package com.valsaro.pr.mytmobile.inspectororange.utils

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourceStringManager(val context: Context) {

    /**
     * The quantity is passed twice: once to pick the plural form and once to fill the format
     * argument.
     */
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int): String =
        context.resources.getQuantityString(resId, quantity, quantity)

    fun getString(@StringRes resId: Int): String = context.getString(resId)

}
