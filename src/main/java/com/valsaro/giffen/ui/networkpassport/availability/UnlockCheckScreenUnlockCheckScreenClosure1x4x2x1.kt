/*
 * Wraps a no-argument callback; each invoke simply forwards to it.
 */
package com.valsaro.giffen.ui.networkpassport.availability

internal class UnlockCheckScreenUnlockCheckScreenClosure1x4x2x1(
    private val phoneLockedClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        phoneLockedClicked()
    }
}
