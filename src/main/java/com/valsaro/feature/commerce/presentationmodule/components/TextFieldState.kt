package com.valsaro.feature.commerce.presentationmodule.components

/**
 * The text field state the app's other forms already use: text, its validator and error message.
 */
typealias TextFieldState = com.valsaro.giffen.ui.appcomponent.TextFieldState
