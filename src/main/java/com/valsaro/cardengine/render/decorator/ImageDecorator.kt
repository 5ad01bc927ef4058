/*
 * After the base visibility step, casts the view to ImageView and passes it with its tag content
 * to ImageBuilder.processImage.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import android.widget.ImageView
import com.valsaro.cardengine.render.utils.RenderHelper
import com.valsaro.cardengine.render.viewbuilder.ImageBuilder

internal class ImageDecorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)

        val contentElement = RenderHelper.getContentElementFromTag(view)
        ImageBuilder.processImage(view as ImageView, contentElement)
    }
}
