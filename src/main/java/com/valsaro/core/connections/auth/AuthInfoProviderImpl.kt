/*
 * Answers auth-state questions by delegating to the token manager, the username token provider,
 * the Apigee and network-auth providers, and the UserInfo store. Flow-based checks take only the
 * first emitted value and treat an empty flow or a null value as false. highestAuthedLevel probes
 * from the strongest level to the weakest and stops at the first hit. isCustomer builds on that
 * result, so its cost depends on how far the probe runs.
 */
package com.valsaro.core.connections.auth

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.valsaro.core.connections.auth.apigee.ApigeeProvider
import com.valsaro.core.connections.auth.credentials.AsdkTokenProvider
import com.valsaro.core.connections.auth.credentials.AsdkWrapper
import com.valsaro.core.connections.auth.networkauth.NetworkAuthProvider
import com.valsaro.core.connections.auth.tokens.AuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.ras.model.UserInfo
import kotlinx.coroutines.flow.firstOrNull

class AuthInfoProviderImpl(
    private val accessTokenManager: AccessTokenManager,
    private val apigee: ApigeeProvider,
    private val asdkToken: AsdkTokenProvider,
    private val networkAuth: NetworkAuthProvider,
    private val asdk: AsdkWrapper,
    private val appContext: Context
) : AuthInfoProvider {
    override val currentAuthLevel: AuthLevel
        get() = accessTokenManager.currentAuthLevel

    override val currentAuthToken: AuthToken?
        get() = accessTokenManager.currentAuthToken

    override val hasLoggedInBefore: Boolean
        get() = asdkToken.hasBeenUsernameAuthedBefore

    override val usernameLoginIntent: Intent
        get() = asdk.authLoginIntent

    /**
     * Any ASDKException from the UserInfo store is logged and reported as false, so a failed
     * lookup looks the same as a disabled flag.
     */
    override fun isBioEnabled(): Boolean {
        return try {
            UserInfo.getInstance(appContext).isBioEnabled()
        } catch (exception: ASDKException) {
            Log.e("BioEnrolled", exception.toString())
            false
        }
    }

    override fun isBioRegistered(): Boolean {
        return try {
            UserInfo.getInstance(appContext).isBioRegistered()
        } catch (exception: ASDKException) {
            Log.e("BioRegistered", exception.toString())
            false
        }
    }

    /**
     * Failures here are logged and swallowed, and the caller gets no signal that the flag was not
     * stored.
     */
    override fun setBioRegistered(isEnabled: Boolean) {
        try {
            UserInfo.getInstance(appContext).apply {
                this.isBioRegistered(isEnabled)
            }
        } catch (exception: ASDKException) {
            Log.e("BioRegistered", exception.toString())
        }
    }

    override fun setBioEnabled(isEnabled: Boolean) {
        try {
            UserInfo.getInstance(appContext).apply {
                this.isBioEnabled(isEnabled)
            }
        } catch (exception: ASDKException) {
            Log.e("BioEnrolled", exception.toString())
        }
    }

    override fun is2FAAuthed(): Boolean {
        return asdkToken.is2FAAuthed()
    }

    override fun isUsernameAuthed(): Boolean {
        return asdkToken.isUsernameAuthed()
    }

    override suspend fun isNetworkAuthed(): Boolean {
        // Only the first emission counts: an empty flow yields null, and null == true is false.
        return networkAuth.hasValidNetworkAuthToken().firstOrNull() == true
    }

    override suspend fun isApigeeAuthed(): Boolean {
        return apigee.hasValidApigeeToken().firstOrNull() == true
    }

    override suspend fun setApigeeAuth(): Boolean {
        return apigee.updateApigeeToken().firstOrNull() == true
    }

    override suspend fun setNetworkAuth(): Boolean {
        return networkAuth.updateNetworkAuthToken()
    }

    /**
     * An APIGEE-only level counts as a customer only when asdkToken reports an earlier username
     * auth.
     */
    override suspend fun isCustomer(): Boolean = when (highestAuthedLevel()) {
        AuthLevel.TWO_FACTOR_AUTH -> true
        AuthLevel.USERNAME -> true
        AuthLevel.NETWORK_AUTH -> true
        AuthLevel.APIGEE -> hasLoggedInBefore
        AuthLevel.NONE -> false
    }

    /**
     * Order matters. The two non-suspending username-token checks run first, and the network and
     * Apigee suspend checks run only when every earlier check is false. For example, a user with
     * 2FA never triggers a network check.
     */
    override suspend fun highestAuthedLevel(): AuthLevel = when {
        is2FAAuthed() -> {
            AuthLevel.TWO_FACTOR_AUTH
        }
        isUsernameAuthed() -> {
            AuthLevel.USERNAME
        }
        isNetworkAuthed() -> {
            AuthLevel.NETWORK_AUTH
        }
        isApigeeAuthed() -> {
            AuthLevel.APIGEE
        }
        else -> {
            AuthLevel.NONE
        }
    }

    override fun parseLoginActivityResult(activityResult: ActivityResult) =
        asdk.parseLoginActivityResult(activityResult)
}
