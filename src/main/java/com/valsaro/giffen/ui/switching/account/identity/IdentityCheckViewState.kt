/*
 * Holds the state of an identity-check form: six text fields, each built with its own validator
 * function, plus flags for the authorization checkbox, SSN masking and dropdown expansion, the
 * selected dropdown indices and an authorization error message.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.identity.dto.DocumentDetail
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.util.validateAlphaNumeric
import com.valsaro.giffen.util.validateDate
import com.valsaro.giffen.util.validateEmpty
import com.valsaro.giffen.util.validateSsn

/**
 * Every property is a var with a default, so a new instance starts empty. Both selection indices
 * start at -1, which matches no list position. identificationList and authorizeError start as
 * null.
 */
data class IdentityCheckViewState(
    var isCheckingCredit: Boolean = false,
    var dob: TextFieldState = TextFieldState(validator = ::validateDate),
    var ssn: TextFieldState = TextFieldState(validator = ::validateSsn),
    var idType: TextFieldState = TextFieldState(validator = ::validateEmpty),
    var idNumber: TextFieldState = TextFieldState(validator = ::validateAlphaNumeric),
    var idState: TextFieldState = TextFieldState(validator = ::validateEmpty),
    var idExpirationDate: TextFieldState = TextFieldState(validator = ::validateDate),
    var idAuthorize: Boolean = false,
    var isHideSsn: Boolean = true,
    var idTypeExpanded: Boolean = false,
    var idStateExpanded: Boolean = false,
    var selectedStateIndex: Int = -1,
    var selectedIdTypeIndex: Int = -1,
    var identificationList: List<DocumentDetail>? = null,
    var identificationRequiresState: Boolean = false,
    var authorizeError: String? = null
)
