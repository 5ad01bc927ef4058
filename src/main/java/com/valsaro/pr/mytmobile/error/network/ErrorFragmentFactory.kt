/*
 * Maps an error type string to a new error fragment and attaches the given arguments to it.
 */
package com.valsaro.pr.mytmobile.error.network

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
object ErrorFragmentFactory {

    @JvmStatic
    fun create(type: String?, arguments: Bundle?): Fragment {
        // Null or unknown types fall back to the offline fragment, so create never returns null.
        val fragment = when (type) {
            "offline" -> ErrorFragmentNoInternetStartup()
            "invalid_app_version" -> ErrorFragmentInvalidAppVersion()
            "technical_difficulties" -> ErrorFragmentTechnicalDifficulties()
            "unsupported_sprint_user" -> ErrorFragmentUnsupportedSprintUser()
            "mandatory_system_os_update" -> ErrorFragmentMandatorySystemOsUpdate()
            else -> ErrorFragmentNoInternetStartup()
        }

        // The bundle is attached as passed; a null bundle leaves the fragment without arguments.
        fragment.arguments = arguments
        return fragment
    }


}
