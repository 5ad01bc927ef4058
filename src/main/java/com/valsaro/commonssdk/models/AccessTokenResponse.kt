/*
 * Carries the result of a token request as a Parcelable model: an optional access token or auth
 * code, session actions and an action string. Error texts, callback data and a response code are
 * mutable and set after construction. getSessionActionsString joins the actions' remStringObject
 * text.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AccessTokenResponse(val accessToken: AccessToken? = null,
                               val authCode: AuthCode? = null,
                               val sessionActions: MutableList<SessionAction> = arrayListOf(),
                               val action: String? = null
) : Parcelable {

    var errorDescription: String? = null
    var errorMessage:String? = null
    var sprintUserCallBackData : SprintUserCallBackData? = null
    /**
     * Stays -1 until a response code is assigned.
     */
    var responseCode: Int = -1

    override fun describeContents(): Int = 0

    fun getSessionActionsString(): String {

        val stringBuilder = StringBuilder()

        if(sessionActions.isNotEmpty()) {

            sessionActions.forEach {

                // trimIndent drops the outer blank lines and the 12-space indent, so each action
                // adds its text plus two newlines, e.g. "a\n\nb\n\n".
                stringBuilder.append(
                        """
            ${it.remStringObject}
    
    
    """.trimIndent()
                )
            }
        }

        return stringBuilder.toString()

    }
}
