/*
 * Builds a form field's state from a list selection: the picked entry and its index when valid, or
 * else an empty value marked invalid.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList

@Immutable
class StateUiState private constructor(
	override val value : String,
	val index : Int,
	override val errorState : FieldErrorState
) : FieldUiState {
	companion object {
		const val INVALID_INDEX = -1

		fun invalidState() = StateUiState(value = "", index = INVALID_INDEX, errorState = FieldErrorState.Invalid(""))

		fun withValidation(
			stateList : ImmutableList<String>, index : Int,
			errorMessage : String
		) : StateUiState {
			// getOrNull gives null for a negative or too-large index, so index 3 in a three-entry
			// list yields the invalid state.
			return stateList.getOrNull(index = index)?.let { state ->
				StateUiState(state, index, errorState = FieldErrorState.Valid)
			} ?: StateUiState(value = "", index = INVALID_INDEX, FieldErrorState.Invalid(errorMessage))
		}
	}
}
