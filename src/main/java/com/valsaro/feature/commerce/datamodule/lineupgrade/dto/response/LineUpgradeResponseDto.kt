/*
 * Converts the decoded line upgrade objects into domain models by copying each field across.
 * LineUpgradeDto.toModel drives the conversion and calls the other mappers for its nested contact,
 * device list and eligibility values.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response

import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.Contact
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.DeviceDetail
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.Eligibility
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList

/**
 * A null nested object or device list stays null instead of becoming an empty model.
 */
fun LineUpgradeDto.toModel() = LineUpgradeList(
    contact = this.contact?.toModel(),
    phoneNumber = this.phoneNumber,
    deviceDetails = this.deviceDetails?.map { it.toModel() },
    lineType = this.lineType,
    eligibility = this.eligibility?.toModel(),
    deviceProtectionFeature = this.deviceProtectionFeature,
)

fun ContactDto.toModel() = Contact(
    firstName = this.firstName,
    lastName = this.lastName,
)

fun DeviceDetailDto.toModel() = DeviceDetail(
    serialNumber = this.serialNumber,
    make = this.make,
    model = this.model,
    imageURL = this.imageURL,
)

/**
 * Copies the flags as they are, with no eligibility checks applied.
 */
fun EligibilityDto.toModel() = Eligibility(
    lineType = this.lineType,
    upgradeEligible = this.upgradeEligible,
)
