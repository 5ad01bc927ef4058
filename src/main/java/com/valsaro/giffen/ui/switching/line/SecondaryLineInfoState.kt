/*
 * Mutable form state for one secondary line: content text, the device dropdown and its options,
 * three validated text fields, and line metadata.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch.CheckLockStatusAEM
import com.valsaro.giffen.core.aem.model.switch_.lines.SecondaryLineInfoAEMContent
import com.valsaro.giffen.core.device.dto.SupportedPhoneModel
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.util.validateEmail
import com.valsaro.giffen.util.validateEmpty
import com.valsaro.giffen.util.validateName

/**
 * Each text field gets its own validator at construction: phone model uses validateEmpty, line
 * name validateName, and email validateEmail. Because copy() is shallow, a copy shares the same
 * supportedDevices list as the original.
 */
data class SecondaryLineInfoState(
    var aemContent: SecondaryLineInfoAEMContent? = null,
    var checkLockStatusAEMContent: CheckLockStatusAEM? = null,
    var supportedDevicesDropdownExpanded: Boolean = false,
    var phoneModel: TextFieldState =
        TextFieldState(validator = ::validateEmpty),
    var lineName: TextFieldState =
        TextFieldState(validator = ::validateName),
    var emailAddress: TextFieldState =
        TextFieldState(validator = ::validateEmail),
    var supportedDevices: ArrayList<SupportedPhoneModel> = ArrayList(),
    var lineNumber: Int = 0,
    var preLoadSimType: String? = "",
    var displayLineNameErrorBanner: Boolean = false,
)
