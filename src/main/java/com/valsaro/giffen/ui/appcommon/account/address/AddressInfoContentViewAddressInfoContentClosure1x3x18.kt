/*
 * Callback that forwards an index and an optional string, in that order, to
 * AddressInfoViewModel.selectState on the cast receiver.
 */
package com.valsaro.giffen.ui.appcommon.account.address


internal class AddressInfoContentViewAddressInfoContentClosure1x3x18(private val receiver: Any) :
    Function2<Int, String?, Unit> {
    override operator fun invoke(p0: Int, p1: String?) {
        return (this.receiver as AddressInfoViewModel).selectState(p0, p1)
    }
}
