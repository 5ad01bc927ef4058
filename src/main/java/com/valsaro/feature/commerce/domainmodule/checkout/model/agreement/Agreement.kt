/*
 * Holds an agreement as a read-only list of DocumentDetail entries, which the type allows to be
 * empty.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class Agreement(val documentDetails: List<DocumentDetail>)
