/*
 * Holds toolbar colour and icon resource ids plus visibility and customize flags.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.valsaro.commonssdk.R

/**
 * Defaults point at the SDK's own toolbar resources.
 */
@Keep
data class CustomToolbar (
        @ColorRes val color: Int = R.color.asdk_toolbar_color,
        @DrawableRes val closeIconDrawable: Int = R.drawable.ic_asdk_toolbar_close,
        @DrawableRes val backIconDrawable: Int = R.drawable.ic_asdk_toolbar_back,
        val visibility: Boolean = true,
        val customize: Boolean = true
)
