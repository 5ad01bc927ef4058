package com.valsaro.feature.commerce.presentationmodule.cart

/** Retry hook that re-runs [EditAddressViewModel.verifyAddress] with the same completion callback. */
internal class EditAddressViewModelVerifyAddressClosure1x2x1(
    private val model: EditAddressViewModel,
    private val onFinished: () -> Unit,
) : () -> Unit {
    /**
     * Each retry passes the original onFinished, so it runs once per attempt that finishes.
     */
    override fun invoke() {
        model.verifyAddress(
            onFinished = onFinished,
        )
    }
}
