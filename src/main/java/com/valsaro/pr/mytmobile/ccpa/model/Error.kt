/*
 * Error details with a code and system and user messages, serialized through @Expose.
 */
package com.valsaro.pr.mytmobile.ccpa.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class Error {
    @Expose
    var code: String? = null

    @Expose
    var systemMessage: String? = null

    @Expose
    var userMessage: String? = null

    @Expose
    var detailLink: String? = null
}
