/*
 * Shared coroutine contexts: background card building on Default, and launches bound to the main
 * thread.
 */
package com.valsaro.cardengine.render.cardbuilder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
internal val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
