package com.valsaro.core.designsystem.theme.spacing

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Spacing steps of a brand, smallest to largest. The named steps are filled by the brand objects;
 * the sizeN getters read the same steps by their dp value, as the components call them.
 */
@Immutable
data class BrandSpacingScheme(
    val xxxs: Dp,
    val xxs: Dp,
    val xs: Dp,
    val s: Dp,
    val m: Dp,
    val l: Dp,
    val xl: Dp,
    val xxl: Dp,
    val xxxl: Dp,
    val huge: Dp,
    val hugeXl: Dp,
    val hugeXxl: Dp,
    val hugeXxxl: Dp,
) {
    val size4: Dp get() = xxxs
    val size8: Dp get() = xxs
    val size12: Dp get() = xs
    val size16: Dp get() = s
    val size20: Dp get() = m
    val size24: Dp get() = l
    val size28: Dp get() = xl
    val size32: Dp get() = xxl
    val size40: Dp get() = xxxl
    val size48: Dp get() = huge
    val size56: Dp get() = hugeXl
    val size80: Dp get() = hugeXxl
    val size96: Dp get() = hugeXxxl
}
