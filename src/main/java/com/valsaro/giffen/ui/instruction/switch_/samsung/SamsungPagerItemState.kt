/*
 * Holds the data for one step page of the Samsung instructions pager, defaulting to the first
 * step's image and icon with empty text.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import com.valsaro.giffen.R

data class SamsungPagerItemState(
    var index: Int = 0,
    var stepMessage: String = "",
    var contentDescription: String = "",
    var rightContentPaddingRatio: Float = 0f,
    var leftImageResId: Int = R.drawable.image_samsung_step_1,
    var stepCountIconResId: Int = R.drawable.ic_switch_step_one_20dp
)
