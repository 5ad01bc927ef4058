/*
 * Adapts a one-argument text callback to the two-argument one, always passing 50 as the Int.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

internal class NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x1x1(
    private val onBusinessNameChange: (String, Int) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        onBusinessNameChange(value, 50)
    }
}
