package com.valsaro.pr.mytmobile.deeplink

/**
 * Function interface for launching an activity from a deeplink.
 */
fun interface LaunchActivityAction {
    /**
     * The payload is untyped, so each implementation must check what it receives.
     */
    fun launchActivity(payload: Any)
}
