/*
 * Click handler for one business-size option: it calls the radio-button callback with
 * BUSINESS_SIZE and the captured size's title and value, read when clicked.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import com.valsaro.giffen.core.aem.model.appcommon.account.BusinessSize

internal class NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x3x1x1x1(
    private val onRadioButtonClicked: (BusinessFields, String, String) -> Unit,
    private val businessSize: BusinessSize
) : () -> Unit {

    override fun invoke() {
        onRadioButtonClicked(
            BusinessFields.BUSINESS_SIZE,
            businessSize.sizeTitle,
            businessSize.sizeValue
        )
    }
}
