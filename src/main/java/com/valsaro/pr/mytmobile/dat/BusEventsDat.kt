/*
 * Holds event name strings for DAT outcomes, each prefixed by the shared namespace.
 */
package com.valsaro.pr.mytmobile.dat

object BusEventsDat {
    const val NAMESPACE = "dat.event"
    const val DAT_FAILED = "$NAMESPACE.dat.failed"
    const val DAT_SUCCESS = "$NAMESPACE.dat.success"
}
