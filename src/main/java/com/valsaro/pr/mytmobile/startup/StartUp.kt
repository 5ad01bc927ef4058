/*
 * Contract for starting app startup once and watching its progress state.
 */
package com.valsaro.pr.mytmobile.startup

import kotlinx.coroutines.flow.StateFlow

interface StartUp {
    val state : StateFlow<StartUpState>
    fun begin()
    fun completed()
    val isInitialized: Boolean
}
