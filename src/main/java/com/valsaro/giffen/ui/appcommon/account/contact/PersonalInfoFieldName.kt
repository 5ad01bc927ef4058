/*
 * Enumerates the five personal-info fields, from last name through phone number.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

enum class PersonalInfoFieldName {
    LAST_NAME,
    MIDDLE_NAME,
    FIRST_NAME,
    EMAIL,
    PHONE_NUMBER,
}
