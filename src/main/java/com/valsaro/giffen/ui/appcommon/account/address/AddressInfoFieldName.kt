/*
 * Names the address form fields that a field-change callback reports as edited.
 */
package com.valsaro.giffen.ui.appcommon.account.address

enum class AddressInfoFieldName {
    ADDRESS,
    ADDRESS2,
    CITY,
    STATE,
    ZIPCODE,
}
