/*
 * A callback object that does nothing, for places that need a () -> Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

internal object PolicyTermsConditionPolicyAndTermsScreenClosure1x1x2x8 : () -> Unit {
    override fun invoke() = Unit
}
