/*
 * Configures a ViewPager2 so neighbouring cards stay visible at its edges. It adds a spacing item
 * decoration once, then installs a snap page transformer whose offset combines card spacing and
 * side padding. Both steps read numbers from the bound element's properties map, using the keys in
 * ViewPagerProperties, and fall back to defaults when a key is missing.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.valsaro.cardengine.render.decorator.HorizontalCardSpaceDecorator
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.template.CardEngineHelper
import com.valsaro.cardengine.template.animation.SnapPageTransformer

class HorizontalViewPager2Decorator : BaseDecorator() {

    @Suppress("UNCHECKED_CAST")
    enum class ViewPagerProperties(val key: String, val type: Class<Any>) {

        CARD_SPACING("card_spacing", Int.javaClass as Class<Any>),
        SNAP_CARD_SCALE_FACTOR("snap_card_scale_factor", Float.javaClass as Class<Any>),
        SNAP_CARD_WIDTH("snap_card_width", Int.javaClass as Class<Any>)

    }

    internal fun addMargin(horizontalViewPager2: ViewPager2, anElement: ContentElement?) {
        // This count check stops repeated decoration of the same pager from stacking a second
        // spacing decoration.
        if (horizontalViewPager2.itemDecorationCount == 0) {
            val cardSpacingObject = anElement?.properties?.get(ViewPagerProperties.CARD_SPACING.key)
            // A missing key gives 9, not the 8 the transformer uses. A stored value must be an Int
            // to pass the cast.
            val cardSpacing = (cardSpacingObject as Number? ?: 9) as Int
            horizontalViewPager2.addItemDecoration(HorizontalCardSpaceDecorator(cardSpacing))
        }
    }

    override fun decorateView(view: View) {
        super.decorateView(view)
        val horizontalViewPager2 = view as ViewPager2
        val anElement = CardEngineHelper.getContentElementFromTag(horizontalViewPager2)
        addMargin(horizontalViewPager2, anElement)
        setPageSnapTransformer(horizontalViewPager2, anElement)
    }

    internal fun setPageSnapTransformer(horizontalViewPager2: ViewPager2, anElement: ContentElement?) {
        // These defaults apply when the element has no properties map or lacks a key: spacing 8, scale 0.1,
        // padding 32.
        var cardSpacing: Number = 8
        var scaleFactor: Number = 0.1
        var padding: Number = 32
        val properties = anElement?.properties
        if (properties != null) {

            // Equal side padding, clipping turned off and one offscreen page let the neighbouring
            // cards show at the edges. These settings are applied only when a properties map
            // exists.
            padding = properties[ViewPagerProperties.SNAP_CARD_WIDTH.key] as Number? ?: padding
            horizontalViewPager2.setPadding(padding.toInt(), 0,
                    padding.toInt(), 0)
            horizontalViewPager2.offscreenPageLimit = 1
            horizontalViewPager2.clipToPadding = false
            horizontalViewPager2.clipChildren = false

            cardSpacing = properties[ViewPagerProperties.CARD_SPACING.key] as Number? ?: cardSpacing
            scaleFactor = properties[ViewPagerProperties.SNAP_CARD_SCALE_FACTOR.key] as Number? ?: scaleFactor
        }
        // Example: with no properties the offset is 8 + 32 = 40 and the scale is 0.1; with
        // card_spacing 12 and snap_card_width 24 the offset is 36.
        horizontalViewPager2.setPageTransformer(SnapPageTransformer(cardSpacing.toInt() + padding.toInt(), scaleFactor.toFloat()))
    }
}
