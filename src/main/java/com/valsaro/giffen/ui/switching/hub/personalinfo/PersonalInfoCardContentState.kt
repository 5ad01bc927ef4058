/*
 * Mutable card values: nullable profile, error flag with text, and an edit callback defaulting to
 * no-op.
 */
package com.valsaro.giffen.ui.switching.hub.personalinfo

import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

data class PersonalInfoCardContentState(
    var profileRes: ProfileResponseDto? = null,
    var onError: Boolean = false,
    var onErrorText: String = "",
    var onEditAction: () -> Unit = {},
)
