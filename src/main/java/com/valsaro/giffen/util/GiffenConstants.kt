/*
 * Holds shared literals for the app: call-to-action labels beside the action keys they pair with,
 * default error titles, messages and codes, timeouts and retry settings, text field length limits,
 * order and SIM status strings, notification and deeplink keys, and tables between US state names
 * and postal codes. Everything is top-level, so callers read values directly without creating
 * anything. The const values are inlined at each use, while the state tables and the
 * activated-status list are built once when the file's class first loads.
 */
package com.valsaro.giffen.util

const val ERROR_CTA_ACTION_URL = "http"
const val ERROR_CTA_ACTION_TEL = "tel"
const val ERROR_CTA_ACTION_DIAL = "dial"
/**
 * This is the dial action key, a colon, and then the same eleven digits as
 * TMO_CUSTOMER_SERVICE_NUMBER, so changing one number without the other makes them disagree.
 */
const val ERROR_CTA_ACTION_DIAL_DEFAULT = "dial:18005550100"
const val TMO_CUSTOMER_SERVICE_NUMBER = "18005550100"

/**
 * Most entries pair a DEFAULT_CTA_TEXT label with the ERROR_CTA_ACTION key beside it; the
 * BACK_HOME and TRY_AGAIN labels have no matching action key.
 */
const val DEFAULT_CTA_TEXT_COMPARE = "Compare your network"
const val ERROR_CTA_ACTION_SCORECARD = "scorecard"

const val DEFAULT_CTA_TEXT_TRY4G = "Try Acme Wireless with a 4G phone"
const val ERROR_CTA_ACTION_TRY4G = "try4g"

const val DEFAULT_CTA_TEXT_DIAL = "Contact us"

const val DEFAULT_CTA_TEXT_GO_BACK = "Go back"
const val ERROR_CTA_ACTION_GO_BACK = "goback"

const val DEFAULT_CTA_TEXT_BACK_HOME = "Back to app home"

const val DEFAULT_CTA_TEXT_HOME = "Return to Acme Wireless app home"
const val ERROR_CTA_ACTION_HOME = "home"

const val DEFAULT_CTA_TEXT_HUB = "Return to hub"
const val ERROR_CTA_ACTION_HUB = "hub"

const val DEFAULT_CTA_TEXT_UNLOCK_HELP = "How do I unlock my phone?"
const val ERROR_CTA_ACTION_UNLOCK_HELP = "unlockHelp"

const val DEFAULT_CTA_TEXT_TROUBLESHOOT_HELP = "Something else go wrong? We’ll help"
const val ERROR_CTA_ACTION_TROUBLESHOOT_HELP = "troubleshootingHelp"

const val DEFAULT_GENERIC_ERROR_TITLE = "Something went wrong"
const val DEFAULT_GENERIC_ERROR_MESSAGE =
    "We weren’t able to process your request at this time. Please try again later."
/**
 * In each default, the code and the system message hold the same text, and the generic and
 * connection values differ, so either field alone tells the two fallbacks apart.
 */
const val DEFAULT_GENERIC_ERROR_CODE = "GENERIC_ERROR"
const val DEFAULT_GENERIC_ERROR_SYS_MESSAGE = "GENERIC_ERROR"

const val DEFAULT_CONNECTION_ERROR_TITLE = "We had a missed connection"
const val DEFAULT_CONNECTION_ERROR_MESSAGE =
    "Sorry, we weren't able to process your request this time, but let's give it another go."
const val DEFAULT_CONNECTION_ERROR_CODE = "GENERIC_CONNECTION_ERROR"
const val DEFAULT_CONNECTION_ERROR_SYS_MESSAGE = "GENERIC_CONNECTION_ERROR"

const val DEFAULT_CTA_TEXT_TRY_AGAIN = "Try again"

const val ERROR_WE_HAVE_MET = "We've met!"
const val ERROR_YOU_LOOK_FAMILIAR = "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL"

const val FRAUD_DETECTED_CREDIT_CHECK = "Fraud detected"
const val DIFFERENT_SIM_TYPES_CREDIT_CHECK = "2 lines of different SIM types"
const val ACCOUNT_EXISTS_CREDIT_CHECK = "You already have an account"
const val CANT_COMPLETE_CREDIT_CHECK = "We can't complete your credit check"

