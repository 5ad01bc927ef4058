/*
 * String keys for page template types, the key that names a page's type, and the hardware back
 * button CTA.
 */
package com.valsaro.cardengine.page.common

object CePageConstants {
    const val TAB_PAGE = "tab_page"
    const val MODAL_PAGE = "modal_page"
    const val SLIDER_CARD_PAGE = "slider_card_page"
    const val CARD_PAGE = "card_page"
    const val CARD_MODAL_PAGE = "card_modal_page"
    const val DIALOG = "dialog"
    const val PAGE_TYPE = "page_type"
    const val HARDWARE_BACK_BTN_CTA = "hardwareBackButton_cta"
}
