/*
 * Builds a button for a ContentElement. createView returns null unless the element has a position,
 * usable layout parameters and a non-empty id; it then registers the button in the
 * PositionalFieldMap and styles and fills it only when both the value and style lists have
 * entries. applyButtonStyle sets caps and padding before processText puts in the spanned text.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder.views

import android.content.Context
import android.content.res.Resources

import androidx.appcompat.widget.AppCompatButton

import com.valsaro.cardengine.dynamic.dynamicbuilder.PositionalFieldMap
import com.valsaro.cardengine.dynamic.dynamicbuilder.TextFieldBuilder
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.Style

/**
 * @suppress
 */
class DynamicButtonView: DynamicView<AppCompatButton>() {

    override fun createView(
        context: Context,
        contentElement: ContentElement,
        fieldMap: PositionalFieldMap
    ): AppCompatButton? {

        val elementPosition = contentElement.elementPosition ?: return null
        val size = elementPosition.size
        val rLayoutParams = createSizeRelativeLayoutParams(size, elementPosition.margins) ?: return null

        contentElement.id?.let {
            if (it.isNotEmpty()) {
                val appCompatButton =
                    AppCompatButton(context)
                // Registered before styling, so the id maps to this button even when it is left
                // without text.
                fieldMap.addNewReference(it, appCompatButton)

                if (null != contentElement.value &&
                    contentElement.value.isNotEmpty() &&
                    contentElement.style?.isNotEmpty() == true) {
                    applyButtonStyle(appCompatButton, contentElement.style[0], contentElement)
                    // With a non-empty style list, processText always takes its styled path;
                    // isTemplate stays false, so styles without a font get "Tele-GroteskFet".
                    TextFieldBuilder.processText(context, appCompatButton, contentElement)
                }

                appCompatButton.layoutParams = rLayoutParams
                return appCompatButton
            }
            return null
        }
        return null
    }

    fun applyButtonStyle(appCompatButton: AppCompatButton, style: Style, contentElement: ContentElement) {
        // Padding values are multiplied by the system density, e.g. 8 at density 2.75 becomes 22
        // px.
        val scale: Float = Resources.getSystem().displayMetrics.density

        appCompatButton.isAllCaps = style.isAllCaps

        contentElement.elementPosition?.let {
            appCompatButton.setPadding(
                (it.padding.left * scale).toInt(),
                (it.padding.top * scale).toInt(),
                (it.padding.right * scale).toInt(),
                (it.padding.bottom * scale).toInt()
            )
        }

        applyStrokeDrawableBackground(appCompatButton, contentElement)
    }
}
