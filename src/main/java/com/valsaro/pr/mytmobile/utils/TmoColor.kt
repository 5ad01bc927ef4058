/*
 * Resolves color resources to color ints or ColorDrawables. getColor resolves against the
 * application instance's theme, while getColorDrawable uses the caller's context.
 */
package com.valsaro.pr.mytmobile.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valsaro.pr.mytmobile.TMobileApplication

object TmoColor {

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes color: Int)
            = ContextCompat.getColor(TMobileApplication.tmoapp, color)

    @JvmStatic
    fun getColorDrawable(context: Context, @ColorRes color: Int)
            = ColorDrawable(ContextCompat.getColor(context, color))
}
