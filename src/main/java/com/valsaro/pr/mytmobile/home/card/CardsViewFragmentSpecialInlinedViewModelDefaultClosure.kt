package com.valsaro.pr.mytmobile.home.card

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the view model store owner. */
class CardsViewFragmentSpecialInlinedViewModelDefaultClosure(
	private val fragment: Fragment,
) : () -> Fragment {
	/**
	 * Returning the fragment scopes the view model to the fragment, not its activity.
	 */
	override fun invoke(): Fragment = fragment
}
