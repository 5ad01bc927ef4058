package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Offset function that reads the swipe offset of [BannerState]
 * and applies it absolutely to the y axis.
 */
@ExperimentalMaterialApi
internal class BannerSwipeableBannerClosure1x1x1x1(
    private val bannerState: BannerState
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The x offset is always zero; only the vertical swipe offset moves the banner, rounded to
        // whole pixels, e.g. 12.6 becomes 13.
        return IntOffset(0, bannerState.offset.value.roundToInt())
    }
}
