/*
 * Ties a Lottie animation to the view's visibility: showing the view plays it, and hiding or
 * removing it pauses and rewinds it, so callers toggle visibility instead of driving the
 * animation.
 */
package com.valsaro.payment.capture.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieAnimationView

open class PaymentCaptureSpinner : LottieAnimationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> {
                playAnimation()
            }
            View.GONE, View.INVISIBLE -> {
                pauseAnimation()
                // Resetting progress makes the next show start from the first frame.
                progress = 0f
            }
        }
    }
}
