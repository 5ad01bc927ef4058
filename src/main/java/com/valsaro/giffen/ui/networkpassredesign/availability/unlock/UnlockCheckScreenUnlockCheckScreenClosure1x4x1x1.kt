/*
 * Forwards a no-argument invocation straight to the phone-unlocked callback, unchanged.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

internal class UnlockCheckScreenUnlockCheckScreenClosure1x4x1x1(
    private val phoneUnLockedClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        phoneUnLockedClicked()
    }
}
