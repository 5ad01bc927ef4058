/*
 * Three-state answer: nothing chosen yet, or an explicit true or false.
 */
package com.valsaro.giffen.ui.switching.line

enum class RadioButtonStatus {
    NOT_SELECTED,
    SELECTED_TRUE,
    SELECTED_FALSE
}
