/*
 * Names the two payment choices, paying in full or EIP.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

enum class PaymentOption { FULL, EIP }
