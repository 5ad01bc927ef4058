/*
 * Exposes a destination's route as the string returned by route().
 */
package com.valsaro.core.common

interface DestinationRoutes {
    fun route(): String
}
