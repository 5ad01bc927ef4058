/*
 * RecyclerView adapter that shows the text of each Reason in its own row and forwards taps to the
 * listener. setItems swaps in a new list reference and redraws every row. bind sets a row's title
 * and a click handler that passes that row's Reason to the listener.
 */
package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.model.storelocator.Reason;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    public final IReasonCardClickListener listener;
    /**
     * This must never be null, because getItemCount calls size() on it; passing null to setItems
     * would crash the next layout pass.
     */
    public List<Reason> reasonList;

    public ReasonAdapter(IReasonCardClickListener listener, List<Reason> reasonList) {
        this.listener = listener;
        this.reasonList = reasonList;
    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    public void setItems(final List<Reason> items) {
        this.reasonList = items;
        // Every visible row is rebound, since no finer change information is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        holder.bind(reasonList.get(position), this.listener);
    }

    @Override
    @NonNull
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout parameters on the XML root are not
        // applied from the parent.
        final View itemView = LayoutInflater.
                from(parent.getContext()).inflate(R.layout.get_in_line_reason, null, false);
        return new ReasonViewHolder(itemView);

    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(Reason reason, final IReasonCardClickListener listener) {
            // When the listener is null, no click handler is set on the row.
            if (listener != null) {
                itemView.setOnClickListener(view -> listener.onItemClick(reason));
            }
            titleView.setText(reason.getReason());
        }
    }

    public interface IReasonCardClickListener {
        /**
         * Invoked when a card is clicked
         *
         * @param item the reason for which this card id clicked.
         */
        void onItemClick(Reason item);
    }
}
