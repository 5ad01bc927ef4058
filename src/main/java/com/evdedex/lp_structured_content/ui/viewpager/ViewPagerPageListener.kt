/*
 * Forwards each ViewPager scroll callback to the container operations after the base class
 * handling. When no operations object is given, it keeps only the base behaviour.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

internal class ViewPagerPageListener(
    private val structuredContentContainerOperations: StructuredContentContainerOperations?,
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(
            position,
            positionOffset,
            positionOffsetPixels,
        )

        structuredContentContainerOperations?.onCarouselScrolled(
            position,
            positionOffset,
            positionOffsetPixels,
        )
    }
}
