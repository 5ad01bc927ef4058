/*
 * Tells ListAdapter which AuthSelectionItem entries match between two lists and whether a matched
 * entry needs rebinding.
 */
package action

import androidx.recyclerview.widget.DiffUtil

import com.valsaro.actions.domain.model.AuthSelectionItem

class AuthSelectionDiffCallback : DiffUtil.ItemCallback<AuthSelectionItem>()  {
    /**
     * Two entries are the same row when their value fields are equal; areContentsTheSame then uses
     * equals to decide whether that row is rebound.
     */
    override fun areItemsTheSame(oldItem: AuthSelectionItem, newItem: AuthSelectionItem): Boolean {
        return  oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: AuthSelectionItem, newItem: AuthSelectionItem): Boolean {
        return oldItem == newItem
    }
}
