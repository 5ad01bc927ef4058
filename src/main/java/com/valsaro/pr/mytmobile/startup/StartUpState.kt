/*
 * Startup progress stages, which StartUpImpl moves through in declared order.
 */
package com.valsaro.pr.mytmobile.startup

enum class StartUpState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED
}
