/*
 * Shifts and vertically shrinks ViewPager2 pages in proportion to their offset from the centre.
 */
package com.valsaro.cardengine.template.animation

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class SnapPageTransformer(
    private val offsetPx: Int = 40,
    private val scaleFactor: Float = 0.1f
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // With the defaults, position 1 gives translationX -80 and scaleY 0.9.
        page.translationX = offsetPx * -2 * position
        page.scaleY = 1 - scaleFactor * abs(position)
    }
}
