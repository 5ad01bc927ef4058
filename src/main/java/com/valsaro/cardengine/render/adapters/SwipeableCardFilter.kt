/*
 * Predicate true only for a non-null card whose template id is exactly "swipeable", with a shared
 * instance.
 */
package com.valsaro.cardengine.render.adapters

import com.valsaro.cardengine.coredata.CeCard

class SwipeableCardFilter : (CeCard?) -> Boolean {
    override fun invoke(card: CeCard?): Boolean {
        return card != null && "swipeable" == card.templateId
    }

    companion object {
        val instance = SwipeableCardFilter()
    }
}
