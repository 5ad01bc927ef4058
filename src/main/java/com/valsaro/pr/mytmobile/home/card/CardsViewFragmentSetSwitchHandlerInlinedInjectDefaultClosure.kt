/*
 * Supplies a switch handler factory from Koin on demand. The qualifier and parameter producer
 * captured at construction are reused on every invoke. This class keeps no instance itself, so
 * each call repeats the scope lookup.
 */
package com.valsaro.pr.mytmobile.home.card

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchHandlerFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [SwitchHandlerFactory] from the Koin scope of the given callbacks. */
class CardsViewFragmentSetSwitchHandlerInlinedInjectDefaultClosure(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : () -> SwitchHandlerFactory {
	/**
	 * The lookup goes through the Koin scope of the callbacks, so it needs that scope to exist at
	 * call time.
	 */
	override fun invoke(): SwitchHandlerFactory =
		callbacks.getKoinScope().get(SwitchHandlerFactory::class, qualifier, parameters)
}
