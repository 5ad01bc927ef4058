/*
 * Holds the mutable data the login state machine carries: the current request's activity and
 * follow-up actions, bio payload, acr value, failure details, sprint URLs and flags. Every field
 * is @Transient, so Java serialization would skip it. afterLoginSuccessAction, acrValue and
 * loginFailureData lack @JvmField, so Java callers reach them through accessors.
 */
package com.valsaro.pr.mytmobile.login.statemachine

import android.app.Activity

import com.valsaro.pr.androidcommon.statemachine.StateMachineContext
import com.valsaro.pr.mytmobile.deeplink.LaunchActivityAction
import com.valsaro.pr.mytmobile.login.AfterLoginSuccessAction

import java.util.HashMap

import kotlin.jvm.JvmField

class LoginManagerStateMachineContext(): StateMachineContext {
    @JvmField @Transient var whatToTryAgain: String? = null
    @Transient var afterLoginSuccessAction: AfterLoginSuccessAction? = null
    @JvmField @Transient var activity: Activity? = null
    @JvmField @Transient var launchActivityAction: LaunchActivityAction? = null
    @JvmField @Transient var payload: Any? = null
    @JvmField @Transient var errorType: String? = null
    @JvmField @Transient var sprintUrls: HashMap<String, String>? = null
    @JvmField @Transient var destroyedActivity: String? = null
    @JvmField @Transient var isNewLoggedInUser = false
    @JvmField @Transient var showBioResultToast = false
    @Transient var acrValue: String = ""
    @Transient var loginFailureData: BusEventsLogin.LoginFailureData? = null
}
