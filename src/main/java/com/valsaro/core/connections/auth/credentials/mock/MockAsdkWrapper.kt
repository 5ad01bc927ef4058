/*
 * Fakes the ASDK login and token provider without any real authentication. authLoginIntent targets
 * MockAuthActivity, and parseLoginActivityResult then stores fixed USERNAME-level credentials in
 * the AccessTokenManager and sets the pop token and username flag. Reading logoutFlow clears the
 * manager's token and the username flag. The 2FA check reads the manager's current auth level, so
 * it follows whatever level the manager holds.
 */
package com.valsaro.core.connections.auth.credentials.mock

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.valsaro.asdk.AsdkAgent
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.AuthLevel
import com.valsaro.core.connections.auth.credentials.AsdkTokenProvider
import com.valsaro.core.connections.auth.credentials.AsdkWrapper
import com.valsaro.core.connections.auth.credentials.CredentialsAuthToken
import com.valsaro.environmentsdk.Environment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MockAsdkWrapper(
    private val appContext: Context,
    private val accessTokenManager: AccessTokenManager,
) : AsdkWrapper, AsdkTokenProvider {
    private var popToken: String? = null
    /**
     * Becomes true in parseLoginActivityResult and false again whenever logoutFlow is read.
     */
    private var usernameAuthed = false

    override fun getPopToken(
        method: String,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?,
        includeHttpMethod: Boolean,
    ): String {
        // Returns the token stored by the mock login, or an empty string before it
        return popToken ?: ""
    }

    override suspend fun getDat(): String {
        return "dat token"
    }

    override fun is2FAAuthed(): Boolean {
        // Check if the user is authenticated with 2FA
        return accessTokenManager.currentAuthLevel == AuthLevel.TWO_FACTOR_AUTH
    }

    override val asdkAgent: AsdkAgent?
        // The mock has no AsdkAgent
        get() = null

    override fun isUsernameAuthed(): Boolean = usernameAuthed

    /**
     * Every read of this property clears the token and flag before it returns a new flow already
     * holding true.
     */
    override val logoutFlow: Flow<Boolean>
        get() = MutableStateFlow(true).also {
            accessTokenManager.clearAuthorizationToken()
            usernameAuthed = false
        }

    /**
     * Reports a prior username login even on a fresh instance.
     */
    override val hasBeenUsernameAuthedBefore: Boolean
        get() = true

    override fun updateLanguage() {
        // No-op in the mock
    }

    override val authLoginIntent: Intent
        get() = Intent(appContext, MockAuthActivity::class.java)

    /**
     * The activityResult is never inspected, so any result, cancelled ones included, counts as a
     * successful login.
     */
    override fun parseLoginActivityResult(activityResult: ActivityResult): Boolean {
        val token = CredentialsAuthToken(
            "token",
            "5678",
            "jwtToken",
            "Test User",
        )
        accessTokenManager.updateAuthorizationToken(token, AuthLevel.USERNAME)
        popToken = "pop token"
        usernameAuthed = true
        return true
    }

    override fun setEnvironment(environment: Environment) {
        // No-op in the mock
    }
}
