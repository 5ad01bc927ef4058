/*
 * Supplies the deep link manager from Koin on demand. It passes the captured qualifier and
 * optional parameter producer straight to the scope lookup on each call.
 */
package com.valsaro.pr.mytmobile.home.card

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [DeeplinkManager] from the Koin scope of the given callbacks. */
class CardsViewFragmentSpecialInlinedInjectDefaultClosure(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : () -> DeeplinkManager {
	/**
	 * No instance is kept here, so whether calls share one manager depends on how the Koin
	 * definition is scoped.
	 */
	override fun invoke(): DeeplinkManager =
		callbacks.getKoinScope().get(DeeplinkManager::class, qualifier, parameters)
}
