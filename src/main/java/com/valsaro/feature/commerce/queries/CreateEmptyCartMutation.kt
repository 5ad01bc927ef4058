/*
 * Defines the CreateEmptyCart GraphQL mutation for the Apollo client; it takes no variables and
 * yields one nullable string, createEmptyCart. Apollo reads id, document and name from the
 * companion constants, uses rootField's selections to know which fields to parse, and decodes them
 * into Data through the response adapter.
 */
package com.valsaro.feature.commerce.queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.valsaro.feature.commerce.queries.adapter.CreateEmptyCartMutation_ResponseAdapter
import com.valsaro.feature.commerce.queries.selections.CreateEmptyCartMutationSelections

class CreateEmptyCartMutation : Mutation<CreateEmptyCartMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the operation document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = CreateEmptyCartMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The type is the schema's Mutation root type from queries.type, not the Apollo Mutation
        // interface this class implements.
        return CompiledField.Builder(
            name = "data",
            type = com.valsaro.feature.commerce.queries.type.Mutation.type
        ).selections(CreateEmptyCartMutationSelections.__root).build()
    }

    data class Data(
        val createEmptyCart: String?
    ) : Mutation.Data

    /**
     * Instances hold no state, so any two compare equal; hashCode uses the class hash to stay
     * consistent with this.
     */
    override fun equals(other: Any?) = other !=null && other::class.java == CreateEmptyCartMutation::class.java

    override fun hashCode(): Int = CreateEmptyCartMutation::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "dfdfd1eff98af85299fc35252ed7c9fd078dd56401b89dff64b94e9bbbf196d4"

        val OPERATION_DOCUMENT: String
            get() = "mutation CreateEmptyCart { createEmptyCart }"

        const val OPERATION_NAME: String = "CreateEmptyCart"
    }
}
