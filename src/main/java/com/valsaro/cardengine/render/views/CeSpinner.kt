/*
 * A Lottie animation view whose playback follows its visibility: becoming visible starts the
 * animation, while invisible or gone pauses it and rewinds it to the first frame.
 * setMatchScreenHeight reads the existing layout params and stretches the view to the screen
 * height.
 */
package com.valsaro.cardengine.render.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.valsaro.cardengine.render.R
import com.valsaro.pr.androidcommon.device.Screen

class CeSpinner : LottieAnimationView {

    /**
     * Resolves the theme's actionBarSize into pixels, or returns 0 if the theme does not define
     * it.
     */
    private fun getActionBarHeight(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(R.attr.actionBarSize, value, true))
            TypedValue.complexToDimensionPixelSize(
                value.data,
                resources.displayMetrics
            )
        else 0
    }

    constructor(context: Context?) : super(context) {

    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

    }

    fun setMatchScreenHeight() {
        val screenHeight = Screen.getScreenHeight(context)
        val lp = layoutParams
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = screenHeight
        val actionBarHeight = getActionBarHeight()
        if (lp is ViewGroup.MarginLayoutParams) {
            // Margins are in raw pixels; the bottom one clears the action bar, e.g. 56 + 50 = 106.
            lp.setMargins(50, 0, 50, actionBarHeight + 50)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {

            View.VISIBLE -> {
                playAnimation()
            }

            View.INVISIBLE,
            View.GONE -> {
                pauseAnimation()
                // Rewinding means the next VISIBLE plays from the start.
                progress = 0f
            }
        }
    }
}
