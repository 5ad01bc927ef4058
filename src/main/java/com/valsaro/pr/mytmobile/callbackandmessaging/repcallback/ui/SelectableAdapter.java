/*
 * Binds SelectedDate slots to RecyclerView rows and enforces single selection. Each row's holder
 * reports clicks back to this adapter. The adapter clears the selection flag on every other slot,
 * redraws all rows, and then forwards the chosen slot to the outer listener supplied at
 * construction.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate;

import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter implements
        SelectableViewHolder.OnItemSelectedListener {

    /**
     * This raw list is the caller's own list, assigned without copying, so later changes to it
     * show up after the next notify call.
     */
    public List dates;

    public SelectableViewHolder.OnItemSelectedListener listener;

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.selected_times, parent, false);

        // Passes this adapter instead of the outer listener, so every row click goes through
        // onItemSelected below first.
        return new SelectableViewHolder(view, this);
    }

    /**
     * @param listener SelectedDate OnItemSelectedListener listener.
     * @param dates the data to use for selectable items.
     */
    public SelectableAdapter(
            SelectableViewHolder.OnItemSelectedListener listener, List<SelectedDate> dates) {

        this.listener = listener;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectableViewHolder vh = (SelectableViewHolder) holder;
        SelectedDate selectedDate = (SelectedDate) dates.get(position);
        vh.time.setText(selectedDate.getReadableTime());
        // The formatted slot date is uppercased for display, while the time is shown as formatted.
        vh.date.setText(selectedDate.getReadableSlotDate().toUpperCase());
        vh.selectedDate = selectedDate;
        // Restores the highlight from the model flag so that a recycled holder shows this row's
        // state and not the previous row's.
        vh.setChecked(selectedDate.isSelected());

    }

    @Override
    public void onItemSelected(SelectedDate selected) {
        // Example: slots A, B and C with A selected. Clicking C sets C's flag in the holder, then
        // this loop clears A, leaves B alone and keeps C set. Clicking C again clears C, leaving
        // none selected. equals is Object identity here, because SelectedDate does not override
        // it.
        for (SelectedDate sd : (List<SelectedDate>) dates) {
            // deselect any other selected date, keep the chosen one selected
            if (!sd.equals(selected) && sd.isSelected()) {
                sd.setSelected(false);
            } else if (sd.equals(selected) && selected.isSelected()) {
                sd.setSelected(true);
            }
        }
        notifyDataSetChanged();
        this.listener.onItemSelected(selected);
    }
}
