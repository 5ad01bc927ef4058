package com.pririmex.digital

/** Receives one initialization result per project id. */
fun interface IPririmexProjectInitializationCallback {
    fun run(results: Map<String, InitializationResult>)
}
