/*
 * A Lottie animation view that plays while visible and returns to its first frame when hidden or
 * gone, with a helper that sizes it to the screen height.
 */
package com.valsaro.cardengine.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.valsaro.pr.androidcommon.device.Screen

class TmoSpinner : LottieAnimationView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val actionBarHeight: Int
        get() {
            val tv = TypedValue()
            // When the theme has no action bar size, the height falls back to 0; otherwise the
            // dimension is converted to pixels for this display.
            return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
        }

    fun setMatchScreenHeight() {
        val height = Screen.getScreenHeight(context)
        // Layout params must already be assigned. Margins are applied only when the params support
        // them: 50 px on each side and action bar height plus 50 at the bottom.
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = height
        val actionBarHeight = actionBarHeight
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(50, 0, 50, actionBarHeight + 50)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                playAnimation()
            }

            INVISIBLE, GONE -> {
                pauseAnimation()
                // Resetting progress makes the next VISIBLE call play from the start.
                progress = 0.0f
            }
        }
    }
}
