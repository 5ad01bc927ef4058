/*
 * Creates or retrieves the card fragment view model through Koin. The owner producer decides which
 * view model store holds it, while the Koin scope comes from the fragment.
 */
package com.valsaro.pr.mytmobile.home.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [CardFragmentViewModel] through Koin for the given fragment. */
class CardsViewFragmentSpecialInlinedViewModelDefaultClosure2(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
	override fun invoke(): ViewModel {
		// The owner producer is called on each invoke, so the store always follows whatever owner
		// it currently returns.
		val viewModelStore = ownerProducer().viewModelStore
		// Extras from a supplied producer take priority; with no producer, the fragment's default
		// creation extras are used.
		val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
		return resolveViewModel(
			CardFragmentViewModel::class,
			viewModelStore,
			null,
			defaultExtras,
			qualifier,
			fragment.getKoinScope(),
			parameters
		)
	}
}
