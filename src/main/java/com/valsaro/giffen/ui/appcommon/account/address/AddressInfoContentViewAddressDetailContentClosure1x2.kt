package com.valsaro.giffen.ui.appcommon.account.address

/**
 * Accepts any Boolean and does nothing, for a slot that requires a callback.
 */
internal object AddressInfoContentViewAddressDetailContentClosure1x2 : (Boolean) -> Unit {
    // The value is ignored.
    override fun invoke(value: Boolean) {}
}
