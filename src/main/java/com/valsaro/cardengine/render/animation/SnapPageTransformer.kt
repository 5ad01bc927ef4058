package com.valsaro.cardengine.render.animation

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages move toward each other and shrink vertically the farther they are from the centre.
 */
class SnapPageTransformer(
    private val offsetPx: Int = 40,
    private val scaleFactor: Float = 0.1f
) :
    ViewPager2.PageTransformer {
    /**
     * At position 1 with defaults a page shifts by -80 px and scales to 0.9; the centred page is
     * unchanged.
     */
    override fun transformPage(page: View, position: Float) {
        //set single page's translation to make more distance to it's next/former page.
        page.translationX = -2 * offsetPx * position

        // set scaleY of single page to make the page's border visible(exclude page who's position = 0)
        page.scaleY = 1 - scaleFactor * Math.abs(position)
    }
}
