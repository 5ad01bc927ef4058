package com.valsaro.pr.mytmobile.search.ui

import android.view.View
import android.view.animation.Animation
import com.google.android.material.chip.Chip
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove

/**
 * An [Animation.AnimationListener] that deletes a [Chip] when the animation ends
 */
class CategoryPageFragmentChipClickListenerClosure1x1(
    val fragment: CategoryPageFragment,
    val view: View
) : Animation.AnimationListener {
    /**
     * Called when the animation ends.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animation?) {
        // The Chip is removed only once its animation has finished, so the view stays on screen
        // while it animates.
        fragment.binding!!.run {
            noResultsFound.remove()
            // The view has to be removed before the child count is checked, or the last chip would
            // still be counted.
            chipsGroup.removeView(view)
            // The view must be a Chip, or this cast throws ClassCastException.
            fragment.viewModel.removeFilterChip((view as Chip).text.toString())
            // When the last chip is gone, the empty group is hidden as well.
            if (chipsGroup.childCount == 0) {
                chipsGroup.remove()
            }
        }
    }

    /**
     * Called when the animation starts
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animation?) = Unit

    /**
     * Called when the repetition of the animation starts
     *
     * @param animation  The repeated animation.
     */
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
