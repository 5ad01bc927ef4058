/*
 * Defines the two payment choices, NEW and WALLET, as a closed set.
 */
package com.valsaro.coredata.braavos.model.pa

enum class PaymentChoice { NEW, WALLET }
