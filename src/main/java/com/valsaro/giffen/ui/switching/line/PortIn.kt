/*
 * Capitalized string forms of a yes/no port-in value.
 */
package com.valsaro.giffen.ui.switching.line

object PortIn {
    const val False = "False"
    const val True = "True"
}
