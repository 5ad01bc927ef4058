/*
 * Three navigation icon choices for the app bar: none, back, or close.
 */
package com.valsaro.feature.commerce.presentationmodule.components

enum class CommerceAppBarNavIcon {
    NONE,
    BACK,
    CLOSE
}
