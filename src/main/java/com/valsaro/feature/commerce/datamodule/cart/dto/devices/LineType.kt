package com.valsaro.feature.commerce.datamodule.cart.dto.devices

/**
 * Line types the eligibility's lineType is compared with (ignoring case); only a standard line is
 * told apart.
 */
enum class LineType(val value: String) {
    STANDARD("STANDARD"),
}
