/*
 * Names the two IDP calls, fetching and buying a data pass.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

enum class IDPApiType {
    GET_DATAPASS,
    PURCHASE_DATAPASS
}
