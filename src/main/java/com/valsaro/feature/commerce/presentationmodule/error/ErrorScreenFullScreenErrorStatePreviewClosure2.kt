/*
 * Singleton no-argument callback whose only effect is writing one debug log line.
 */
package com.valsaro.feature.commerce.presentationmodule.error

import android.util.Log

internal object ErrorScreenFullScreenErrorStatePreviewClosure2 : () -> Unit {
    override fun invoke() {
        Log.d("Alex", "Navigate up clicked")
    }
}
