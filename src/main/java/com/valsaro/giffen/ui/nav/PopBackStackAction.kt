/*
 * Wraps the controller's popBackStack in a lambda that reports whether any entry was popped.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal fun PopBackStackAction(
    navController: NavHostController,
): () -> Boolean = {
    navController.popBackStack()
}
