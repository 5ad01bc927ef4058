/*
 * MIME-style strings that tell a single card from a card page.
 */
package com.valsaro.cardengine.coredata

class CardTypes {
    companion object {
        const val SINGLE_CARD = "application/card"
        const val CARD_PAGE = "application/page"
    }

}
