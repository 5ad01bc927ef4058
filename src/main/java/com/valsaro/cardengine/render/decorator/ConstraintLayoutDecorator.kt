/*
 * Applies visibility, then the tag's background colour. The factory also routes RelativeLayout and
 * LinearLayout here.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View

internal class ConstraintLayoutDecorator : BaseDecorator() {
    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)
        setBackgroundColor(view)
    }
}
