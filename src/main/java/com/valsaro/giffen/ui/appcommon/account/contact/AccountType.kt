/*
 * Enumerates three account kinds; it has no fields or behavior of its own.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

enum class AccountType {
    NETWORK_PASSPORT,
    SWITCHING,
    NETWORK_PASSPORT_BUSINESS
}
