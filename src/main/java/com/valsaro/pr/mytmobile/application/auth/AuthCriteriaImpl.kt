package com.valsaro.pr.mytmobile.application.auth

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.unauth.UnauthFeature

/***
 * The criteria checker implementation class that determines if a given auth state is valid.
 */
class AuthCriteriaImpl constructor(
    private val asdk: Asdk,
    private val unauthFeature: UnauthFeature
) : AuthCriteria {

    /**
     * Biometrics must be both registered and enabled.
     */
    override fun hasTmoBiometrics(): Boolean {
        return asdk.isBioRegistered && asdk.isBioEnabled
    }

    override fun hasValidSession(): Boolean = asdk.getUserIsLoggedIn()

    /**
     * Logged out only counts when the session is also invalid.
     */
    override fun loggedOut(): Boolean = asdk.isLoggedOut && !asdk.isSessionValid

    override suspend fun unAuthEnabled(): Boolean = unauthFeature.isEnabled()
}
