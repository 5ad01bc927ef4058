/*
 * Builds a button for one card content element. It returns null when the element has no position
 * or no id. Otherwise the button is registered in the field map under its id and sized from the
 * element's position. Padding, background and text are applied only when the element has both a
 * value and a style.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.widget.AppCompatButton
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.cardengine.render.viewbuilder.TextFieldBuilder

class DynamicButtonView: DynamicView<AppCompatButton>() {

    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): AppCompatButton? {
        // Without a position no layout params can be built, so no button is created.
        val position = contentElement.elementPosition ?: return null
        val size = position.size
        val margins = position.margins
        val layoutParams = createSizeRelativeLayoutParams(size, margins)

        // This check runs before the button is made, so a blank id means nothing is created or
        // registered.
        val id = contentElement.id.takeIf { !it.isNullOrEmpty() } ?: return null
        val view = AppCompatButton(context)

        fieldMap.addNewReference(id, view)

        val value = contentElement.value
        val style = contentElement.style

        // If value or style is empty, the result is a plain button that has only its layout
        // params.
        if (!value.isNullOrEmpty() && !style.isNullOrEmpty()) {
            val textStyle = style[0]
            // Padding values are multiplied by the system display density, so a padding of 8 at
            // density 2.0 becomes 16 pixels.
            val screenDensity: Float = Resources.getSystem().displayMetrics.density
            view.isAllCaps = textStyle.isAllCaps

            contentElement.elementPosition?.padding?.let { padding ->
                view.setPadding(
                    (padding.left  * screenDensity).toInt(),
                    (padding.top   * screenDensity).toInt(),
                    (padding.right * screenDensity).toInt(),
                    (padding.bottom* screenDensity).toInt()
                )
            }

            applyStrokeDrawableBackground(view, contentElement)

            TextFieldBuilder.processText(context, view, contentElement)
        }

        view.layoutParams = layoutParams

        return view
    }
}
