/*
 * Stores a callback taking two Ints and an optional Intent; setResultDelegate only assigns it to
 * onResultAction.
 */
package com.valsaro.giffen.ui.switching.payment

import android.content.Intent

interface ActivityResultDelegate {
    fun setResultDelegate(onResultAction: (Int, Int, Intent?) -> Unit) {
        this.onResultAction = onResultAction
    }

    var onResultAction: (Int, Int, Intent?) -> Unit
}
