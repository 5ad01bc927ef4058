/*
 * Rx filter predicate that lets only true values pass.
 */
package com.valsaro.pr.messaging

import io.reactivex.rxjava3.functions.Predicate

internal object IsTruePredicate : Predicate<Boolean> {
  override fun test(it: Boolean) = it
}
