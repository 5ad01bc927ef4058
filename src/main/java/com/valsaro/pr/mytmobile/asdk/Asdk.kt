/*
 * Wraps calls into the login SDK and RAS agent so that each ASDKException becomes a log entry and
 * a fallback value instead of a crash. getUserInfoMap goes through getAsdkAgent, which in turn may
 * call getAccessToken, so a missing token while the app is in the background also means no user
 * info. getUserIsLoggedIn combines the session TTL check with isSessionValid. Session checks fall
 * back to true on error, while the bio flags fall back to false.
 */
package com.valsaro.pr.mytmobile.asdk

import android.content.Context

import com.valsaro.asdk.AsdkAgent
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.Utility

class Asdk(private val context: Context) {

    /**
     * Returns null when the RAS agent throws, so callers see a failure the same way as having no
     * token.
     */
    fun getAccessToken(): AccessToken? {
        return try {
            RasAgentImpl.getInstance().getCurrentAccessToken(context)
        } catch (e: ASDKException) {
            TmoLog.w("<Login> Error while retrieving accessToken: ${e.message}")
            null
        }
    }

    /**
     * In the foreground the agent is returned without any check. In the background it is returned
     * only when a non-null token string exists. A missing token or an ASDKException falls through
     * to the null return.
     */
    fun getAsdkAgent(): AsdkAgent? {
        try {
            if (ApplicationLifecycleObserver.isInForeground()) {
                return AsdkImpl.getInstance()
            } else {
                val accessToken = getAccessToken()
                if (accessToken?.token != null) {
                    return AsdkImpl.getInstance()
                }
            }
        } catch (exception: ASDKException) {
            TmoLog.e("<Login> Exception while trying to get instance of AsdkAgent: ${exception.message}")
        }
        TmoLog.e("<Login> Returning Null AsdkAgent")
        return null
    }

    /**
     * takeUnless turns a null or empty user info map into null, and the elvis operator then
     * returns early. So no agent, an empty map and an ASDKException all give null.
     */
    fun getUserInfoMap(): HashMap<String, Any>? {
        try {
            val userInfoDetails =
                getAsdkAgent()?.let { it.getCurrentAccessToken().userInfoDetails }
                    .takeUnless { it?.userInfoMap.isNullOrEmpty() } ?: return null
            return userInfoDetails.getUserInfoHashMap()
        } catch (asdkException: ASDKException) {
            TmoLog.e("<Login> Error retrieving UserInfoMap: ${asdkException.message}")
        }
        return null
    }

    fun getUserIsLoggedIn(): Boolean {
        return try {
            // Both the TTL must be present and the session valid. Because isSessionValid and this
            // catch both yield true on error, an SDK failure reads as logged in.
            !Utility.isSessionTtlEmpty(context) && isSessionValid
        } catch (e: ASDKException) {
            TmoLog.w("<Login> Error while retrieving userIsLoggedIn: ${e.message}")
            true
        }
    }

    /**
     * When no agent can be obtained, the token is treated as expired.
     */
    val isAccessTokenExpired: Boolean
        get() {
            val asdkAgent = getAsdkAgent()
            return asdkAgent?.isAccessTokenExpired ?: true
        }

    /**
     * Like isBioRegistered and isKeepMeLoggedIn, an ASDKException yields false.
     */
    val isBioEnabled: Boolean
        get() {
            return try {
                UserInfo.getInstance(context).isBioEnabled
            } catch (e: ASDKException) {
                TmoLog.e("<Login> Error while retrieving isBioEnabled: ${e.message}")
                false
            }
        }

    val isBioEnrolled: Boolean
        get() = BasUtils.isBioEnrolled

    val isBioRegistered: Boolean
        get() {
            return try {
                UserInfo.getInstance(context).isBioRegistered
            } catch (e: ASDKException) {
                TmoLog.e("<Login> Error while retrieving isBioRegistered: ${e.message}")
                false
            }
        }

    val isKeepMeLoggedIn: Boolean
        get() {
            return try {
                UserInfo.getInstance(context).isKeepMeLoggedIn
            } catch (e: ASDKException) {
                TmoLog.e("<Login> Error while retrieving isKeepMeLoggedIn: ${e.message}")
                false
            }
        }

    val isLoggedOut: Boolean
        get() {
            // When there is no RunTimeVariables instance, this is false rather than throwing.
            val instance = RunTimeVariables.getInstance()
            return instance?.isFromLogout ?: false
        }

    val isNotMeUser: Boolean
        get() {
            val instance = RunTimeVariables.getInstance()
            return instance?.isNotMeUser ?: false
        }

    /**
     * Errors count as a valid session, which matches the fallback in getUserIsLoggedIn.
     */
    val isSessionValid: Boolean
        get() {
            return try {
                Utility.isSessionValid(context)
            } catch (e: ASDKException) {
                TmoLog.w("<Login> Error while retrieving isSessionValid: ${e.message}")
                true
            }
        }

    fun setBioEnabled(enabled: Boolean) {
        try {
            UserInfo.getInstance(context).isBioEnabled(enabled)
        } catch (e: ASDKException) {
            TmoLog.e("<Login> Error while setBioEnabled: ${e.message}")
        }
    }

    /**
     * Turns off Spinner if set to True
     */
    fun setRemoveProgressSpinner(turnSpinnerOff: Boolean) {
        // Catches any Exception, not only ASDKException, so a failure only leaves a log entry.
        try {
            RunTimeVariables.getInstance().isTurnSpinnerOff = turnSpinnerOff
        } catch (e: Exception) {
            TmoLog.e("<Login> Error while setTurnSpinnerOff: ${e.message}")
        }
    }

}
