/*
 * After the base visibility step, hands the view (cast to TextView) and its tag content to
 * TextFieldBuilder.processText. The class is open so that SwitchDecorator can build on it.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import android.widget.TextView
import com.valsaro.cardengine.render.utils.RenderHelper
import com.valsaro.cardengine.render.viewbuilder.TextFieldBuilder

internal open class ButtonDecorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)
        val contentElement = RenderHelper.getContentElementFromTag(view)
        TextFieldBuilder.processText(view.context, view as TextView, contentElement, true)
    }
}
