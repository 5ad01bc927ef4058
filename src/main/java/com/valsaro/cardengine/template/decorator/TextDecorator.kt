/*
 * Decorates text views the same way ButtonDecorator does. Visibility is set first, then the bound
 * element is applied to the TextView through TextFieldBuilder.processText, with true as the last
 * argument.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import android.widget.TextView
import com.valsaro.cardengine.dynamic.dynamicbuilder.TextFieldBuilder
import com.valsaro.cardengine.template.CardEngineHelper

class TextDecorator : BaseDecorator() {
    override fun decorateView(view: View) {
        super.decorateView(view)
        val contentElement = CardEngineHelper.getContentElementFromTag(view)
        TextFieldBuilder.processText(view.context, view as TextView, contentElement, true)
    }
}
