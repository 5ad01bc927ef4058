package com.valsaro.pr.mytmobile.home.card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Evaluates the Pririmex intercepts for the current page on the IO dispatcher. */
internal class CardsViewFragmentOnViewCreatedClosure1x1(
    private val fragment: CardsViewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Evaluation runs off the main thread; requireContext throws if the fragment is detached
        // by then.
        withContext(Dispatchers.IO) {
            fragment.tmoPririmex.evaluate(fragment.requireContext(), fragment.cardViewModel.getPageId())
        }
    }
}