const val API_SERVICE_TIMEOUT_SECONDS = 60L
const val AEM_SERVICE_TIMEOUT_SECONDS = 10L
const val DEFAULT_API_RETRY_TIMES = 3L
const val DEFAULT_API_RETRY_DELAY = 200L

/**
 * Each limit is named after its value, so the number in the name has to change together with the
 * value.
 */
const val TEXT_FIELD_SIZE_LIMIT_40 = 40
const val TEXT_FIELD_SIZE_LIMIT_35 = 35
const val TEXT_FIELD_SIZE_LIMIT_50 = 50
const val TEXT_FIELD_SIZE_LIMIT_9 = 9
const val TEXT_FIELD_SIZE_LIMIT_10 = 10
const val TEXT_FIELD_SIZE_LIMIT_5 = 5
const val TEXT_FIELD_SIZE_LIMIT_1 = 1
const val TEXT_FIELD_SIZE_LIMIT_8 = 8
const val TEXT_FIELD_SIZE_LIMIT_25 = 25
const val TEXT_FIELD_SIZE_LIMIT_85 = 85

const val ESIM_INSTALL_UNAVAILABLE = "ESIM_INSTALL_UNAVAILABLE"
const val ORDER_STATUS_RETRY_INTERVAL: Long = 5000
/**
 * The dollar mark contains the plain mark, so replacing "%@" first would leave its "$" behind in
 * the text.
 */
const val AEM_CONTENT_REPLACE_MARK_WITH_DOLLAR_SIGN = "$%@"
const val AEM_CONTENT_REPLACE_MARK = "%@"

/**
 * Internal visibility limits this key to the same module.
 */
internal const val GIFFEN_HOME_CARDS_REFRESH_KEY = "home_cards_refresh"

const val NEW_CUSTOMER_TIME_EXPIRATION: Long = 604800000 // 1week = 7days = 604800000 ms

const val POST_PAYMENT_MAX_ATTEMPT = "POST_PAYMENT_MAX_ATTEMPT"
const val SUBMIT_ORDER_MAX_ATTEMPT = "SUBMIT_ORDER_MAX_ATTEMPT"
const val PAYMENT_MERCHANT_NAME = "Acme Wireless"

/**
 * Three repeats at an interval of 5000 each; the interval equals ORDER_STATUS_RETRY_INTERVAL but
 * is a separate constant, so changing one does not change the other.
 */
const val ORDER_STATUS_REPEAT_TIME = 3
const val ORDER_STATUS_REPEAT_INTERVAL: Long = 5000


const val NON_TRANSACTABLE_CREDIT_CLASS = "NON_TRANSACTABLE_CREDIT_CLASS"

internal const val T_MOBILE_NAME = "Acme Wireless"
internal const val VERIZON_NAME = "Verizon"
internal const val ATT_NAME = "AT&T"

const val GIFFEN_ANALYTICS_CODE_QUERY_KEY = "analyticsCode"

// Switching State Constants
const val SWITCHING_NOTIFICATION_CHANNEL_ID = "giffen_prospect_switching"
const val SWITCHING_NOTIFICATION_CHANNEL_NAME = "Prospect - Switching"
const val GIFFEN_ANALYTICS_CODE_SWITCHING = "notification_switching"

const val NP_ORDER_STATUS_DELAY: Long = 7000

const val ISSUING_STATE = "issuingState"

/**
 * Maps 56 full names, including territories and DC, to two-letter codes, keeping insertion order.
 * Lookups are exact and case-sensitive, so "District of Columbia" misses the key "District Of
 * Columbia".
 */
