/*
 * Non-null name/value pair that is an element of Token.
 */
package com.valsaro.datsdk.helperlib.sit

data class TokenElement(
    val name: String,
    val value: String
)
