package com.valsaro.giffen.ui.appcommon.account.address

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to navigateToContactEdit; the descriptor string must match the method's
 * signature, one Boolean returning Unit.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x10(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        AddressInfoViewModel::class.java,
        "navigateToContactEdit",
        "navigateToContactEdit(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        return (this.receiver as AddressInfoViewModel).navigateToContactEdit(p0)
    }
}