val US_STATES_LONG_MAP = mapOf(
    "Alabama" to "AL",
    "Alaska" to "AK",
    "American Samoa" to "AS",
    "Arizona" to "AZ",
    "Arkansas" to "AR",
    "California" to "CA",
    "Colorado" to "CO",
    "Connecticut" to "CT",
    "Delaware" to "DE",
    "District Of Columbia" to "DC",
    "Florida" to "FL",
    "Georgia" to "GA",
    "Guam" to "GU",
    "Hawaii" to "HI",
    "Idaho" to "ID",
    "Illinois" to "IL",
    "Indiana" to "IN",
    "Iowa" to "IA",
    "Kansas" to "KS",
    "Kentucky" to "KY",
    "Louisiana" to "LA",
    "Maine" to "ME",
    "Maryland" to "MD",
    "Massachusetts" to "MA",
    "Michigan" to "MI",
    "Minnesota" to "MN",
    "Mississippi" to "MS",
    "Missouri" to "MO",
    "Montana" to "MT",
    "Nebraska" to "NE",
    "Nevada" to "NV",
    "New Hampshire" to "NH",
    "New Jersey" to "NJ",
    "New Mexico" to "NM",
    "New York" to "NY",
    "North Carolina" to "NC",
    "North Dakota" to "ND",
    "Northern Marianas Islands" to "MP",
    "Ohio" to "OH",
    "Oklahoma" to "OK",
    "Oregon" to "OR",
    "Pennsylvania" to "PA",
    "Puerto Rico" to "PR",
    "Rhode Island" to "RI",
    "South Carolina" to "SC",
    "South Dakota" to "SD",
    "Tennessee" to "TN",
    "Texas" to "TX",
    "Utah" to "UT",
    "Vermont" to "VT",
    "US Virgin Islands" to "VI",
    "Virginia" to "VA",
    "Washington" to "WA",
    "West Virginia" to "WV",
    "Wisconsin" to "WI",
    "Wyoming" to "WY")

/**
 * Inverts the long map, for example "TX" to "Texas". The codes are unique, so no entry is lost,
 * since associate would keep only the last value for a repeated key.
 */
val US_STATES_SHORT_MAP = US_STATES_LONG_MAP.entries.associate { it.value to it.key }

/**
 * A mutable copy of the names in map order; changing it does not affect the map.
 */
val US_STATES_LONG = ArrayList(US_STATES_LONG_MAP.keys)

const val ORDER_ACTIVATION_STATUS_FAILED = "ORDER_ACTIVATION_STATUS_FAILED"

const val SUPPORTED_DEVICES_SUGGESTION_MINIMUM_LENGTH = 5
const val ADDRESS_SUGGESTION_MINIMUM_LENGTH = 5

/**
 * This is the four-letter text "null", not Kotlin null, for comparing against values that turned a
 * null into text.
 */
const val NULL = "null"
/**
 * Followed by the last four digits, the first prefix gives the 4-4-4-4 grouping and the Amex
 * prefix gives 4-6-5.
 */
const val MASKED_CARD_NUMBER_OTHERS_PREFIX = "**** **** **** "
const val MASKED_CARD_NUMBER_AMEX_PREFIX = "**** ****** *"

/**
 * Held as text rather than as a number.
 */
const val MAX_RESULTS = "15"
const val PHONE_NOT_FOUND = "[Phone not listed]"
const val ORDER_STATUS_FAILED = "fail"

const val PROSPECT_CARD_ERROR_CALL_CARE = "CALL_CARE"
const val PROSPECT_CARD_ERROR_CALL_TRIALCARE = "CALL_TRIALCARE"
const val PROSPECT_CARD_ERROR_CALL_TELESALES = "CALL_TELESALES"

/**
 * Status values differ in case ("running" and "fail" against "Completed" and "Cancelled"), so
 * exact comparisons must match that spelling.
 */
const val ORDER_STATUS_RUNNING = "running"
const val ORDER_STATUS_COMPLETED = "Completed"
const val ORDER_STATUS_FULFILLED = "fulfill"
const val ORDER_STATUS_CANCELLED = "Cancelled"
const val P_SIM = "pSIM"
const val E_SIM = "eSIM"
const val E_SIM_NOT_AVAILABLE = "eSIM not available"

/**
 * A shared mutable list, so any change to it is seen by every reader. It holds port-in states,
 * including PortInFailed, as well as Interrupted.
 */
val ORDER_STATUS_LINE_ACTIVATED = mutableListOf("Activated",
        "ActivationCompleted",
        "ActivationSuccess",
        "ActivatedAndNotified",
        "PortInInitiated",
        "PortInCompleted",
        "PortInFailed",
        "PortInInfoRequested",
        "PortInRequestSubmitted",
        "Interrupted"
)

// Constants for Deeplink
const val GIFFEN_DEEPLINK_INVITATION_CODE_DEEPLINK_KEY = "invitationCode"
const val GIFFEN_CARD_PROSPECT_KEY = "GIFFEN_CARD_PROSPECT_KEY"
const val GIFFEN_ANALYTICS_CODE_NETWORK_PASS = "notification_networkpass"
const val GIFFEN_DEEPLINK_ORDER_NUMBER_DEEPLINK_KEY = "orderNumber"
