package com.valsaro.core.designsystem.view.input

/**
 * Represents the settings of a field that was defined as being a "Positive" field.
 *
 * @property positiveMessage The message that should be shown when the field is in the "positive"
 * state.
 * @property positiveIconContentDescription The content description for the icon when the field is
 * in the "positive" state.
 */
@Deprecated(
    message = "Deprecating due to no longer using TMOValidationSettings",
    level = DeprecationLevel.ERROR
)
/**
 * Marked as an ERROR-level deprecation, so any remaining use fails to compile; it only fixes the
 * state to POSITIVE and forwards message and description.
 */
class TMOPositiveSettings(
    positiveMessage: String? = null,
    positiveIconContentDescription: String? = null
) : TMOValidationSettings(
    state = TMOValidationState.POSITIVE,
    stateMessage = positiveMessage,
    stateIconContentDescription = positiveIconContentDescription
)
