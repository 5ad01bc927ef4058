/*
 * Lays a content element's cards out in one LinearLayout with no scroll container: vertical when
 * the element's orientation is "vertical" and horizontal otherwise. The layout takes the element's
 * size and margins and is registered in the field map under a non-empty id. When cardSpacing is
 * positive, it gets a transparent divider between cards.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.pr.androidcommon.device.Screen

// Content element of type stack view
class DynamicStackView : DynamicView<View>() {

    override fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): View {
        val content = LinearLayout(context)
        val containerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        val containerWidth = LinearLayout.LayoutParams.MATCH_PARENT
        content.layoutParams = LinearLayout.LayoutParams(containerWidth, containerHeight)
        // Without an element position, the layout is returned empty with its default MATCH_PARENT
        // width and WRAP_CONTENT height.
        contentElement.elementPosition?.let {
            val size = it.size
            val margins = it.margins
            content.orientation = getLayoutOrientation(it.orientation)
            contentElement.cardSpacing?.let { cardSpacing ->
                if (cardSpacing.toInt() > 0) {
                    content.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    // getSpacingDrawable puts the converted spacing into the drawable's height,
                    // with MATCH_PARENT as its width.
                    content.dividerDrawable = getSpacingDrawable(Screen.convertDpToPixel(cardSpacing.toInt().toFloat(), context).toInt())
                }
            }
            val layoutParams = createSizeRelativeLayoutParams(size, margins)
            contentElement.id?.let { if (it.isNotEmpty()) fieldMap.addNewReference(it, content) }
            content.layoutParams = layoutParams

            contentElement.cards?.let {
                for (cardItem in it) {
                    // Each item must be a CeCard or the cast throws; cards the builder returns as
                    // null are skipped.
                    val card = DynamicCardBuilder.buildCard(context, cardItem as CeCard)
                    card?.let { item ->
                        content.addView(item)
                    }
                }
            }
        }
        return content
    }
}
