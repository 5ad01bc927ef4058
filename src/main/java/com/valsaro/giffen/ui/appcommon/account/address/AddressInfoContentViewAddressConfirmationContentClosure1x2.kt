/*
 * Adapts formatPhoneNumber into a one-argument function object that returns the formatted phone
 * number string.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.util.formatPhoneNumber

internal object AddressInfoContentViewAddressConfirmationContentClosure1x2 : (String) -> String {
    override fun invoke(phoneNumber: String): String {
        return formatPhoneNumber(phoneNumber)
    }
}
