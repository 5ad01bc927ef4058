/*
 * Holds nine non-null strings, one of them a URL value, as a data class with generated equals,
 * hashCode and copy.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class EnterEIDContent(
    val eyebrowHeader: String,
    val header: String,
    val description: String,
    val findEIDLabel: String,
    val findEIDUrl: String,
    val hintText: String,
    val errorText: String,
    val helperText: String,
    val primaryButton: String
)
