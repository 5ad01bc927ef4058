/*
 * Groups seven non-null strings with a settings list, which may be empty, as a value-compared data
 * class.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class EnterIMEIContent(
    val header: String,
    val description: String,
    val findIMEISettingsLabel: String,
    val hintText: String,
    val helperText: String,
    val primaryButton: String,
    val errorText: String,
    val settings: List<String>
)
