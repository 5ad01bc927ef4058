/*
 * Holds the "%@" placeholder token used in sheet text.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

const val PERCENTAGE_OF_STRING_ICU_FORMAT = "%@"
