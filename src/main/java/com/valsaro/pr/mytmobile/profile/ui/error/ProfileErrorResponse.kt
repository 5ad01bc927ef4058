package com.valsaro.pr.mytmobile.profile.ui.error

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.parcelize.Parcelize

/**
 * @property action the profile action carried by this error response
 */
@Parcelize
@StabilityInferred(parameters = 1)
data class ProfileErrorResponse(
    val action: ProfileAction,
): Parcelable
