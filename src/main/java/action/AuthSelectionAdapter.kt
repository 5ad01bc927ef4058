/*
 * Shows the authentication options through data binding and tracks one selected row by its
 * position. onBindViewHolder gives each item and its selected flag to the binding. A click in a
 * view holder moves selectedPosition, rebinds the old and new rows and reports the new position to
 * onItemSelected. The rows come from lists submitted to ListAdapter and diffed by
 * AuthSelectionDiffCallback.
 */
package action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valsaro.actions.domain.model.AuthSelectionItem

/**
 * An adapter to show the authentication options and keep track of the selected one.
 *
 */
internal class AuthSelectionAdapter(
    val onItemSelected: (Int) -> Unit
) : ListAdapter<AuthSelectionItem, AuthSelectionAdapter.AuthSelectionViewHolder>(
    AuthSelectionDiffCallback()
) {

    /**
     * -1 means nothing is selected, so no row matches it in onBindViewHolder.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthSelectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AuthSelectionItemBinding.inflate(inflater, parent)
        return AuthSelectionViewHolder(binding)

    }

    override fun onBindViewHolder(holder: AuthSelectionViewHolder, position: Int) {
        // use position to get the data item
        val data = getItem(position)
        val isSelected = position == selectedPosition

        with(holder) {
            with(binding) {
                setAuthItem(data)
                setSelected(isSelected)
            }
            binding.executePendingBindings()
        }

    }

    inner class AuthSelectionViewHolder(val binding: AuthSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            init {
                // The click listener is set once, when the holder is created, and reads the
                // holder's current adapter position at click time rather than a position captured
                // at bind.
                binding.setClickListener(::onItemClick)
            }
            
        /**
         * Example: moving the selection from row 1 to row 3 rebinds row 1 without the highlight
         * and row 3 with it, then passes 3 to onItemSelected.
         */
        private fun onItemClick(view: View) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = adapterPosition
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
            onItemSelected(selectedPosition)
        }
    }
}
