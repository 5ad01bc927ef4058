/*
 * Sets and clears layout animations on a RecyclerView and logs each change through CeSdkLog.
 */
package com.valsaro.cardengine.page.recyclerview.animation

import android.view.animation.AnimationUtils

import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView

import com.valsaro.cardengine.common.log.CeSdkLog

internal class CeRecyclerViewAnimator {
    fun removeLayoutAnimationFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutAnimation != null) {
            recyclerView.layoutAnimation = null
        } else {
            CeSdkLog.d("Animation from recycler view is already removed.")
        }

    }

    fun setLayoutAnimationToRecyclerView(
            recyclerView: RecyclerView,
            @AnimRes animRes: Int) {

        // A zero id means no animation, so nothing is loaded or scheduled and any existing
        // animation stays.
        if (animRes != 0) {
            recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    recyclerView.context,
                    animRes
            )
            // Makes the new animation run on the next layout pass.
            recyclerView.scheduleLayoutAnimation()
            CeSdkLog.d("Setting animation to recycler view")
        }
    }

}
