/*
 * Wraps a Lottie animation in a layout whose visibility drives playback: showing it starts the
 * animation and sends an accessibility announcement, and hiding it pauses and rewinds it.
 * Construction reads the loop, scale, speed and raw-resource attributes and inflates the layout
 * holding the animation view. It then passes each value through its public setter, where null or
 * -1 leaves the animation's own setting alone.
 */
package com.valsaro.pr.androidcommon.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.valsaro.pr.androidcommon.ui.R

/**
 * Loading view.
 *
 * Set the [contentDescription] for accessibility. Otherwise, the default content
 * description will be used.
 * (e.g. android:contentDescription="@string/product_name")
 */
open class TmoLoadingView(context: Context?, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    @JvmField
    var loop: Boolean? = null
    @JvmField
    var scale: Float? = null
    @JvmField
    var speed: Float? = null
    @JvmField
    @RawRes
    var rawRes: Int? = null

    lateinit var animationView: LottieAnimationView

    init {
        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.TmoLoading,
            0, 0
        ).apply {

            try {
                loop = this?.getBoolean(R.styleable.TmoLoading_loop, true)
                scale = this?.getFloat(R.styleable.TmoLoading_scale, -1.0f)
                speed = this?.getFloat(R.styleable.TmoLoading_speed, -1.0f)
                // A missing attribute comes back as -1, the not-set marker the setters skip, while
                // loop defaults to true so an unconfigured view repeats forever.
                rawRes = this?.getResourceId(R.styleable.TmoLoading_rawRes, -1)
            } finally {
                this?.recycle()
            }
        }

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.tmo_loading, this, true)
        animationView = view.findViewById(R.id.lottie_view)

        // These setters touch the lateinit animationView, so they must run after it is assigned
        // above or they throw.
        setScale(scale)
        setSpeed(speed)
        setLoop(loop)
        setRawRes(rawRes)

        val viewContentDescription = contentDescription
        // A default description is filled in only when the layout attributes gave none or an empty
        // one.
        if (viewContentDescription == null || viewContentDescription.isEmpty()) {
            contentDescription = context.getString(R.string.tmo_loading_content_description)
        }
    }

    fun setLoop(loop: Boolean?) {
        loop?.let {
            // For example, false gives repeatCount 0, so the animation plays once, while null
            // leaves the current count untouched.
            animationView.repeatCount = if (loop) ValueAnimator.INFINITE else 0
        }
    }

    fun setRawRes(@RawRes rawRes: Int?) {
        if (rawRes != null && rawRes != -1) {
            animationView.setAnimation(rawRes)
        }
    }

    fun setScale(scale: Float?) {
        if (scale != null && scale != -1f) {
            animationView.scaleX = scale
            animationView.scaleY = scale
        }
    }

    fun setSpeed(speed: Float?) {
        if (speed != null && speed != -1f) {
            animationView.speed = speed
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                animationView.playAnimation()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
            INVISIBLE, GONE -> {
                animationView.pauseAnimation()
                // Progress 0 rewinds the animation, so the next time the view becomes visible it
                // restarts from its first frame.
                animationView.progress = 0f
            }
        }
    }
}
