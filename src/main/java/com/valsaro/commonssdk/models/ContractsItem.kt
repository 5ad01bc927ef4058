/*
 * Holds one contract record as an immutable value that can be passed between Android components in
 * a Parcel. Every property has a default, so a record can be built from any subset of arguments:
 * text and counts start as null, flags start as false but still accept null, and lists start
 * empty. Nested customer entries travel inside the same parcel.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each primary-constructor property in declaration order and reads them back in
 * that order, so reordering, adding or removing properties changes the parcel layout.
 * CustomersItem must itself be a type Parcelize can write. Keep stops the shrinker from removing
 * or renaming this class and its members.
 */
@Parcelize
@Keep
data class ContractsItem(

    val statusDate: String? = null,

    val registrationStatus: String? = null,

    val lastEmailUpdatedTimestamp: String? = null,

    val uniqueContractCode: String? = null,

    val lastPrepaidPinFailureTimestamp: String? = null,

    val linkTypes: List<String> = emptyList(),

    val smsPinFailureLastUpdated: String? = null,

    val features: String? = null,

    val password: String? = null,

    val iccid: String? = null,

    val billCyclePeriod: String? = null,

    val lineType: String? = null,

    val socLastUpdatedTimestamp: String? = null,

    val migrationStatus: String? = null,

    val operatorId: Int? = null,

    val accountTypeSubType: String? = null,

    val billingZip: String? = null,

    val subscriberType: String? = null,

    val primaryBillingAccountCode: String? = null,

    val isMultiLinePAH: String? = null,

    val ssnFailureCount: Int? = null,

    val optOutIBA: Boolean? = false,

    val status: String? = null,

    val authFailureCount: Int? = null,

    val billingLastname: String? = null,

    val prepaidPinFailureCount: Int? = null,

    val billingFirstname: String? = null,

    val imsi: String? = null,

    val billCyclePeriodLastUpdated: String? = null,

    val isPrimary: Boolean? = false,

    val securityAnswer1: String? = null,

    val voWifiEnabled: Boolean? = false,

    val nickname: String? = null,

    val ssnFailureLastUpdated: String? = null,

    val multiLineCustomerType: String? = null,

    val sn: String? = null,

    val customers: List<CustomersItem> = emptyList(),

    val msisdn: String? = null,

    val email: String? = null,

    val securityAnswer3: String? = null,

    val smsPinFailureCount: Int? = null,

    val securityAnswer2: String? = null,

    val mcaEnabled: Boolean? = false,

    val lineUseSource: String? = null,

    val isReceivingOffer: Boolean? = false,

    val lineUseLastUpdatedTimestamp: String? = null,

    val dangerFlag: Boolean? = false,

    val userId: String? = null,

    val loginCount: Int? = null,

    val lastLoginTimestamp: String? = null,

    val operatorLastUpdated: String? = null,

    val mwiEnabled: Boolean? = false,

    val contractCode: String? = null,

    val billingBirthDate: String? = null
) : Parcelable
