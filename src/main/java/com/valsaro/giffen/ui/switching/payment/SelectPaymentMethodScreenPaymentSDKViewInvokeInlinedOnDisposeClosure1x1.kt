/*
 * Cleanup run when the surrounding Compose effect is disposed: it removes the fragment found under
 * the given tag, if one exists, and then reports false through the callback.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

class SelectPaymentMethodScreenPaymentSDKViewInvokeInlinedOnDisposeClosure1x1(
    private val fragmentManager: FragmentManager?,
    private val tag: String,
    private val callback: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        fragmentManager?.apply {
            findFragmentByTag(tag)?.also { fragmentToRemove ->
                beginTransaction().apply {
                    remove(fragmentToRemove)
                    // Committing while allowing state loss avoids an exception if disposal happens
                    // after state is saved, at the cost that the removal may be lost.
                    commitAllowingStateLoss()
                }
            }
        }
        // Runs even when the manager is null or no fragment matches the tag.
        callback.invoke(false)
    }
}
