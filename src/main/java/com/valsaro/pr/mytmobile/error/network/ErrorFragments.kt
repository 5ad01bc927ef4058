/*
 * Holds the shared constants for the error screens: argument keys under one package-style prefix,
 * and the error-type names that fragments return from getErrorType. Type is a source-retention
 * annotation that limits annotated String values to those five names; it is checked by lint, not
 * at run time.
 */
package com.valsaro.pr.mytmobile.error.network

import androidx.annotation.StringDef

interface ErrorFragments {

    companion object {

        const val EXTRA_ERROR_TYPE = "com.valsaro.pr.mytmobile.error.type"
        const val EXTRA_ERROR_CODE = "com.valsaro.pr.mytmobile.error.code"
        const val EXTRA_ERROR_MESSAGE = "com.valsaro.pr.mytmobile.error.message"
        const val EXTRA_ERROR_SOURCE = "com.valsaro.pr.mytmobile.error.source"
        // string to indicate the place in the app that needs to be refreshed
        const val EXTRA_WHAT_TO_TRY_AGAIN = "com.valsaro.pr.mytmobile.error.what_to_try_again"
        const val EXTRA_COMPONENT_ID = "com.valsaro.pr.mytmobile.error.component_id"

        const val INVALID_APP_VERSION = "invalid_app_version"
        const val MANDATORY_SYSTEM_OS_UPDATE = "mandatory_system_os_update"
        const val OFFLINE = "offline"
        /**
         * Also used as the fragment-result key when the technical-difficulties screen is refreshed
         * by pulling.
         */
        const val TECHNICAL_DIFFICULTIES = "technical_difficulties"
        const val UNSUPPORTED_SPRINT_USER = "unsupported_sprint_user"
    }

    @StringDef(INVALID_APP_VERSION, MANDATORY_SYSTEM_OS_UPDATE, OFFLINE, TECHNICAL_DIFFICULTIES, UNSUPPORTED_SPRINT_USER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
