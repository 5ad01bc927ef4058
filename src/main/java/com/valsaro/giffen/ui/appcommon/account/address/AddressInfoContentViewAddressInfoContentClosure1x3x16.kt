package com.valsaro.giffen.ui.appcommon.account.address

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onUseContactAsShipping; the single Boolean is forwarded unchanged to the view
 * model.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x16(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        AddressInfoViewModel::class.java,
        "onUseContactAsShipping",
        "onUseContactAsShipping(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        return (this.receiver as AddressInfoViewModel).onUseContactAsShipping(p0)
    }
}
