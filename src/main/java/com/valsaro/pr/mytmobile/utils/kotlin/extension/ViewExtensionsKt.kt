/*
 * Extension functions on View that change visibility, optionally behind a condition lambda, widen
 * the touch area through the parent's TouchDelegate, and show or hide the soft keyboard through
 * the input method service. The keyboard calls defer the input method request with post.
 */
package com.valsaro.pr.mytmobile.utils.kotlin.extension

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import unnamed.SingleClickListener

/**
 * Replaces any click listener already set on the view.
 */
inline fun View.setSingleOnClickListener(crossinline listener: (View) -> Unit) {
    setOnClickListener(SingleClickListener { listener(it) })
}

/**
 * INVISIBLE keeps the view's layout space, while remove() uses GONE, which frees it.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

inline fun View.hideIf(condition: () -> Boolean) {
    if (condition()) {
        hide()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

inline fun View.showIf(condition: () -> Boolean) {
    if (condition()) {
        show()
    }
}

fun View.remove() {
    visibility = View.GONE
}

inline fun View.removeIf(condition: () -> Boolean) {
    if (condition()) {
        remove()
    }
}

/**
 * Always changes visibility: a false condition gives GONE, not INVISIBLE.
 */
inline fun View.showOrRemoveIf(condition: () -> Boolean) {
    if (condition()) {
        show()
    } else {
        remove()
    }
}

/**
 * Requires a View parent, or the cast throws. The hit rect is in the parent's coordinates, so the
 * delegate goes on the parent and replaces any delegate it already has. For example, 16dp at
 * density 2 is 32px, which turns a 40x40 rect into 104x104.
 */
fun View.increaseClickArea(dp: Float = 16f) {
    val areaPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt()
    val parentView = parent as View
    parentView.post {
        val rectifiedClickArea = Rect()
        getHitRect(rectifiedClickArea)
        rectifiedClickArea.top -= areaPx
        rectifiedClickArea.left -= areaPx
        rectifiedClickArea.bottom += areaPx
        rectifiedClickArea.right += areaPx

        parentView.touchDelegate = TouchDelegate(rectifiedClickArea, this)
    }
}

fun View.showSoftKeyboard() {
    // Shows the keyboard only while this view still holds the focus
    fun FocusedShowAction() {
        if (isFocused) {
            post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    requestFocus()
    // Without window focus the request waits. The listener reruns this function once the window
    // gains focus, then unregisters itself.
    if (hasWindowFocus()) {
        FocusedShowAction()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            showSoftKeyboard()
                            viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }
                })
    }
}

fun View.closeSoftKeyboard() {
    post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
            if (inputMethodManager.isActive(this)) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }
}
