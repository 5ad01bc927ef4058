package com.valsaro.pr.androidcommon.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection

/**
 * ViewPager that ignores touch input and lets the scroll duration of page changes be set.
 */
open class TmoViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        initScroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initScroller(context)
    }

    lateinit var tmobileScroller: TmoViewPagerScroller
    private fun initScroller(context: Context) {
        tmobileScroller = TmoViewPagerScroller(context)
        // Installs the custom scroller through TmoCommonReflection so page changes go through
        // TmoViewPagerScroller. Both constructors call this, so tmobileScroller is set before any
        // setScrollDuration call.
        TmoCommonReflection.setViewPagerScroller(this, tmobileScroller)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //Disable touch intercept to prevent swiping
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        //Disable any touch events to prevent swiping
        return false
    }

    /**
     * Affects only page changes started after this call. Scroller durations are in milliseconds.
     */
    fun setScrollDuration(scrollDuration: Int) {
        CommonSdkLog.d("Updating the viewpager scroll duration to: %d".format(scrollDuration))
        tmobileScroller.setDuration(scrollDuration)
    }

    inner class TmoViewPagerScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        /**
         * Stays 0 until setScrollDuration is called, so page changes until then scroll with zero
         * duration.
         */
        private var duration = 0
        fun setDuration(duration: Int) {
            this.duration = duration
        }

        // Always scrolls with the configured duration instead of the requested one
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }
    }
}
