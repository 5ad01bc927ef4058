package com.valsaro.giffen.ui.appcommon.account.address

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to selectState taking an Int and a nullable String, matching the (I, String)
 * descriptor.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x18(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        AddressInfoViewModel::class.java,
        "selectState",
        "selectState(ILjava/lang/String;)V",
        0
    ),
    Function2<Int, String?, Unit> {
    override operator fun invoke(p0: Int, p1: String?) {
        return (this.receiver as AddressInfoViewModel).selectState(p0, p1)
    }
}
