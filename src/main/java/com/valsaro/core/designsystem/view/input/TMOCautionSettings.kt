/*
 * Validation settings fixed to the CAUTION state, with an optional message and icon description.
 * ERROR-level deprecation makes every use a compile error.
 */
package com.valsaro.core.designsystem.view.input

import kotlin.DeprecationLevel

@Deprecated(
    message = "Deprecating due to no longer using TMOValidationSettings",
    level = DeprecationLevel.ERROR
)
class TMOCautionSettings(
    cautionMessage: String? = null,
    cautionIconContentDescription: String? = null
) : TMOValidationSettings(TMOValidationState.CAUTION, cautionMessage, cautionIconContentDescription)
