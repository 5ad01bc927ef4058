/*
 * Decorates image views. After the visibility step, the view is cast to ImageView and handed, with
 * its bound element, to ImageBuilder.processImage.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import android.widget.ImageView
import com.valsaro.cardengine.dynamic.dynamicbuilder.ImageBuilder
import com.valsaro.cardengine.template.CardEngineHelper

class ImageDecorator : BaseDecorator() {
    override fun decorateView(view: View) {
        super.decorateView(view)

        ImageBuilder.processImage(view as ImageView, CardEngineHelper.getContentElementFromTag(view))
    }
}
