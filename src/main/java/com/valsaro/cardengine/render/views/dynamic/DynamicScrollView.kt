/*
 * Builds a card carousel from a content element. An outer LinearLayout takes the element's size,
 * margins and field-map reference, and an inner row receives each built card. Horizontal elements
 * nest that row in a HorizontalScrollView inside the outer layout; any other orientation uses the
 * outer layout itself as the row. Card spacing becomes a transparent divider between cards, and
 * its pixel width feeds calculateMaxCardWidth so that a set number of cards fits across the
 * screen.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.pr.androidcommon.device.Screen

class DynamicScrollView : DynamicView<View>() {

    override fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): View {

        // These starting params are replaced by the element's size params further down. They
        // remain only when elementPosition is null, in which case this empty layout is returned.
        val content = LinearLayout(context)
        val containerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        val containerWidth = LinearLayout.LayoutParams.MATCH_PARENT
        content.layoutParams = LinearLayout.LayoutParams(containerWidth, containerHeight)
        contentElement.elementPosition?.let {
            val size = it.size
            val margins = it.margins
            content.orientation = getLayoutOrientation(it.orientation)
            // Holds the cards in the horizontal case; padding and dividers go on it rather than on
            // the outer layout so they apply inside the scrolled row.
            var scrollView = LinearLayout(context)
            scrollView.layoutParams = LinearLayout.LayoutParams(containerWidth, containerHeight)
            if (content.orientation == LinearLayout.HORIZONTAL) {
                val horizontalParent = HorizontalScrollView(context)
                horizontalParent.layoutParams = FrameLayout.LayoutParams(containerWidth, containerHeight)
                horizontalParent.addView(scrollView)
                content.addView(horizontalParent)
            } else {
                // Vertical elements get no scroll container here, so cards, padding and dividers
                // go straight onto the outer layout.
                scrollView = content
            }

            val layoutParams = createSizeRelativeLayoutParams(size, margins)
            contentElement.id?.let { if (it.isNotEmpty()) fieldMap.addNewReference(it, content) }
            content.layoutParams = layoutParams
            applyPadding(scrollView, contentElement)

            // Stays 0 when cardSpacing is missing or not positive, so the width calculation then
            // subtracts nothing.
            var devicePixels = 0

            contentElement.cards?.let {

                contentElement.cardSpacing?.let { cardSpacing ->
                    if (cardSpacing.toInt() > 0) {
                        scrollView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        devicePixels = Screen.convertDpToPixel(cardSpacing.toInt().toFloat(), context).toInt()
                        scrollView.dividerDrawable = GradientDrawable().apply {
                            setColor(Color.TRANSPARENT)
                            shape = GradientDrawable.RECTANGLE
                            // The drawable's width carries the spacing, which sets the gap between
                            // cards placed side by side.
                            setSize(devicePixels, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                }

                val visbileCardsCount = contentElement.viewProperties?.scrollViewProperties?.visibleCards
                val maxWidth = calculateMaxCardWidth(context, visbileCardsCount, devicePixels)

                // Every item must be a CeCard or the cast below throws.
                for (cardItem in it) {
                    val card = DynamicCardBuilder.buildCard(context, cardItem as CeCard)
                    if (maxWidth != null) {
                        // Left unchanged when the built card has no layout params.
                        card?.layoutParams?.width = maxWidth.toInt()
                    }

                    // card may be null here and is then skipped, as DynamicStackView does with null
                    // cards.
                    if (card != null) scrollView.addView(card)
                }
            }
        }
        return content
    }

    companion object {
        /**
         * Divides the screen width by the visible card count, then subtracts one divider per whole
         * visible card. On a 1080 px screen with 2.5 visible cards and 24 px dividers, 1080 / 2.5
         * = 432 and 24 * 2 = 48, giving 384. Returns null when no count is set, which leaves card
         * widths as built.
         */
        fun calculateMaxCardWidth(context: Context, visbileCardsCount: Double?, dividerSpacing: Int): Double? {
            if (visbileCardsCount != null) {
                val screenWidth = com.valsaro.pr.androidcommon.device.Screen.getScreenWidth(context).toDouble()
                val cardMaxWidth: Double = screenWidth / visbileCardsCount - dividerSpacing * visbileCardsCount.toInt()
                com.valsaro.cardengine.common.log.CeSdkLog.d("Max Width of cards: $cardMaxWidth")
                return cardMaxWidth
            }
            return null
        }
    }
}
