/*
 * Finishes the held FragmentActivity when invoked, and does nothing when it is null.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.fragment.app.FragmentActivity

internal class RatePlanScreenTopCentreBarClosure3x1(private val fragmentActivity: FragmentActivity?) : () -> Unit {
    override fun invoke() {
        fragmentActivity?.finish()
    }
}
