/*
 * Creates an image view sized by the element position, registers it in the field map under the
 * element id and sets the hint as its content description. Image loading is handed to ImageBuilder
 * on the main looper. It returns null when either the position or the id is missing.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.cardengine.render.viewbuilder.ImageBuilder

internal class DynamicImageView : DynamicView<ImageView>() {
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): ImageView? {
        val elementPosition = contentElement.elementPosition ?: return null
        val layoutParams = createSizeRelativeLayoutParams(elementPosition.size, elementPosition.margins)

        val id = contentElement.id ?: return null
        val imageView = ImageView(context).apply {
            fieldMap.addNewReference(id, this)
            this.layoutParams = layoutParams
            this.contentDescription = contentElement.hint
        }

        // The post runs processImage on a later main-thread turn, after this method has returned
        // the view to its caller.
        Handler(Looper.getMainLooper()).post {
            ImageBuilder.processImage(imageView, contentElement)
        }

        return imageView
    }
}
