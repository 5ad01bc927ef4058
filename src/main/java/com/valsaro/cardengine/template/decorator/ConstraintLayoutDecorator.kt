/*
 * Decorates container views: visibility first, then hint and background colour from the bound
 * element.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View

class ConstraintLayoutDecorator : BaseDecorator() {

    override fun decorateView(view: View) {
        super.decorateView(view)
        setBackgroundColor(view)
    }
}
