/*
 * Boolean callback passed to the view model's onUseContactAsE911; a receiver of another type
 * throws ClassCastException.
 */
package com.valsaro.giffen.ui.appcommon.account.address


internal class AddressInfoContentViewAddressInfoContentClosure1x3x17(private val receiver: Any) :
    Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        return (this.receiver as AddressInfoViewModel).onUseContactAsE911(p0)
    }
}
