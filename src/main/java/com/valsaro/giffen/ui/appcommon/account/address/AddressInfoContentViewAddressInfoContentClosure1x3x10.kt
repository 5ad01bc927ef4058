/*
 * Adapts a Boolean callback to AddressInfoViewModel.navigateToContactEdit; a receiver of another
 * type makes the cast throw ClassCastException.
 */
package com.valsaro.giffen.ui.appcommon.account.address


internal class AddressInfoContentViewAddressInfoContentClosure1x3x10(private val receiver: Any) :
    Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        return (this.receiver as AddressInfoViewModel).navigateToContactEdit(p0)
    }
}
