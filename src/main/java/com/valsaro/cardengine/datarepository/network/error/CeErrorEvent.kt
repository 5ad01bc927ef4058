/*
 * Carries an error state and an optional message, empty by default.
 */
package com.valsaro.cardengine.datarepository.network.error

class CeErrorEvent(
    val state: CeErrorState,
    val additionalMessage: String = ""
)
