package com.valsaro.pr.mytmobile.cardengine.listener

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * This class listens to touch events on [RecyclerView] lists.
 * If the user tries to swipe horizontally on a vertical list,
 * it forces the scroll event to stop in order to prevent
 * unintentional up and down scrolls that normally happen
 */
class ScrollDirectionListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * This holds the state last reported to onScrollStateChanged. While it is DRAGGING, the deltas
     * stay frozen.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private var downX: Int = 0
    private var downY: Int = 0
    private var deltaX: Int = 0
    private var deltaY: Int = 0
    /**
     * -1 matches no pointer, so findPointerIndex returns a negative index and MOVE events are
     * ignored until a DOWN arrives.
     */
    private var activePointerId: Int = -1

    //region Intercept Touch Events
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                downX = e.x.toInt()
                downY = e.y.toInt()
            }
            // A newly placed finger becomes the tracked pointer, and the origin resets to its
            // position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = e.getX(actionIndex).toInt()
                downY = e.getY(actionIndex).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = e.findPointerIndex(activePointerId)
                // Deltas stop updating once dragging starts. This leaves onScrollStateChanged the
                // movement that began the drag.
                if (activePointerIndex >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = e.getX(activePointerIndex).toInt()
                    val y = e.getY(activePointerIndex).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
            else -> {
                // do nothing
            }
        }
        // It never intercepts; the touches are only observed.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // do nothing
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // do nothing
    }
    //endregion

    /**
     * When a drag starts scrolling, compares the drag's x and y deltas.
     * If the drag goes against the layout's scroll direction, forces scrolling to stop.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val prevState = scrollState
        this.scrollState = newState

        // check whether state change is due to a touch event
        if ((prevState == RecyclerView.SCROLL_STATE_IDLE) && (newState == RecyclerView.SCROLL_STATE_DRAGGING)) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()

                // If the layout is scrolling vertically and user tries to scroll horizontally, abort scrolling
                // If the layout is scrolling horizontally and user tries to scroll vertically, abort as well
                if ((canScrollHorizontally && (abs(deltaY) > abs(deltaX)) ||
                            (canScrollVertically && (abs(deltaX) > abs(deltaY)))
                            )
                ) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
