package com.pririmex.digital

/** Receives the targeting result of an intercept evaluation. */
fun interface IPririmexCallback {
    fun run(target: TargetingResult)
}
