package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * CreateQuoteRequest
 * Request body for creating a trade-in quote.
 * @property carrier The device's carrier.
 * @property manufacturer The manufacturer of the device.
 * @property model The model of the device.
 * @property serialNumber serial number
 * @property accountNumber Account number
 * @property transactionType Transaction type
 * @property phoneNumber Phone number
 * @property questionnaireResponseSets Array of objects containing the responses to the questionnaire.
 * @property conceptType Type of concept code.
 */
@Serializable
data class CreateQuoteRequestDto (

    /** The device's carrier. */
    val carrier: String = "",
    /** The manufacturer of the device. */
    val manufacturer: String = "",
    /** The model of the device. */
    val model: String = "",
    /** Serial number */
    val serialNumber: String = "",
    /** Account number */
    val accountNumber: String = "",
    /** Transaction type */
    val transactionType: String = "",
    /** Phone number */
    val phoneNumber: String = "",
    /** Array of objects containing the responses to the questionnaire. */
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto> = emptyList(),
    /**Type of concept code.*/
    val conceptType: String = ""
)
