/*
 * Runs the base decoration on the view, then casts it to ViewPager and resets it to the first
 * page.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import androidx.viewpager.widget.ViewPager

class ViewPagerDecorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)
        (view as ViewPager).currentItem = 0
    }
}
