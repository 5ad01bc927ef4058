package com.valsaro.cardengine.render.views.dynamic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

class DynamicDividerView: DynamicView<View>() {

    @SuppressLint("ResourceAsColor")
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): View? {
        // A missing position or empty id yields no divider at all.
        val position = contentElement.elementPosition ?: return null
        val size = position.size
        val margins = position.margins
        val layoutParams = createSizeRelativeLayoutParams(size, margins)
        val id = contentElement.id.takeIf { !it.isNullOrEmpty() } ?: return null
        val view = View(context)

        fieldMap.addNewReference(id, view)

        val style = contentElement.style
        val elementBgColor = contentElement.backgroundColor

        // An element background color takes precedence over style[0].color; a style without a
        // color falls back to ce_black.
        val color: Int? = if (!elementBgColor.isNullOrEmpty()) {
            // Use elementBgColor if it's not null or empty
            Color.parseColor(elementBgColor)
        } else if (!style.isNullOrEmpty()) {
            // Use style[0] if elementBgColor is null or empty, but style[0] is available
            val textStyle = style[0]
            val parsedColor = textStyle.color

            if (parsedColor.isNullOrEmpty()) {
                // If style[0].color is null or empty, use ce_black
                context.getColor(R.color.ce_black)
            } else {
                // Use the parsed color from style[0].color
                Color.parseColor(parsedColor)
            }
        } else {
            // Neither elementBgColor nor style[0] is available, so there is no color
            null
        }

        // Set the color if it's not null
        if (color != null) {
            view.setBackgroundColor(color)
        } else {
            // With neither a background color nor a style the divider is dropped, even though its
            // id is already registered in the field map.
            return null // Return null here because there's no valid color to set
        }

        view.layoutParams = layoutParams

        return view
    }
}
