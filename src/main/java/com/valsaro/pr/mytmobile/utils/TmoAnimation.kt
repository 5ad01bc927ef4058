/*
 * Shows and hides views with animation: a Fade transition that toggles visibility, an alpha
 * crossfade between two views, height animations that collapse or expand a view, and a slide-in
 * loaded from an animation resource. Each function works on its own, and no state is shared
 * between calls. fade and expand cast the view's parent, so they need a view that is already
 * attached.
 */
package com.valsaro.pr.mytmobile.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.valsaro.pr.mytmobile.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object TmoAnimation {

    @JvmOverloads
    @JvmStatic
    fun fade(view: View, visible: Boolean, duration: Long = 500L) {
        val fade = Fade()
        fade.duration = duration
        // The Fade is targeted by id, so it animates only views in the parent that carry this id.
        fade.addTarget(view.id)
        val parent = view.parent as ViewGroup
        // The transition has to begin before visibility changes, so it records the old state and
        // animates the change on the next layout pass.
        TransitionManager.beginDelayedTransition(parent, fade)
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun crossfade(visibleView: View, hiddenView: View, context: Context) {

        // The incoming view is made visible while fully transparent, so it takes its place in the
        // layout before it fades in.
        hiddenView.alpha = 0f
        hiddenView.visibility = View.VISIBLE
        val animationDuration = context.resources.getInteger(android.R.integer.config_longAnimTime)
        // A null listener clears any end listener that an earlier crossfade left on this view's
        // animator; otherwise that listener could hide this view.
        hiddenView.animate().alpha(1f).setDuration(animationDuration.toLong()).setListener(null)
        visibleView.animate().alpha(0f).setDuration(animationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The outgoing view becomes GONE only once its fade finishes, which frees its
                // layout space.
                visibleView.visibility = View.GONE
            }
        })
    }

    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    // Height shrinks linearly: an initialHeight of 300 at interpolatedTime 0.5
                    // gives 150.
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Duration is one millisecond per dp of height: 300 px at density 2.0 gives 150 ms.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun expand(v: View) {
        val parent = v.parent as View
        // The view is measured at the parent's exact width with unbounded height, which yields its
        // full content height before it is shown.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, heightSpec)
        val initialHeight = v.measuredHeight
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // The last frame restores WRAP_CONTENT, so later content changes resize the view
                // instead of leaving it at the measured height.
                v.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (initialHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun slideUp(view: View) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_up)
        animation.reset()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The view is set VISIBLE only after the slide animation ends.
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(animation)
    }

}
