/*
 * Exposes a lifecycle's latest event as Compose state, registering an observer that is removed
 * when the effect leaves composition or the lifecycle changes.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Whenever the lifecycle event changes, this composable will be recomposed
 */
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Starts as ON_ANY until the observer receives an event; remember keeps the same state across
    // recompositions.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        addObserver(observer)
        onDispose {
            removeObserver(observer)
        }
    }
    return state
}
