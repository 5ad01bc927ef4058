/*
 * Click handler for one business-type option: it calls the radio-button callback with
 * BUSINESS_AFFILIATION and the captured type's title and value, read when clicked.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import com.valsaro.giffen.core.aem.model.appcommon.account.BusinessType

internal class NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x4x1x1x1(
    private val onRadioButtonClicked: (BusinessFields, String, String) -> Unit,
    private val businessType: BusinessType
) : () -> Unit {

    override fun invoke() {
        onRadioButtonClicked(
            BusinessFields.BUSINESS_AFFILIATION,
            businessType.title,
            businessType.value
        )
    }
}
