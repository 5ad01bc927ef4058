/*
 * Stops a RecyclerView scroll that starts against the main direction of the finger's movement. As
 * a touch listener it records where the tracked pointer went down and updates the x and y deltas
 * on each move, without ever intercepting. As a scroll listener, when the state goes from idle to
 * dragging, it compares those deltas with the layout manager's scroll axis and calls stopScroll if
 * they disagree. It has to be added to the same RecyclerView in both roles; otherwise the deltas
 * stay 0 and it never stops a scroll.
 */
package com.valsaro.cardengine.render.adapters

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class ScrollDirectionListener : RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {
    private var scrollState = 0
    /**
     * The value stays -1 until the first down event; findPointerIndex then returns -1, so move
     * events are ignored.
     */
    private var activePointerId = -1
    private var downX = 0
    private var downY = 0
    private var deltaX = 0
    private var deltaY = 0
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // The deltas stop changing once dragging starts, so they describe the movement
                // made before the drag began.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = e.getX(index).toInt()
                    val y = e.getY(index).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                downX = e.x.toInt()
                downY = e.y.toInt()
            }
            // A second finger becomes the tracked pointer, and the origin moves to where it
            // touched down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = e.getX(actionIndex).toInt()
                downY = e.getY(actionIndex).toInt()
            }
        }
        // Returning false leaves every event to the RecyclerView's own handling.
        return false
    }

    @Suppress("EmptyFunctionBlock")
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastState: Int = scrollState
        scrollState = newState
        // Only the change from idle to dragging is checked; a drag that begins while settling is
        // not.
        if (lastState == RecyclerView.SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val lm: RecyclerView.LayoutManager? = recyclerView.layoutManager
            if (lm != null) {
                val canScrollHorizontally: Boolean = lm.canScrollHorizontally()
                val canScrollVertically: Boolean = lm.canScrollVertically()
                // && binds tighter than ||. For example, in a horizontal list with deltaX 5 and
                // deltaY 30, the gesture counts as vertical, so the scroll is stopped.
                if (canScrollHorizontally &&
                    abs(deltaY) > Math.abs(deltaX) ||
                    canScrollVertically &&
                    Math.abs(deltaX) > abs(deltaY)
                ) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
