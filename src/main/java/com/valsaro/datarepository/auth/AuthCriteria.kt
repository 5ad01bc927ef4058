package com.valsaro.datarepository.auth

/**
 * Session checks used to decide how a request may be authenticated; only unAuthEnabled suspends.
 */
interface AuthCriteria {
    //fun for checking if device has biometrics capabilities and is enabled for current session
    fun hasTmoBiometrics(): Boolean

    //fun for checking if user is logged out
    fun loggedOut(): Boolean

    //fun for checking if session for current user is ok
    fun hasValidSession(): Boolean

    //suspend fun for checking if unauthenticated session is eligible for current request
    suspend fun unAuthEnabled(): Boolean

}
