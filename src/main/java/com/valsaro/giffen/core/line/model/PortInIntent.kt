/*
 * Lists three port-in choices: now, later, or none.
 */
package com.valsaro.giffen.core.line.model

enum class PortInIntent {
    PORT_IN_NOW,
    PORT_IN_LATER,
    NO_PORT_IN
}
