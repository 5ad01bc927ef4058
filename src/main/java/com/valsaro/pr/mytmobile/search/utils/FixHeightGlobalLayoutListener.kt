/*
 * Resizes a view once so that it reaches from its current top on screen down to the bottom of the
 * display. On its first layout callback it reads the display height and the view's position, posts
 * the resize, and unregisters itself so later layouts don't repeat the resize.
 */
package com.valsaro.pr.mytmobile.search.utils

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver

internal class FixHeightGlobalLayoutListener(
    val activity: Activity, val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val displayHeight = getDisplayHeight()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        view.post { applyHeightOffset(displayHeight, location) }
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private fun getDisplayHeight(): Int {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    // Stretches the view from its on-screen top down to the bottom of the display.
    private fun applyHeightOffset(modalViewHeight: Int, location: IntArray) {
        val layoutParams = view.layoutParams
        // Example: a display 2000 pixels tall with the view's top at y 400 gives a height of 1600.
        val offset = modalViewHeight - location[1]
        layoutParams.height = offset
        view.layoutParams = layoutParams
        view.requestLayout()
    }
}
