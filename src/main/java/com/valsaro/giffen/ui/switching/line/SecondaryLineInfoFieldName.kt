/*
 * Identifies which of the three secondary-line form fields something refers to.
 */
package com.valsaro.giffen.ui.switching.line

enum class SecondaryLineInfoFieldName {
    LINE_NAME,
    PHONE_MODEL,
    EMAIL
}
