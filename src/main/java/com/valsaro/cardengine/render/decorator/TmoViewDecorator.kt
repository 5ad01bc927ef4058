/*
 * Applies visibility and then the tag's background colour, like ConstraintLayoutDecorator.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View

internal class TmoViewDecorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)
        setBackgroundColor(view)
    }
}
