/*
 * Lists the given data passes in a RecyclerView, one row each with price, size and expiration.
 * Holders are created by inflating the item layout and are bound from the list by position. Taps
 * on a row go through the holder to whatever ClickListener is set at that moment.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.ItemIdpBinding
import com.valsaro.pr.mytmobile.utils.MoneyHelper

class IDPMorePassesAdapter(private val dataPasses: List<DataPass>) : RecyclerView.Adapter<IDPMorePassesAdapter.DataPassViewHolder>() {


    override fun onBindViewHolder(holder: DataPassViewHolder, position: Int) {
        // The position lies within the list because getItemCount reports its size.
        val item = dataPasses[position]
        holder.binding.apply {
            // A null price leaves the row without a price.
            price.text = item.price?.toLong()?.let {
                MoneyHelper.convertToMoneyString(it)
            }
            // The size is passed to the string resource as one formatted argument; for example,
            // limit 10 and unit GB become "10GB".
            name.text = name.context.getString(R.string.data_pass_more_name, "${item.dataPassLimit}${item.dataPassUnit}")
            // Duration and its unit fill the two placeholders of the expiration string.
            expiration.text = expiration.context.getString(R.string.data_pass_more_expiration, item.duration, item.durationUnit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataPassViewHolder {
        val view = ItemIdpBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return DataPassViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataPasses.size
    }

    /**
     * Held by this adapter instance. Each call replaces the previous one, and it is released
     * together with the adapter.
     */
    private var clickListener: ClickListener? = null

    /**
     * The holders read the field at click time, so a listener set after the rows are bound still
     * receives their clicks.
     */
    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun onItemClick(position: Int, view: View?)
    }

    // ViewHolder class to hold references to the views in each item
    inner class DataPassViewHolder(val binding: ItemIdpBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        init {
            // The holder registers itself once at creation, so rebinding to other positions does
            // not add further listeners.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is looked up at click time, so it reflects the row's current place;
            // RecyclerView gives NO_POSITION (-1) when the holder is no longer bound.
            clickListener?.onItemClick(bindingAdapterPosition, v)
        }

    }
}
