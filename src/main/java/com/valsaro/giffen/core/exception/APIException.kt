/*
 * Exception carrying an API error's code, body, API name and DabError; the superclass gets no
 * message, so message stays null.
 */
package com.valsaro.giffen.core.exception

import com.valsaro.giffen.data.util.errors.DabError

data class APIException(
    val errorCode: Int = -1,
    val errorBody: String? = null,
    val apiName : String? = "",
    val dabError: DabError = DabError.generic
) : Exception(){

}
