/*
 * Stores the SIM-by-mail result as one shared composable lambda that calls PSimCompatible with a
 * default Modifier and fixed title and body text, using a blank line to split the body's
 * paragraphs.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CompatibilityPSimScreenSingletons {
    @JvmField
    val pSimCompatibleContent: @Composable () -> Unit = {
        PSimCompatible(
            Modifier,
            "We can mail you a SIM",
            "You need a new SIM card to switch to T-Mobile. " +
                    "We’ll ship it—at no charge—to the primary account holder’s address. " +
                    "The SIM card will arrive in a couple of days. \n" +
                    "\n" +
                    "In the meantime, you can continue setting up your account.",
        )
    }
}
