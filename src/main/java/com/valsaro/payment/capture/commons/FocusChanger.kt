package com.valsaro.payment.capture.commons

import android.view.View

/**
 * Use to move the focus from a view to another view
 */
interface FocusChanger {

    /**
     * Called when the focus should move to another view.
     *
     * @param from the view the focus moves away from
     */
    fun onMoveFocus(from: View): Boolean
}
