package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

/**
 * Valid indices start at 0, so -1 can never match a list entry.
 */
const val NONE_SELECTED_INDEX = -1
