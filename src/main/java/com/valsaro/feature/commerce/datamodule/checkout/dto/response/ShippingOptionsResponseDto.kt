/*
 * Maps the decoded shipping-options response into domain models, with one extension function per
 * DTO type. Conversion runs top-down: an option maps its pricing and stores, a store maps its
 * location and hours, and a location maps its address. Missing lists become empty lists, and the
 * store's missing wait time and map become empty strings. A missing address or image is passed on
 * as null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.datamodule.common.dto.toModel as toPriceItemModel
import com.valsaro.feature.commerce.datamodule.common.dto.toModel as toPricingModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Address
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Image
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Location
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Photo
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.StandardHour
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Thumbnail

@Serializable
data class ShippingOptionsResponseDto(
    val shippingOptions: List<ShippingOptionDto>,
)

fun AddressDto.toModel() =
    Address(streetAddress, addressLocality, addressRegion, postalCode)

/**
 * The address is optional, so a null address stays null instead of being mapped.
 */
fun LocationDto.toModel() =
    Location(utcOffset, latitude, longitude, address?.toModel())

/**
 * A null storeList yields an empty list, so the domain option holds an empty list rather than
 * null.
 */
fun ShippingOptionDto.toModel() =
    ShippingOption(
        selected = selected,
        carrier = carrier,
        displayName = displayName,
        price = price.toPricingModel(),
        cost = cost.toPriceItemModel(),
        shipmentDetailsId = shipmentDetailsId,
        optionsId = optionsId,
        tax = tax.toPriceItemModel(),
        storeList = storeList?.map { it.toModel() } ?: emptyList()
    )

/**
 * Fields are copied one-to-one, with three exceptions: inStoreWaitTime and staticMap fall back to
 * empty strings, and standardHours falls back to an empty list. The location is mapped without a
 * null check.
 */
fun StoreDto.toModel()=
    Store(
        storeParticipation= storeParticipation,
        displayMode= displayMode,
        eligibleFulfillmentType= eligibleFulfillmentType,
        id= id,
        type= type,
        storeDefinition= storeDefinition,
        name= name,
        telephone= telephone,
        url= url,
        inStoreAppointment= inStoreAppointment,
        description= description,
        deviceRepair= deviceRepair,
        hasSprintStack= hasSprintStack,
        hasTmobileStack= hasTmobileStack,
        location= location.toModel(),
        spanish= spanish,
        inStoreWaitTime = inStoreWaitTime ?: "",
        storeTag= storeTag,
        storeDistance= storeDistance,
        staticMap = staticMap ?: "",
        standardHours= standardHours?.map { it.toModel() } ?: emptyList()
    )

fun PhotoDto.toModel()=
    Photo(image=image?.toModel())

/**
 * A null thumbnails list becomes an empty list, while url, the sizes and the alternate text pass
 * through unchanged.
 */
fun ImageDto.toModel()=
    Image(
        url= url,
        alternateText= alternateText,
        width= width,
        height= height,
        thumbnails= thumbnails?.map { it.toModel() } ?: emptyList()
    )

fun ThumbnailDto.toModel() =
    Thumbnail(url= url,width= width,height= height)

fun StandardHourDto.toModel() =
    StandardHour(
        day= day,
        opens= opens,
        closes= closes,
        formattedOpens= formattedOpens,
        formattedCloses= formattedCloses
    )
