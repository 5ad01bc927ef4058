/*
 * Forwards a no-argument invocation straight to the phone-locked callback, unchanged.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

internal class UnlockCheckScreenUnlockCheckScreenClosure1x4x2x1(
    private val phoneLockedClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        phoneLockedClicked()
    }
}
