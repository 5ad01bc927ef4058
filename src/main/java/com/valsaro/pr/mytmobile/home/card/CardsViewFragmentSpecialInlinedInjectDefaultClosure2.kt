package com.valsaro.pr.mytmobile.home.card

import android.content.ComponentCallbacks
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [Json] instance from the Koin scope of the given callbacks. */
class CardsViewFragmentSpecialInlinedInjectDefaultClosure2(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : () -> Json {
	/**
	 * Resolution is deferred until invoke, so a missing Json definition fails at first use, not at
	 * construction.
	 */
	override fun invoke(): Json =
		callbacks.getKoinScope().get(Json::class, qualifier, parameters)
}
