/*
 * Holds one pager item's position, step text, accessibility text, right padding ratio and
 * drawables, defaulting to the step-one images.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import com.valsaro.giffen.R

data class PixelPagerItemState(
    var index: Int = 0,
    var stepMessage: String = "",
    var contentDescription: String = "",
    var rightContentPaddingRatio: Float = 0.0f,
    var leftImageResId: Int = R.drawable.image_pixel_step_1,
    var stepCountIconResId: Int = R.drawable.ic_switch_step_one_20dp
)
