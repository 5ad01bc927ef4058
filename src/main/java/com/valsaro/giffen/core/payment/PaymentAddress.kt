package com.valsaro.giffen.core.payment

import com.valsaro.giffen.core.address.dto.AddressDetail

/** A card's billing address has the fields of an address detail. */
typealias PaymentAddress = AddressDetail
