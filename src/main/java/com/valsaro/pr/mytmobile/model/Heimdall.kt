/*
 * Holds five nullable flags; getDefault returns both outage flags false and callUsTexEnabled,
 * messagingTexEnabled and searchEnabled true.
 */
package com.valsaro.pr.mytmobile.model

data class Heimdall(
    val callUsOutage: Boolean?,
    val callUsTexEnabled: Boolean?,
    val messagingOutage: Boolean?,
    val messagingTexEnabled: Boolean?,
    val searchEnabled: Boolean?
) {
    companion object {
        fun getDefault(): Heimdall {
            return Heimdall(
                false,
                true,
                false,
                true,
                true
            )
        }
    }
}
