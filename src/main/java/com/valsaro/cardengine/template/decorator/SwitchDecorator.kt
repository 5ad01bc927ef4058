/*
 * Extends button decoration for switches. After the text step from ButtonDecorator, it sets the
 * hint as content description, maps enabled to the checked state and maps isTappable to
 * clickability.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import android.widget.Switch
import com.valsaro.cardengine.template.CardEngineHelper

class SwitchDecorator : ButtonDecorator() {

    override fun decorateView(view: View) {
        super.decorateView(view)
        styleText(view)
    }

    fun styleText(view: View) {
        val contentElement = CardEngineHelper.getContentElementFromTag(view)
        // A null or empty hint leaves the description already set by the base class as it is.
        setContentDescription(view, contentElement.hint)

        (view as Switch).isChecked = contentElement.enabled
        view.isClickable = contentElement.isTappable
    }
}
