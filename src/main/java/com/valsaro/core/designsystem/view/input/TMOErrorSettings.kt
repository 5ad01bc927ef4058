/*
 * Validation settings fixed to the ERROR state, with an optional message and icon description.
 * ERROR-level deprecation turns any use into a compile error.
 */
package com.valsaro.core.designsystem.view.input

import kotlin.DeprecationLevel

@Deprecated(
    message = "Deprecating due to no longer using TMOValidationSettings",
    level = DeprecationLevel.ERROR
)
class TMOErrorSettings(
    errorMessage: String? = null,
    errorIconContentDescription: String? = null
) : TMOValidationSettings(TMOValidationState.ERROR, errorMessage, errorIconContentDescription)
