/*
 * Extends the Material bottom-sheet behaviour so that a sheet whose peek height is zero lets every
 * touch pass through, and forwards state changes to a two-method listener. A caller gets the
 * behaviour with fromView and then registers a listener. setBottomSheetStateChangeCallback wraps
 * that listener in StateChangeCallbackAdapter and keeps the adapter, so
 * removeBottomSheetStateChangeCallback can unregister the same object.
 */
package com.valsaro.cardengine.page.pages.modalpage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valsaro.cardengine.common.log.CeSdkLog

/**
 * A BottomSheetBehavior that ignores touch events while its peek height is zero
 * and reports state changes through [OnBottomSheetStateChangeCallback].
 */
class CeBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    /**
     * Holds the adapter from the last registration, so removal passes the same instance that was
     * added.
     */
    private var stateChangeCallback: StateChangeCallbackAdapter? = null

    /**
     * @return true if peek height > 0, false otherwise.
     */
    fun isVisible() = peekHeight > 0

    fun isExpanded() = state == STATE_EXPANDED

    fun isSettling() = state == STATE_SETTLING

    companion object {
        /**
         * Gets a CeBottomSheetBehaviour instance from any View instance which has a behaviour
         * @param view the instance of View to retrieve the BottomSheetBehaviour instance from
         * @return the instance of CeBottomSheetBehaviour or null
         */
        fun <V : View> fromView(view: V?): CeBottomSheetBehaviour<V>? {
            // Every failure is logged and turned into null, so callers need only a null check: a
            // null view failing the !!, a parent that is not a CoordinatorLayout, or a different
            // behaviour.
            return try {
                val layoutParams = view!!.layoutParams
                (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                    (it.behavior as? CeBottomSheetBehaviour<V>)?.let {
                        return@fromView it
                    } ?: throw IllegalArgumentException(
                        "The view is not associated with BottomSheetBehaviorGoogleMapsLike"
                    )
                } ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            } catch (e: Exception) {
                CeSdkLog.e("exception when creating CeBottomSheetBehaviour", e)
                null
            }
        }
    }

    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V, event: MotionEvent
    ): Boolean {
        // Returning false at zero peek height means the sheet never starts a drag and touches go
        // to the views behind it. For example, peekHeight 0 returns false, while peekHeight 120
        // defers to the Material handling.
        return if (!isVisible()) {
            false
        } else {
            super.onInterceptTouchEvent(parent, child, event)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Applies the same zero-peek rule to touches that were already intercepted.
        return if (!isVisible()) {
            false
        } else {
            super.onTouchEvent(parent, child, event)
        }
    }

    fun setBottomSheetStateChangeCallback(
        bottomSheetStateChangeCallback: OnBottomSheetStateChangeCallback
    ) {
        // The apply block registers the adapter before it is stored, so the field only ever holds
        // a registered adapter.
        stateChangeCallback = StateChangeCallbackAdapter(
            bottomSheetStateChangeCallback
        ).apply {
            addBottomSheetCallback(this)
        }
    }

    fun removeBottomSheetStateChangeCallback() {
        // Only valid after setBottomSheetStateChangeCallback; with no adapter stored, the !!
        // throws.
        removeBottomSheetCallback(stateChangeCallback!!)
    }

    interface OnBottomSheetStateChangeCallback {
        fun onBottomSheetExpanded()

        fun onBottomSheetHidden()
    }

    class StateChangeCallbackAdapter(private val callback: OnBottomSheetStateChangeCallback) :
        BottomSheetCallback() {

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the expanded, collapsed and hidden states reach the listener; states such as
            // dragging and settling produce no call.
            when (newState) {
                STATE_EXPANDED, STATE_COLLAPSED ->
                    callback.onBottomSheetExpanded()
                STATE_HIDDEN -> callback.onBottomSheetHidden()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // do nothing
        }
    }
}
