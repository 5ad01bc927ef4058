/*
 * Suspending unit of startup work that callers await before continuing.
 */
package com.valsaro.pr.mytmobile.startup

interface StartupInitialization {
    suspend fun run()
}
