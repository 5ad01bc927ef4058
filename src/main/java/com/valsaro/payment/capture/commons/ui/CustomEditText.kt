/*
 * An edit text that treats a touch-down on its end-side compound drawable as a request to open a
 * fragment through openFragmentListener. It then cancels the event before the base class sees it.
 * fragment and form are only held for callers.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.valsaro.payment.capture.commons.OpenFragmentListener
import com.valsaro.payment.capture.domain.PaymentInfoForm

class CustomEditText : TextInputEditText {
    var openFragmentListener: OpenFragmentListener? = null
    var fragment: Fragment? = null
    @Suppress("MemberVisibilityCanBePrivate")
    var form: PaymentInfoForm? = null

    constructor(
        context: Context
    ) : super(context)

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (compoundDrawables[2] != null) {
                // Measures the distance from the right edge with 25 px of slack. For example, with
                // width 300 and a touch at 270, x is 295 and start is 5. A touch at 290 gives
                // start -15, which is bumped to 10.
                val x: Int = (event.x.toInt() + 25)
                var start: Int = width - x
                if (start <= 0) {
                    start += 25
                }
                // This local shadows the view's width and holds the drawable's left bound.
                val width: Int = compoundDrawables[2].bounds.left
                val end: Int = compoundDrawables[2].bounds.right
                if (width < end && start in width until end) {
                    openFragmentListener?.openFragment()
                    // Turning the press into a cancel stops the base class from handling it as a
                    // normal tap after the fragment opens.
                    event.action = MotionEvent.ACTION_CANCEL
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
