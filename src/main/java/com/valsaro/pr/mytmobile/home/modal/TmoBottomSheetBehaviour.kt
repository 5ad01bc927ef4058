/*
 * Extends the Material bottom sheet behavior so a sheet with zero peek height ignores touch input,
 * and adds simple state checks. A caller gets the behavior from a view with fromView, then
 * registers a listener through setBottomSheetStateChangeCallback. That call wraps the listener in
 * an adapter that maps library states to two events. removeBottomSheetStateChangeCallback
 * unregisters that same stored adapter, so the listener must be set before it is removed.
 */
package com.valsaro.pr.mytmobile.home.modal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TmoBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {
    constructor(): super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Null until a listener is set, and removal dereferences it with !!, so removing first throws
     * NullPointerException.
     */
    private var callback: StateChangeCallbackAdapter? = null

    interface OnBottomSheetStateChangeCallback {
        fun onBottomSheetHidden()
        fun onBottomSheetExpanded()
    }

    class StateChangeCallbackAdapter(val callback: OnBottomSheetStateChangeCallback): BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        /**
         * Other states, such as dragging or settling, fall through the when and notify nothing.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Both expanded and collapsed states are reported as expanded
            when (newState) {
                STATE_EXPANDED, STATE_COLLAPSED -> callback.onBottomSheetExpanded()
                STATE_HIDDEN -> callback.onBottomSheetHidden()
            }
        }
    }

    @VisibleForTesting
    val isExpanded: Boolean
        get() = state == STATE_EXPANDED

    val isSettling: Boolean
        get() = state == STATE_SETTLING

    /**
     * A sheet with zero peek height counts as not visible, which turns off both touch handlers
     * below.
     */
    val isVisible: Boolean
        get() = peekHeight > 0

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return when {
            // Returning false means the behavior does not intercept, so a sheet that is not
            // visible cannot be dragged.
            !isVisible -> false
            else -> super.onInterceptTouchEvent(parent, child, event)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return when {
            !isVisible -> false
            else -> super.onTouchEvent(parent, child, event)
        }
    }

    fun removeBottomSheetStateChangeCallback() {
        removeBottomSheetCallback(callback!!)
    }

    fun setBottomSheetStateChangeCallback(bottomSheetStateChangeCallback: OnBottomSheetStateChangeCallback) {
        this.callback = StateChangeCallbackAdapter(bottomSheetStateChangeCallback)
        addBottomSheetCallback(this.callback!!)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> fromView(view: V): TmoBottomSheetBehaviour<V> = view.run {
            // Throws IllegalArgumentException unless the view sits in a CoordinatorLayout and its
            // behavior is this class; the generic cast is unchecked.
            val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
            if (layoutParams !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            (layoutParams.behavior as? TmoBottomSheetBehaviour<V>)
                ?: throw IllegalArgumentException(
                    "The view is not associated with BottomSheetBehaviorGoogleMapsLike")
        }
    }
}
