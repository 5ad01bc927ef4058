/*
 * Semantics block that gives the logo a fixed spoken description, "loading".
 */
package com.valsaro.core.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val TmoLogoSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "loading"
}
