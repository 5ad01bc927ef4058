/*
 * Holds the time label, date label and background layout of one slot row, and toggles its
 * highlight. A click flips the bound slot's selection flag through setChecked, which recolors the
 * row and writes the flag into the model. The click then reports the slot to the listener, which
 * the adapter supplies as itself.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate;

public class SelectableViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemSelectedListener {
        void onItemSelected(SelectedDate selected);
    }

    public TextView time;
    public TextView date;
    public SelectedDate selectedDate;
    public LinearLayout backgroundLayout;

    public OnItemSelectedListener listener;

    public SelectableViewHolder(
            View itemView, OnItemSelectedListener listener) {

        super(itemView);
        this.listener = listener;
        time = itemView.findViewById(R.id.checked_text_time);
        date = itemView.findViewById(R.id.checked_text_date);
        this.backgroundLayout = itemView.findViewById(R.id.linear);
        // Only the background layout is clickable. selectedDate must already be bound by
        // onBindViewHolder before a click, because onRowClicked reads it.
        backgroundLayout.setOnClickListener(v -> SelectableViewHolder.this.onRowClicked(v));

    }

    private void onRowClicked(View v) {

        setChecked(!selectedDate.isSelected());
        this.listener.onItemSelected(selectedDate);

    }

    public void setChecked(boolean checked) {
        if (checked) {
            time.setTextColor(Color.WHITE);
            date.setTextColor(Color.WHITE);
            backgroundLayout.setBackgroundResource(R.color.magenta);
        } else {
            time.setTextColor(Color.BLACK);
            date.setTextColor(Color.LTGRAY);
            backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Writes the flag back so that the model and the row colors stay in step.
        selectedDate.setSelected(checked);

    }
}
