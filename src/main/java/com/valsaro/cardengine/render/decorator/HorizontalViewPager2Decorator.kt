/*
 * Sets up a ViewPager2 so that neighbouring pages show at its edges. decorateView applies base
 * visibility, adds one spacing item decoration, then pads the pager and installs a snap
 * transformer. All of this is driven by text values in the tag content's properties map.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.animation.SnapPageTransformer
import com.valsaro.cardengine.render.utils.RenderHelper

internal class HorizontalViewPager2Decorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view:View) {
        super.decorateView(view)
        val horizontalViewPager2 =  view as ViewPager2
        val contentElement: ContentElement? = RenderHelper.getContentElementFromTag(horizontalViewPager2)

        addMargin(horizontalViewPager2,contentElement)
        setPageSnapTransformer(horizontalViewPager2,contentElement)
    }

    internal fun addMargin(viewPager2: ViewPager2, contentElement: ContentElement?) {
        // Skipping when a decoration already exists keeps repeated decoration from stacking
        // spacing.
        if (viewPager2.itemDecorationCount == 0) {
            // Property values arrive as text, fall back to the default spacing when absent or not numeric
            val margin =
                (contentElement?.properties?.get(ViewPagerProperties.CARD_SPACING.key)?.toString()?.toIntOrNull() ?: 9)

            viewPager2.addItemDecoration(
                        HorizontalCardSpaceDecorator(margin)
                    )
        }
    }

    internal fun setPageSnapTransformer(horizontalViewPager2: ViewPager2, contentElement: ContentElement?) {
        var snapCardWidth: Number = 32
        var cardSpacing: Number = 8
        var snapCardScale: Number = 0.1
        // With no properties map, padding and clipping are left untouched, and the transformer
        // gets the defaults: offset 32 + 8 = 40, scale 0.1.
        contentElement?.properties?.let {
           snapCardWidth = it.get(ViewPagerProperties.SNAP_CARD_WIDTH.key)?.toString()?.toIntOrNull() ?: snapCardWidth
            // Equal side padding with clipping disabled lets neighbouring pages draw into the
            // padding. For example, snap_card_width "40" gives 40 px on each side.
            horizontalViewPager2.setPadding(snapCardWidth.toInt(), 0, snapCardWidth.toInt(), 0)
            horizontalViewPager2.offscreenPageLimit = 1;
            horizontalViewPager2.clipToPadding = false;
            horizontalViewPager2.clipChildren = false;
           // Non-integer text such as "12.5" fails toIntOrNull and keeps the default 8, which
           // differs from addMargin's default of 9.
           cardSpacing = it.get(ViewPagerProperties.CARD_SPACING.key)?.toString()?.toIntOrNull() ?: cardSpacing
           snapCardScale = it.get(ViewPagerProperties.SNAP_CARD_SCALE_FACTOR.key)?.toString()?.toFloatOrNull() ?: snapCardScale
        }

        // Example: snap_card_width "40" and card_spacing "12" give an offset of 52.
        horizontalViewPager2.setPageTransformer(
            SnapPageTransformer(
                snapCardWidth.toInt() + cardSpacing.toInt(),
                snapCardScale.toFloat()
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    internal enum class ViewPagerProperties(val key: String, val type: Class<Any>) {
        CARD_SPACING(key = "card_spacing", type = Int.javaClass as Class<Any>),
        SNAP_CARD_SCALE_FACTOR(key = "snap_card_scale_factor", type = Float.javaClass as Class<Any>),
        SNAP_CARD_WIDTH(key = "snap_card_width", type = Int.javaClass as Class<Any>);

    }
}
