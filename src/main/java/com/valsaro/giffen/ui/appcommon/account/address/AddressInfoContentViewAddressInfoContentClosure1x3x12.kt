package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to navigateBackToAddressConfirmation with one nullable AddressInfoAEMContent
 * argument; the receiver cast fails if it is not an AddressInfoViewModel.
 */
internal class AddressInfoContentViewAddressInfoContentClosure1x3x12(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        AddressInfoViewModel::class.java,
        "navigateBackToAddressConfirmation",
        "navigateBackToAddressConfirmation(Lcom/valsaro/giffen/core/aem/model/appcommon/account/AddressInfoAEMContent;)V",
        0
    ),
    Function1<AddressInfoAEMContent?, Unit> {
    override operator fun invoke(p0: AddressInfoAEMContent?) {
        return (this.receiver as AddressInfoViewModel).navigateBackToAddressConfirmation(p0)
    }
}
