package com.valsaro.giffen.core.account.trial.model

import com.valsaro.giffen.core.address.dto.AddressDetail

/** The trial's billing address has the fields of an address detail. */
typealias BillingAddress = AddressDetail
