/*
 * A suspending block that has the fragment fetch data for the URL captured when it was built.
 */
package com.valsaro.pr.mytmobile.home.card

import kotlinx.coroutines.CoroutineScope

internal class CardsViewFragmentLoadDataClosure2x1(
    private val fragment: CardsViewFragment,
    private val urlString: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.fetchData(urlString)
    }
}
