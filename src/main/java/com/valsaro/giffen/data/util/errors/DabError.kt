package com.valsaro.giffen.data.util.errors

import com.valsaro.giffen.util.DEFAULT_GENERIC_ERROR_CODE
import com.valsaro.giffen.util.DEFAULT_GENERIC_ERROR_MESSAGE
import com.valsaro.giffen.util.DEFAULT_GENERIC_ERROR_SYS_MESSAGE
import com.valsaro.giffen.util.DEFAULT_GENERIC_ERROR_TITLE
import kotlinx.serialization.Serializable

/**
 * One service error of a DAB error body, or an error the app builds for its full-screen error
 * page: the code, the messages for the log and for the user, and the page's title, description
 * and buttons (cta).
 */
@Serializable
data class DabError(
    val code: String? = null,
    val message: String? = null,
    val userMessage: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val cta: List<ErrorCTA>? = null,
    val messageRaw: String? = null,
    val subStatus: String? = null,
    val displayMessage: String? = null,
    val systemMessage: String? = null
) {
    companion object {
        /** The error shown when the service gave none. */
        val generic = DabError(
            code = DEFAULT_GENERIC_ERROR_CODE,
            message = DEFAULT_GENERIC_ERROR_SYS_MESSAGE,
            title = DEFAULT_GENERIC_ERROR_TITLE,
            displayMessage = DEFAULT_GENERIC_ERROR_MESSAGE
        )
    }
}
