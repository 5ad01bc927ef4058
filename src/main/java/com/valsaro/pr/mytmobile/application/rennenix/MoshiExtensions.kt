/*
 * Builds the app's Moshi instance with three adapter sources, whose order matters.
 * BigDecimalAdapter handles decimals. A polymorphic factory reads each ResultItem's "type" label
 * to choose its subtype. Reflection-based Kotlin classes are resolved last.
 */
package com.valsaro.pr.mytmobile.application.rennenix

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.pr.mytmobile.search.model.Article
import com.valsaro.pr.mytmobile.search.model.ResultItem
import com.valsaro.pr.mytmobile.search.model.ResultType
import com.valsaro.pr.mytmobile.search.model.Sellable
import com.valsaro.pr.mytmobile.search.model.Unknown

fun Moshi.Builder.init(): Moshi {
 // The "type" label must equal the ResultType enum name. An unrecognized label yields Unknown("").
 // addLast keeps the reflective factory behind the specific adapters, so it never shadows them.
 return this.add(BigDecimalAdapter())
        .add(
            PolymorphicJsonAdapterFactory.of(ResultItem::class.java, "type")
                .withSubtype(Sellable::class.java, ResultType.SELLABLE.name)
                .withSubtype(Article::class.java, ResultType.ARTICLE.name)
                .withSubtype(Unknown::class.java, ResultType.UNKNOWN.name)
                .withDefaultValue(Unknown(""))
        )
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
