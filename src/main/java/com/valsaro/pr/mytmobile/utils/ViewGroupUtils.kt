package com.valsaro.pr.mytmobile.utils

import android.view.View
import android.view.ViewGroup

/**
 * utility methods for view parent hierarchies
 */
object ViewGroupUtils {

    /**
     * compute the distance between the bottom of the first view and the top of the second view
     *
     * @return the absolute value of the distance
     */
    fun getDistanceBetweenViews(firstView: View, secondView: View): Int {
        val fLoc = IntArray(2)
        val sLoc = IntArray(2)
        // measure(0, 0) means UNSPECIFIED, so the height is the view's wrap-content height. For
        // example, tops 100 and 180 with height 50 give 30.
        firstView.measure(0, 0)
        firstView.getLocationOnScreen(fLoc)
        secondView.getLocationOnScreen(sLoc)
        return Math.abs(fLoc[1] + firstView.measuredHeight - sLoc[1])
    }

    fun getDistanceFromParentTop(View: View): Int {
        val pLoc = IntArray(2)
        val vLoc = IntArray(2)
        // The parameter named View shadows the class, hence the full name. This throws when the
        // view has no parent or its parent is not a View.
        val parent = View.parent as android.view.View
        parent.getLocationOnScreen(pLoc)
        View.getLocationOnScreen(vLoc)
        return Math.abs(pLoc[1] - vLoc[1])
    }

    fun getParent(view: View): ViewGroup {
        // Throws when the view is detached.
        return view.parent as ViewGroup
    }

    fun removeView(view: View) {
        getParent(view).removeView(view)
    }

    fun replaceView(currentView: View, newView: View) {
        val parent = getParent(currentView)
        // The index is read before removal so newView takes currentView's slot.
        val index = parent.indexOfChild(currentView)
        removeView(currentView)
        (newView.parent as? ViewGroup)?.removeView(newView)
        parent.addView(newView, index)
    }
}
