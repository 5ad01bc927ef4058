/*
 * The three states of a port-in choice, with PORT_IN_NOT_SELECTED for when no option is picked.
 */
package com.valsaro.giffen.util

enum class PortInValue {
    PORT_IN_TRUE,
    PORT_IN_FALSE,
    PORT_IN_NOT_SELECTED,

}
