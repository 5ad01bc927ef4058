/*
 * Shows a vertical list of reason strings as clickable cards: each bound row puts one string in
 * its title view and, when a listener is given, reports that same string back through
 * IReasonCardClickListener when the row is tapped.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.reason;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;

import java.util.List;

public class AppointmentReasonAdapter extends RecyclerView.Adapter<AppointmentReasonAdapter.ReasonViewHolder> {

    /**
     * getItemCount and onBindViewHolder both read this list, and the adapter position indexes
     * straight into it.
     */
    public List<String> reasons;
    public final IReasonCardClickListener listener;

    public AppointmentReasonAdapter(@NonNull IReasonCardClickListener iCardClickListener, @NonNull List<String> reasons) {
        this.listener = iCardClickListener;
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and redraws every row because
     * no per-item change is computed.
     */
    public void setItems(@NonNull List<String> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        holder.bind(reasons.get(position), listener);
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_in_line_reason, null, false);
        return new ReasonViewHolder(view);
    }

    public interface IReasonCardClickListener {
        void onItemClick(String reason);
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        /**
         * With a null listener no new click handler is attached, but the text is still set.
         */
        public void bind(@NonNull String reason, IReasonCardClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClick(reason));
            }
            titleView.setText(reason);
        }
    }
}
