/*
 * Holds the fixed strings used for commerce analytics: page names, section names, modal and tool
 * names, event labels and event-detail markers, grouped by area such as cart, checkout, trade-in
 * and store pickup. Every member is a public string on a single object, so callers read them
 * directly, with no setup and no call order. Some values are whole labels, some are prefixes that
 * end in a separator and take an appended label, and several are repeated under different names.
 */
package com.valsaro.feature.commerce.domainmodule.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object CommerceAnalyticsConstants {

    const val ENV_ARCHITECTURE = "NewTMOApp"

    const val SITE_NAME = "TMO App"
    /**
     * CHECKOUT_SUBSECTION holds the same text as CHECKOUT further down, so either constant gives
     * an identical value.
     */
    const val CHECKOUT_SUBSECTION = "Checkout"
    const val BROWSE_SUBSECTION = "Browse"
    const val P360_SUBSECTION = "Services"
    const val COMMERCE_CHANNEL = "Shop"
    const val PLAN_SUBSECTION = "Plan"
    const val PURCHASE_SUMMARY = "Purchase Summary"
    const val BRING_YOUR_OWN_DEVICE_SUBSECTION = "Bring Your Own Device"

    // Page Names
    const val LANDING_PAGE_NAME = "Base Customer Offers"
    /**
     * Same text as ACTION_CHECK_DEVICE_COMPATIBILITY_PAGE further down, so the two names are
     * interchangeable by value.
     */
    const val CHECK_DEVICE_COMPATIBILITY_PAGE = "Check Device Compatibility"
    const val MAXIMUM_LINES_LEGACY_PLAN_PAGE = "Contact Us - Maximum Lines Reached"
    const val UPGRADE_LEGACY_PLAN_PAGE = "Contact Us - Upgrade Your Legacy Plan"
    const val ADD_NEW_SHIPPING_AADRESS = "Add New Shipping Address"
    const val ORDER_CONFIRMATION_PAGE = "Order Confirmation"
    const val REVIEW_ORDER = "Review Order"
    const val ORDER_ESIM_CARD_PAGE = "Order eSIM"
    const val ORDER_PHYSICAL_SIM_CARD_PAGE = "Order Physical SIM Card"
    /**
     * Product type values are title-cased, while the PRODUCT_SUBTYPE_ values below are upper case;
     * Kotlin string equality is case-sensitive, so a value from one set never equals one from the
     * other.
     */
    const val PRODUCT_TYPE_HARD_GOOD = "Hardgood"
    const val PRODUCT_TYPE_SOFT_GOOD = "Softgood"

    const val DEVICE_TYPE_CELL_PHONE = "Cell Phone"
    const val DEVICE_TYPE_BYOD = "BYOD"
    const val ACCESSORY = "Accessory"

    /**
     * Same text as PDP_SUBSECTION.
     */
    const val CELL_PHONE_DETAIL = "Cell Phone Detail"

    const val ERROR = "Error"

    const val VERIFY_SHIPPING_ADDRESS = "Verify Shipping Address"

    const val CATEGORY_NAME = "Cell Phones"
    // BOPIS Page Name
    const val STORE_SEARCH = "Select a store for pickup"

    // Event Widget Name
    const val EVENT_UPDATE_STORE_CLICK = "Button Click : Pickup here"

    // Check Device Compatibility Page
    const val ESIM_COMPATIBILITY_CHECKER_TOOL_NAME = "eSim Compatibility Checker"
    const val PORT_IN_COMPATIBILITY_CHECKER_TOOL_NAME = "Port-In Eligibility Checker"
    const val PORT_IN_ELIGIBLE = "Port-In Eligible"
    const val PORT_IN_NOT_ELIGIBLE = "Port-In Ineligible"
    const val PORT_IN_NOT_ELIGIBLE_TMO_CUST = "Port-In Ineligible TMO Cust"
    const val FIND_YOUR_IMEI_MODAL_NAME = "Find your IMEI number"
    const val KEEP_AND_SWITCH_MODAL_NAME = "Keep and Switch"
    const val EIP_AGREEMENT_PAGE = "Equipment Installment Plans and Policy Review"
    const val EIP_DOCUMENT_MODAL_NAME = "EIP Document"

    // Flow Types
    const val FLOW_TYPE_PROMO_FIRST = "Promo First"
    const val FLOW_TYPE_NOT_PROMO_FIRST = "Not Promo First"

    // Products Type
    const val DEVICE_ORDER_TYPE_UPGRADE = "Standard Upgrade"
    const val DEVICE_ORDER_TYPE_AAL = "AAL"

    const val PRODUCT_SUBTYPE_SIMTYPE = "SIMCARDS"
    const val PRODUCT_SUBTYPE_CELL_PHONE = "CELLPHONES"
    const val PRODUCT_SUBTYPE_PLANS = "PLANS"
    const val PRODUCT_SUBTYPE_ACCESSORIES = "ACCESSORIES"
    const val PRODUCT_SUBTYPE_SERVICES = "SERVICES"

    const val PDP_SUBSECTION = "Cell Phone Detail"
    const val PDP_PAGE_NAME = "PDP"

    //Page Names
    const val CHECKOUT = "Checkout"
    const val CART = "Cart"
    const val EMPTY_CART = "Empty Cart"
    const val ACTIVE_CART = "Active Cart"
    const val ELIGIBLE_PLAN_PAGE = "Eligible Cell Phone Plan"
    /**
     * Both variants extend ELIGIBLE_PLAN_PAGE with a " - " suffix, e.g. "Eligible Cell Phone Plan"
     * plus " - Deposit Due", so a startsWith check on the base name matches all three.
     */
    const val ELIGIBLE_PLAN_DEPOSIT_DUE_PAGE = "Eligible Cell Phone Plan - Deposit Due"
    const val ELIGIBLE_PLAN_NO_DEPOSIT_PAGE = "Eligible Cell Phone Plan - No Deposit Due"
    const val ADD_PAYMENT_METHOD = "Add a payment method"
    const val ADD_A_LINE = "Add A Line"

    // Accessories in Cart
    const val ACCESSORIESE_QUALIFY_FOR_MONTHLY_PAYMENTS = "Your Accessories Qualify For Monthly Payments"
    /**
     * These share the "Add Accessories : " prefix and differ only in the reason after it.
     */
    const val NO_ACCESSORIES_IN_CART = "Add Accessories : No accessory in cart"
    const val FINANCIAL_PLAN_MINIMUM_MET = "Add Accessories : Financial Plan Minimum Met"
    const val FINANCIAL_PLAN_MINIMUM_NOT_MET = "Add Accessories : Financial Plan Minimum Not Met"

    //BOPIS
    const val TRADE_IN_BOPIS = "How Trade-In Works - BOPIS"
    const val BOPIS_AVAILABLE = "Available"
    const val BOPIS_NOT_AVAILABLE = "Not Available"
    const val INVENTORY_OUT_OF_STOCK = "Out of Stock"

    const val GET_IT_FASTER_WITH_STORE_PICKUP = "Get it Faster with Store Pickup"
    const val NO_STORE_PICK_UP_NAME = "Accessories Aren't Available for Store Pickup"
    const val NO_STORE_PICK_UP_DIALOG_NAME = "This Item is Not Available for Store Pickup"
    const val SKIP_TRADE_IN = "Skip trade in"
    const val ACTION_CHECK_DEVICE_COMPATIBILITY_PAGE_VIEW = "Check Device Compatibility"

    //autopay
    const val AUTOPAY_DISCOUNT_MODAL_NAME = "AutoPay discounts"

    // modal
    const val MODAL_NAME = "Sort and Filter"

    /**
     * Ends in a space so a label can be appended directly: adding "Pickup here" yields "Button
     * Click : Pickup here", the same text as EVENT_UPDATE_STORE_CLICK.
     */
    const val ACTION_BUTTON_CLICK = "Button Click : "
    /**
     * A prefix like ACTION_BUTTON_CLICK, so card text is appended after "Card : ".
     */
    const val PAYMENT_METHOD_CARD = "Card : "

    // Fin Types
    const val FIN_TYPE_FRP = "FRP"
    const val FIN_TYPE_EIP = "EIP"
    const val FIN_TYPE_MRC = "MRC"

    // Addresses
    const val CONFIRM_ADDRESSES = "Add a New Address"
    /**
     * Same value as CONFIRM_ADDRESSES, so the two cannot be told apart by their text.
     */
    const val ADD_NEW_ADDRESS_PAGE = "Add a New Address"
    const val STORE_SEARCH_TERM = "BOPIS Store Search Freeform Text Entry"

    // Event details
    const val EVENT_DETAIL_CART_VIEW = "1"
    const val EVENT_DETAILS_CART_OPEN = "1"
    const val EVENT_DETAILS_SEARCH = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_ERROR = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_PRODUCTVIEW = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_MODAL_LOAD = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_TOOL_START = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_TOOL_COMPLETE = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_PURCHASE = "1"

    @kotlin.jvm.JvmField
    val EVENT_DETAILS_CART_ADD = "1"


    /**
     * Matches ACTION_BUTTON_CLICK followed by "Check out".
     */
    const val EVENT_CHECKOUT_CART_WIDGET_NAME = "Button Click : Check out"
    const val TRADE_IN_SINGLE_PROMO = "Trade In Value Estimate - Single Promo"
    const val TRADE_IN_MULTIPLE_PROMO = "Trade In Value Estimate - Multiple Promos"
    const val TRADE_IN_NO_PROMO = "Trade In Value Estimate - No Value"
    const val TRADE_IN_INELIGIBLE = " Trade In Value Estimate - Ineligible"
    const val TRADE_IN_INELIGIBLE_LS = "Trade In Value Estimate - Ineligible LS"
    const val TRADE_IN_OUTSTANDING_EIP = "Trade In Value Estimate - Outstanding EIP"
    const val CHOOSE_A_LINE_TO_UPGRADE = "Choose a line to upgrade"
    const val TRADE_IN_STANDARD_PROMO = "Trade In Value Estimate - Standard"
    /**
     * TRADE_IN_REMOVE and TRADE_IN_ADD both equal "1", like the event detail markers, so only the
     * constant name separates adding from removing.
     */
    const val TRADE_IN_REMOVE = "1"
    const val TRADE_IN_ADD = "1"

    // Trade-in Page names
    const val EVENT_TRADE_IN_PROMO_UPDATED = "Your Promotion Has Been Updated"
    const val EVENT_TRADE_IN_PROMO_NOT_ELIGIBLE = "You're Not Eligible for This Promotion"


    const val TOOLNAME_DEVICE_TRADE_IN = "Device Trade-In"

    //Page Name
    const val TRADE_IN_ESTIMATED_VALUE = "Trade-in: Estimated Value"
    /**
     * These use the "Trade-In : " prefix, whereas TRADE_IN_ESTIMATED_VALUE above uses "Trade-in:
     * ", so a prefix match written for one form misses the other.
     */
    const val TRADE_IN_FIND_IMEI_NUMBER = "Trade-In : Find IMEI Number"
    const val TRADE_IN_ENTER_IMEI_NUMBER = "Trade-In : Enter IMEI Number"
    const val TRADE_IN_ENTER_DEVICE_DETAILS = "Trade-In : Enter Device Details"
    const val TRADE_IN_DEVICE_DETAILS_UNAVAILABLE = "Trade-In : Device Details Unavailable"
    const val TRADE_IN_HOW_TO_BACK_UP_DEVICE = "Trade-In : How to Back Up Your Device"
    const val TRADE_IN_FIND_MODEL_STORAGE_SIZE = "Trade-In : Find Model and Storage Size"
    const val TRADE_IN_TURNOFF_FIND_MY_IPHONE = "Trade-In : Turn Off Find My iPhone"
    const val TRADE_IN_HOW_TO_TRANSFER_YOUR_DATA = "Trade-In : How to Transfer Your Data"
    const val TRADE_IN_HOW_TRADE_IN_WORKS = "Trade-In : How Trade-In Works"
    const val VERIFY_TRADE_IN_DEVICE_MODEL = "Trade-In : Summary and Conditions"

    const val REMOVE_TRADE_IN_DEVICE_MODEL = "Removing the trade-in device will remove the promotion"
    const val EDIT_TRADE_IN_DEVICE_MODEL = "Trade-In : Edit - Change Eligible Device"

    // devicecondition
    const val TRADE_IN_DEVICE_CONDITION_FAQ_MODEL = "Trade-In : Device Condition FAQ"
    const val TRADE_IN_DAMAGE_DEVICE_CONDITIONS = "Trade-In : Damaged Device Conditions"

    //Event
    const val TRADE_IN_DEVICE = "device"
    const val TRADE_IN_MANUFACTURE = "manufacture"
    const val TRADE_IN_COLOR = "color"
    const val TRADE_IN_MEMORY = "memory"
    const val TRADE_IN_CARRIER = "carrier"

    // Review Modal
    const val REVIEWS_MODAL_NAME = "Reviews"

    // specifications Modal
    const val SPECIFICATIONS_MODAL_NAME = "Specifications"
    const val EDIT_SHIPPING_AADRESS = "Edit Shipping Address"
    const val EDIT_SHIPPING_METHOD = "Edit Shipping Method"

    // Flow intents
    const val AAL_FLOW_NAME = "AAL Intent"
    const val UPGRADE_FLOW_NAME = "UPGRADE Intent"
    const val ACTIVATION_FLOW_NAME = "ACTIVATION Intent"

    // p360
    const val ADD_DEVICE_PROTECTION_PAGE = "Add Device Protection : "
    const val PROTECTION_PLAN_Decline = "Decline Protection?"
    const val PROTECTION_PLAN_WIDGET_NAME = "Add to Cart"
    const val PROTECTION_PLAN_STANDARD = "Standard"

    // promo
    const val LANDING_PROMO_DETAILS = "Promo Terms - "
    const val PROMO_DETAILS = "Promo Details - "
    const val EVENT_CART_CHECKOUT = "1"

    //Cart
    const val EVENT_REMOVE_DEVICE_MODAL_NAME = "Are you sure you want to remove this device?"
    const val EVENT_REMOVE_ACCESSORY_ITEM_MODAL_NAME = "Are you sure you want to remove this item?"
    const val EVENT_REMOVE_LINE_MODAL_NAME = "Removing This May Impact Your Promotion"
    /**
     * Matches ACTION_BUTTON_CLICK followed by "Remove from Cart".
     */
    const val EVENT_REMOVE_CART_WIDGET_NAME = "Button Click : Remove from Cart"
    const val EVENT_CART_PRODUCT_REMOVE = "1"

    const val ESTIMATED_TAX = "Estimated Tax"
    const val DEVICE_CONNECTION_CHARGE = "Device Connection Charge"
    /**
     * The only value here written with an underscore, so it will not match a title-cased or spaced
     * spelling.
     */
    const val AUTOPAY = "auto_pay"

}
