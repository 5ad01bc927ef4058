/*
 * Forwards each field change, with its value and drawable id, unchanged to the view model's
 * onFieldValueChange.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x3(private val viewModel: IdentityCheckViewModel) :
    (IdentityCheckFields, String, Int) -> Unit {
    override fun invoke(field: IdentityCheckFields, value: String, drawableId: Int) =
        viewModel.onFieldValueChange(field, value, drawableId)
}
