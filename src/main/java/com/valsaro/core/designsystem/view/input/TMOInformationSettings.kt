package com.valsaro.core.designsystem.view.input

/**
 * Represents the settings of a field that was defined as being a "Information" field.
 *
 * @property informationMessage The message that should be shown when the field is in the
 * "Information" state.
 * @property informationIconContentDescription The content description for the icon when the field
 * is in the "Information" state.
 */
@Deprecated(
    message = "Deprecating due to no longer using TMOValidationSettings",
    level = DeprecationLevel.ERROR
)
/**
 * Marked as an ERROR-level deprecation, so any remaining use fails to compile; it only fixes the
 * state to INFORMATION and forwards message and description unchanged.
 */
class TMOInformationSettings(
    informationMessage: String? = null,
    informationIconContentDescription: String? = null
) : TMOValidationSettings(
    state = TMOValidationState.INFORMATION,
    stateMessage = informationMessage,
    stateIconContentDescription = informationIconContentDescription
)
