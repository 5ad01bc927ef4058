/*
 * Guava predicate that accepts only non-null content elements whose id is exactly "cards",
 * case-sensitive.
 */
package com.valsaro.cardengine.template

import com.google.common.base.Predicate

object CardsIdPredicate : Predicate<com.valsaro.cardengine.model.ContentElement> {
    override fun apply(contentElement: com.valsaro.cardengine.model.ContentElement?): Boolean {
        return contentElement != null && "cards" == contentElement.id
    }
}
