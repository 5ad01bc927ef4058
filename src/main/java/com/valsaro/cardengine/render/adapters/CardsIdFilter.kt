/*
 * Predicate true only for a non-null content element whose id is exactly "cards", with a shared
 * instance.
 */
package com.valsaro.cardengine.render.adapters

import com.valsaro.cardengine.coredata.ContentElement

class CardsIdFilter : (ContentElement?) -> Boolean {
    override fun invoke(element: ContentElement?): Boolean {
        return element != null && "cards" == element.id
    }

    companion object {
        val instance = CardsIdFilter()
    }
}
