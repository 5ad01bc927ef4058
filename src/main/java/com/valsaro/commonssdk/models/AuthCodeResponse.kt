/*
 * Bundles an AuthCode with its session actions and an action string, plus an HTTP code and error
 * details assigned after construction. Those body properties are outside the constructor, so
 * Parcelize skips them and data-class equality ignores them.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthCodeResponse(
        var authCode: AuthCode? = null,
        val sessionActions: List<SessionAction> = arrayListOf(),
        val action: String? = null
) : Parcelable {

        /**
         * The HTTP response code.
         */
        var responseCode: Int = -1

        var errorDescription: String? = null
        var errorMessage: String? = null

        var sprintUserCallBackData: SprintUserCallBackData? = null

        /**
         * Appends each action's single-line remStringObject plus a newline, e.g. "a","b" give
         * "a\nb\n"; an empty list gives "".
         */
        fun getSessionActionsString(): String {
                val builder = StringBuilder()
                if (sessionActions.isNotEmpty()) {
                        sessionActions.forEach {
                                builder.append("""
            ${it.remStringObject}
    
    """.trimIndent())
                        }
                }
                return builder.toString()
        }

        fun toErrorString(): String {
                return "Error: $errorMessage Description: $errorDescription"
        }

        /**
         * Only 200 counts as success, so the default -1 reports failure.
         */
        fun isSuccess() = responseCode == 200

        fun failed() = !isSuccess()

}
