package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

/**
 * State of a swipeable banner.
 *
 * @param initialValue The initial value of the state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@ExperimentalMaterialApi
class BannerState(
    initialValue: BannerValue,
    confirmStateChange: (BannerValue) -> Boolean = { true }
) : SwipeableState<BannerValue>(
    initialValue = initialValue,
    confirmStateChange = confirmStateChange
) {

    /**
     * Whether the banner is visible.
     */
    val isVisible: Boolean
        get() = currentValue == BannerValue.Expanded

    /**
     * Show the banner with animation and suspend until it is fully shown or animation
     * has been cancelled.
     *
     * @throws [CancellationException] if the animation is interrupted
     */
    suspend fun show() {
        // Suspends until the banner settles at Expanded; isVisible turns true only once
        // currentValue is Expanded, not during the animation.
        animateTo(targetValue = BannerValue.Expanded)
    }

    /**
     * Hide the banner with animation and suspend until it is fully hidden or animation has been
     * cancelled.
     *
     * @throws [CancellationException] if the animation is interrupted
     */
    suspend fun hide() {
        // Like show, this suspends until Hidden is reached and throws CancellationException if
        // interrupted.
        animateTo(targetValue = BannerValue.Hidden)
    }

    // Only currentValue is saved; a restored state starts settled at that value with no offset or
    // animation in progress, and the caller must pass the same confirmStateChange again.
    companion object {
        /**
         * The default [Saver] implementation for [BannerState].
         */
        fun Saver(confirmStateChange: (BannerValue) -> Boolean) =
            Saver<BannerState, BannerValue>(
                save = { it.currentValue },
                restore = { BannerState(it, confirmStateChange) }
            )
    }
}
