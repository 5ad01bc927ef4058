/*
 * Describes the createEmptyCart mutation's result as one nullable string field with no arguments
 * and no subselections, exposed through __root.
 */
package com.valsaro.feature.commerce.queries.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.valsaro.feature.commerce.queries.type.GraphQLString

object CreateEmptyCartMutationSelections {
    val __root: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "createEmptyCart",
                type = GraphQLString.type
            ).build()
        )

}
