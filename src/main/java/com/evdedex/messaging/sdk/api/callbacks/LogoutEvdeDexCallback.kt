/*
 * logOut calls onLogoutFailed when the brand id differs, otherwise onLogoutSucceed.
 */
package com.evdedex.messaging.sdk.api.callbacks

/**
 * Result of EvdeDex.logOut.
 */
interface LogoutEvdeDexCallback {
    fun onLogoutSucceed()

    fun onLogoutFailed()
}
