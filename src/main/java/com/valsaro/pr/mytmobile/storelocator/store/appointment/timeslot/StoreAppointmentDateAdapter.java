/*
 * Shows the available appointment days as a row of tappable date cards and tracks which card is
 * selected. The fragment passes the list in through setItems, and onBindViewHolder hands each day
 * to its holder. The holder formats the label and colours the card black when its position equals
 * selectedPosition. A tap moves selectedPosition, rebinds both the old and the new card so only
 * one stays highlighted, and forwards the day to the listener.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AvailableTimeSlots;

import java.util.List;

public class StoreAppointmentDateAdapter
        extends RecyclerView.Adapter<StoreAppointmentDateAdapter.AppointmentDateViewHolder>
{
    public IDateCardClickListener listener;

    @NonNull
    public List<AvailableTimeSlots> items;

    /**
     * Index of the highlighted card, shared by every holder. It starts at 0, so the first day
     * shows as selected, which matches the fragment showing the first day's times when data
     * arrives.
     */
    public int selectedPosition = 0;

    /**
     * Create an appointment date adapter.
     *
     * @param initialItems       An initial set of items to display (may be empty).
     */
    public StoreAppointmentDateAdapter(@NonNull IDateCardClickListener listener,
                                       @NonNull List<AvailableTimeSlots> initialItems)
    {
        this.listener = listener;
        this.items = initialItems;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Set the dates.
     *
     * @param items A new set of available dates to display.
     */
    public void setItems(@NonNull List<AvailableTimeSlots> items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StoreAppointmentDateAdapter.AppointmentDateViewHolder viewHolder,
                                 int position)
    {
        viewHolder.bind(items.get(position), listener, position);
    }

    @NonNull
    @Override
    public StoreAppointmentDateAdapter.AppointmentDateViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int position)
    {
        // Inflated with no parent, so the root's XML layout attributes are not applied; the
        // RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(TMobileApplication.tmoapp).inflate(
                R.layout.store_appointment_dates_item, null, false);
        return new AppointmentDateViewHolder(view);
    }

    public class AppointmentDateViewHolder extends RecyclerView.ViewHolder{
        public TextView dateTextView;

        public AppointmentDateViewHolder(View view){
            super(view);
            dateTextView = view.findViewById(R.id.store_appointment_date_textview);
        }

        public void bind(final AvailableTimeSlots timeSlot, final IDateCardClickListener listener, final int position){
            if(listener != null)
            {
                itemView.setOnClickListener(view ->
                {
                    // Ignores taps on a holder that currently has no adapter position, such as one
                    // being removed or not yet laid out.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Rebinding the previously selected card first resets its colour; the card at
                    // the new position is then rebound in black.
                    notifyItemChanged(selectedPosition);
                    selectedPosition=getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    listener.onItemClick(timeSlot);
                });
            }
            StoreTimeHelper timeHelper = new StoreTimeHelper(dateTextView.getContext(), null);
            String displayDate = timeHelper.getAppointmentDate(timeSlot.getDate(), timeSlot.getDay());
            dateTextView.setText(displayDate);

            // The colour is set on every bind, not only on selection, because a recycled view
            // would otherwise keep the colour of the day it showed before.
            dateTextView.setTextColor(selectedPosition == position? Color.BLACK :
                    ContextCompat.getColor(dateTextView.getContext(),
                    R.color.sl_appointment_date_color));
        }
    }

    public interface IDateCardClickListener
    {
        void onItemClick(AvailableTimeSlots timeSlots);
    }
}
