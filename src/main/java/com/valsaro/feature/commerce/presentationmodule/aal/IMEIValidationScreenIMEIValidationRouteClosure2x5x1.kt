package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.fragment.app.FragmentActivity

/**
 * Finishes the host activity, if there is one.
 */
internal class IMEIValidationScreenIMEIValidationRouteClosure2x5x1(
    private val fragmentActivity: FragmentActivity?,
) : () -> Unit {
    /**
     * With no host activity this does nothing.
     */
    override fun invoke() {
        fragmentActivity?.finish()
    }
}
