/*
 * Wraps a no-argument callback as a function object; each invoke forwards to it.
 */
package com.valsaro.giffen.ui.networkpassport.availability

internal class UnlockCheckScreenUnlockCheckScreenClosure1x4x1x1(
    private val phoneUnLockedClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        phoneUnLockedClicked()
    }
}
