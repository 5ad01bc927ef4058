/*
 * Holds the text and click callbacks for a dialog with one or two buttons.
 */
package com.valsaro.core.ui

data class AlertDialogDetails(
    val title: String? = null,
    val body: String,
    val primaryButtonText: String,
    val onPrimaryClick: (() -> Unit)?,
    val secondaryButtonText: String? = null,
    val onSecondaryClick: (() -> Unit)? = null
)
