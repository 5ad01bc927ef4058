/*
 * Holds the commerce feature's fixed values in one object. These are compile-time UI switches,
 * placeholder tokens for content strings, price defaults and format patterns, request field values
 * and accessibility phrases.
 */
package com.valsaro.feature.commerce.presentationmodule.utils

/**
 * Commerce Constants used in Commerce Feature
 *
 */
object CommerceConstants {
    /**
     * As const vals these booleans are inlined where they are used, so changing one needs a
     * rebuild, not a runtime update.
     */
    const val SHOW_CART_ICON_IN_RATE_PLAN = false
    const val ENABLE_AAL_RATE_PLAN_MIGRATION = true
    /**
     * Placeholder token with its double braces included as literal text.
     */
    internal const val RATING_REGEX_REPLACE = "{{rating}}"

    /**
     * Format pattern with one decimal place, e.g. 4.26 formats as 4.3.
     */
    internal const val RATING_FORMATTER = "%.1f"

    internal const val REVIEWS_REGEX_REPLACE = "{{reviewCount}}"

    /**
     * The value ends in a space, which becomes part of any match or replacement that uses it.
     */
    internal const val REGEX_PRICE_CONSTANT = "$0 "

    /**
     * The display and numeric zero defaults are separate constants. The display one already
     * carries the dollar sign and two decimals, the same layout DisplayUtils.currencyFormat
     * produces.
     */
    internal const val PRICE_DISPLAY_DEFAULT_VALUE = "$0.00"
    internal const val PRICE_AMOUNT_DEFAULT_VALUE = 0.0
    internal const val CURRENCY_DOLLAR = "$"
    internal const val SELECTED_ADD_LINE_INDEX = 0
    internal const val DEFAULT_SIMTYPE = "eSIM"
    internal const val PSIM_SIMTYPE = "pSIM"
    internal const val ACR_TWOFA = "loa3"
    internal const val PRODUCT_ID_BYOD = "t-mobile-sim-card"
    internal const val DEVICE_TYPE_BYOD = "mobile-locked"
    internal const val DEVICE_TYPE_MOBILE = "mobile"
    internal const val DEFAULT_COLOR_OPTION_LIMIT = -1

    internal const val JUMP_JOD_REDIRECT_TITLE = "Phones"

    internal const val IMAGE_TYPE_THUMBNAIL = "ThumbNail"
    internal const val AEM_CONTENT_REPLACE_MARK = "%@"

    internal const val BOPIS_CARRIER_TITLE = "BOPIS"
    internal const val MIN_PRICE = "0"
    internal const val SPACE = " "
    internal const val EMPTY = ""
    internal const val DELAY_100 = 100L

    internal const val MILES_UNIT = "mi"
    /**
     * ANCHOR_START leaves out the closing bracket, so it also matches an opening a tag that has
     * attributes.
     */
    internal const val ANCHOR_START = "<a"
    internal const val ANCHOR_END = "</a>"

    internal const val TMO_MAIN_URL = "https://www.carrier.example"
    internal const val BULLET = "•"
    internal const val DOT = "."
    internal const val AVAILABILITY_STATUS_AVAILABLE = "AVAILABLE"

    internal const val TRADE_IN_QUESTIONS_DEFAULT_LANGUAGE = "ENGLISH"
    internal const val TRADE_IN_TYPE = "STANDARD"
    internal const val PORT_IN_ELIGIBILITY_REASON = "TMOBILE_NUMBER"
    internal const val PROMO_ID_TEXT = " Promo ID:"

    /**
     * Fixed English phrases, so they are not localized through Android resources.
     */
    internal const val ORIGINAL_PRICE_ACCESSIBILITY = "Original Price"
    internal const val UPDATED_PRICE_ACCESSIBILITY = "Updated Price"
    internal const val PER_MONTH_ACCESSIBILITY = "per month"

    internal const val SHOW_STEP_PROGRESS_IN_UPGRADE_FLOW = false
    internal const val SHOW_HUB_ICON_IN_COMMERCE_APP_BAR = true
    internal const val SHOW_SAVE_RECEIPT_IN_ORDER_CONFIRMATION = false
    internal const val SHOW_PURCHASE_SUMMARY_TOTAL = false
    internal const val SEMICOLON = ";"

    internal const val DEFAULT_FILTER_CHECKBOX_LIST_COUNT = 4

    internal const val ADD_TO_CART = "Add to Cart"
    /**
     * These codes are strings, so comparisons are textual, e.g. "10000" and "010000" differ.
     */
    internal const val DEFAULT_INELIGIBILITY_ERROR_CODE = "10000"
    internal const val TMO_SERVICE_PROVIDER_CODE_INELIGIBLE_TRANSFER = "6529"

    internal const val DEFAULT_ESIM_SKU = "BYOSGSM"
    internal const val TRANSACTION_TYPE = "UPGRADE"

    internal const val ADD_NEW_ADDRESS_FLOW = "Add_New_Adddress"
    internal const val EDIT_ADDRESS_FLOW = "Edit_Address"
    internal const val PROGRESSION_TYPE_CURRENT = "CURRENT"
    /**
     * This is an index, not a price. The two price constants below are Double amounts.
     */
    internal const val SORT_BY_PRICE_INDEX_CUSTOM_MIN_MAX = 4
    internal const val PRICE_FIVE_HUNDRED = 500.00
    internal const val PRICE_THOUSAND = 1000.00
    internal const val PRODUCT_CATEGORY_CELLPHONES = "CELLPHONES"
    internal const val DOUBLE_TAP_TO_TOGGLE = "double tap to toggle"
    internal const val AUTO_PAY_DISCOUNT_DISPLAY_ZERO_VALUE = "0"
}
