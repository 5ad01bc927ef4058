package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

// Removes the fragment with the given tag when the effect leaves the composition.
class PaymentSdkViewPaymentSDKViewInvokeInlinedOnDisposeClosure3x1(
    private val fragmentManager: FragmentManager?,
    private val tag: String,
) : DisposableEffectResult {
    /**
     * A null fragment manager or a missing tag makes this a no-op.
     */
    override fun dispose() {
        fragmentManager?.apply {
            findFragmentByTag(tag)?.let { fragment ->
                beginTransaction().run {
                    remove(fragment)
                    // Allows commit after state is saved, since disposal can happen after
                    // onSaveInstanceState; removal may then be lost on restore.
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
