/*
 * Tracks the finger of the current touch gesture and, when the list starts dragging from rest,
 * stops the scroll if that finger moved mostly across the list's scroll axis. The intercept
 * callback records the down point and the movement since then. onScrollStateChanged then reads
 * those values. So move events must update the deltas before the drag state is reported. The
 * intercept callback always returns false, so touches still reach the list.
 */
package com.valsaro.cardengine.template.listener

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollDirectionListener: RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = 0
    private var pointerId: Int = 0
    private var downX: Int = 0
    private var downY: Int = 0
    private var deltaX:Int = 0
    private var deltaY:Int = 0

    init {
        // -1 means no finger is tracked yet, and findPointerIndex returns a negative index for it,
        // so moves are ignored until a down event.
        pointerId = -1
    }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        //No-op
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
       //No-op
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                downX = e.x.toInt()
                downY = e.y.toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A newly added finger takes over tracking, and its position replaces the down
                // point.
                pointerId = e.getPointerId(actionIndex)
                downX = e.getX(actionIndex).toInt()
                downY = e.getY(actionIndex).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                if (index >= 0) {
                    // Update the drag distance as the user moves their finger
                    if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        // The deltas stop changing once dragging starts, so they keep the movement
                        // that began the drag.
                        val x = e.getX(index).toInt()
                        val y = e.getY(index).toInt()
                        deltaX = x - downX
                        deltaY = y - downY
                    }
                }
            } else -> {
                return false
            }
        }
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When dragging starts from idle, stop scrolling if the drag direction
        // does not match the axis this list scrolls on
        val lastScrollState = this.scrollState
        this.scrollState = newState
        if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val manager = recyclerView.layoutManager
            if (manager != null) {
                val canScrollHorizontally = manager.canScrollHorizontally()
                val canScrollVertically = manager.canScrollVertically()
                // For a horizontal list with deltaX 5 and deltaY 20, 20 > 5 stops the scroll;
                // equal deltas let it continue.
                if ((canScrollHorizontally && abs(deltaY) > abs(deltaX)) ||
                    (canScrollVertically && abs(deltaX) > abs(deltaY))) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
