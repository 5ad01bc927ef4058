package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to openCloseDropdown taking usage type, a Boolean and a nullable String; arity 3
 * must match the Function3 parameters.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x15(receiver: Any) :
    FunctionReferenceImpl(
        3,
        receiver,
        AddressInfoViewModel::class.java,
        "openCloseDropdown",
        "openCloseDropdown(Lcom/valsaro/giffen/core/address/dto/AddressUsageType;ZLjava/lang/String;)V",
        0
    ),
    Function3<AddressUsageType, Boolean, String?, Unit> {
    override operator fun invoke(p0: AddressUsageType, p1: Boolean, p2: String?) {
        return (this.receiver as AddressInfoViewModel).openCloseDropdown(p0, p1, p2)
    }
}
