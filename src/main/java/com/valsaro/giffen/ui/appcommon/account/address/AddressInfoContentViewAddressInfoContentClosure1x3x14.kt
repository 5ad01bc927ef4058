package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to getAddressDetailState; unlike the other references it returns a value, an
 * AddressDetailState, so the descriptor ends in that type, not V.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x14(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        AddressInfoViewModel::class.java,
        "getAddressDetailState",
        "getAddressDetailState(Lcom/valsaro/giffen/core/address/dto/AddressUsageType;)Lcom/valsaro/giffen/ui/appcommon/account/address/AddressDetailState;",
        0
    ),
    Function1<AddressUsageType, AddressDetailState> {
    override operator fun invoke(p0: AddressUsageType): AddressDetailState {
        return (this.receiver as AddressInfoViewModel).getAddressDetailState(p0)
    }
}
