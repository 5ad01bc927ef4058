package com.valsaro.core.designsystem.extensions

import androidx.compose.ui.Modifier

// Test tags are currently not applied; the modifier is returned unchanged.
public fun Modifier.debugTestTag(tag: String): Modifier {
    // The tag is ignored.
    return this
}
