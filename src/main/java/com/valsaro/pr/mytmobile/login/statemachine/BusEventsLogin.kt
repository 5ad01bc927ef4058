/*
 * Gives the login state machine its event names as string constants, and defines the BusEventData
 * payloads that can travel with some of those events. The machine matches transitions on these
 * string values, so changing a value renames the event for everything that posts it or waits for
 * it. Each payload is a mutable holder whose fields start at a default or null, with a toString
 * that spells out its fields. Several fields have namesakes in LoginManagerStateMachineContext,
 * such as activity, afterLoginSuccessAction, sprintUrls and acrValue.
 */
package com.valsaro.pr.mytmobile.login.statemachine

import android.app.Activity

import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.mytmobile.deeplink.LaunchActivityAction
import com.valsaro.pr.mytmobile.login.AfterLoginSuccessAction

import java.util.HashMap

/**
 * Every value shares the "login.event." prefix. Only REQUEST_2FA_LOGIN, REQUEST_LOGOUT,
 * TRY_AGAIN_LOGIN and USER_LOGOUT_COMPLETE are public; the rest are internal, so code outside this
 * module can reach only those four names through this object.
 */
object BusEventsLogin {

    internal const val TRIGGER_LOGIN_REQUEST = "login.event.trigger_login_request"
    internal const val SAME_USER_LOGIN_COMPLETED = "login.event.same_user_login_success"
    internal const val NEW_USER_LOGIN_COMPLETED = "login.event.new_user_login_success"
    internal const val LOGIN_COMPLETED = "login.event.login_completed"
    internal const val HAS_BIO_LAUNCH_NETWORKAUTH = "login.event.has_bio_launch_networkauth"
    const val REQUEST_2FA_LOGIN = "login.event.request_2fa_login"
    internal const val REQUEST_BIO_AUTHENTICATION = "login.event.request_bio_authentication"
    internal const val REQUEST_BIO_REGISTRATION = "login.event.request_bio_registration"
    internal const val REQUEST_LOGIN = "login.event.request_login"
    const val REQUEST_LOGOUT = "login.event.request_logout"
    const val TRY_AGAIN_LOGIN = "login.event.try_again_login"
    internal const val LOGIN_PAGE_CLOSED_BY_USER = "login.event.login_page_closed_by_user"
    internal const val LOGIN_FAILED_OTHER_ERROR = "login.event.login_failed_other_error"
    internal const val LOGIN_FAILED_NO_INTERNET = "login.event.login_failed_no_internet"
    internal const val LOGIN_FAILED_SPRINT_USER = "login.event.login_failed_sprint_user"
    internal const val LOGIN_FAILED = "login.event.login_failed"
    internal const val USER_SESSION_STILL_VALID = "login.event.user_session_still_valid"
    internal const val LOGIN_SUCCESS = "login.event.login_success"
    internal const val BIO_USER_READY_FOR_LOGIN = "login.event.bio_user_ready_for_login"
    internal const val BIO_REGISTER_COMPLETED = "login.event.bio_register_completed"
    internal const val BIO_REGISTER_FAIL = "login.event.bio_register_fail"
    internal const val SET_BIO_FAIL = "login.event.bio_enableBio_fail"
    internal const val USER_REQUIRES_LOGIN = "login.event.user_requires_login"
    const val USER_LOGOUT_COMPLETE = "login.event.user_logout_complete"
    internal const val HANDLE_HOME_ACTIVITY_ON_DESTROY = "login.event.handle_home_activity_on_destroy"
    internal const val HANDLE_DEEPLINK_ACTIVITY_ON_DESTROY = "login.event.handle_deeplink_activity_on_destroy"
    internal const val USER_NOT_BIO_REGISTERED = "login.event.user_not_bio_registered"

    /**
     * Carries why a login failed; LoginManagerStateMachineContext keeps one of these in
     * loginFailureData.
     */
    class LoginFailureData: BusEventData {
        /**
         * Both fields start with the same fallback text, so a failure whose code and message were
         * never assigned still prints that text rather than an empty value.
         */
        var errorCode: String = "Unknown Error. ASDK either didn't throw an exception or provide an error code."
        var errorMessage: String = "Unknown Error. ASDK either didn't throw an exception or provide an error code."

        override fun toString(): String {
            return "LoginFailureData{" + "errorCode =" + errorCode + ", " + "errorMessage =" + errorMessage + "}"
        }
    }

    class BioLoginData: BusEventData {
        var activity: Activity? = null
        var afterLoginSuccessAction: AfterLoginSuccessAction? = null
        var launchActivityAction: LaunchActivityAction? = null
        /**
         * Nullable, so null means not set; the context's showBioResultToast is a plain Boolean
         * that defaults to false.
         */
        var showBioResultToast: Boolean? = null
        var payload: Any? = null
        var acrValue: String = ""

        /**
         * Prints the activity, both actions and the toast flag; payload and acrValue are not
         * included.
         */
        override fun toString(): String {
            return "BioLoginData{" +
                "activity=" + activity +
                ", launchActivityAction=" + launchActivityAction +
                ", afterLoginSuccessAction=" + afterLoginSuccessAction +
                ", showToast=" + showBioResultToast +
                "}"
        }
    }

    class LoginData: BusEventData {
        @JvmField var activity: Activity? = null
        @JvmField var afterLoginSuccessAction: AfterLoginSuccessAction? = null

        override fun toString(): String {
            return "LoginData{" +
                "activity=" + activity +
                ", afterLoginSuccessAction=" + afterLoginSuccessAction +
                "}"
        }
    }

    class SprintUserData: BusEventData {
        /**
         * A java.util.HashMap, the same type as the context's sprintUrls, and null when no URLs
         * were given.
         */
        @JvmField var sprintUrls: HashMap<String, String>? = null

        override fun toString(): String {
            return "SprintUserData{sprintUrls=$sprintUrls}"
        }
    }

    class LoginCompleteData: BusEventData {
        /**
         * Defaults to false, so a LoginCompleteData posted without setting it reads as not a new
         * user.
         */
        @JvmField var isNewUser = false
        override fun toString(): String {
            return "LoginCompleteData{isNewUser=$isNewUser}"
        }
    }

    class Denied : BusEventData {
        var exceptionCode: String? = null
        /**
         * Kotlin string concatenation turns a null code into the text null, so an unset Denied
         * prints Denied{exceptionCode=null}.
         */
        override fun toString(): String {
            return "Denied{" + "exceptionCode=" + exceptionCode + "}"
        }
    }

}
