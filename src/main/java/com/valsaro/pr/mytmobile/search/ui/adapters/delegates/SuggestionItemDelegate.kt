/*
 * Draws autocomplete suggestions in the search list. The delegate accepts only SuggestionItem and
 * inflates its binding through reflection. It unwraps InvocationTargetException so that inflation
 * errors surface as their original exception. The view holder registers itself once as the whole
 * row's click listener. bindData chooses between two ways of filling the label, depending on
 * whether the item carries a category.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchAutocompleteListIemBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import com.valsaro.pr.mytmobile.search.uimodel.SuggestionItem

import java.lang.reflect.InvocationTargetException

@StabilityInferred(parameters = 1)
class SuggestionItemDelegate(viewType: Int): ListAdapterDelegate<SuggestionItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is SuggestionItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, clickListener: ((ListAdapterItemAction, Int) -> Unit)?, adapter: ListAdapter<*>): ListAdapterViewHolder<SuggestionItem> {
        try {
            // javaPrimitiveType selects the primitive boolean class, so getMethod matches the
            // inflate signature that takes a plain boolean.
            val binding = SearchAutocompleteListIemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!)
                .invoke(null, LayoutInflater.from(parent.context), parent, false) as SearchAutocompleteListIemBinding

            return SuggestionItemViewHolder(binding, clickListener, adapter)
        } catch (e: InvocationTargetException) {
            // Rethrows the exception raised inside inflate itself instead of the reflection
            // wrapper around it.
            throw e.targetException
        }
    }

    @StabilityInferred(parameters = 0)
    class SuggestionItemViewHolder(val binding: SearchAutocompleteListIemBinding,
                                              clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
                                              adapter: ListAdapter<*>)
        : ListAdapterViewHolder<SuggestionItem>(binding, clickListener, adapter) {
        init {
            // The holder handles clicks for the entire row, so this is set once and kept across
            // binds.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: SuggestionItem) {
            super.bindData(data)
            // With a category, the label shows indented text, for example category "Phones" gives
            // "     in Phones".
            if (data.category != null) {
                binding.autocompleteLabel.text = "     in ${data.category}"
                binding.categoryLabel.remove()
            } else {
                // This is null when highlighted has no text between the braces. It is then
                // replaced by an empty string below.
                val textBetweenCurlis: String? =
                    UiUtils.getTextBetweenCharacters(data.suggestion.highlighted, '{', '}')
                // Shows the full expression and highlights the extracted substring in black.
                UiUtils.highlightTextViewWithWeightAndColor(
                    binding.autocompleteLabel,
                    data.suggestion.expression,
                    textBetweenCurlis ?: "",
                    R.color.black
                )
                // The category label is removed in both branches, so this holder never displays
                // it.
                binding.categoryLabel.remove()
            }
        }
    }
}
