/*
 * Plain holder for a mutable list of name/value elements, with no Gson annotations.
 */
package com.valsaro.datsdk.helperlib.sit

data class Token(
    val token: ArrayList<TokenElement>
)
