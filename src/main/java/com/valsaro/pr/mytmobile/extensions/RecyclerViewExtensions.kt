/*
 * Adds and clears a RecyclerView layout animation, logging each change.
 */
package com.valsaro.pr.mytmobile.extensions

import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.androidcommon.log.TmoLog

fun RecyclerView.removeLayoutAnimation() {
    // Only acts when an animation is set, so repeated calls log nothing.
    if (layoutAnimation != null) {
        layoutAnimationListener = null
        layoutAnimation = null
        TmoLog.d("[RecyclerView] Animation removed")
    }
}

fun RecyclerView.setLayoutAnimation(@AnimRes animRes: Int) {
    // A zero resource id means no animation and is skipped; scheduling plays it on the next
    // layout.
    if (animRes != 0) {
        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, animRes)
        scheduleLayoutAnimation()
        TmoLog.d("[RecyclerView] Animation set")
    }
}
