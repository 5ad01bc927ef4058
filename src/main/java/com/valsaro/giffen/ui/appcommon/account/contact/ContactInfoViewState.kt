/*
 * Holds the contact form's editable state: header texts plus one TextFieldState per field, each
 * built with its own validator.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.util.validateEmail
import com.valsaro.giffen.util.validateName
import com.valsaro.giffen.util.validateNonEmptyName
import com.valsaro.giffen.util.validatePhoneNumber

/**
 * Every property is a var with a default, so a no-argument instance is a blank form; middle name
 * uses validateNonEmptyName, while first and last names use validateName.
 */
data class ContactInfoViewState(
    var header: String = "",
    var subHeader: String = "",
    var firstName: TextFieldState = TextFieldState(validator = ::validateName),
    var lastName: TextFieldState = TextFieldState(validator = ::validateName),
    var middleName: TextFieldState = TextFieldState(validator = ::validateNonEmptyName),
    var emailAddress: TextFieldState = TextFieldState(validator = ::validateEmail),
    var phoneNumber: TextFieldState = TextFieldState(validator = ::validatePhoneNumber),
)
