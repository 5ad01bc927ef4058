/*
 * Declares the sign-in side of the SDK wrapper: access to the agent, building the login intent and
 * parsing its result, a logout stream, and environment and language switches.
 */
package com.valsaro.core.connections.auth.credentials

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.valsaro.asdk.AsdkAgent
import com.valsaro.environmentsdk.Environment
import kotlinx.coroutines.flow.Flow

interface AsdkWrapper {

    val asdkAgent: AsdkAgent?

    val authLoginIntent: Intent

    val logoutFlow: Flow<Boolean>

    fun parseLoginActivityResult(activityResult: ActivityResult): Boolean

    fun setEnvironment(environment: Environment)

    fun updateLanguage()
}
