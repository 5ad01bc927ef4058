/*
 * Names the three business-related form inputs as enum constants: name, size and affiliation.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

enum class BusinessFields {
    BUSINESS_NAME,
    BUSINESS_SIZE,
    BUSINESS_AFFILIATION
}
