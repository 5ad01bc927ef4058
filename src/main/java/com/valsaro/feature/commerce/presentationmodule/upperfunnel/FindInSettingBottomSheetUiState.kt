/*
 * Describes what the IMEI bottom sheet shows: the loaded section, any error to display, and a
 * loading flag that starts true until content arrives.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.runtime.Immutable
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.FindYourImeiNumberSection

@Immutable
data class FindInSettingBottomSheetUiState(
    val findYourImeiNumberSection: FindYourImeiNumberSection? = null,
    val error: ApplicationGlobalError? = null,
    val isLoading: Boolean = true,
)
