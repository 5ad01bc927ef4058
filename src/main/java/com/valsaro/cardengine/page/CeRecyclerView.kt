/*
 * A RecyclerView that sets a vertical linear layout with nested scrolling off on each attach, and
 * switches layout animations through CeRecyclerViewAnimator.
 */
package com.valsaro.cardengine.page

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.cardengine.page.recyclerview.animation.CeRecyclerViewAnimator

/**
 * Extended custom RecyclerView for Extending Card Engine View
 */

class CeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setting this on every attach replaces any layout manager assigned earlier.
        layoutManager = LinearLayoutManager(context.applicationContext)
        isNestedScrollingEnabled = false
    }

    fun removeAnimation() {
        CeRecyclerViewAnimator().removeLayoutAnimationFromRecyclerView(this)
    }

    /**
     * When shouldDoAnimation is false, nothing changes and Unit is returned.
     */
    fun setAnimation(shouldDoAnimation: Boolean, animRes: Int) =
        if (shouldDoAnimation) {
            CeRecyclerViewAnimator().setLayoutAnimationToRecyclerView(
                this,
                animRes
            )
        } else {
            Unit
        }

}
