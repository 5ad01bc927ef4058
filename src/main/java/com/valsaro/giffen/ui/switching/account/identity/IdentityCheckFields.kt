/*
 * Names the identity check inputs, from SSN and ID details to authorization.
 */
package com.valsaro.giffen.ui.switching.account.identity

enum class IdentityCheckFields {
    SSN,
    DOB,
    ID_TYPE,
    ID_NUMBER,
    ID_STATE,
    ID_EXPIRATION_DATE,
    AUTHORIZE
}
