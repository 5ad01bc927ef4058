/*
 * Contract for reading and setting the user's auth state: biometric flags, per-level auth checks,
 * the highest level reached, parsing of login results and the login intent. The network and Apigee
 * checks and updates, customer status and highest level are suspend functions, so callers need a
 * coroutine.
 */
package com.valsaro.core.connections.auth

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.valsaro.core.connections.auth.tokens.AuthToken

interface AuthInfoProvider {
    fun isBioEnabled(): Boolean
    fun setBioEnabled(isEnabled: Boolean)

    fun isBioRegistered(): Boolean
    fun setBioRegistered(isEnabled: Boolean)

    fun is2FAAuthed(): Boolean

    fun isUsernameAuthed(): Boolean

    suspend fun isNetworkAuthed(): Boolean

    suspend fun isApigeeAuthed(): Boolean

    suspend fun setNetworkAuth(): Boolean

    suspend fun setApigeeAuth(): Boolean

    suspend fun isCustomer(): Boolean

    suspend fun highestAuthedLevel(): AuthLevel

    fun parseLoginActivityResult(activityResult: ActivityResult): Boolean

    val hasLoggedInBefore: Boolean

    val currentAuthToken: AuthToken?

    val currentAuthLevel: AuthLevel

    val usernameLoginIntent: Intent
}
