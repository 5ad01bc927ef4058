/*
 * Carries every text this add-or-edit billing address screen shows, such as titles, field labels
 * and error messages, as one immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name ties the serialized form to this exact string, so renaming or moving the class
 * does not change how it is identified. When decoding, every property except titleV2 must be
 * present, and a missing titleV2 falls back to its default.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.AddOrEditBillingAddressPage")
data class AddOrEditBillingAddressPage(
                                        val title: String,
                                        val editAddressTitle: String,
                                        val subText: String,
                                        val checkBoxText: String,
                                        val residentialAddressSectionTitle: String,
                                        val billingAddressSectionTitle: String,
                                        val primaryButtonText: String,
                                        val residentialAddressTextField: String,
                                        val residentialAddressErrorText: String,
                                        val aptTextField: String,
                                        val cityTextField: String,
                                        val cityErrorText: String,
                                        val zipCodeTextField: String,
                                        val zipCodeErrorText: String,
                                        val stateTextField: String,
                                        val stateErrorText: String,
                                        val titleV2: String = "Change billing address",
)
