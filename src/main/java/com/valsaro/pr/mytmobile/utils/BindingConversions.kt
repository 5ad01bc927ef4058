/*
 * Lets data binding convert Boolean expressions to view visibility, true to VISIBLE and false to
 * GONE.
 */
package com.valsaro.pr.mytmobile.utils

import android.view.View
import androidx.databinding.BindingConversion
import kotlin.jvm.JvmStatic

object BindingConversions {
    @BindingConversion
    @JvmStatic
    fun booleanToVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
