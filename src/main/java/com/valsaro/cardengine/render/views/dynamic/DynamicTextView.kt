/*
 * Builds a single text field from a content element and registers it in the field map under the
 * element's id. Text, stroke background and padding are applied only when the element supplies
 * them. At large font scales, the line limit is trimmed after measuring so that overflowing text
 * ends in an ellipsis. Returns null when the element has no position or no id.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.cardengine.render.viewbuilder.TextFieldBuilder
import com.valsaro.cardengine.render.views.kotlin.extensions.Views.afterMeasured

/**
 * Builds TextView
 */
internal class DynamicTextView : DynamicView<TextView>() {

    override fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): TextView? {

        val elementPosition = contentElement.elementPosition
        val size = elementPosition?.size
        if (elementPosition != null) {
            val params = createSizeRelativeLayoutParams(size, elementPosition.margins)

            // Unlike the stack and scroll views, the id is registered here even when it is empty.
            contentElement.id?.let { elementName ->
                val textView: TextView = AppCompatTextView(context)

                fieldMap.addNewReference(elementName, textView)

                val value = contentElement.value

                // For fields with a backgroundColor and properties attribute we want to build
                // a view with a stroke
                val backgroundColor = contentElement.backgroundColor
                val properties = contentElement.properties
                if (!backgroundColor.isNullOrEmpty() &&
                    properties != null) {
                    // applyStrokeDrawableBackground still draws nothing unless properties hold a
                    // stroke color, stroke width or corner radius key.
                    applyStrokeDrawableBackground(textView, contentElement)
                }

                if (!value.isNullOrEmpty()) {
                    TextFieldBuilder.processText(context, textView, contentElement)
                }

                applyPadding(textView, contentElement)

                textView.layoutParams = params
                textView.contentDescription = contentElement.hint

                if (context.resources.configuration.fontScale > 1.5) {
                    // Adjust the maxLines and the ellipsize properties if measuredHeight is
                    // not sufficient to display all the lines and we have text overflow.
                    textView.afterMeasured {
                        val measuredText = this as TextView
                        val numLines = measuredText.lineCount
                        if ((numLines * measuredText.lineHeight) > measuredText.measuredHeight) {
                            // Keeps only the lines that fit. With a 40 px line height, 5 lines
                            // need 200 px, so a measured height of 130 px gives 130 / 40 = 3
                            // lines. A height under one line gives 0.
                            measuredText.maxLines = measuredText.measuredHeight / measuredText.lineHeight
                            measuredText.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                }

                // Returns from createView itself, since let is inline; the elvis branch after this
                // block runs only when id is null.
                return textView
            } ?: CeSdkLog.d("Element name is null field will not be added.")
        } else {
            CeSdkLog.d("Params is null field will not be added.")
        }

        // Also reached after either failure branch above, so a missing position or id logs this
        // line as well before null is returned.
        CeSdkLog.d("Size is null field will not be added.")
        return null
    }

    companion object
}
