/*
 * Invokes the supplied toggle lambda, exposing it as a plain callback.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenProofOfIdentityContentClosure3x1x1(private val toggleHideSsn: () -> Unit) : () -> Unit {
    override fun invoke() = toggleHideSsn()
}
