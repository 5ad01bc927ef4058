/*
 * Declares a single no-argument callback that implementers receive when a clock update is
 * signalled.
 */
package com.evdedex.infra.callbacks

interface ClockUpdatesListener {
    fun onClockUpdated()
}
