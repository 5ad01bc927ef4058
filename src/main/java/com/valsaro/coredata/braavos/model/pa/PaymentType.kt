/*
 * Defines the two payment types, BANK and CREDIT, as a closed set.
 */
package com.valsaro.coredata.braavos.model.pa

enum class PaymentType { BANK, CREDIT }
