/*
 * Wraps a mutable, required click callback for a help menu entry.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.annotation.Keep

@Keep
data class HelpMenuItem(var onHelpClickAction: () -> Unit)
