/*
 * Holds an action's outcome: an auth code response, an access token response or an exception, each
 * null by default.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.android.parcel.Parcelize

/**
 * Nothing stops several fields being set together.
 */
@Keep
@Parcelize
data class ActionsResult(
    val authCodeResponse: AuthCodeResponse? = null,
    val accessTokenResponse: AccessTokenResponse? = null,
    val exception: ASDKException? = null
) : Parcelable
