/*
 * Styles switches by running the button text processing first, then setting description, checked
 * state and clickability from the tag content.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import android.widget.Switch
import com.valsaro.cardengine.render.utils.RenderHelper

internal class SwitchDecorator : ButtonDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)
        styleText(view)
    }

    fun styleText(view: View) {
        val contentData = RenderHelper.getContentElementFromTag(view)

        setContentDescription(view, contentData.hint)

        val switch = view as Switch

        val tagSetChecked = RenderHelper.getIsCheckedFromTag(view)
        // A checked value stored in the tag wins. Only when it is null does enabled decide; for
        // example, a null tag with enabled true gives checked.
        val isChecked = tagSetChecked ?: contentData.enabled

        switch.isChecked = isChecked
        switch.isClickable = contentData.isTappable
    }
}
