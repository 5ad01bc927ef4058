package com.valsaro.giffen.ui.appcommon.account.address

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onUseContactAsE911; the single Boolean is forwarded unchanged to the view
 * model.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x17(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        AddressInfoViewModel::class.java,
        "onUseContactAsE911",
        "onUseContactAsE911(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        return (this.receiver as AddressInfoViewModel).onUseContactAsE911(p0)
    }
}
