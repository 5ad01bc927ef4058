/*
 * Decorates a classic ViewPager: it applies visibility, then resets the pager to its first page.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import androidx.viewpager.widget.ViewPager

class ViewPagerDecorator : BaseDecorator() {

    override fun decorateView(view: View) {
        super.decorateView(view)
        styleText(view)
    }

    fun styleText(view: View) {
        (view as ViewPager).currentItem = 0
    }
}
